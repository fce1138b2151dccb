/*
 * Serializable bean of two Strings, dispenserId and displayName, with plain getters and setters
 * and no validation, so either can be null.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class Dispenser implements Serializable {
    private String dispenserId;
    private String displayName;

    public String getDispenserId() {
        return dispenserId;
    }

    public void setDispenserId(String dispenserId) {
        this.dispenserId = dispenserId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
