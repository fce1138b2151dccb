/*
 * Bean pairing a card number with a charge amount, both kept as strings, so the amount is
 * serialized as text exactly as it was set.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class ChargeRequest implements Serializable {
    private String cardNo;
    private String chargeAmount;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }
}
