/*
 * Serializable bean carrying one nullable Long, minuteInterval, through a plain getter and setter.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class ListRequest implements Serializable {
    private Long minuteInterval;

    public Long getMinuteInterval() {
        return minuteInterval;
    }

    public void setMinuteInterval(Long minuteInterval) {
        this.minuteInterval = minuteInterval;
    }
}
