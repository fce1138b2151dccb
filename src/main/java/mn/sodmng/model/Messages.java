/*
 * Bean pairing one message string with a list of Msg entries.
 */
package mn.sodmng.model;

import java.io.Serializable;
import java.util.List;

public class Messages implements Serializable {
    private String message;
    /**
     * Null rather than an empty list when the parsed JSON has no such field, since Gson leaves an
     * absent field at its default.
     */
    private List<Msg> messages;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Msg> getMessages() {
        return messages;
    }

    public void setMessages(List<Msg> messages) {
        this.messages = messages;
    }
}
