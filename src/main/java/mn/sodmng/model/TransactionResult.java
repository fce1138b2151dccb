/*
 * Holds the fields of one transaction result as a plain mutable bean: twenty-three fields with
 * getters and setters, no validation and no derived values. Unlike most sibling models, it is not
 * Serializable. Every field except vat starts as null.
 */
package mn.sodmng.model;

import java.util.Date;

public class TransactionResult {

    private String baiguullagaNer;
    private String baiguullagaRegister;
    private String branchName;
    private String qrCode;
    private String dispenserId;
    private String fuelName;
    private String rewardName;
    private String msg;
    private String qrData;
    /**
     * qrData, qrCode, ttdt and lottery are plain strings with no format check.
     */
    private String ttdt;
    private String lottery;
    /**
     * Amounts are set one by one. A fuelLitre of 10.0 and a fuelUnitPrice of 2500.0 do not make
     * totalAmount 25000.0, and usedAmount and paidAmount do not follow from them either.
     */
    private Double usedAmount;
    private Double totalAmount;
    private Double paidAmount;
    /**
     * cardPreBalance and cardPostBalance are independent; nothing checks that the post balance
     * equals the pre balance minus an amount.
     */
    private Double cardPreBalance;
    private Double cardPostBalance;
    private Double fuelLitre;
    private Double fuelUnitPrice;
    /**
     * A Double here but a String in ChargeResult, so copying between the two needs a conversion
     * that can fail on non-numeric text.
     */
    private Double rewardParam;
    /**
     * time and date are separate fields: setting the Date leaves the String untouched, and the
     * other way round.
     */
    private Date time;
    /**
     * A primitive double, so a new object reports 0.0 here while getMoney and the other amounts
     * report null. A zero value here cannot be told apart from an unset one.
     */
    private double vat;
    private String date;
    /**
     * money is a field of its own, not computed from paidAmount or totalAmount.
     */
    private Double money;

    public Double getMoney() { return money; }

    public void setMoney(Double money) {
        this.money = money;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public String getQrData() {
        return qrData;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }

    public String getTtdt() {
        return ttdt;
    }

    public void setTtdt(String ttdt) {
        this.ttdt = ttdt;
    }

    public String getBaiguullagaNer() {
        return baiguullagaNer;
    }

    public void setBaiguullagaNer(String baiguullagaNer) {
        this.baiguullagaNer = baiguullagaNer;
    }

    public String getBaiguullagaRegister() {
        return baiguullagaRegister;
    }

    public void setBaiguullagaRegister(String baiguullagaRegister) {
        this.baiguullagaRegister = baiguullagaRegister;
    }

    public String getQrCode() { return qrCode; }

    public void setQrCode(String qrCode) { this.qrCode = qrCode; }

    public Double getTotalAmount() { return totalAmount; }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Double getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(Double usedAmount) {
        this.usedAmount = usedAmount;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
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

    public Double getFuelLitre() {
        return fuelLitre;
    }

    public void setFuelLitre(Double fuelLitre) {
        this.fuelLitre = fuelLitre;
    }

    public Double getFuelUnitPrice() {
        return fuelUnitPrice;
    }

    public void setFuelUnitPrice(Double fuelUnitPrice) {
        this.fuelUnitPrice = fuelUnitPrice;
    }

    public void setRewardParam(Double rewardParam) {
        this.rewardParam = rewardParam;
    }

    public String getFuelName() {
        return fuelName;
    }

    public void setFuelName(String fuelName) {
        this.fuelName = fuelName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public Double getRewardParam() {
        return rewardParam;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getDispenserId() {
        return dispenserId;
    }

    public void setDispenserId(String dispenserId) {
        this.dispenserId = dispenserId;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Keeps the caller's Date object, so any later change to it shows here.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
