/*
 * Wraps an AZP35C force model behind the IPropulsionClient plug-in interface so a host can query
 * input descriptions, set values by list position and run one calculation per step. Static values
 * go through setStaticInputData and setStaticInputNotForGUIData into fields; performCalculation
 * then reads the dynamic list by position and feeds the AZP35C object with diameter, density,
 * inflow speed, revs, azimuth and rotation direction. It rotates the model forces into ship axes,
 * scales them by an advance-ratio factor, and republishes everything through setOutput into
 * runOutput, which getOutputData and the force getters expose. The DP and speed-and-powering entry
 * points share runOutput and several fields, and build their thrust figures from calculateThrust,
 * which returns zero.
 */
package telvivan;

import converters.VelocityConverter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mathtools.MyMath;

import no.marintek.propulsion.IPropulsionClient;
import no.marintek.propulsion.PropulsionLibrary;
import no.marintek.propulsion.PropulsorInputElement;
import no.marintek.propulsion.PropulsorOutputElement;

import galdanex.AZP35C;

public class RRMAZP35C implements IPropulsionClient {

    // Storage of data
    List runOutput = new LinkedList();
    /**
     * Rebuilt from the fields on each getStaticInputData call; its current size also sizes the
     * scratch array in performCalculation.
     */
    List staticInput = new LinkedList(); // Input data to module

    /**
     * Holds the very list object passed to setStaticInputNotForGUIData, not a copy, so later
     * changes the caller makes to that list show up here.
     */
    List staticInputNotForGUI = new LinkedList(); // Input data to module

    /**
     * The three position fields come from static input positions 0 to 2 (or DP positions 0 and 1),
     * are echoed as the force application point, and yPosition's sign picks the force branch.
     */
    float xPosition = (float) 0.0;
    float yPosition = (float) 0.0;
    float zPosition = (float) 0.0;
    float surgeForce = (float) 0.0;
    float swayForce = (float) 0.0;
    float heaveForce = (float) 0.0;
    float currentDirection = (float) 0.0;
    float currentVelocity = (float) 0.0;
    float diameter = (float) 0.0;
    /**
     * Density used until position 0 of the non-GUI input overrides it; it is handed to the AZP35C
     * model on every step.
     */
    float rho = (float) 1025.0;
    float lpp = (float) 0.0;
    float sigma = (float) 0.0;
    float distancetohull = (float) 0.0;
    float bilgeradius = (float) 0.0;
    /**
     * Expected to be 1 or -1 per its descriptor; it multiplies the model side force Fy in the axis
     * rotation and is also passed to the model itself.
     */
    float rotdir = (float) 0.0;

    /**
     * Length of every value array passed to setOutput, which reads indices 0 to 9, so this must
     * stay at least 10.
     */
    int numOutputs = 10;

    /**
     * Receives the lever arm and ship motions each step; the force branches read back its inflow
     * speed and angle.
     */
    VelocityConverter velConverter = new VelocityConverter();
    /**
     * One instance reused across all steps; its setters must run before its getters in each
     * performCalculation call, since the getters report the state from the latest setters.
     */
    AZP35C azp35C = new AZP35C();

    /**
     * Prefills runOutput with all-zero values so getOutputData returns the full named output list
     * even before the first calculation.
     */
    public RRMAZP35C() {

        float [] outputDefValue = new float[this.numOutputs];
        for(int iOut = 0; iOut < this.numOutputs; iOut++) {

            outputDefValue[iOut] = (float) 0.0;

        }

        // With all zeros this yields 17 output elements, every force, position, torque, power,
        // angle and revs entry being 0 and propulsor_type carrying the fixed type code.
        this.setOutput(outputDefValue);

    }
    
    /**
     *
     * Get unique ID for this module
     *
     */
    public int getUniqueID()
    {
        // Fixed identifier, also printed in getInfo.
        int uniqueID = 3997;
        return uniqueID;
    }
    
    public String getName()
    {
        String name = "RRMAZP35C";
        return name;
    }

    public String getDescription()
    {
        String description = "Force generator simulating a AZP35C thruster at low speed";
        return description;
    }
    
    /**
     *
     * Category of the module. Look in PropulsionLibrary for possible categories
     * 
     */
    public int getDefaultPropulsorCategory()
    {
        // The module registers under the library's undefined category constant.
        return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
    }
    
    public String getVersion()
    {
        String version = "1.0.001";
        return version;
    }

    /**
     * Reported as false, so getInfo prints "No" for current awareness.
     */
    public boolean getIsCurrentAware()
    {
        return false;
    }

    /**
     * The DP flag and the DP plug-in flag both report false, while all four quadrant flags report
     * true.
     */
    public boolean getValidForDP()
    {
        return false;
    }
    public boolean getValidForQ1()
    {
        return true;
    }
    public boolean getValidForQ2()
    {
        return true;
    }
    public boolean getValidForQ3()
    {
        return true;
    }
    public boolean getValidForQ4()
    {
        return true;
    }
    /**
     * Reported as false; getInfo prints it under "Simulator".
     */
    public boolean getValidForSimulator()
    {
        return false;
    }

    public String getInfo()
    {
        // Built from the other getters at call time, so changing a flag or the version updates
        // this text without further edits.
        String info = 
        "* General information:\n" +
        "    Name                 : "+getName()+"\n" +
        "    Version              : "+getVersion()+"\n" +
        "    ID                   : "+getUniqueID()+"\n" +
        "\n" +
        "* Valid for:\n" +
        "    First quadrant       : "+getValidForQ1()+"\n" +
        "    Second quadrant      : "+getValidForQ2()+"\n" +
        "    Third quadrant       : "+getValidForQ3()+"\n" +
        "    Fourth quadrant      : "+getValidForQ4()+"\n" +
        "    Simulator            : "+getValidForSimulator()+"\n" +
        "    DP                   : "+getValidForDP()+"\n" +
        "    ShipX DP Plug-In     : "+getConfiguredForShipXDP()+"\n" +
        "\n" +
        "* Current velocity aware : " + ((getIsCurrentAware()) ? "Yes" : "No") + "\n" +
        "\n" +
        "* Description: \n" +
        "    Force generator simulating a ...";
        return info;
    }

    public List getStaticInputDescription()
    {
        // The order of the eight descriptors here is the contract for setStaticInputData and
        // getStaticInputData: x, y, z, diameter, sigma, distancetohull, bilgeradius, rotdir.
        List staticInputDescription = new LinkedList();

        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setDescription("X Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // Gives an allowed x range of -100001 to 100001 m.
        dummy.setMaxValue(100000.0f + 1.0f);
        dummy.setMinValue(-100000.0f - 1.0f);
        dummy.setDefaultValue(0.0f);
        // The long description simply reuses the short one; the same is done for each static
        // descriptor below.
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Y Position (rel. CL)");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // Gives an allowed y range of -100002 to 100002 m.
        dummy.setMaxValue(100000.0f + 2.0f);
        dummy.setMinValue(-100000.0f - 2.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Z Position (rel. BL)");
        dummy.setName("z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // Vertical position is limited far more tightly, to -100 to 100 m.
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue((float) 0.0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 15.0);
        dummy.setMinValue((float) 0.0);
        dummy.setDefaultValue( (float) 0.0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setName("sigma");
        dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 1.0);
        dummy.setMinValue((float) 0.0);
        // Sigma is dimensionless, limited to 0 to 1 and defaults to 0.3.
        dummy.setDefaultValue( (float) 0.3);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 999.0);
        dummy.setMinValue((float) 0.0);
        dummy.setDefaultValue( (float) 0.0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 999.0);
        dummy.setMinValue((float) 0.0);
        dummy.setDefaultValue( (float) 0.0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setName("rotdir");
        // Only 1 and -1 are meaningful; the range -1 to 1 allows values in between, which would
        // scale the rotated side force proportionally.
        dummy.setDescription("Rotational direction ((1) - Clockwise / (-1) - Anti-clockwise)");
        dummy.setUnit("");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 1.0);
        dummy.setMinValue((float) -1.0);
        dummy.setDefaultValue( (float) 1.0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        return staticInputDescription;
    }
    
    /**
     * Stores the list reference, then copies position 0 into rho and position 1 into lpp; extra
     * elements are ignored and missing ones leave the previous values in place.
     */
    public void setStaticInputNotForGUIData(List input)
    {
        this.staticInputNotForGUI = input;

        int index = -1;
        Iterator itInput = input.iterator();
        while (itInput.hasNext()) {
            index = index + 1;
            // A null element throws NullPointerException on unboxing, and a non-Float element
            // throws ClassCastException, leaving any earlier positions already applied.
            Float listElement = (Float) itInput.next();
            switch (index) {
                case 0: this.rho = listElement; break;
                case 1: this.lpp = listElement; break;
            }
        }
    }

    public List getStaticInputNotForGUIDescription()
    {
        // Descriptor order rho then lpp must match the position switch in
        // setStaticInputNotForGUIData.
        List staticInputNotForGUIDescription = new LinkedList();

        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setUnit("kg/m³");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue((float) 1100.0);
        dummy.setMinValue((float) 900.0);
        dummy.setDefaultValue((float) 1025.0);
        staticInputNotForGUIDescription.add(dummy);


        dummy = new PropulsorInputElement();

        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue( (float) 10000.0);
        dummy.setMinValue( (float) 0.0);
        // Length defaults to its own minimum, 0 m.
        dummy.setDefaultValue( dummy.getMinValue() );
        staticInputNotForGUIDescription.add(dummy);

        return staticInputNotForGUIDescription;
    }

    /**
     * Returns a new empty list each call rather than the stored rho and lpp values.
     */
    public List getStaticInputNotForGUIData()
    {
        List staticInputNotForGUIData = new LinkedList();

        return staticInputNotForGUIData;
    }

    public List getDynamicInputDescription()
    {
        // These 13 descriptors fix the positions performCalculation reads: 0 rpm, 1 azimuth, 2 to
        // 4 CG velocities, 5 to 7 angular rates, 8 to 10 CG position, 11 and 12 current
        // components.
        List dynamicInput = new LinkedList();

        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setDescription("Rpm");
        dummy.setName("act_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        // Revs may be negative, down to -1000 rpm, for reverse rotation.
        dummy.setMaxValue((float) 1000.0);
        dummy.setMinValue((float) -1000.0);
        dummy.setDefaultValue((float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Azimuth");
        dummy.setName("act_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        // Azimuth is in degrees within -180 to 180.
        dummy.setMaxValue((float) 180.0);
        dummy.setMinValue((float) -180.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Surge velocity of CG");
        dummy.setName("cg_surge_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Sway velocity of CG");
        dummy.setName("cg_sway_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Heave velocity of CG");
        dummy.setName("cg_heave_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        // Angular rates are given in deg/s and passed to the velocity converter as received.
        dummy.setDescription("Roll velocity");
        dummy.setName("roll_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Pitch velocity");
        dummy.setName("pitch_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Yaw velocity");
        dummy.setName("yaw_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Relative X distance from AP to CG");
        dummy.setName("cg_x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // CG x position is allowed from -100 to 1000 m.
        dummy.setMaxValue((float) 1000.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Relative Y distance from CL to CG");
        dummy.setName("cg_y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 100.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Relative Z distance from BL to CG");
        dummy.setName("cg_z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue((float) 1000.0);
        dummy.setMinValue((float) -100.0);
        dummy.setDefaultValue( (float) 0.0);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        // Current components use two decimals rather than three like the other velocities.
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);

        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);

        dynamicInput.add(dummy);

        return dynamicInput;
    }

    public void setStaticInputData(List input)
    {
        // Copies positions 0 to 7 into fields in descriptor order; extra elements are ignored,
        // missing ones keep earlier values, and the staticInput list itself is not touched here.
        int index = -1;
        Iterator itInput = input.iterator();

        while (itInput.hasNext()) {
            index += 1;
            // A null or non-Float element throws here, after earlier positions have already been
            // applied.
            Float listElement = (Float) itInput.next();
            switch (index) {
                case 0: this.xPosition       = listElement; break;
                case 1: this.yPosition       = listElement; break;
                case 2: this.zPosition       = listElement; break;
                case 3: this.diameter        = listElement; break;
                case 4: this.sigma           = listElement; break;
                case 5: this.distancetohull  = listElement; break;
                case 6: this.bilgeradius     = listElement; break;
                case 7: this.rotdir          = listElement; break;
            }

        }
    }

    public List getStaticInputData()
    {
        // A fresh list replaces staticInput on every call, so a caller holding the previous list
        // does not see later values.
        this.staticInput = new LinkedList();
        this.staticInput.add(new Float(xPosition));
        this.staticInput.add(new Float(yPosition));
        this.staticInput.add(new Float(zPosition));
        this.staticInput.add(new Float(diameter));
        this.staticInput.add(new Float(sigma));
        this.staticInput.add(new Float(distancetohull));
        this.staticInput.add(new Float(bilgeradius));
        this.staticInput.add(new Float(rotdir));

        return this.staticInput;
    }

    /**
     * Returns the live list, which each calculation clears and refills in place, so a caller
     * keeping this reference sees the newest outputs.
     */
    public List getOutputData()
    {
        return runOutput;
    }

    /**
     * Turns the ten-entry value array into 17 named output elements: 0 to 2 forces, 3 to 5
     * position, 6 torque, 7 power, 8 angle and 9 revs, with nominal entries reusing the same
     * indices.
     */
    private void setOutput( float [] value)
    {
        // Clearing first keeps the list at exactly 17 elements; without it each call would append
        // another full set.
        runOutput.clear();

        PropulsorOutputElement dummy = new PropulsorOutputElement();

        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[0]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("force_sway");
        dummy.setDescription("Sway force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("force_heave");
        dummy.setDescription("Heave force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[3]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[4]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[5]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        // The nominal surge entry reads the same value[0] as force_surge, so both report the
        // scaled force; the nominal sway and heave entries do the same.
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[0]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("force_sway_nominal");
        dummy.setDescription("Sway force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("force_heave_nominal");
        dummy.setDescription("Heave force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();

        dummy.setName("submergence");
        dummy.setDescription("Submergence from wave surface");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // Submergence is always written as 0.
        dummy.setValue((float) 0.0);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        // Torque and torque_nominal both read value[6], and power and power_nominal both read
        // value[7].
        dummy.setValue(value[6]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[6]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        // The propulsor type comes from getTypeShipXDP rather than from the value array.
        dummy.setValue(this.getTypeShipXDP());
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("angle");
        dummy.setDescription("Pod Angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setDescription("Revs");
        dummy.setName("revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[9]);
        runOutput.add(dummy);

        return;
    }
    
    /**
     * The force getters return the latest performCalculation results, or 0 before the first call.
     */
    public double getForceSurge()
    {
        return this.surgeForce;
    }
    public double getForceSway()
    {
        return this.swayForce;
    }
    public double getForceHeave()
    {
        return this.heaveForce;
    }
    
    /**
     * The position getters return the static thruster position, not the lever arm relative to the
     * CG.
     */
    public double getForceXPos()
    {
        return this.xPosition;
    }
    public double getForceYPos()
    {
        return this.yPosition;
    }
    public double getForceZPos()
    {
        return this.zPosition;
    }
    
    /**
     *
     * Calculate thruster forces for the given dynamic input
     *
     */
    public void performCalculation(List dynamicInput)
    {
        // Local variables all input and output data
        float thrust = (float) 0.0;
        // Locals default to zero, so any dynamic position missing from the list keeps its value at
        // 0.
        float angle = (float) 0.0;
        float power = (float) 0.0;
        float torque = (float) 0.0;
        float vx = (float) 0.0;
        float vy = (float) 0.0;
        float vz = (float) 0.0;
        float p = (float) 0.0;
        float q = (float) 0.0;
        float r = (float) 0.0;
        float rpm = (float) 0.0;
        float pitchratio = (float) 0.0;
        float azimuth = (float) 0.0;
        float x_rel_ap = (float) 0.0;
        float y_rel_cl = (float) 0.0;
        float z_rel_bl = (float) 0.0;
        float cur_surge_vel = (float) 0.0;
        float cur_sway_vel = (float) 0.0;
        
        // Sized by numOutputs so setOutput can read indices 0 to 9.
        float [] value = new float[this.numOutputs];

        // Clears outputs at the start; setOutput clears again before refilling.
        this.runOutput.clear();

        int iuniqueid = 1000;
        int mode = 2;
        float[] inputTemp = new float[this.staticInput.size() + this.staticInputNotForGUI.size() + dynamicInput.size()];
        int [] outputNumDecTempDummy = new int[this.numOutputs];
        int [] outputNumTempDummy = new int[1];
        float [] outputValueTemp = new float[this.numOutputs];

        // Collect static input data in one vector
        int index = -1;
        // Copies the stored static values into the scratch array by position.
        Iterator itInput = this.staticInput.iterator();
        
        while (itInput.hasNext()) {
            index = index + 1;
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement;
        }
        
        index = -1;
        itInput = this.staticInputNotForGUI.iterator();
        
        while (itInput.hasNext()) {
            index = index + 1;
            Float listElement = (Float) itInput.next();
            inputTemp[index] = listElement;
        }

        index = -1;
        // Dynamic values are read strictly by position, in the order of
        // getDynamicInputDescription; a null or non-Float element throws on unboxing.
        itInput = dynamicInput.iterator();
                
        while (itInput.hasNext()) {
            index = index + 1;
            Float listElement = (Float) itInput.next();
            switch (index) {
                case 0: rpm        = listElement; break;
                case 1: azimuth    = listElement; break;
                case 2: vx         = listElement; break;
                case 3: vy         = listElement; break;
                case 4: vz         = listElement; break;
                case 5: p          = listElement; break;
                case 6: q          = listElement; break;
                case 7: r          = listElement; break;
                case 8: x_rel_ap   = listElement; break;
                case 9: y_rel_cl   = listElement; break;
                case 10: z_rel_bl  = listElement; break;
                case 11: cur_surge_vel = listElement; break;
                case 12: cur_sway_vel = listElement; break;
            }
        }

        // Update velConverter class

        velConverter.setXPos(xPosition - x_rel_ap);
        // Each lever arm axis is thruster position minus CG position; for x, a thruster 5 m
        // forward of AP and a CG 40 m forward of AP give -35 m.
        velConverter.setYPos(yPosition - y_rel_cl);
        velConverter.setZPos(zPosition - z_rel_bl);
        // Linear and angular ship velocities are passed unchanged, with angular rates in deg/s as
        // described.
        velConverter.setShipU(vx);
        velConverter.setShipV(vy);
        velConverter.setShipW(vz);
        velConverter.setShipP(p);
        velConverter.setShipQ(q);
        velConverter.setShipR(r);

        // Update azp35C class

        this.azp35C.setDiameter( (double) this.diameter);
        // rho is the non-GUI input value or the default 1025.
        this.azp35C.setRho( (double) this.rho );
        // The model's inflow speed is set straight from the CG surge velocity vx.
        this.azp35C.setVa( vx );
        // For example 300 rpm becomes 5 rev/s.
        this.azp35C.setN((double) rpm/60); // necessary to divide by 60 for unit conversion rpm to rev/s
        // Azimuth in degrees is widened to double and passed as given.
        this.azp35C.setAzimuthAngle((double) azimuth);
        this.azp35C.setRotationalDir((double) this.rotdir);

        // Calculate thruster forces.
        
        if ((this.yPosition >= 0)) {
            // Starboard thruster.
            
            power = (float) azp35C.getPower();
            // Starboard branch, taken when yPosition is zero or positive; power and torque are
            // read unscaled from the model.
            torque = (float) azp35C.getQ();
            // Rotates the model's forces by azimuth: surge = Fx cos(a) - rotdir Fy sin(a), sway =
            // Fx sin(a) + rotdir Fy cos(a); with a = 90, Fx 1000 N, Fy 100 N and rotdir 1, surge
            // is about -100 N and sway about 1000 N.
            this.surgeForce = (float) azp35C.getFx()*(float) Math.cos(azimuth*Math.PI/180) - (float) azp35C.getFy()*this.rotdir*(float) Math.sin(azimuth*Math.PI/180);
            this.swayForce = (float) azp35C.getFx()*(float) Math.sin(azimuth*Math.PI/180) + (float) azp35C.getFy()*this.rotdir*(float) Math.cos(azimuth*Math.PI/180);
            // Heave force is taken from the model without rotation or scaling.
            this.heaveForce = (float) azp35C.getFz();

            double va_temp = (double) 7; // Cut-off current velocity.
            // va_temp is the magnitude of the converter's inflow speed projected by the cosine of
            // its inflow angle (degrees to radians), capped at 7.
            va_temp = Math.min(va_temp, Math.abs( velConverter.getVa()*Math.cos(Math.toRadians(velConverter.getInflowAngle())) ));
            double j_max = 1.5; // Advance ratio limit
            // Uses n = (rpm + 0.001)/60 rev/s times 0.9; vx 3 m/s at 300 rpm gives about 3/4.5 =
            // 0.667.
            double ja_temp = vx/((rpm + 0.001)/60*0.9); // Advance ratio
            // Between -2 and 2 rpm the ratio is forced to 0, so a division by nearly zero revs
            // never reaches the scaling.
            if (rpm < 2 && rpm > -2) {
                ja_temp = (double) 0;
            }
            else {
                // Caps the magnitude at 2 but keeps the sign; -3.1 becomes -2.
                ja_temp = Math.signum(ja_temp)*Math.min(Math.abs(ja_temp),(double) 2);
            }
            // Scaling of forces
            this.surgeForce *= (float) ((1-Math.abs(ja_temp)/j_max)*(1-Math.signum(j_max-Math.abs(ja_temp))*Math.abs(ja_temp)*Math.abs(MyMath.mapTo180(azimuth))/30));
            // Sway factor = 1 + J(1 - e^-|azimuth|) with azimuth in degrees; at azimuth 0 it is 1,
            // and at 10 degrees with J = 0.667 it is about 1.667.
            this.swayForce *= (float) (1+ja_temp*(1-Math.exp(-Math.abs(azimuth))));

        }
        else {
            // Portside thruster.
            
            power = (float) azp35C.getPower();
            // Portside branch repeats the starboard calculation line for line, so any change to
            // the force or scaling formulas has to be made in both branches to keep the two sides
            // consistent.
            torque = (float) azp35C.getQ();
            this.surgeForce = (float) azp35C.getFx()*(float) Math.cos(azimuth*Math.PI/180) - (float) azp35C.getFy()*this.rotdir*(float) Math.sin(azimuth*Math.PI/180);
            this.swayForce = (float) azp35C.getFx()*(float) Math.sin(azimuth*Math.PI/180) + (float) azp35C.getFy()*this.rotdir*(float) Math.cos(azimuth*Math.PI/180);
            this.heaveForce = (float) azp35C.getFz();

            double va_temp = (double) 7; // Cut-off current velocity.
            va_temp = Math.min(va_temp, Math.abs( velConverter.getVa()*Math.cos(Math.toRadians(velConverter.getInflowAngle())) ));
            double j_max = 1.5; // Advance ratio limit
            double ja_temp = vx/((rpm + 0.001)/60*0.9); // Advance ratio
            if (rpm < 2 && rpm > -2) {
                ja_temp = (double) 0;
            }
            else {
                // Same sign-preserving cap at 2 as on the starboard side.
                ja_temp = Math.signum(ja_temp)*Math.min(Math.abs(ja_temp),(double) 2);
            }
            // Scaling of forces
            this.surgeForce *= (float) ((1-Math.abs(ja_temp)/j_max)*(1-Math.signum(j_max-Math.abs(ja_temp))*Math.abs(ja_temp)*Math.abs(MyMath.mapTo180(azimuth))/30));
            // Same azimuth-dependent sway factor as on the starboard side.
            this.swayForce *= (float) (1+ja_temp*(1-Math.exp(-Math.abs(azimuth))));
        }

        // Save all output data according to ShipX-definition
        value[0] = this.surgeForce;
        // The indices here must match what setOutput reads: 0 to 2 scaled forces, 3 to 5 static
        // position, 6 torque, 7 power, 8 azimuth, 9 rpm.
        value[1] = this.swayForce;
        value[2] = this.heaveForce;
        value[3] = this.xPosition;
        value[4] = this.yPosition;
        value[5] = this.zPosition;
        // Torque and power are the model values, not scaled by the advance-ratio factors.
        value[6] = (float) torque; 
        value[7] = (float) power;
        // Azimuth and rpm are echoed as received from the dynamic input.
        value[8] = (float) azimuth; 
        value[9] = rpm;

        // Rebuilds runOutput, so getOutputData reflects this step only.
        this.setOutput(value);

        return;
    }
    
    /**
     * The revs argument does not affect the zero result, which both DP modes use as their thrust.
     */
    private float calculateThrust(float propellerRevs)
    {
        // No thrust model; always zero
        float thrust = (float) 0.0;
        
        return thrust;
    }
    
    private float calculateTorque()
    {
        // No torque model; always zero
        float torque = (float) 0.0;
        
        return torque;
    }

    /** DP input data variabels
     *
     */
    float maxAngle = (float) 0.0;
    /**
     * maxAngle and minAngle hold DP positions 2 and 3 in degrees.
     */
    float minAngle = (float) 0.0;
    
    /**
     * Water density for the DP path comes from DP position 26 and is separate from rho.
     */
    float waterDensity = (float) 0.0;
    
    float heading = (float) 0.0;
    
    float blockCoeff = (float) 0.0;
    
    float lengthBetweenPP = (float) 0.0;
    
    /**
     * commandedThrust is the target of the mode 0 revs search; commandedAngle is reported back as
     * the pod angle.
     */
    float commandedThrust = (float) 0.0;
    float commandedAngle = (float) 0.0;
    
    /**
     * Both rev limits are stored in rev/s, converted from rpm by the DP setter; 240 rpm becomes 4
     * rev/s.
     */
    float maxPropRevs = (float) 0.0;
    float minPropRevs = (float) 0.0;
    
    /**
     * Stored from DP position 7.
     */
    float thrustDeductionFactor = (float) 0.0;
    
    public boolean getConfiguredForShipXDP()
    {
        // Reported as false, which getInfo shows under the DP plug-in line.
        return false;
    }
    
    public int getTypeShipXDP()
    {
        // Fixed type code, also written as the propulsor_type output by setOutput.
        int type = 14;
        return type;
    }
    
    /**
     * Get static input description needed for dynamic positioning for ShipX
     */
    public List getStaticInputDescriptionShipXDP()
    {
        // Seven descriptors cover positions 0 to 6; the DP setter also reads position 7 and
        // positions 26 to 34, which have no descriptor here.
        List staticInput = new LinkedList();
        
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setDescription("Longitudinal Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000.0f + 1.0f);
        dummy.setMinValue(-100000.0f - 1.0f);
        dummy.setDefaultValue(0.0f);
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Transverse Position");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100000.0f + 2.0f);
        dummy.setMinValue(-100000.0f - 2.0f);
        dummy.setDefaultValue(0.0f);
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Maximum Angle");
        dummy.setName("max_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue( (float) 180.0);
        dummy.setMinValue( (float) -180.0);
        // The angle limits default to the full range, 180 and -180 degrees.
        dummy.setDefaultValue( dummy.getMaxValue() );
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Minimum Angle");
        dummy.setName("min_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue( (float) 180.0);
        dummy.setMinValue( (float) -180.0);
        dummy.setDefaultValue( dummy.getMinValue() );
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Maximum Propeller Revs");
        dummy.setName("max_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue( (float) (400.0));
        dummy.setMinValue( (float) 0.0);
        // Maximum revs default to 0 rpm, the bottom of its 0 to 400 range.
        dummy.setDefaultValue( dummy.getMinValue() );
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Minimum Propeller Revs");
        dummy.setName("min_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue( (float) (0.0));
        dummy.setMinValue( (float) -400.0);
        // Minimum revs default to 0 rpm, the top of its -400 to 0 range.
        dummy.setDefaultValue( dummy.getMaxValue() );
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Propeller Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue( (float) 10.0);
        dummy.setMinValue( (float) 0.0);
        dummy.setDefaultValue( dummy.getMinValue() );
        staticInput.add(dummy);
                        
        return staticInput;
    }
    
    /**
     * Set static input data needed for dynamic positioning for ShipX
     */
    public void setStaticInputDataShipXDP(List input)
    {
        // Reads by position and ignores positions 8 to 25; it writes xPosition, yPosition,
        // diameter, sigma and the current fields shared with performCalculation, so a DP call
        // changes what the force path uses.
        int index = -1;
        Iterator itInput = input.iterator();
        
        while (itInput.hasNext()) {
            index = index + 1;
            Float listElement = (Float) itInput.next();
            switch (index) {
                case 0: this.xPosition       = listElement; break;
                case 1: this.yPosition   = listElement; break;
                case 2: this.maxAngle        = listElement; break;
                case 3: this.minAngle        = listElement; break;
                // Revs arrive in rpm and are stored in rev/s.
                case 4: this.maxPropRevs     = listElement/60; break;
                case 5: this.minPropRevs     = listElement/60; break;
                case 6: this.diameter         = listElement; break;
                case 7: this.thrustDeductionFactor         = listElement; break;
                    
                case 26: this.waterDensity = listElement; break;
                    
                case 27: this.heading = listElement; break;
                    
                case 28: this.sigma = listElement; break;
                    
                case 29: this.commandedThrust = listElement; break;
                case 30: this.commandedAngle = listElement; break;
                    
                case 31: this.blockCoeff = listElement; break;
                    
                case 32: this.lengthBetweenPP = listElement; break;
                    
                case 33: this.currentDirection = listElement; break;
                case 34: this.currentVelocity = listElement; break;
                    
            }
        }
        
    }
    
    /**
     * Set output data from dynamic positioning calculation to ShipX
     * modeID = 0 Dynamic positioning
     * modeID = 1 Max/Min thrust
     */
    private void setOutputShipXDP(int mode, float [] value)
    {
        // Mode 0 yields three outputs, mode 1 yields two, and any other mode leaves runOutput
        // empty.
        this.runOutput.clear();

        switch( mode )
        {
            case 0: //  Dynamic positioning
                    
                // A switch body is one block, so this declaration is also the one reused by case
                // 1; reordering the cases would need the declaration moved.
                PropulsorOutputElement dummy = new PropulsorOutputElement();
                
                dummy.setDescription("Thrust");
                dummy.setName("thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[0]);
                this.runOutput.add(dummy);
                
                dummy = new PropulsorOutputElement();
                
                dummy.setDescription("Angle");
                dummy.setName("angle");
                dummy.setUnit("deg");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[1]);
                this.runOutput.add(dummy);
                
                dummy = new PropulsorOutputElement();

                dummy.setDescription("Revs");
                dummy.setName("revs");
                dummy.setUnit("rpm");
                dummy.setNumberOfDecimals(1);
                // Value arrives already in rpm, converted back from rev/s by the caller.
                dummy.setValue(value[2]);
                this.runOutput.add(dummy);
                
                break;
            case 1: // Max/Min thrust

                dummy = new PropulsorOutputElement();
                
                dummy.setDescription("Max propeller thrust");
                dummy.setName("max_thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                // The value array must hold at least two entries for mode 1, and three for mode 0
                // above.
                dummy.setValue(value[0]);
                this.runOutput.add(dummy);
                
                dummy = new PropulsorOutputElement();
                
                dummy.setDescription("Min propeller thrust");
                dummy.setName("min_thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[1]);
                this.runOutput.add(dummy);
                
                break; // End case 1
                
        } // end switch
        
        return;
    }
    
    /**
     * Mode 0 searches revs to match commandedThrust, and mode 1 reports thrust at the maximum and
     * minimum revs; any other mode leaves an empty value array and no outputs.
     */
    public void performCalculationShipXDP(int mode)
    {
        // Local variables all input and output data
        float propellerRevs = (float) 0.0;
        float thrust = (float) 0.0;
        
        int numberOfOutputs = 0;
        
        float [] value = new float[0];
        
        // First of all, make sure that the outputs are cleared
        this.runOutput.clear();
        
        /*
        *  mode 0 : Dynamic positioning, revs matched to the commanded thrust
        *  mode 1 : Maximum and minimum possible thrust
        */
        switch( mode )
        {
            case 0: //  Dynamic positioning
                    
                numberOfOutputs = 3;
                value = new float[numberOfOutputs];
                
                // Initialization
                float  podang = this.commandedAngle;  // The pod angle is set to be equal to the commanded angle
                // The search starts at 0 rev/s.
                propellerRevs = (float) 0.0;  // Initial propeller shaft speed
                
                // Calculate steady thrust
                float steadyThrust = calculateThrust(propellerRevs);
                
                // Iteration to match the commanded thrust
                int maxIterations = 1000;
                // The search bracket starts 10% beyond the limits; a minimum of -2 rev/s gives
                // -2.2.
                float lastSmaller = 1.1f*this.minPropRevs;
                float lastBigger  = 1.1f*this.maxPropRevs;
                boolean closeEnough = false;
                float accuracy = (float) 0.00001;
                // The loop always runs all 1000 passes, but once closeEnough is set the remaining
                // passes do nothing.
                for (int iteration = 0; iteration < maxIterations; iteration++) {
                    if (!closeEnough) {
                        // Thrust below target moves revs up by half the gap to lastBigger, thrust
                        // above target moves them down by half the gap to lastSmaller, and an
                        // exact match leaves revs unchanged; from 0 within -2.2 to 2.2 a low
                        // thrust gives 1.1.
                        if (steadyThrust < this.commandedThrust){
                            lastSmaller = propellerRevs;
                            float step = (float) (0.5*(lastBigger-lastSmaller));
                            propellerRevs = propellerRevs + step;
                        }
                        else if (steadyThrust > this.commandedThrust) {
                            lastBigger = propellerRevs;
                            float step = (float) (0.5*(lastBigger-lastSmaller));
                            propellerRevs = propellerRevs - step;
                        }
                        
                        // Check if we are still within boundaries
                        if (propellerRevs > this.maxPropRevs) {
                            propellerRevs = this.maxPropRevs;
                        }
                        if (propellerRevs < this.minPropRevs) {
                            propellerRevs = this.minPropRevs;
                        }
                    
                        steadyThrust = calculateThrust(propellerRevs);
                        // Relative tolerance of 1e-5 by ratio; with commandedThrust zero the float
                        // ratio is NaN or infinite, so the test never passes and the loop runs to
                        // its limit.
                        if (steadyThrust/this.commandedThrust < 1.0+accuracy && steadyThrust/this.commandedThrust > 1.0-accuracy){
                            closeEnough = true;
                        }
                    }
                }
                
                // Save results
                value[0] = steadyThrust;
                // The pod angle is reported as commanded; no angle search takes place.
                value[1] = podang;
                // Converts rev/s back to rpm; 1.1 rev/s gives 66 rpm.
                value[2] = propellerRevs*(float) 60.0;
                break;

            case 1: // Find minimum and maximum thrusts
                // Evaluates thrust at maxPropRevs first, then at minPropRevs, and stores them in
                // that order.
                numberOfOutputs = 2;
                value = new float[numberOfOutputs];
                
                // Calculate maximum thrust
                propellerRevs = (float) this.maxPropRevs;
                
                // Calculate maximum thrust based on revs
                thrust = calculateThrust(propellerRevs);
                
                // Save results
                value[0] = thrust;
                
                // Calculate minimum thrust
                propellerRevs = (float) this.minPropRevs;
                
                // Calculate minimum thrust based on revs
                thrust = calculateThrust(propellerRevs);
                
                // Save results
                value[1] = thrust;
                
                break;

        }
        
        // Save to output
        this.setOutputShipXDP(mode, value);
        
        // Return void
        return;                
    }
    
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        // Reported as false for the speed-and-powering plug-in.
        return false;
    }
    
    /**
     * Results of the last speed-and-powering call, read back by the two getters below.
     */
    float thrustShipSpeedAndPowering = (float) 0.0;
    float powerShipSpeedAndPowering = (float) 0.0;
    
    /**
     * Nothing here assigns these after initialization, so both iteration-limit getters return 0.
     */
    float minValueIterationParameter = (float) 0.0;
    float maxValueIterationParameter = (float) 0.0;
    
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
    {
        // Returns an empty list, so no module-specific inputs are requested.
        List specificInput = new LinkedList();

        return specificInput;
    }
    
    /**
     * Ignores both input arrays, stores zero thrust and zero power, and returns 0 as the error
     * number.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
                
        // Initialize output data variables
        thrustShipSpeedAndPowering = (float) 0.0;
        powerShipSpeedAndPowering = (float) 0.0;

        // Initial definition of error number
        int iErr = 0;

        // Local dummy varables
        float thrust = (float) 0.0;
        float power = (float) 0.0;

        // Save output data
        this.thrustShipSpeedAndPowering = thrust;
        this.powerShipSpeedAndPowering = power;

        return iErr;
    }
    
    /**
     * Get iteration variable description for iterating on ship speed
     */
    public List getOutputDescriptionShipXShipSpeedAndPowering()
    {
        // Returns an empty list, so no iteration variables are described.
        List iterationVarDescription = new LinkedList();

        return iterationVarDescription;
    }
    
    public List getForcedGUIInputShipXShipSpeedAndPowering()
    {
        // Returns an empty list, so no GUI inputs are forced.
        List forcedInput = new LinkedList();

        return forcedInput;
    }
    
    public float getShipSpeedAndPoweringThrust() {
        // Returns the thrust stored by the last speed-and-powering call.
        return this.thrustShipSpeedAndPowering;
    }
    
    public float getShipSpeedAndPoweringPower() {
        // Returns the power stored by the last speed-and-powering call.
        return this.powerShipSpeedAndPowering;
    }
        
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        // The input arrays are not read; the stored minimum value is returned as is.
        return this.minValueIterationParameter;
    }
    
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        // The input arrays are not read; the stored maximum value is returned as is.
        return maxValueIterationParameter;
    }
}
