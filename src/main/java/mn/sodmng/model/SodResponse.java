package mn.sodmng.model;

import java.io.Serializable;

/**
 * Envelope of the card server's answers; responseResultTypes is "SUCCESS" when data holds the
 * result, otherwise messages tells why.
 */
public class SodResponse<T> implements Serializable {
    private String responseResultTypes;
    private T data;
    private Messages messages;

    public String getResponseResultTypes() {
        return responseResultTypes;
    }

    public void setResponseResultTypes(String responseResultTypes) {
        this.responseResultTypes = responseResultTypes;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }
}
