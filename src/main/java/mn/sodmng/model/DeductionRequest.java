/*
 * Bean holding a card number, a hasaltAmount and a reason for one request.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class DeductionRequest implements Serializable {
    private String cardNo;
    /**
     * Boxed Double, so it can be null; Gson built without serializeNulls leaves a null field out
     * of the JSON it writes.
     */
    private Double hasaltAmount;
    private String reason;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Double getHasaltAmount() {
        return hasaltAmount;
    }

    public void setHasaltAmount(Double hasaltAmount) {
        this.hasaltAmount = hasaltAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
