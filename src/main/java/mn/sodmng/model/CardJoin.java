/*
 * Plain bean holding a card number, phone number and PIN code as strings; each field stays null
 * until its setter runs, and Serializable lets an instance travel in an Intent or Bundle.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class CardJoin implements Serializable {
    private String cardNo;
    private String phoneNo;
    private String pinCode;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }
}
