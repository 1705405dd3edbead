/*
 * Models a tunnel thruster as a propulsion client that a host configures and then calls once per
 * step. The host reads the input description lists, sets static geometry through
 * setStaticInputData and water data through setStaticInputNotForGUIData, then passes the dynamic
 * motion list to performCalculation. That method hands the geometry, advance speed and revs to the
 * PMTT model and reports the model's thrust as sway force. It rebuilds runOutput, which
 * getOutputData returns. A second path (setStaticInputDataShipXDP and performCalculationShipXDP)
 * searches for the revs that give a commanded thrust. It shares xPosition, yPosition, diameter and
 * runOutput with the first path. Every input list is read by position, so its order must match the
 * matching description list.
 */
package telvivan;

import converters.VelocityConverter1;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.marintek.propulsion.IPropulsionClient;
import no.marintek.propulsion.PropulsionLibrary;
import no.marintek.propulsion.PropulsorInputElement;
import no.marintek.propulsion.PropulsorOutputElement;

import galdanex.PMTT;

/**
 * Each instance keeps one thruster's configuration and last results in its fields, so the calls
 * must go to the same object in order: the setters first, then the calculation.
 */
public class RRMPMTT implements IPropulsionClient
{
    
    /**
     * Holds the PropulsorOutputElement entries. It is cleared and refilled in place, so
     * getOutputData always hands out this same list object.
     */
    List runOutput = new LinkedList();
    /**
     * Positional Float list in getStaticInputDescription order. setStaticInputData keeps the
     * caller's list itself, while getStaticInputData swaps in a fresh list built from the fields.
     */
    List staticInput = new LinkedList();
    /**
     * Positional Float list: index 0 is water density, index 1 is length between perpendiculars.
     */
    List staticInputNotForGUI = new LinkedList();

    /**
     * Mounting position relative to AP, CL and BL in metres. It is also reported, unchanged, as
     * the point where the force acts.
     */
    float xPosition = 0;
    float yPosition = 0;
    float zPosition = 0;
    /**
     * Force components from the latest performCalculation, and 0 until the first call. Only sway
     * is ever given a model value.
     */
    float surgeForce = 0;
    float swayForce = 0;
    float heaveForce = 0;
    /**
     * Set only through setStaticInputDataShipXDP, at indices 33 and 34.
     */
    float currentDirection = 0;
    float currentVelocity = 0;
    float diameter = 0;
    /**
     * Water density in kg/m³, replaced by index 0 of the not-for-GUI input.
     */
    float rho = 1025;
    float lpp = 0;
    

    /**
     * Thrust-loss switch, the truncated integer of static index 4, whose described range is 0 to
     * 1. It is forwarded to the PMTT model.
     */
    int thr_lo_fac_on = 0;
    /**
     * Grid bar count, truncated to int from static index 6, so 2.9 becomes 2.
     */
    int  noOfGrids = 1;
    /**
     * Holds tunnel length divided by diameter, not a length, because it is passed to
     * setTunnelLengthDiameterRatio.
     */
    float   tunnelLength = 1;
    /**
     * Tunnel entrance radius over diameter. Its described range is 0 to 0.15.
     */
    float   tunnel_radius_diameter_factor = (float)0.1;
    /**
     * Written only by setStaticInputDataShipXDP, at index 28.
     */
    float sigma = 0;
    float   distancetohull = 0;
    float   bilgeradius = 0;
    /**
     * Hull angles in degrees, range 0 to 90. Both are passed together to setHullAngles on every
     * calculation.
     */
    float hull_angle_front_view = (float) 0.0;
    float hull_angle_top_view = (float) 0.0;
    
    /**
     * Model thrust and race direction from the last calculation. They feed the outputs thrust,
     * thrust_nominal and propracedir.
     */
    float   propellerThrust = 0;
    float   propellerRaceDirection = 0;

    /**
     * Length of the value array that setOutput reads. Indices 0 to 10 are surge, sway, heave, x,
     * y, z, power, torque, thrust, race direction and rpm.
     */
    int numOutputs = 11;
    
    /**
     * A single model instance reused on every step. All of its parameters are set again each call
     * before any result is read.
     */
    PMTT tunnelThruster = new PMTT();
    VelocityConverter1 velConverter = new VelocityConverter1();
    
    /**
     * Creates a new instance of RRMPMTT
     */
    public RRMPMTT()
    {
        // Seeds runOutput with every entry set to zero, so getOutputData returns a complete list
        // even before the first calculation.
        float outputDefValue[] = new float[numOutputs];
        for (int iOut=0;iOut<numOutputs;iOut++) {
            outputDefValue[iOut] = 0;
        }
        
        setOutput(outputDefValue);
        
    }
    
    /**
     * Fixed identifier for this client. getInfo prints the same value.
     */
    public int getUniqueID(){
        int uniqueID = 3171;
        return uniqueID;
    }
    
    public String getName(){
        String name = "RRMPMTunnelThruster";
        return name;
    }
    
    public String getDescription(){
        String description = "Force generator simulating a PM tunnel thruster.";
        return description;
    }
    
    public int getDefaultPropulsorCategory(){
        return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
    }
    
    
    public String getVersion(){
        String version = "1.0.004";
        return version;
    }
    
    /**
     * Each capability flag from here to getValidForSimulator is a constant true, whatever the
     * configuration.
     */
    public boolean getValidForDP(){
        boolean validForDP = true;
        return validForDP;
    }
    
    public boolean getValidForQ1(){
        boolean validForQ1 = true;
        return validForQ1;
    }
    
    public boolean getValidForQ2(){
        boolean validForQ2 = true;
        return validForQ2;
    }
    
    public boolean getValidForQ3(){
        boolean validForQ3 = true;
        return validForQ3;
    }
    
    public boolean getValidForQ4(){
        boolean validForQ4 = true;
        return validForQ4;
    }
    
    public boolean getIsCurrentAware(){
        boolean currentAware = true;
        return currentAware;
    }
    
    public boolean getValidForSimulator(){
        boolean validForSimulator = true;
        return validForSimulator;
    }
    
    /**
     * Builds the report text by calling the identity and capability getters, so those lines always
     * match what the getters return. The description and current-awareness lines are fixed text.
     */
    public String getInfo(){
        String info = 
                "* General information:\n" +
                "    Name                 : " + getName() + "\n" +
                "    Version              : " + getVersion() + "\n" +
                "    ID                   : " + getUniqueID() + "\n" +
                "\n* Valid for:\n" +
                "    First quadrant       : " + getValidForQ1() + "\n" +
                "    Second quadrant      : " + getValidForQ2() + "\n" +
                "    Third quadrant       : " + getValidForQ3() + "\n" +
                "    Fourth quadrant      : " + getValidForQ4() + "\n" +
                "    Simulator            : " + getValidForSimulator() + "\n" +
                "    DP                   : " + getValidForDP() + "\n" +
                "    ShipX DP Plug-In     : " + getConfiguredForShipXDP() + "\n" +
                "\n* Current velocity aware : No\n" +
                "\n* Description: \n" +
                "    Force generator simulating a nozzled RRM azimuth.";

        return info;
    }
    
    /************************************************************************************************
     * 
     *  FILE SUPPORT
     * 
     */
    public List getStaticInputDescription(){
        // Describes the eleven GUI static inputs. This order is the index order used by
        // setStaticInputData and getStaticInputData, so inserting or moving an entry shifts every
        // later value.
        List staticInputDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setDescription("X Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0F);
        dummy.setMinValue(-100001.0F);
        dummy.setDefaultValue(0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Y Position (rel. CL)");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0F);
        dummy.setMinValue(-100002.0F);
        dummy.setDefaultValue(0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Z Position (rel. BL)");
        dummy.setName("z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(15);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        // Described as an integer from 0 to 1, so it acts as an on/off switch. setStaticInputData
        // truncates it with intValue.
        dummy.setDescription("Thrust loss factor on");
        dummy.setName("thrust_loss_factor");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(1);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        // A ratio to the diameter, default 2.5. With a 2 m propeller the default means a 5 m
        // tunnel.
        dummy.setDescription("Tunnel length/Diameter");
        dummy.setName("tunnel_length_diameter_ratio");
        dummy.setUnit("");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(8);
        dummy.setMinValue(0);
        dummy.setDefaultValue(2.5F);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Number of grid bars");
        dummy.setName("number_of_grid");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(7);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Tunnel entrance, (r/D)");
        dummy.setName("tunnel_entrance");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(0.15F);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0.1F);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        // Stored in distancetohull. A value of 0 stands for a unit mounted inside the hull.
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999);
        dummy.setMinValue(0);
        dummy.setDefaultValue(0);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Hull angle (front view)");
        dummy.setName("hull_angle_front_view");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(90);
        dummy.setMinValue(0);
        // The default is the minimum just set, so both hull angles default to 0 degrees.
        dummy.setDefaultValue(dummy.getMinValue());
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Hull angle (top view)");
        dummy.setName("hull_angle_top_view");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(90);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
 
        
        return staticInputDescription;
    }
        
    /**
     * Copies values by position: index 0 goes to rho and index 1 to lpp. Extra entries are
     * ignored, and missing ones leave the previous value. Each element must be a Float or the cast
     * throws ClassCastException, and a null element throws NullPointerException on unboxing.
     */
    public void setStaticInputNotForGUIData(List input){

        staticInputNotForGUI = input;
        int index = -1;
        Iterator itInput = input.iterator();
        
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            
            switch (index) {
                
                case 0: rho = listElement; break;
                case 1: lpp = listElement; break;
            }
            
        }
        
        
    }
        
    /**
     * The order must match setStaticInputNotForGUIData: density first, then length between
     * perpendiculars. Density is bounded to 900 to 1100 kg/m³.
     */
    public List getStaticInputNotForGUIDescription(){
        List staticInputNotForGUIDescription = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setUnit("kg/m\u00b3");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100);
        dummy.setMinValue(900);
        dummy.setDefaultValue(1025);
        staticInputNotForGUIDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);
        
        return staticInputNotForGUIDescription;
    }
    
    
    /**
     * Returns a new, empty list on every call.
     */
    public List getStaticInputNotForGUIData(){
        List staticInputNotForGUIData = new LinkedList();

        return(staticInputNotForGUIData);
    }
    
    
    /**
     * Describes the twelve dynamic inputs in the order performCalculation reads them. The order is
     * rpm, three CG velocities, three angular rates, the CG position, then the two current
     * components.
     */
    public List getDynamicInputDescription(){
        List dynamicInput = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();

            dummy.setDescription("Rpm");
            dummy.setName("act_revs");
            dummy.setUnit("rpm");
            dummy.setNumberOfDecimals(3);
            dummy.setMaxValue((float) 1000.0);
            dummy.setMinValue((float) -1000.0);
            dummy.setDefaultValue(0);
            dynamicInput.add(dummy);
        
        // surge []
        dummy = new PropulsorInputElement();
        dummy.setDescription("Surge velocity of CG");
        dummy.setName("cg_surge_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        // sway []
        dummy = new PropulsorInputElement();
        dummy.setDescription("Sway velocity of CG");
        dummy.setName("cg_sway_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        // heave []
        dummy = new PropulsorInputElement();
        dummy.setDescription("Heave velocity of CG");
        dummy.setName("cg_heave_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10);
        dummy.setMinValue(-10);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        // roll []
        dummy = new PropulsorInputElement();
        dummy.setDescription("Roll velocity");
        dummy.setName("roll_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        // pitch []
        dummy = new PropulsorInputElement();
        dummy.setDescription("Pitch velocity");
        dummy.setName("pitch_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10);
        dummy.setMinValue(-10);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        // yaw []
        dummy = new PropulsorInputElement();
        dummy.setDescription("Yaw velocity");
        dummy.setName("yaw_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        // xPosition rel ap
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative X distance from AP to CG");
        dummy.setName("cg_x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
                
        // yPosition rel cl
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Y distance from CL to CG");
        dummy.setName("cg_y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
                
        // zPosition rel bl
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Z distance from BL to CG");
        dummy.setName("cg_z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
                
        // current surge []
        dummy = new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        //current sway []
        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100);
        dummy.setMinValue(-100);
        dummy.setDefaultValue(0);
        dynamicInput.add(dummy);
        
        return dynamicInput;
    }
    
    
    /**
     * Copies values by position into the fields, indices 0 to 10 in getStaticInputDescription
     * order. The caller's list is kept as staticInput, and entries past index 10 are ignored. A
     * null element throws NullPointerException on unboxing.
     */
    public void setStaticInputData(List input)
    {
        staticInput = input;
        int index = -1;
        Iterator itInput = input.iterator();

        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();

            switch (index) {

                case 0: xPosition = listElement; break;
                case 1: yPosition = listElement; break;
                case 2: zPosition = listElement; break;
                case 3: diameter = listElement; break;
                // Converting a float to int truncates toward zero, so 0.9 gives 0 and leaves the
                // thrust-loss switch off.
                case 4: thr_lo_fac_on = listElement.intValue(); break;
                case 5: tunnelLength = listElement; break;
                case 6: noOfGrids = listElement.intValue(); break;
                case 7: tunnel_radius_diameter_factor = listElement; break;
                case 8: distancetohull = listElement; break;
                case 9: hull_angle_front_view = listElement; break;
                case 10: hull_angle_top_view = listElement; break;
                
            }
            
        }
        
    }
    
    /**
     * Rebuilds staticInput from the current fields in the same eleven-entry order that
     * setStaticInputData reads, so a get followed by a set round-trips the values. The int fields
     * come back as whole-number Floats.
     */
    public List getStaticInputData() {
        
        staticInput = new LinkedList();
        staticInput.add(new Float(xPosition));
        staticInput.add(new Float(yPosition));
        staticInput.add(new Float(zPosition));
        staticInput.add(new Float(diameter));
        staticInput.add(Float.valueOf(thr_lo_fac_on));
        staticInput.add(new Float(tunnelLength));
        staticInput.add(Float.valueOf(noOfGrids));
        staticInput.add(Float.valueOf(tunnel_radius_diameter_factor));
        staticInput.add(Float.valueOf(distancetohull));
        staticInput.add(Float.valueOf(hull_angle_front_view));
        staticInput.add(Float.valueOf(hull_angle_top_view));
        
        return staticInput;
    }
    
    
    /**
     * Returns the live runOutput list. The next calculation clears and refills this same list.
     */
    public List getOutputData(){
        return runOutput;
    }
    
    /**
     * Expands the eleven values into nineteen named entries. The nominal and loss-affected
     * versions of force, power, torque and thrust all receive the same value, submergence is
     * always 0, and propulsor_type comes from getTypeShipXDP. value needs at least eleven
     * elements, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private void setOutput(float value[]){
        // Clearing first keeps the list at nineteen entries instead of appending onto the previous
        // step's results.
        runOutput.clear();
        PropulsorOutputElement dummy = new PropulsorOutputElement();
        
        // SURGE FORCE
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[0]);
        runOutput.add(dummy);
                
        dummy = new PropulsorOutputElement();
        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[0]);
        runOutput.add(dummy);
                
        // SWAY FORCE
        dummy = new PropulsorOutputElement();
        dummy.setName("force_sway");
        dummy.setDescription("Sway force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("force_sway_nominal");
        dummy.setDescription("Sway force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        runOutput.add(dummy);
                
        // HEAVE FORCE
        dummy = new PropulsorOutputElement();
        dummy.setName("force_heave");
        dummy.setDescription("Heave force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("force_heave_nominal");
        dummy.setDescription("Heave force (without loss effects)");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        runOutput.add(dummy);
                
        // XPOSITION OF FORCE
        dummy = new PropulsorOutputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[3]);
        runOutput.add(dummy);
        
        // YPOSITION OF FORCE
        dummy = new PropulsorOutputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[4]);
        runOutput.add(dummy);
        
        // ZPOSITION OF FORCE
        dummy = new PropulsorOutputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[5]);
        runOutput.add(dummy);
        
        // SUBMERGENCE
        dummy = new PropulsorOutputElement();
        dummy.setName("submergence");
        dummy.setDescription("Submergence from wave surface");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(0);
        runOutput.add(dummy);
        
        // POWER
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
        
        // TORQUE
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
                
        // PROPULSOR TYPE
        dummy = new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        // The propulsor type is the constant from getTypeShipXDP, not an element of value.
        dummy.setValue(getTypeShipXDP());
        runOutput.add(dummy);
        
        // THRUST
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        runOutput.add(dummy);
                
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust_nominal");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        runOutput.add(dummy);

        // PROP RACE DIRECTION
        dummy = new PropulsorOutputElement();
        dummy.setName("propracedir");
        dummy.setDescription("Propeller Race Direction");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[9]);
        runOutput.add(dummy);
        
        // REVS
        dummy = new PropulsorOutputElement();
        dummy.setDescription("Revs");
        dummy.setName("revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[10]);
        runOutput.add(dummy);
                
    }
    
    /**
     * These three return the forces stored by the last performCalculation, widened to double.
     * Before the first call all three are 0.
     */
    public double getForceSurge(){
        return surgeForce;                     
    }
    
    public double getForceSway(){
        return swayForce;                      
    }
    
    public double getForceHeave(){
        return heaveForce;                     
    }
    
    /**
     * The force position is the static mounting position, not a computed centre of action.
     * setStaticInputDataShipXDP also overwrites x and y.
     */
    public double getForceXPos(){
        return xPosition;                    
     
    }
    
    public double getForceYPos(){
        return yPosition;                   
    }
    
    public double getForceZPos(){
        return zPosition;    
    }
    
    /**
     * Reads the twelve dynamic inputs by position. It gives the ship motion to the velocity
     * converter, and the static geometry plus advance speed and revs to the PMTT model. It then
     * stores the model's thrust as sway force and rebuilds runOutput through setOutput. If the
     * model throws, runOutput stays empty, because it was cleared at the start.
     */
    public void performCalculation(List dynamicInput) {
        
        // Eleven slots, filled at the end in the order setOutput expects.
        float value[] = new float[numOutputs];          
                
        float thrust=0;        
        float angle=0;        
        float power=0;        
        float torque=0;        

        float thrust_loss_factor = 0;
        float vx = 0;
        float vy = 0;
        float vz = 0;        
        float p  = 0;
        float q  = 0;
        float r  = 0;
        float rpm = 0;
        float pitchratio = 0;
        float azimuth = 0;
        float x_rel_ap = 0;
        float y_rel_cl = 0;
        float z_rel_bl = 0;
        float cur_surge_vel = 0;
        float cur_sway_vel = 0;        
        
        // Cleared before the model runs. setOutput refills it at the end of this method.
        runOutput.clear();
        
        int iuniqueid = 1000;
        int mode = 2;
        
        /* COLLECT INPUT */   
        float[] inputTemp = new float[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()];        
        int[] outputNumDecTempDummy = new int[numOutputs];
        int[] outputNumTempDummy = new int[1];      // dummy, not used for tora
        float[] outputValueTemp = new float[numOutputs];
         
        int index = -1;
        Iterator itInput = staticInput.iterator();
        
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            
            inputTemp[index] = listElement.floatValue();
        }
        
        index = -1;
        itInput = staticInputNotForGUI.iterator();
        
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            
            inputTemp[index] = listElement.floatValue();
        }
        
        
        /* dynamic iterator */
        index = -1;
        itInput = dynamicInput.iterator();
        
        // Dynamic values are read by position in getDynamicInputDescription order. Entries beyond
        // index 11 are ignored, and missing ones stay 0.
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            
            switch (index) {
                case 0: rpm = listElement.floatValue(); break;
                case 1: vx = listElement.floatValue(); break;
                case 2: vy = listElement.floatValue(); break;
                case 3: vz = listElement.floatValue(); break;
                case 4: p = listElement.floatValue(); break;
                case 5: q = listElement.floatValue(); break;
                case 6: r = listElement.floatValue(); break;
                case 7: x_rel_ap = listElement.floatValue(); break;
                case 8: y_rel_cl = listElement.floatValue(); break;
                case 9: z_rel_bl = listElement.floatValue(); break;
                case 10: cur_surge_vel = listElement.floatValue(); break;
                case 11: cur_sway_vel = listElement.floatValue(); break;
                
            }
        }
        
        // position relative to CG, velocities relative to the current
        velConverter.setXPos(xPosition - x_rel_ap);
        // The lever arm is the mounting position minus the CG position: a thruster at y = 4 m with
        // the CG at y = 1 m gives a lateral arm of 3 m.
        velConverter.setYPos(yPosition - y_rel_cl);
        velConverter.setZPos(zPosition - z_rel_bl);
        // Subtracting the current makes the motion relative to the water: 2 m/s surge with a 0.5
        // m/s surge current gives 1.5 m/s.
        velConverter.setShipU( (double) vx - cur_surge_vel ); 
        velConverter.setShipV( (double) vy - cur_sway_vel ); 
        velConverter.setShipW( vz );
        velConverter.setShipP( p ); // check direction
        velConverter.setShipQ( q ); // check direction
        velConverter.setShipR( r ); // check direction        

        tunnelThruster.setDiameter(diameter); // should only take value in m!!
        tunnelThruster.setRho(rho);
        tunnelThruster.setHullAngles(hull_angle_front_view,hull_angle_top_view);
        tunnelThruster.setTunnelEntranceRadiusDiameter(tunnel_radius_diameter_factor);
        tunnelThruster.setNumberOfGrid(noOfGrids);
        tunnelThruster.setTunnelLengthDiameterRatio(tunnelLength);
        tunnelThruster.setThrustLossEffectsOn(thr_lo_fac_on);
         
        // The advance speed uses the same current-relative surge as the converter, so the 2 m/s
        // and 0.5 m/s case gives 1.5 m/s.
        tunnelThruster.setVa((double) vx - cur_surge_vel);
        
        // revs per second
        tunnelThruster.setN( (rpm / 60.0) );

        // The fixed 90 degree azimuth matches the step below that puts all propeller thrust into
        // sway and sets surge and heave to 0.
        tunnelThruster.setAzimuthAngle(90.0);
        
        // Power and torque are read only after every parameter and the revs for this step have
        // been set on the model.
        power = (float) tunnelThruster.getPower();
        torque = (float) tunnelThruster.getQ();

        // PMTT
        surgeForce = 0;
        // Uses the same model thrust as propellerThrust, so the force_sway and thrust outputs
        // always carry equal values.
        swayForce = (float)   tunnelThruster.getPropellerThrust() ; 
        heaveForce = 0; 
       
        propellerThrust = (float) tunnelThruster.getPropellerThrust();
        propellerRaceDirection = (float) tunnelThruster.getPropellerRaceDirection();

        // SET OUTPUT
        value[0] = surgeForce;
        value[1] = swayForce;
        value[2] = heaveForce;
        value[3] = xPosition;
        value[4] = yPosition;
        value[5] = zPosition;
        value[6] = power;
        value[7] = torque;
        value[8] = propellerThrust;
        value[9] = propellerRaceDirection;
        // The revs output echoes the input rpm, not the revs-per-second value given to the model,
        // so 600 rpm is reported as 600, not 10.
        value[10]=rpm;
        
        setOutput(value);    
    }
    
    private float calculateThrust( float propellerRevs )
    {
        float thrust = 0;
        // add model code here:
        
        return thrust;
    }
    
    private float calculateTorque(  )
    {
        float torque = 0;
        // add model code here:
        
        return torque;
    }
    
    
    /**
     * State for the DP plug-in path, filled by setStaticInputDataShipXDP and read by
     * performCalculationShipXDP. The revs limits are held in revolutions per second.
     */
    float maxAngle = 0;
    float minAngle = 0;
    float waterDensity = 0;
    float heading = 0;
    float blockCoeff = 0;
    float lengthBetweenPP = 0;
    float commandedThrust = 0;
    float commandedAngle = 0;
    float maxPropRevs = 0;
    float minPropRevs = 0;
    float thrustDeductionFactor = 0;
    
    /**
     * Constant false. getInfo reports this flag.
     */
    public boolean getConfiguredForShipXDP()
    {
        boolean enabled = false;
        enabled = false;
        return enabled;
    }
    
    /**
     * Constant 3. setOutput also writes it as the propulsor_type value.
     */
    public int getTypeShipXDP()
    {
        int type = 3;
        return type;        
    }
    
    // INPUT SPC INFO
    public List getStaticInputDescriptionShipXDP()
    {
        // Seven positional entries, read by setStaticInputDataShipXDP at indices 0 to 6. Revs are
        // described in rpm here but stored in rev/s.
        List staticInput = new LinkedList();
        PropulsorInputElement dummy = new PropulsorInputElement();
        
        // start static input descriptions
        dummy.setDescription("Longitudinal Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0F);
        dummy.setMinValue(-100001.0F);
        dummy.setDefaultValue(0);
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Transverse Position");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0F);
        dummy.setMinValue(-100002.0F);
        dummy.setDefaultValue(0);
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Maximum Angle");
        dummy.setName("max_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(180);
        dummy.setMinValue(-180);
        // Each limit defaults to one end of its own range: max angle 180 and min angle -180. Max
        // revs defaults to 0 from its minimum, and min revs to 0 from its maximum.
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Minimum Angle");
        dummy.setName("min_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(180);
        dummy.setMinValue(-180);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);
                
        dummy = new PropulsorInputElement();
        dummy.setDescription("Maximum Propeller Revs");
        dummy.setName("max_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(400);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Minimum Propeller Revs");
        dummy.setName("min_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(0);
        dummy.setMinValue(-400);
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Propeller Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10);
        dummy.setMinValue(0);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);
 
        return staticInput;
    }
    
    /**
     * Positional setter for the DP path: indices 0 to 7 are static, 26 to 32 are operating values,
     * and 33 and 34 describe the current; indices 8 to 25 are ignored. It writes xPosition,
     * yPosition and diameter, which performCalculation also uses, so whichever setter ran last
     * decides them.
     */
    public void setStaticInputDataShipXDP(List input)
    {        
        int index = -1;
        Iterator itInput = input.iterator();
        
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float) itInput.next();
            
            switch (index) {
                case 0: xPosition = listElement.floatValue(); break;
                case 1: yPosition = listElement.floatValue(); break;
                case 2: maxAngle = listElement.floatValue(); break;
                case 3: minAngle = listElement.floatValue(); break;
                // Converted to rev/s, so a 300 rpm limit is stored as 5.
                case 4: maxPropRevs = listElement.floatValue() / 60; break;
                case 5: minPropRevs = listElement.floatValue() / 60; break;
                case 6: diameter = listElement.floatValue(); break;
                case 7: thrustDeductionFactor = listElement.floatValue(); break;
                // dynamic variables
                case 26: waterDensity = listElement.floatValue(); break;
                case 27: heading = listElement.floatValue(); break;
                case 28: sigma = listElement.floatValue(); break;
                case 29: commandedThrust = listElement.floatValue(); break;
                case 30: commandedAngle  = listElement.floatValue(); break;
                case 31: blockCoeff  = listElement.floatValue(); break;
                case 32: lengthBetweenPP  = listElement.floatValue(); break;
                // currents
                case 33: currentDirection = listElement.floatValue(); break;
                case 34: currentVelocity = listElement.floatValue(); break;
                
            }
        }
        
    }
    
    /**
     * Mode 0 builds thrust, angle and revs entries from value[0..2], and mode 1 builds max and min
     * thrust from value[0..1]. Any other mode leaves runOutput empty.
     */
    private void setOutputShipXDP(int mode, float value[])
    {
        runOutput.clear();
        
        switch (mode) {
            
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
     * Mode 0 searches for the revs whose calculateThrust result matches commandedThrust, and mode
     * 1 evaluates thrust at both revs limits. Any other mode clears runOutput and adds nothing.
     */
    public void performCalculationShipXDP(int mode)
    {
        float propellerRevs = 0;
        int numberOfOutputs = 0;
        float[] value = new float[0];
        
        runOutput.clear();
        
        // Prepare output vector
        switch (mode) {
            
            case 0: // Thrust/Power Command
                numberOfOutputs = 3;
                value = new float[numberOfOutputs];
                // The commanded angle is passed through unchanged as the output angle.
                float podang = commandedAngle;
                propellerRevs = 0;
                float thrust = calculateThrust( propellerRevs );
                
                // iterate
                int maxIterations = 1000;
                // The brackets start 10% outside the revs limits, so limits of -5 and 5 rev/s give
                // starting brackets of -5.5 and 5.5.
                float lastSmaller = (float) 1.1 * minPropRevs;
                float lastBigger = (float) 1.1 * maxPropRevs;
                boolean closeEnough = false;
                float accuracy = (float) 0.00001;
                float step;

                // Bracket-halving search starting from 0 rev/s. Too little thrust sets lastSmaller
                // to the current revs and moves up by half the gap to lastBigger; too much thrust
                // does the mirror. With brackets -5.5 and 5.5, low thrust moves 0 to 2.75, then
                // high thrust moves 2.75 to 1.375.
                for (int iteration=0; iteration<maxIterations && closeEnough == false; iteration++) {
                    
                    // If thrust equals commandedThrust exactly, neither branch runs and the revs
                    // stay where they are.
                    if (thrust < commandedThrust) {
                        lastSmaller = propellerRevs; // store last
                        step = (float) 0.5 * (lastBigger-lastSmaller);
                        propellerRevs = propellerRevs + step; // interpolate
                    } else if (thrust > commandedThrust) {
                        lastBigger = propellerRevs; // store last
                        step = (float) 0.5 * (lastBigger-lastSmaller);
                        propellerRevs = propellerRevs - step; // interpolate
                    }
                    
                    // clamp to max / min revs
                    if (propellerRevs > maxPropRevs) {
                        // Clamping after each step keeps the revs within the configured limits,
                        // even though the brackets reach 10% beyond them.
                        propellerRevs = maxPropRevs;
                    }
                    if (propellerRevs < minPropRevs) {
                        propellerRevs = minPropRevs;
                    }
                    
                    // new thrust, verify accuracy
                    thrust = calculateThrust( propellerRevs );
                    // Stops once thrust is within 0.001% of the command, so a 1000 N command
                    // accepts 999.99 to 1000.01 N. A zero command makes the ratio infinite or NaN,
                    // so the test never passes and all 1000 iterations run.
                    if (thrust / commandedThrust < (1.0 + accuracy) && thrust / commandedThrust > (1.0 - accuracy)) {
                        closeEnough = true;
                    }
                }
                
                value[0] = thrust;
                value[1] = podang;
                value[2] = propellerRevs * 60; // from revs per second to rpm
                
                break; 
                
            case 1: //  Available Max Thrust/Power Command
                numberOfOutputs = 2;
               
                value = new float[numberOfOutputs];
                // Max revs produces value[0] and min revs produces value[1]. Both are already in
                // rev/s from the setter, so no conversion is applied.
                propellerRevs = maxPropRevs;
                thrust = calculateThrust( propellerRevs );
                
                value[0] = thrust;

                propellerRevs = minPropRevs;
                thrust = calculateThrust( propellerRevs );

                value[1] = thrust;
                break;
        }
        
        // transfer data
        setOutputShipXDP(mode, value);
    }
    
    /**
     * Constant false. The speed-and-powering methods below only keep a stored thrust and power.
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering()
    {
        boolean value = false;        
        return value;
    }

    /**
     * Values returned by the speed-and-powering getters. The calculation resets thrust and power
     * to 0.
     */
    float thrustShipSpeedAndPowering = 0;
    float powerShipSpeedAndPowering = 0;
    float minValueIterationParameter = 0;
    float maxValueIterationParameter = 0;
     
    /**
     * Returns a new empty list, so no specific inputs are described.
     */
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
    {
        List specificInput = new LinkedList();
        return specificInput;
    }

    /**
     * Ignores both input arrays, sets the stored thrust and power to 0 and returns 0 as the error
     * code.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
    {
        thrustShipSpeedAndPowering = 0;
        powerShipSpeedAndPowering = 0;
        int iErr = 0;
        
        float thrust = 0 ;
        float power = 0 ;
        
        // Set calculated thrust 
        thrustShipSpeedAndPowering = thrust;
        // Set calculated power 
        powerShipSpeedAndPowering = power;

        return iErr;
    }

    
    /**
     * Returns a new empty list on every call.
     */
    public List getOutputDescriptionShipXShipSpeedAndPowering()
    {
        // Output from the calculation
        List iterationVarDescription = new LinkedList();
        return iterationVarDescription;
    }

    /**
     * Returns a new empty list on every call.
     */
    public List getForcedGUIInputShipXShipSpeedAndPowering()
    {
        List forcedInput = new LinkedList();
        return forcedInput;
    }

    /**
     * Reports the value left by the last performShipSpeedAndPoweringCalculation, which is 0 both
     * before and after that call.
     */
    public float getShipSpeedAndPoweringThrust()
    {
        return thrustShipSpeedAndPowering;
    }

    public float getShipSpeedAndPoweringPower()
    {
        return powerShipSpeedAndPowering;
    }

    /**
     * Ignores both arguments and returns the stored bound, which starts at 0.
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput)
    {
        return minValueIterationParameter;
    }

    /**
     * Ignores both arguments and returns the stored bound, which starts at 0.
     */
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
    {
        return maxValueIterationParameter;
    }
 
}
