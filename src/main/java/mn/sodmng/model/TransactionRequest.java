/*
 * Bean of seventeen fields describing one trade and the terminal sending it; every field is a
 * reference type, so any of them may be null until set or parsed.
 */
package mn.sodmng.model;

import java.io.Serializable;

/**
 * A trade as the station controller lists it (flagUploaded 1 once its receipt was printed), and the
 * sale the terminal sends to the card server for it.
 */
public class TransactionRequest implements Serializable {
    /**
     * Kept as a String, so leading zeros or non-digit characters pass through unchanged.
     */
    private String flowNo;
    private String oilName;
    /**
     * qty, price and money are three separate values; no method here computes one from the others,
     * so each must be set on its own.
     */
    private Double qty;
    private Double price;
    private Double money;
    private String terminal;
    /**
     * Boxed Byte: an absent flag stays null, and an expression like getFlagUploaded() == 1 unboxes
     * it and throws a NullPointerException in that case.
     */
    private Byte flagUploaded;
    private String branchName;
    /**
     * Separate from money; setting one never changes the other.
     */
    private Double paidAmount;
    /**
     * Spelled stationno in lower case; Gson maps by field name here, so the JSON key must match
     * that spelling exactly.
     */
    private String stationno;
    private String cardId;
    private String customerId;
    /**
     * Gson without serializeNulls drops unset fields such as this one from the JSON rather than
     * sending null.
     */
    private String ebarimtPhoneNo;
    private String ownCode;
    /**
     * battery, imei and temp are plain strings, so numeric readings arrive as text and are not
     * parsed here.
     */
    private String battery;
    private String imei;
    private String temp;

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public Byte getFlagUploaded() {
        return flagUploaded;
    }

    public void setFlagUploaded(Byte flagUploaded) {
        this.flagUploaded = flagUploaded;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getStationno() {
        return stationno;
    }

    public void setStationno(String stationno) {
        this.stationno = stationno;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEbarimtPhoneNo() {
        return ebarimtPhoneNo;
    }

    public void setEbarimtPhoneNo(String ebarimtPhoneNo) {
        this.ebarimtPhoneNo = ebarimtPhoneNo;
    }

    public String getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(String ownCode) {
        this.ownCode = ownCode;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }
}
