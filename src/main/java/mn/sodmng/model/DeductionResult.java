/*
 * Bean reporting a card's balance before and after an operation, with the card number and a
 * timestamp; any of the four fields stays null when it is absent from parsed JSON.
 */
package mn.sodmng.model;

import java.io.Serializable;
import java.util.Date;

public class DeductionResult implements Serializable {
    private String cardNo;
    private Double cardPreBalance;
    private Double cardPostBalance;
    /**
     * With the app's Gson this is read and written in the yyyy-MM-dd HH:mm:ss pattern set in
     * AppModule.
     */
    private Date date;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Double getCardPreBalance() {
        return cardPreBalance;
    }

    public void setCardPreBalance(Double cardPreBalance) {
        this.cardPreBalance = cardPreBalance;
    }

    public Double getCardPostBalance() {
        return cardPostBalance;
    }

    public void setCardPostBalance(Double cardPostBalance) {
        this.cardPostBalance = cardPostBalance;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
