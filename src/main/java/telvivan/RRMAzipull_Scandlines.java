/*
 * Models an azimuthing pulling thruster as a force generator for the propulsion library: it turns
 * thruster commands and ship motion into surge, sway and heave forces acting at a fixed thruster
 * position. The host reads the input descriptions and supplies static inputs and the not-for-GUI
 * inputs (water density and ship length) as positional lists of Float. It then calls
 * performCalculation with a positional dynamic list each step. That method feeds the ship motion
 * and lever arm into a velocity converter to get the inflow angle and advance speed, and drives
 * one of two thruster models chosen by the sign of the transverse position. It then rotates the
 * model forces into ship axes, stores them in fields for the force getters and rebuilds the shared
 * runOutput list. A separate ShipX DP path has its own static setter, fields and revs search, and
 * writes a different layout into the same runOutput list, so the output layout depends on which
 * calculation ran last.
 */
package telvivan;

import converters.VelocityConverter1;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mathtools.MyMath;

import no.marintek.propulsion.IPropulsionClient;
import no.marintek.propulsion.PropulsionLibrary;
import no.marintek.propulsion.PropulsorInputElement;
import no.marintek.propulsion.PropulsorOutputElement;

import galdanex.Azipull_Scandlines;
import galdanex.Azipull_rh_Scandlines;

public class RRMAzipull_Scandlines implements IPropulsionClient{
   
    /**
     * Holds PropulsorOutputElement entries rebuilt by setOutput or setOutputShipXDP; getOutputData
     * hands out this same list object, so a caller's reference is cleared and refilled by every
     * later calculation.
     */
    List runOutput = new LinkedList();
    /**
     * Holds either the list last passed to setStaticInputData or the fresh list built by
     * getStaticInputData; performCalculation iterates it and uses its size, so it must contain
     * only Float elements.
     */
    List staticInput = new LinkedList();
    /**
     * Holds the list from setStaticInputNotForGUIData; its size also counts toward the scratch
     * array in performCalculation.
     */
    List staticInputNotForGUI = new LinkedList();
    
   // parameters internal to the class
    float xPosition = 0.0f;
    /**
     * Besides being reported as the force position, its sign picks the thruster model in
     * performCalculation: zero or positive uses azipull, negative uses azipull_rh.
     */
    float yPosition = 0.0f;
    float zPosition = 0.0f;
    /**
     * The three force fields hold the results of the last performCalculation and are returned by
     * the force getters; they stay zero until the first calculation.
     */
    float surgeForce = 0.0f;
    float swayForce = 0.0f;
    float heaveForce = 0.0f;
    float currentDirection = 0.0f;
    float currentVelocity = 0.0f;
    float diameter = 0.0f;
    float density = 0.0f;
    /**
     * Both loss factors start at 1.0 and are passed to whichever thruster model runs, on every
     * step, before its results are read.
     */
    float thrustLossFactor = 1.0f;
    float torqueLossFactor = 1.0f;
    /**
     * Surge force is scaled by (1 - t) after rotation into ship axes; for example t = 0.15 turns
     * 100 kN of rotated surge into 85 kN, while sway is left unscaled.
     */
    float thrustDeductionFactor = 0.0f;
    /**
     * Passed to the velocity converter at the start of each performCalculation, so a change takes
     * effect on the next step.
     */
    float wakeFactor = 0.0f;
    /**
     * Sway and yaw rectification factors, static input positions 11 and 12, default 1.0, handed to
     * the velocity converter each step.
     */
    float gamma_v = 1.0f;
    float gamma_r = 1.0f;
    float eta_m = 1.0f;
    /**
     * Static input position 6; stored and echoed back by getStaticInputData, and also written by
     * position 28 of the ShipX DP setter.
     */
    float sigma = 0.0f;
    float distancetohull = 0.0f;
    float bilgeradius = 0.0f;
    boolean leftHanded = true;
    /**
     * Sizes the value array given to setOutput, which reads indices 0 to 10, so any array passed
     * there needs at least 11 entries.
     */
    int numOutputs = 11;
    /**
     * One instance per model is kept for the life of this object; performCalculation sets every
     * model input again before reading torque, power and forces, so no result depends on a
     * previous step's settings.
     */
    Azipull_Scandlines azipull = new Azipull_Scandlines();
    Azipull_rh_Scandlines azipull_rh = new Azipull_rh_Scandlines();
    /**
     * Ship length from position 1 of the not-for-GUI list.
     */
    float lpp = 0.0f;
    /**
     * Water density from position 0 of the not-for-GUI list, passed to the thruster model on every
     * step.
     */
    float rho = 0.0f;
    /**
     * Receives the wake and rectification factors, the thruster-to-CG lever arm and the six ship
     * velocities each step, and supplies the inflow angle in degrees and the advance speed used by
     * the thruster model.
     */
    VelocityConverter1 velConverter = new VelocityConverter1();

    
    
    /**
     * Fills runOutput with an all-zero result so getOutputData returns the full named output
     * layout even before the first calculation.
     */
    public RRMAzipull_Scandlines(){
        float[] outputDefValue = new float[numOutputs];
        for(int iOut = 0; iOut<numOutputs; iOut++){
            outputDefValue[iOut] = 0.0f;
        }
        setOutput(outputDefValue);
    }
    
    /**
     * Constant identifier reported to the host and shown in getInfo.
     */
    public int getUniqueID(){
        int uniqueID = 3990;
        return uniqueID;
    }

    public String getName(){
        String name = "RRMAzipull Scandlines";
        return name;
    }

    public String getDescription(){
        String description = "Force generator simulating a Azipull thruster. Only valid for the Scandlines project.";
        return description;
    }

    public String getVersion(){
        String version = "1.0.002";
        return version;
    }

    /**
     * Category constant taken from PropulsionLibrary, reported as the default category for this
     * propulsor.
     */
    public int getDefaultPropulsorCategory(){
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }

    /**
     * The capability flags below are constants; getInfo prints each of them, so changing one also
     * changes the info text.
     */
    public boolean getValidForDP(){
        return false;
    }

    public boolean getIsCurrentAware(){
        return false;
    }

    public boolean getValidForQ1(){
        return true;
    }
    public boolean getValidForQ2(){
        return true;
    }
    public boolean getValidForQ3(){
        return true;
    }
    public boolean getValidForQ4(){
        return true;
    }
    public boolean getValidForSimulator(){
        return false;
    }
        
    /**
     * Builds the info text from the name, version, ID and capability getters; the
     * current-awareness line is a literal "No", which matches getIsCurrentAware returning false.
     */
    public String getInfo(){
        String info = "* General information:\n" +
                      "    Name                                  : " + getName() + "\n" +
                      "    Version                               : " + getVersion() + "\n" +
                      "    ID                                    : " + getUniqueID() + "\n\n" +
                      "* Valid for:\n" +
                      "    First quadrant                        : " + getValidForQ1() + "\n" +
                      "    Second quadrant                       : " + getValidForQ2() + "\n" +
                      "    Third quadrant                        : " + getValidForQ3() + "\n" +
                      "    Fourth quadrant                       : " + getValidForQ4() + "\n" +
                      "    Simulator                             : " + getValidForSimulator() + "\n" +
                      "    DP                                    : " + getValidForDP() + "\n" +
                      "    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n" +
                      "    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n\n" +
                      "* Current velocity aware                  : No\n\n" +
                      "* Description: \n " + getDescription();
        return info;
    }
    
    /**
     * Return the static input description, not providing data for the GUI
     */
    public List getStaticInputDescription(){
        // The order of elements added here defines the positions that setStaticInputData and
        // getStaticInputData use (indices 0 to 12), so reordering or inserting an entry requires
        // changing both of those methods.
        List staticInputDescription = new LinkedList();
        // The variable is reassigned to a new element after each add, so every list entry is a
        // distinct object.
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setDescription("X Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100001.0f));
        dummy.setMinValue(new Float(-100001.0f));
        dummy.setDefaultValue(new Float(0.0f));
        // The long description is copied from the short one for every static input.
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Y Position (rel. CL)");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100002.0f));
        dummy.setMinValue(new Float(-100002.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Z Position (rel. BL)");
        dummy.setName("z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();
        
        // Position 3; its default is taken from its own minimum of 0.
        dummy.setDescription("Propeller Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("(m)");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(10.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(dummy.getMinValue());
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();
        
        // Positions 4 and 5 are the thrust deduction and wake factors, both limited to 0..1.
        dummy.setDescription("Thrust deduction factor");
        dummy.setName("t");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Wake factor");
        dummy.setName("w");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();
        
        // Position 6, with a default of 0.3.
        dummy.setName("sigma");
        dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(0.3f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();
        
        // Position 7; a value of 0.0 is described as meaning a unit mounted inside the hull.
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(999.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();
        
        // Position 8.
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(999.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();

        // Torque loss comes before thrust loss here (positions 9 and 10), the reverse of the field
        // declaration order; the setter switch follows this list, not the fields.
        dummy.setDescription("Torque loss factor");
        dummy.setName("beta_Q");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(1.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Thrust loss factor");
        dummy.setName("beta_T");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(1.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();

        // Positions 11 and 12 are the last static inputs; the setter ignores anything after
        // position 12.
        dummy.setDescription("Sway velocity rectification factor");
        dummy.setName("gamma_v");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(1.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Yaw velocity rectification factor");
        dummy.setName("gamma_r");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(new Float(1.0f));
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        return staticInputDescription;
    }
    

    /**
     * Set the static input not for GUI data
     */
    public void setStaticInputNotForGUIData(List input){
        // Keeps a reference to the caller's list and reads it by position: index 0 is rho and
        // index 1 is lpp. Extra elements are ignored, and a shorter list leaves the missing field
        // at its previous value. A non-Float element throws ClassCastException, and a null element
        // throws NullPointerException at floatValue.
        staticInputNotForGUI = input;
        int index = -1;
        Iterator itInput = input.iterator();
        Float listElement;
        while(itInput.hasNext()){
            index++;
            listElement = (Float)itInput.next();
            switch(index){
                case 0:
                    this.rho = listElement.floatValue();
                    break;
                case 1:
                    this.lpp = listElement.floatValue();
                    break;
            }
        }

    }
    
    /*
    * Return the static input not for GUI description, not providing data for the GUI
    */
    public List getStaticInputNotForGUIDescription(){
        // The order here, rho then lpp, must match the positions read by
        // setStaticInputNotForGUIData.
        List staticInputNotForGUIDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setUnit("kg/m" + (char)179);
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(new Float(1100.0f));
        dummy.setMinValue(new Float(900.0f));
        // Default 1025 sits inside the 900..1100 range set just above.
        dummy.setDefaultValue(new Float(1025.0f));
        staticInputNotForGUIDescription.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(10000.0f));
        dummy.setMinValue(new Float(0.0f));
        // The default is taken from the minimum, so a ship length of 0 is the starting value.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);
        
        return staticInputNotForGUIDescription;
    }

    /*
    * Return the static input not for GUI data (always an empty list)
    */
    public List getStaticInputNotForGUIData(){
        List staticInputNotForGUIData = new LinkedList();
        

        return staticInputNotForGUIData;
    }

    
    /** 
    * Get the dynamic input description, not providing data for the GUI
    */
    public List getDynamicInputDescription(){
        // The order of these 14 elements defines the indices 0 to 13 read by the switch in
        // performCalculation: rpm, pitch ratio, azimuth, the three CG velocities, roll, pitch and
        // yaw rates, the CG position, then the two current components.
        List dynamicInput = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setDescription("Rpm");
        dummy.setName("act_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1000.0f));
        dummy.setMinValue(new Float(-1000.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("P/D");
        dummy.setName("act_pd");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1.36f));
        dummy.setMinValue(new Float(-0.5f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Azimuth");
        dummy.setName("act_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        // The range is -180..180 degrees, and performCalculation additionally passes the azimuth
        // through MyMath.mapTo180 before using it.
        dummy.setMaxValue(new Float(180.0f));
        dummy.setMinValue(new Float(-180.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Surge velocity of CG");
        dummy.setName("cg_surge_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Sway velocity of CG");
        dummy.setName("cg_sway_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Heave velocity of CG");
        dummy.setName("cg_heave_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        // Angular velocities are described in deg/s and are passed to the velocity converter as
        // given, without conversion.
        dummy.setDescription("Roll velocity");
        dummy.setName("roll_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Pitch velocity");
        dummy.setName("pitch_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Yaw velocity");
        dummy.setName("yaw_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        // The CG position (indices 9 to 11) is subtracted from the thruster's static position to
        // form the lever arm given to the velocity converter.
        dummy.setDescription("Relative X distance from AP to CG");
        dummy.setName("cg_x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1000.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Relative Y distance from CL to CG");
        dummy.setName("cg_y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setDescription("Relative Z distance from BL to CG");
        dummy.setName("cg_z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(1000.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        // Indices 12 and 13 carry the current components in m/s.
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        dummy = new PropulsorInputElement();

        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(new Float(100.0f));
        dummy.setMinValue(new Float(-100.0f));
        dummy.setDefaultValue(new Float(0.0f));
        dynamicInput.add(dummy);
        
        return dynamicInput;
    }
    /**
     * Set the static input data
     */
    public void setStaticInputData(List input){
        // Keeps a reference to the caller's list, which performCalculation later iterates, and
        // maps each position to a field in the order of getStaticInputDescription. Missing
        // trailing elements leave their fields unchanged, positions past 12 are ignored, and every
        // element must be a non-null Float.
        staticInput = input;
        int index = -1;
        Iterator itInput = input.iterator();
        Float listElement;
        while(itInput.hasNext()){
            index++;
            listElement = (Float) itInput.next();
            switch(index){
                case 0:
                    this.xPosition = listElement.floatValue();
                    break;
                case 1:
                    this.yPosition = listElement.floatValue();
                    break;
                case 2:
                    this.zPosition = listElement.floatValue();
                    break;
                case 3:
                    this.diameter = listElement.floatValue();
                    break;
                case 4:
                    this.thrustDeductionFactor = listElement.floatValue();
                    break;
                case 5:
                    this.wakeFactor = listElement.floatValue();
                    break;
                case 6:
                    this.sigma = listElement.floatValue();
                    break;
                case 7:
                    this.distancetohull = listElement.floatValue();
                    break;
                case 8:
                    this.bilgeradius = listElement.floatValue();
                    break;
                case 9:
                    this.torqueLossFactor = listElement.floatValue();
                    break;
                case 10:
                    this.thrustLossFactor = listElement.floatValue();
                    break;
                case 11:
                    this.gamma_v = listElement.floatValue();
                    break;
                case 12:
                    this.gamma_r = listElement.floatValue();
                    break;
            }
        }
    }
    
    /**
     * Get the static input data
     */
    public List getStaticInputData(){
        // Replaces the staticInput field with a new list built from the current field values in
        // the same 13-position order, so after this call the field no longer refers to the list
        // the host passed to setStaticInputData.
        staticInput = new LinkedList();
        staticInput.add(new Float(xPosition));        
        staticInput.add(new Float(yPosition));
        staticInput.add(new Float(zPosition));
        staticInput.add(new Float(diameter));
        staticInput.add(new Float(thrustDeductionFactor));
        staticInput.add(new Float(wakeFactor));
        staticInput.add(new Float(sigma));
        staticInput.add(new Float(distancetohull));
        staticInput.add(new Float(bilgeradius));
        staticInput.add(new Float(torqueLossFactor));
        staticInput.add(new Float(thrustLossFactor));
        staticInput.add(new Float(gamma_v));
        staticInput.add(new Float(gamma_r));
        
        return staticInput;
    }
   
    
    /**
     * Return the output data as a list of objects of type PropulsorOutputElement
     */
    public List getOutputData(){
        // Returns the field itself rather than a copy, so the contents change whenever a
        // calculation rebuilds the output.
        return runOutput;
    }
    
    /**
     * Set the output data
     */
    private void setOutput(float[] value){
        // Clears the list and appends 18 named elements in a fixed order from the 11 values.
        // Forces come from indices 0 to 2, positions from 3 to 5, power from 6, torque from 7,
        // inflow angle from 8, revs from 9 and pod angle from 10.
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
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        // The nominal entries read the same indices as the corresponding plain force, torque and
        // power entries.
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
        // Submergence is always reported as 0.0 and does not read the value array.
        dummy.setValue(0.0f);		
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[6]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[6]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        // The propulsor type comes from getTypeShipXDP and is converted to float so it fits the
        // numeric output element.
        dummy.setValue((float)getTypeShipXDP());
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();

        dummy.setDescription("Effective inflow angle");
        dummy.setName("inflow_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        dummy = new PropulsorOutputElement();

        dummy.setDescription("Revs");
        dummy.setName("revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[9]);
        runOutput.add(dummy);
        dummy = new PropulsorOutputElement();
        
        dummy.setName("angle");
        dummy.setDescription("Pod Angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[10]);
        runOutput.add(dummy);

    } 

    /**
     * Get the force in surge direction
     * 
     */
    public double getForceSurge(){
        // Returns the surge force of the last performCalculation, already rotated into ship axes
        // and reduced by the thrust deduction, widened from float to double.
        return surgeForce;
    }

    /**
     * Get the force in sway direction.
     * 
     */
    public double getForceSway(){
        return swayForce;
    }    

    /**
     * Get the force in heave direction.
     * 
     */
    public double getForceHeave(){
        return heaveForce;
    }

    
    /**
     * Get the force x coordinate position (.i.e surge position)
     */
    public double getForceXPos(){
        // Positions come from the static inputs (or the ShipX DP setter), not from any
        // calculation, so they stay valid before the first step.
        return this.xPosition;
    }

    /**
     * Get the force y coordinate position (.i.e sway position)
     */
    public double getForceYPos(){
        return this.yPosition;
    }

    /**
     * Get the force z coordinate position (.i.e heave position)
     */
    public double getForceZPos(){
        return this.zPosition;
    }

    /**
     * This is the method which must be implemented for performing the force calculations
    */
    public void performCalculation(List dynamicInput){
        // Filled at the end with the 11 values in the index layout that setOutput expects.
        float[] value = new float[numOutputs]; 
        float thrust = 0.0f;
        float angle = 0.0f;
        float power = 0.0f;
        float torque = 0.0f;   
        float rpm = 0.0f;
        float pitchratio = 0.0f;
        float azimuth = 0.0f;
        float x_rel_ap = 0.0f;
        float y_rel_cl = 0.0f;
        float z_rel_bl = 0.0f;
        float vx = 0.0f;
        float vy = 0.0f;
        float vz = 0.0f;
        float p = 0.0f;
        float q = 0.0f;
        float r = 0.0f;
 
        float cur_surge_vel = 0.0f;
        float cur_sway_vel = 0.0f;

        float inflowAngle = 0.0f;

        // The output is cleared first, so if anything below throws, getOutputData returns an empty
        // list until the next successful calculation.
        runOutput.clear();
        int iuniqueid = 1000;   
        int mode = 2;
        float[] inputTemp = new float[staticInput.size() + staticInputNotForGUI.size() + dynamicInput.size()];
        int[] outputNumDecTempDummy = new int[numOutputs];
        int[] outputNumTempDummy = new int[1];
        float[] outputValueTemp = new float[numOutputs];
        int index = -1;
        Iterator itInput = staticInput.iterator();
        Float listElement;
        while(itInput.hasNext()){
            index++;
            listElement = (Float) itInput.next();
            inputTemp[index] = listElement.floatValue();
        }
        index = -1;
        itInput = staticInputNotForGUI.iterator();
        while(itInput.hasNext()){
            index++;
            listElement = (Float)itInput.next();
            inputTemp[index] = listElement.floatValue();
        }
        index = -1;
        itInput = dynamicInput.iterator();
        while(itInput.hasNext()){
            index++;
            listElement = (Float)itInput.next();
            inputTemp[index] = listElement.floatValue();

            // Positions follow getDynamicInputDescription; for example index 2 is the azimuth in
            // degrees. A shorter list leaves the remaining locals at 0.0, and indices past 13 are
            // ignored.
            switch(index){
                case 0:
                    rpm = listElement.floatValue();
                    break;
                case 1:
                    pitchratio = listElement.floatValue();
                    break;
                case 2:
                    azimuth = listElement.floatValue();
                    break;
                case 3:
                    vx = listElement.floatValue();
                    break;
                case 4:
                    vy = listElement.floatValue();
                    break;
                case 5:
                    vz = listElement.floatValue();
                    break;
                case 6:
                    p = listElement.floatValue();
                    break;
                case 7:
                    q = listElement.floatValue();
                    break;
                case 8:
                    r = listElement.floatValue();
                    break;
                case 9:
                    x_rel_ap = listElement.floatValue();
                    break;
                case 10:
                    y_rel_cl = listElement.floatValue();
                    break;
                case 11:
                    z_rel_bl = listElement.floatValue();
                    break;
                case 12:
                    cur_surge_vel = listElement.floatValue();
                    break;
                case 13:
                    cur_sway_vel = listElement.floatValue();
                    break;
            }
        }
        
        // Each factor setter sits in its own try block, so an exception from one setter is
        // discarded and the remaining setters and the calculation still run.
        try{
            velConverter.setWakeFactor(wakeFactor);
        }catch(Exception e){
        }

        try{
            velConverter.setSwayRectificationFactor(gamma_v);
        }catch(Exception e){
        }

        try{
            velConverter.setYawRectificationFactor(gamma_r);
        }catch(Exception e){
        }        

        // The lever arm is thruster position minus CG position in the same axes; for example, a
        // thruster at x = 2 m and a CG at x = 60 m give -58 m, so the thruster lies aft of the CG.
        velConverter.setXPos(xPosition - x_rel_ap);
        velConverter.setYPos(yPosition - y_rel_cl);
        velConverter.setZPos(zPosition - z_rel_bl);

        // Linear ship velocities in m/s, followed by the roll, pitch and yaw rates, which are all
        // given to the converter before its inflow results are read.
        velConverter.setShipU(vx);
        velConverter.setShipV(vy);
        velConverter.setShipW(vz);

        velConverter.setShipP(p);
        velConverter.setShipQ(q);
        velConverter.setShipR(r);

        // Azimuth and converter inflow angle are each passed through MyMath.mapTo180 before they
        // are subtracted; the difference itself is not passed through it again. The result is
        // reported at output index 8.
        inflowAngle = (float) (MyMath.mapTo180(azimuth) - MyMath.mapTo180(velConverter.getInflowAngle()));
        // Starboard units (y >= 0) use the Azipull model, port units the right-handed one
        if (yPosition >= 0){
  	    // The inflow angle from the converter is converted from degrees to radians for sin and
  	    // cos. These values rotate the model forces from the inflow-aligned frame into ship axes;
  	    // for example, an inflow angle of 90 degrees gives c = 0 and s = 1, so surge becomes -Fy
  	    // times (1 - t) and sway becomes Fx.
  	    double s = (double) Math.sin(( velConverter.getInflowAngle() * Math.PI ) / 180 );
	    double c = (double) Math.cos(( velConverter.getInflowAngle() * Math.PI ) / 180 );
            // Every model input is set before getQ, getPower, getFx and getFy are called, because
            // the model object keeps its settings between steps.
            azipull.setTorqueLossFactor(torqueLossFactor);
            azipull.setThrustLossFactor(thrustLossFactor);
            azipull.setRho(rho);
            azipull.setDiameter(diameter);
            azipull.setPitchRatio(pitchratio);
            // The model receives the azimuth relative to the inflow direction, the same quantity
            // that is stored in inflowAngle.
            azipull.setAzimuthAngle(MyMath.mapTo180(azimuth)-MyMath.mapTo180(velConverter.getInflowAngle()));
            // The advance speed is scaled by the cosine of the inflow angle; for example, 5 m/s at
            // 30 degrees gives about 4.33 m/s.
            azipull.setVa(velConverter.getVa() * c);
            // The rpm is divided by 60 to get revolutions per second; for example, 120 rpm gives
            // 2.0.
            azipull.setN(((double) rpm)/60);
            torque = (float) azipull.getQ();
            power = (float) azipull.getPower();     
            
            // Standard 2D rotation by the inflow angle, with the thrust deduction applied to surge
            // only; for example, c = 1, s = 0, Fx = 200 kN and t = 0.1 give a surge force of 180
            // kN.
            surgeForce = ((float) c * (float) azipull.getFx() - (float) s * (float) azipull.getFy()) * (1.0f - thrustDeductionFactor);
	    swayForce = (float) s * (float) azipull.getFx() + (float) c* (float) azipull.getFy();
	    // Heave force is always zero for this model.
	    heaveForce = 0.0f;

        } else {
	    double s = (double) Math.sin(( velConverter.getInflowAngle() * Math.PI ) / 180 );
	    double c = (double) Math.cos(( velConverter.getInflowAngle() * Math.PI ) / 180 );
            // Mirrors the starboard branch step for step, but drives azipull_rh, so any change to
            // one branch has to be repeated in the other.
            azipull_rh.setTorqueLossFactor(torqueLossFactor);
            azipull_rh.setThrustLossFactor(thrustLossFactor);
            azipull_rh.setRho(rho);
            azipull_rh.setDiameter(diameter);
            azipull_rh.setPitchRatio(pitchratio);
            azipull_rh.setAzimuthAngle(MyMath.mapTo180(azimuth)-MyMath.mapTo180(velConverter.getInflowAngle()));
            azipull_rh.setVa(velConverter.getVa() * c);
            azipull_rh.setN(((double) rpm)/60);
            torque = (float) azipull_rh.getQ();
            power = (float) azipull_rh.getPower();
            
            surgeForce = ((float) c * (float) azipull_rh.getFx() - (float) s * (float) azipull_rh.getFy()) * (1.0f - thrustDeductionFactor );
	    swayForce = (float) s * (float) azipull_rh.getFx() + (float) c* (float) azipull_rh.getFy();
	    heaveForce = 0.0f;

        }

        // Value slots follow the layout that setOutput reads; slots 9 and 10 carry rpm and azimuth
        // exactly as received, without the rev/s conversion or the mapTo180 step.
        value[0] = surgeForce;
        value[1] = swayForce;
        value[2] = heaveForce;
        value[3] = xPosition;
	value[4] = yPosition;
	value[5] = zPosition;
	value[6] = power;
        value[7] = torque;
        value[8] = inflowAngle;
        value[9] = rpm;
        value[10] = azimuth;
        setOutput(value);
    }
    
    private float calculateThrust(float propellerRevs){
        float thrust = 0.0f;
        
        return thrust;
    }
    
    private float calculateTorque(){
        float torque = 0.0f;
        
        return torque;
    }

    /**
     * The fields below are written only by setStaticInputDataShipXDP; maxPropRevs and minPropRevs
     * are stored in revolutions per second, not rpm.
     */
    float maxAngle = 0.0f;
    float minAngle = 0.0f;
    float waterDensity = 0.0f;
    float heading = 0.0f;
    float blockCoeff = 0.0f;
    float lengthBetweenPP = 0.0f;
    float commandedThrust = 0.0f;
    float commandedAngle = 0.0f;
    float maxPropRevs = 0.0f;
    float minPropRevs = 0.0f;

    
    /**
     * Return information on whether or not usage in ShipX DP plug-in is allowed
     */
    public boolean getConfiguredForShipXDP(){
        // Reported as false, and printed as such in getInfo.
        return false;
    }
    
    /**
     * Get the thruster type for ShipX DP
     * @return type
     */
    public int getTypeShipXDP(){
        // The same constant is also emitted as the propulsor_type output by setOutput.
        int type = 4;
        return type;
    }
    
    /**
     * Return the static input description, providing data for the GUI
     */
    public List getStaticInputDescriptionShipXDP(){
        // The local list shadows the staticInput field, so this method leaves the field untouched;
        // its seven entries define positions 0 to 6 for setStaticInputDataShipXDP.
        List staticInput = new LinkedList();
        
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setDescription("Longitudinal Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100001.0f));
        dummy.setMinValue(new Float(-100001.0f));
        dummy.setDefaultValue(new Float(0.0f));
        staticInput.add(dummy);
        dummy = new PropulsorInputElement();


        dummy.setDescription("Transverse Position");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(100002.0f));
        dummy.setMinValue(new Float(-100002.0f));
        dummy.setDefaultValue(new Float(0.0f));
        staticInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Maximum Angle");
        dummy.setName("max_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(new Float(180.0f));
        dummy.setMinValue(new Float(-180.0f));
        // The maximum angle defaults to its own maximum of 180, and the minimum angle defaults to
        // its own minimum of -180.
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Minimum Angle");
        dummy.setName("min_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(new Float(180.0f));
        dummy.setMinValue(new Float(-180.0f));
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Maximum Propeller Revs");
        dummy.setName("max_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(new Float(400.0f));
        dummy.setMinValue(new Float(0.0f));
        // Both revs limits default to 0 (the maximum takes its own minimum, the minimum its own
        // maximum), so the search range is empty until the host sets them.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Minimum Propeller Revs");
        dummy.setName("min_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(new Float(0.0f));
        dummy.setMinValue(new Float(-400.0f));
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);
        dummy = new PropulsorInputElement();
        
        dummy.setDescription("Propeller Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(new Float(10.0f));
        dummy.setMinValue(new Float(0.0f));
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);
        return staticInput;
    }
    
    /**
     * Set the static input data
     */
    public void setStaticInputDataShipXDP(List input){
        // Reads the list by position without keeping a reference to it. Positions 0 to 7 set
        // position, angle limits, revs limits, diameter and thrust deduction, positions 8 to 25
        // are not stored, and positions 26 to 34 set the remaining DP fields. Float elements are
        // unboxed automatically where they are assigned straight to float fields.
        int index = -1;
        Iterator itInput = input.iterator();
        Float listElement;
        while(itInput.hasNext()){
            index++;
            listElement = (Float) itInput.next();
            switch(index){
                case 0:
                    xPosition = listElement.floatValue();
                    break;
                case 1:
                    yPosition = listElement;
                    break;
                case 2:
                    maxAngle = (Float.valueOf(listElement)).floatValue();
                    break;
                case 3:
                    minAngle = (Float.valueOf(listElement)).floatValue();
                    break;
                case 4:
                    // Converts rpm to revolutions per second; for example, 300 rpm gives 5.0.
                    maxPropRevs = (Float.valueOf(listElement)).floatValue() / 60.0f;
                    break;
                case 5:
                    minPropRevs = (Float.valueOf(listElement)).floatValue() / 60.0f;
                    break;    
                case 6:
                    diameter = (Float.valueOf(listElement)).floatValue();
                    break;
                case 7:
                    thrustDeductionFactor = (Float.valueOf(listElement)).floatValue();
                    break;
                    
                case 26:
                    waterDensity = listElement;
                    break;
                    
                case 27:
                    heading = listElement;
                    break;
                    
                case 28:
                    sigma = listElement;
                    break;
                    
                case 29:
                    commandedThrust = listElement;
                    break;
                    
                case 30:
                    commandedAngle = listElement;
                    break;
                    
                case 31:
                    blockCoeff = listElement;
                    break;
                    
                case 32:
                    lengthBetweenPP = listElement;
                    break;
                
                case 33:
                    currentDirection = listElement;
                    break;
                    
                case 34:
                    currentVelocity = listElement;
                    break;
            }
        }
    }
    
    /**
     * Set the output data
     */
    private void setOutputShipXDP(int mode, float[] value){
        // Clears the list and then adds entries by mode: mode 0 adds thrust, angle and revs (needs
        // 3 values), mode 1 adds max and min thrust (needs 2 values), and any other mode leaves
        // the list empty.
        runOutput.clear();
        switch(mode){
            case 0:
                PropulsorOutputElement dummy = new PropulsorOutputElement();
                dummy.setDescription("Thrust");
                dummy.setName("thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[0]);
                runOutput.add(dummy);
                dummy = new PropulsorOutputElement();
                
                dummy.setDescription("Angle");
                dummy.setName("angle");
                dummy.setUnit("deg");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[1]);
                runOutput.add(dummy);
                dummy = new PropulsorOutputElement();
                
                dummy.setDescription("Revs");
                dummy.setName("revs");
                dummy.setUnit("rpm");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[2]);
                runOutput.add(dummy);
                break;
            case 1:
                dummy = new PropulsorOutputElement();
                dummy.setDescription("Max propeller thrust");
                dummy.setName("max_thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[0]);
                runOutput.add(dummy);
                dummy = new PropulsorOutputElement();
                dummy.setDescription("Min propeller thrust");

                dummy.setName("min_thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[1]);
                runOutput.add(dummy);
                break;
        }
    }
    
    /**
     * This is the method which must be implemented for performing the force calculations
    */
    public void performCalculationShipXDP(int mode){
        // Mode 0 searches for the revs that give the commanded thrust, and mode 1 evaluates thrust
        // at the two revs limits. For any other mode the value array stays zero-length and the
        // output list is left empty.
        float propellerRevs = 0.0f;
        int numberOfOutputs=0;
        float[] value = new float[numberOfOutputs];
        runOutput.clear();
        switch(mode){
            case 0:
                numberOfOutputs = 3;
                value = new float[numberOfOutputs];
                // The pod angle is passed through from the commanded angle; no angle limit is
                // applied to it here.
                float podang = commandedAngle;
                propellerRevs = 0.0f;
                float thrust = calculateThrust(propellerRevs);
                int maxIterations = 1000;
                // The bracket starts 10 percent beyond each revs limit while the search starts at
                // 0; for example, limits of -5 and 5 rev/s give a bracket of -5.5 to 5.5.
                float lastSmaller = 1.1f * minPropRevs;
                float lastBigger = 1.1f * maxPropRevs;
                boolean closeEnough = false;
                // The relative tolerance is 1e-5 of the commanded thrust.
                float accuracy = 0.000001f * 10;
                float step;
                // Bisection on the propeller revs until the thrust matches the commanded thrust
                for(int iteration = 0; (iteration < maxIterations) && (!closeEnough); iteration++){
                    // Each step moves the revs halfway toward the opposite bracket end; for
                    // example, from 0 with a bracket of -5.5 to 5.5 and thrust too low,
                    // lastSmaller becomes 0 and the revs move to 2.75. When thrust equals the
                    // commanded value exactly, neither branch runs and the revs stay where they
                    // are.
                    if(thrust < commandedThrust){
                        lastSmaller = propellerRevs;
                        step = 0.5f * (lastBigger-lastSmaller);
                        propellerRevs = propellerRevs + step;
                    }else if (thrust > commandedThrust){
                        lastBigger = propellerRevs;
                        step = 0.5f * (lastBigger-lastSmaller);
                        propellerRevs = propellerRevs - step;
                    }
                    // The revs are clamped to the configured limits after every step, so the
                    // search never evaluates thrust outside them.
                    if(propellerRevs>maxPropRevs){
                        propellerRevs = maxPropRevs;
                    }
                    if(propellerRevs<minPropRevs){
                        propellerRevs = minPropRevs;
                    }
                    thrust = calculateThrust(propellerRevs);
                    // The loop stops when the thrust ratio lies within 1 plus or minus the
                    // tolerance; a commanded thrust of zero makes the ratio infinite or NaN, so
                    // the test never passes and the loop runs all 1000 iterations.
                    if((thrust/commandedThrust)<(1.0+accuracy) && (thrust / commandedThrust)>(1.0-accuracy)){
                        closeEnough = true;
                    }
                }
                value[0] = thrust;
                value[1] = podang;
                // The revs are converted back from revolutions per second to rpm for the output.
                value[2] = propellerRevs * 60.0f;
                break;
            case 1:
                numberOfOutputs = 2;
                value = new float[numberOfOutputs];
                // Thrust is evaluated first at the maximum revs and then at the minimum revs, in
                // that order, filling value slots 0 and 1.
                propellerRevs = maxPropRevs;
                thrust = calculateThrust(propellerRevs);
                value[0] = thrust;
                propellerRevs = minPropRevs;
                thrust = calculateThrust(propellerRevs);
                value[1] = thrust;
                break;
       }
       // The output is written after the switch, so its layout follows the same mode that chose
       // the values.
       setOutputShipXDP(mode, value);
    }
    
    
    // ==========================================================================
    // ShipX Ship Speed and Powering 
    // ==========================================================================


    /**
     * Return information on whether or not usage in ShipX Ship Speed and Powering plug-in is allowed
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering(){
        // Reported as false, and printed as such in getInfo.
        return false;
    }
    
    
    
    /**
     * Holds the thrust and power of the last ship speed and powering calculation, returned by the
     * two getters below.
     */
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;
    
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering(){
        List specificInput = new LinkedList();

        return specificInput;
    }
    
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput){
        thrustShipSpeedAndPowering = 0.0f;
        powerShipSpeedAndPowering = 0.0f;
        int iErr=0;
        
        float thrust = 0;
        float power = 0;
        thrustShipSpeedAndPowering = thrust;
        powerShipSpeedAndPowering = power;
        return iErr;
    }
    
    
    public List getOutputDescriptionShipXShipSpeedAndPowering(){
        List iterationVarDescription = new LinkedList();

        return iterationVarDescription;
    }
    
    public List getForcedGUIInputShipXShipSpeedAndPowering(){
        List forcedInput = new LinkedList();

        return forcedInput;
    }
    
    /**
     * Returns the thrust stored by the last performShipSpeedAndPoweringCalculation, or 0.0 if that
     * method has not been called.
     */
    public float getShipSpeedAndPoweringThrust(){
        return thrustShipSpeedAndPowering;
    }
    
    /**
     * Returns the power stored by the last performShipSpeedAndPoweringCalculation, or 0.0 if that
     * method has not been called.
     */
    public float getShipSpeedAndPoweringPower(){
        return powerShipSpeedAndPowering;
    }
    
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput){
        return minValueIterationParameter;
    }
    

    
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput){
        return maxValueIterationParameter;
    }
   }
