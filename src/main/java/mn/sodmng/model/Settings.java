/*
 * Serializable bean of thirteen String settings, each with a plain getter and setter and no
 * defaults or validation, so every value is null until set. Numeric values such as the ports and
 * minute are kept as text.
 */
package mn.sodmng.model;

import java.io.Serializable;

public class Settings implements Serializable {
    private String branchId;
    private String superUserNo;
    private String ownCode;
    private String localAddress;
    /**
     * Kept as text, so a value like "8080" must be parsed before use, and Integer.parseInt would
     * throw on null, "" or "80a".
     */
    private String localPort;
    /**
     * The address, port, path and project pieces are stored separately; nothing in this class
     * joins them into a URL.
     */
    private String localPath;
    private String serverAddress;
    private String serverPort;
    private String projectName;
    private String apiPath;
    /**
     * The field is not transient, so serializing this object writes it out along with all the
     * others.
     */
    private String securePassword;
    /**
     * minute is a String, while ListRequest holds its minuteInterval as a Long, so moving a value
     * between them needs parsing.
     */
    private String minute;
    private String imei;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getOwnCode() {
        return ownCode;
    }

    public void setOwnCode(String ownCode) {
        this.ownCode = ownCode;
    }

    public String getSuperUserNo() {
        return superUserNo;
    }

    public void setSuperUserNo(String superUserNo) {
        this.superUserNo = superUserNo;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public String getLocalPort() {
        return localPort;
    }

    public void setLocalPort(String localPort) {
        this.localPort = localPort;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getSecurePassword() {
        return securePassword;
    }

    public void setSecurePassword(String securePassword) {
        this.securePassword = securePassword;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
