/*
 * Bean describing a payer by card id and user type, with a total balance and a used amount kept as
 * boxed doubles.
 */
package mn.sodmng.model;

import java.io.Serializable;

/**
 * Who pays for a trade: a card holder ("card") or a person or organization ("noncard").
 */
public class Payer implements Serializable {
    private String cardId;
    private String userType;
    /**
     * Boxed so a missing value stays null; unboxing it into a double would throw a
     * NullPointerException.
     */
    private Double totalBalance;
    /**
     * Kept apart from totalBalance; nothing here derives one from the other.
     */
    private Double usedAmount;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }

    public Double getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(Double usedAmount) {
        this.usedAmount = usedAmount;
    }
}
