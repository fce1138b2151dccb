/*
 * Serializable bean of fourteen fields with plain getters and setters and no checks, so any field
 * is null until it is set. It only stores values; nothing here computes or compares them.
 */
package mn.sodmng.model;

import java.io.Serializable;
import java.util.Date;

public class ChargeResult implements Serializable {
    private String branchName;
    private String rewardName;
    /**
     * rewardParam is a String here, while TransactionResult keeps a Double of the same name, so
     * copying one to the other needs a conversion.
     */
    private String rewardParam;
    private String cardNo;
    /**
     * A Boolean wrapper, so null means unset. Its accessors are named getActive and setActive, not
     * getIsActive.
     */
    private Boolean isActive;
    /**
     * No rule links the balances. Setting preBalance to 100.0 and chargedAmount to 20.0 leaves
     * postBalance null until it is set by hand, and balance is a separate field again.
     */
    private Double balance;
    private Double preBalance;
    private Double postBalance;
    private Double chargedAmount;
    /**
     * setTime keeps the caller's Date object itself, so changing that Date later changes this
     * result too.
     */
    private Date time;
    private String qrData;
    private String qrCode;
    private String ttdt;
    private String lottery;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardParam() {
        return rewardParam;
    }

    public void setRewardParam(String rewardParam) {
        this.rewardParam = rewardParam;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getPreBalance() {
        return preBalance;
    }

    public void setPreBalance(Double preBalance) {
        this.preBalance = preBalance;
    }

    public Double getPostBalance() {
        return postBalance;
    }

    public void setPostBalance(Double postBalance) {
        this.postBalance = postBalance;
    }

    public Double getChargedAmount() {
        return chargedAmount;
    }

    public void setChargedAmount(Double chargedAmount) {
        this.chargedAmount = chargedAmount;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getQrData() {
        return qrData;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getTtdt() {
        return ttdt;
    }

    public void setTtdt(String ttdt) {
        this.ttdt = ttdt;
    }

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }
}
