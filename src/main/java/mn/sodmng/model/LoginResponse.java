/*
 * Bean wrapping a single token string, null until set or parsed.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
