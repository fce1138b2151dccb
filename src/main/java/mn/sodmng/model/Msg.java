/*
 * Bean wrapping one message string; entries of this type fill Messages.messages.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class Msg implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
