// Stand-in for ShipX's propulsion library (no.marintek.propulsion), which can't be had here:
// only the members that the plug-ins and programs call.
package no.marintek.propulsion;

public class PropulsorOutputElement {

    private String name;
    private String description;
    private String unit;
    private int numberOfDecimals;
    private float value;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }

    public int getNumberOfDecimals() { return numberOfDecimals; }
    public void setNumberOfDecimals(int numberOfDecimals) { this.numberOfDecimals = numberOfDecimals; }

    public float getValue() { return value; }
    public void setValue(float value) { this.value = value; }
}
