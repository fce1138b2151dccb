/*
 * Bean pairing a card number with a password, both plain strings and each null until its setter is
 * called.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class UserLoginRequest implements Serializable {
    private String cardNo;
    private String password;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
