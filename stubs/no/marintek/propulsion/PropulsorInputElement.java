// Stand-in for ShipX's propulsion library (no.marintek.propulsion), which can't be had here:
// only the members that the plug-ins and programs call.
package no.marintek.propulsion;

public class PropulsorInputElement {

    private String name;
    private String description;
    private String descriptionLong;
    private String unit;
    private int numberOfDecimals;
    private float maxValue;
    private float minValue;
    private float defaultValue;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getDescriptionLong() { return descriptionLong; }
    public void setDescriptionLong(String descriptionLong) { this.descriptionLong = descriptionLong; }

    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }

    public int getNumberOfDecimals() { return numberOfDecimals; }
    public void setNumberOfDecimals(int numberOfDecimals) { this.numberOfDecimals = numberOfDecimals; }

    public float getMaxValue() { return maxValue; }
    public void setMaxValue(float maxValue) { this.maxValue = maxValue; }

    public float getMinValue() { return minValue; }
    public void setMinValue(float minValue) { this.minValue = minValue; }

    public float getDefaultValue() { return defaultValue; }
    public void setDefaultValue(float defaultValue) { this.defaultValue = defaultValue; }
}
