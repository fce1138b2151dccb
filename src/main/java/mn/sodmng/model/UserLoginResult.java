/*
 * Bean holding a card's id, number, balance and active flag.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class UserLoginResult implements Serializable {
    private String cardId;
    private String cardNo;
    /**
     * The balance is a String, so arithmetic on it needs parsing first.
     */
    private String balance;
    /**
     * Boxed Boolean has three states, true, false and null when absent, so unboxing it in a
     * condition throws on null.
     */
    private Boolean active;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
