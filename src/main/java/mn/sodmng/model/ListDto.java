/*
 * Holds one row of five values: fuel name, total amount, total litres, dispenser id and a Byte
 * flag. The only constructor sets all of them at once, and setters can change each one. Unlike
 * most sibling models, it is not Serializable.
 */
package mn.sodmng.model;

public class ListDto {
    private String fuelName;
    /**
     * No relation is enforced between the amount and the litres.
     */
    private Double totalAmount;
    private Double totalLitre;
    private String dispenserId;
    /**
     * A Byte wrapper, so it may be null. The setter is named setPrinted while the getter is
     * getIsPrinted.
     */
    private Byte isPrinted;

    public ListDto(String fuelName, Double totalAmount, Double totalLitre, String dispenserId, Byte isPrinted) {
        this.fuelName = fuelName;
        this.totalAmount = totalAmount;
        this.totalLitre = totalLitre;
        this.dispenserId = dispenserId;
        this.isPrinted = isPrinted;
    }

    public void setFuelName(String fuelName) {
        this.fuelName = fuelName;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalLitre(Double totalLitre) {
        this.totalLitre = totalLitre;
    }

    public void setDispenserId(String dispenserId) {
        this.dispenserId = dispenserId;
    }

    public void setPrinted(Byte printed) {
        this.isPrinted = printed;
    }

    public String getFuelName() {
        return this.fuelName;
    }

    public Double getTotalAmount() {
        return this.totalAmount;
    }

    public Double getTotalLitre() {
        return this.totalLitre;
    }

    public String getDispenserId() {
        return this.dispenserId;
    }

    public Byte getIsPrinted() {
        return this.isPrinted;
    }
}
