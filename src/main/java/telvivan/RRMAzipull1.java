/*
 * Computes the forces, torque and power of one thruster in a ship simulator by feeding ship motion
 * and static settings into a VelocityConverter1 and then into an Azipull or Azipull_rh model,
 * chosen by the side of the ship the unit sits on. The host first reads the get...Description
 * lists, then hands values back in the same order through setStaticInputData and
 * setStaticInputNotForGUIData. After that it calls performCalculation once per step with the
 * dynamic input and reads the results from getOutputData. Those results come from the shared
 * runOutput list, which every calculation path clears and refills. A separate ShipX
 * station-keeping path has its own setter and a bisection over calculateThrust, and the speed and
 * powering path publishes zero thrust and power.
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

import galdanex.Azipull;

public class RRMAzipull1 implements IPropulsionClient {
    /**
     * Output elements of the most recent calculation. setOutput and setOutputShipXDP both clear
     * and refill this same list object, so a reference the caller got from getOutputData changes
     * its contents after the next step.
     */
    List runOutput = new LinkedList();
    /**
     * The list last passed to setStaticInputData, or the one rebuilt by getStaticInputData.
     * performCalculation iterates it and uses its size when it sizes its scratch array.
     */
    List staticInput = new LinkedList();
    /**
     * The list last passed to setStaticInputNotForGUIData. It starts empty, so rho and lpp keep
     * their 0 defaults until that setter runs.
     */
    List staticInputNotForGUI = new LinkedList();
    
    //Static Input
    float xPosition = 0.0f;
    /**
     * Transverse position of the unit, from index 1 of the static input or the ShipX DP input. Its
     * sign also picks the thruster model in performCalculation: zero or positive uses azipull,
     * negative uses azipull_rh.
     */
    float yPosition = 0.0f;
    /**
     * Vertical position of the unit. performCalculation subtracts the CG height from it to get the
     * vertical lever arm it gives the velocity converter.
     */
    float zPosition = 0.0f;    
    /**
     * Surge force from the last performCalculation, already scaled by (1 - thrustDeductionFactor).
     * getForceSurge returns it and output slot 0 carries it. It stays 0 until the first step.
     */
    float surgeForce = 0f;
    /**
     * Sway force from the last step. Thrust deduction is not applied to it; it is read by
     * getForceSway and written to output slot 1.
     */
    float swayForce = 0f;
    /**
     * performCalculation sets this to 0 on both branches, so the heave output and getForceHeave
     * report zero.
     */
    float heaveForce = 0f;
    /**
     * Written only by setStaticInputDataShipXDP from index 33. performCalculation takes the
     * current from its dynamic input instead.
     */
    float currentDirection = 0.0f;
    /**
     * Written only by setStaticInputDataShipXDP from index 34. The simulator step uses the
     * cur_surge_vel and cur_sway_vel dynamic entries.
     */
    float currentVelocity = 0.0f;
    /**
     * Propeller diameter in metres, from index 3 of the static input or index 6 of the ShipX DP
     * input. It is passed to the thruster model on every step.
     */
    float diameter = 0f;
    float density = 0f;
    /**
     * Defaults to 1 until index 10 of the static input replaces it. It is handed to the active
     * thruster model through setThrustLossFactor.
     */
    float thrustLossFactor = 1f;
    /**
     * Defaults to 1 until index 9 of the static input replaces it. It is handed to the active
     * thruster model through setTorqueLossFactor.
     */
    float torqueLossFactor = 1f;
    /**
     * Scales only the surge force, by (1 - t). With the default 0 the surge component passes
     * through unchanged; with 0.15 a 10000 N surge component becomes 8500 N.
     */
    float thrustDeductionFactor = 0f;
    /**
     * Index 5 of the static input. It is given to the velocity converter on each step before the
     * inflow is read.
     */
    float wakeFactor = 0f;
    /**
     * Index 11 of the static input. It is passed to setSwayRectificationFactor of the converter
     * each step.
     */
    float gamma_v = 1f;
    /**
     * Index 12 of the static input. It is passed to setYawRectificationFactor of the converter
     * each step.
     */
    float gamma_r = 1f;
    float eta_m = 1f;
    /**
     * Receives the tilt-angle entry at index 6 of the static input, and index 28 of the ShipX DP
     * input.
     */
    float sigma = 0f;
    /**
     * Index 7 of the static input. It is stored and written back by getStaticInputData in the same
     * position.
     */
    float distancetohull = 0f;
    /**
     * Index 8 of the static input. It is stored and written back by getStaticInputData in the same
     * position.
     */
    float bilgeradius = 0f;
    boolean leftHanded = true;
    
    /**
     * Length of the value array that setOutput reads. Slots 0 to 12 feed the published outputs,
     * and several slots are published twice under nominal and actual names.
     */
    int numOutputs = 13;
    /**
     * Model used when yPosition is zero or positive. One instance is reused for every step and
     * gets all its settings again before it is queried.
     */
    Azipull azipull = new Azipull();
    /**
     * Model used when yPosition is negative. It receives the same sequence of settings as azipull.
     */
    Azipull_rh azipull_rh = new Azipull_rh();
    
    // Static (not for GUI) input (which may be changed):
    float lpp = 0.0f;
    /**
     * Water density from index 0 of the not-for-GUI input. Until setStaticInputNotForGUIData is
     * called, 0 is what setRho receives.
     */
    float rho = 0.0f;
    /**
     * One converter is reused across steps. performCalculation sets its factors, lever arms and
     * ship velocities each time before reading the inflow angle and Va.
     */
    VelocityConverter1 velConverter = new VelocityConverter1();
    /**
     * Thrust reported by the active thruster model in the last step. It is published as both
     * thrust and thrust_nominal.
     */
    float propellerThrust = 0.0f;
    /**
     * Race direction reported by the active thruster model in the last step. It fills output slot
     * 9.
     */
    float propellerRaceDirection = 0.0f;
    /**
     * Index 13 of the static input. It is passed to setDragNonActiveOn of whichever model runs in
     * the step.
     */
    float drag_on = 0.0f;
    
    /**
     * Publishes a zero for every output, so getOutputData returns the full set of named elements
     * even before the first performCalculation.
     */
    public RRMAzipull1() {
        float[] outputDefValue = new float[numOutputs];
        
        for (int iOut=0; iOut<numOutputs; iOut++) {
            outputDefValue[iOut] = 0.0f;
        }
        setOutput(outputDefValue);
    }

    /** Returns a unique id for this model. For the moment, the ID's are allocated
     *  manually :-(
     * @return The unique id for this model
     */
    public int getUniqueID() {
        // Fixed identifier. getInfo also prints it.
        int uniqueID = 3991;        
        return uniqueID;        
    }
    
    /* Returns the name of the model
     * @return The long name of the model
     */
    public String getName() {
        String name = "RRMAzipull";
        return name;
    }
    
    /** Returns a short description of the force generator
     * @return is a short description of the force generator
     */
    public String getDescription() {
        String description = "Force generator simulating a Azipull thruster.";
        return description;
    }
    
    /** Returns the version number
     * @return the version number of the implementation
     */
    public String getVersion() {
        String version = "1.0.002";
        return version;
    }
    
    /** Gets proposed propulsion category when the force generator is added to the
     * list of force generators.
     * @see PropulsionLibrary 
     * @return the propulsion category
     */    
    public int getDefaultPropulsorCategory() {        
        // Category proposed to the host when this generator is added to its list.
        return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
    }
    
    
    /** Returns if this model is valid for DP
     * @return false, the model is not valid for DP
     */
    public boolean getValidForDP() {
        // getInfo prints this flag in its validity section.
        return false;
    }

    /**
     * Each of the four quadrant flags returns true.
     */
    public boolean getValidForQ1() {
        return true;
    }
    
    public boolean getValidForQ2() {
        return true;
    }
    
    public boolean getValidForQ3() {
        return true;
    }
    
    public boolean getValidForQ4() {
        return true;
    }
    
    /**
     * Marks the model as usable in the time-stepping simulator, which drives performCalculation.
     */
    public boolean getValidForSimulator() {
        return true;
    }

    /**
     * Consistent with performCalculation, which subtracts the current components from the ship
     * velocity before computing inflow.
     */
    public boolean getIsCurrentAware() {
        return true;
    }
    
    /** Returns general information about the module implementation.
     * Used in the GUI.
     * @return general information about the module implementation
     */
    public String getInfo() {
        // Builds the text by calling the other getters, so a change to a name, version or flag
        // shows up here without editing this method.
        String info;
        info = "* General information:\n" +
               "    Name                                  : " + getName() + "\n" +
               "    Version                               : " + getVersion() + "\n" +
               "    ID                                    : " + getUniqueID() + "\n" +
               "\n" +
               "* Valid for:\n" +
               "    First quadrant                        : " + getValidForQ1() + "\n" +
               "    Second quadrant                       : " + getValidForQ2() + "\n" +
               "    Third quadrant                        : " + getValidForQ3() + "\n" +
               
               "    Fourth quadrant                       : " + getValidForQ4() + "\n" +
               "    Simulator                             : " + getValidForSimulator() + "\n" +
               "    DP                                    : " + getValidForDP() + "\n" +
               "    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() + "\n" +
               "    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() + "\n" +
               "\n" +          
               "* Current velocity aware                  : " + getIsCurrentAware() + "\n" +
               "\n" +
               "* Description: \n " + getDescription();
        
        return info;
    }
    
    
    /** Gets the static input description. The static input will be passed onto the setStaticInputData method for set of the length of the list.
     * @return The static input description (of type PropulsorInputElement)
     */
    public List getStaticInputDescription() {
        // A fresh list is built on each call. Its 14 entries must stay in the same order as the
        // setStaticInputData cases 0 to 13 and the adds in getStaticInputData. Inserting an
        // element here shifts every later index in both.
        List staticInputDescription = new LinkedList();
        
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setDescription("X Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
        dummy.setMinValue(-100001.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Y Position (rel. CL)");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0f);
        dummy.setMinValue(-100002.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();        
        dummy.setDescription("Z Position (rel. BL)");
        dummy.setName("z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Propeller Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("(m)");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue(0.0f);
        // The default is taken from the minimum, so a new unit starts with a 0 m diameter.
        dummy.setDefaultValue(dummy.getMinValue());
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
       
        dummy = new PropulsorInputElement();
        dummy.setDescription("Thrust deduction factor");
        dummy.setName("t");   
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Wake factor");
        dummy.setName("w");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        
        // This entry is index 6, which setStaticInputData stores in sigma.
        dummy = new PropulsorInputElement();
        dummy.setName("tilt_angle");
        dummy.setDescription("Tilt angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("distancetohull");
        dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("bilgeradius");
        dummy.setDescription("Bilge radius");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(999.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();        
        dummy.setDescription("Torque loss factor");
        dummy.setName("beta_Q");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        // Both loss factors default to 1 within a 0 to 1 range.
        dummy.setDefaultValue(1f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        dummy = new PropulsorInputElement();        
        dummy.setDescription("Thrust loss factor");
        dummy.setName("beta_T");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);


       
        dummy = new PropulsorInputElement();        
        dummy.setDescription("Sway velocity rectification factor");
        dummy.setName("gamma_v");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
       
        dummy = new PropulsorInputElement();        
        dummy.setDescription("Yaw velocity rectification factor");
        dummy.setName("gamma_r");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(1f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
       
        dummy = new PropulsorInputElement();        
        // Last entry, index 13, which setStaticInputData stores in drag_on.
        dummy.setDescription("Non-active thruster drag coefficient");
        dummy.setName("drag");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        
        return staticInputDescription;
    }
    
    /** Sets the static input not for GUI for this force generator
     * @param input the static input in the order as specified in getStaticInputNotForGUIDescription
     */
    public void setStaticInputNotForGUIData(List input) {
        // Keeps the caller's list, then copies index 0 into rho and index 1 into lpp. Extra
        // elements are ignored, and a shorter list leaves the earlier values in place. Each
        // element is cast to Float, so another type throws ClassCastException and a null element
        // throws NullPointerException on unboxing.
        staticInputNotForGUI = input;
        
        int index = -1;
        Iterator itInput = input.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            switch (index){
                case 0:
                    rho = listElement;
                    break;
                case 1:
                    lpp = listElement;
                    break;
            }
        }
    }
    
    /** Gets the static input not for GUI description. The static input will be passed onto the setStaticInputNotForGUIData method for set of the length of the list.
     * (Note: This is intented to contain information that may be updated from other information from the GUI!)
     * @return staticInputNotForGUI as a List
     */
    public List getStaticInputNotForGUIDescription() {
        // Two entries, in the order setStaticInputNotForGUIData reads them: density first, then
        // ship length.
        List staticInputNotForGUIDescription = new LinkedList();
        PropulsorInputElement dummy;
        
        dummy = new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setUnit("kg/m³");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100f);
        dummy.setMinValue(900f);
        // Density defaults to 1025 kg/m³, inside the allowed 900 to 1100 range.
        dummy.setDefaultValue(1025f);
        staticInputNotForGUIDescription.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);
        
        return staticInputNotForGUIDescription;
    }
    
    public List getStaticInputNotForGUIData() {
        // Returns a new empty list on every call, not the values held in rho and lpp.
        List staticInputNotForGUIData = new LinkedList();
        
        return staticInputNotForGUIData;
    }
    
    
    /** Gets the dynamic input description. The dynamic input will be passed onto the performCalculation method for calculations which are needed.
     *
     * @return The dynamic input description (of type PropulsorInputElement)
     */
    public List getDynamicInputDescription() {
        
        // Fourteen entries. Their order must match the index switch in performCalculation, where
        // index 0 is rpm and 13 is the lateral current. The angular rates are listed in deg/s.
        List dynamicInput = new LinkedList();
        PropulsorInputElement dummy;
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Rpm");
        dummy.setName("act_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(-1000f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("P/D");
        dummy.setName("act_pd");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        // Pitch ratio is bounded between -0.5 and 1.36.
        dummy.setMaxValue(1.36f);
        dummy.setMinValue(-.5f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Azimuth");
        dummy.setName("act_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(180.0f);
        dummy.setMinValue(-180.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Surge velocity of CG");
        dummy.setName("cg_surge_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Sway velocity of CG");
        dummy.setName("cg_sway_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Heave velocity of CG");
        dummy.setName("cg_heave_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Roll velocity");
        dummy.setName("roll_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Pitch velocity");
        dummy.setName("pitch_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Yaw velocity");
        dummy.setName("yaw_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative X distance from AP to CG");
        dummy.setName("cg_x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Y distance from CL to CG");
        dummy.setName("cg_y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Z distance from BL to CG");
        dummy.setName("cg_z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000f);
        dummy.setMinValue(-100f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
       
        dummy = new PropulsorInputElement();
        dummy.setName("cur_surge_vel");
        dummy.setDescription("Longitudinal Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setName("cur_sway_vel");
        dummy.setDescription("Lateral Current Velocity");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0f);
        dynamicInput.add(dummy);
        
        return dynamicInput;
    }
    
    /** Sets the static input for this force generator (sets the nominal values)
     * @param input the static input in the order as specified in getStaticInputDescription
     */
    public void setStaticInputData(List input) {
        // Keeps a reference to the caller's list, which performCalculation iterates later, then
        // copies each position into its field by index.
        staticInput = input;
        
        int index = -1;
        Iterator itInput = input.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            // Indices follow getStaticInputDescription. An index above 13 matches no case and is
            // ignored. A missing tail leaves those fields at their previous values.
            switch (index){
                case 0:
                    xPosition = listElement;
                    break;
                case 1:
                    yPosition = listElement;
                    break;
                case 2:
                    zPosition = listElement;
                    break;

                case 3:
                    diameter = listElement;
                    break;

                case 4:
                    thrustDeductionFactor = listElement;
                    break;
                    
                case 5:
                    wakeFactor = listElement;
                    break;
                    
                case 6:
                    // The tilt-angle entry of the description lands in sigma.
                    sigma = listElement;
                    break;
                    
                case 7:
                    distancetohull = listElement;
                    break;
                    
                case 8:
                    bilgeradius = listElement;
                    break;

                case 9:
                    torqueLossFactor = listElement;
                    break;
            
                case 10:
                    thrustLossFactor = listElement;
                    break;
                    
                case 11:
                    gamma_v = listElement;
                    break;
                    
                case 12:
                    gamma_r = listElement;
                    break;
                    
                case 13: 
                    drag_on = listElement;
                    break;
                    
            }
        }
        
    }
    
    /** Gets the static input . The static input set by the setStaticInputData method.
     * @return staticInput of type List
     */
    public List getStaticInputData() {
        // Replaces staticInput with a new list built from the current fields, in description
        // order. Values changed since by setStaticInputDataShipXDP, such as the positions,
        // diameter and thrust deduction, therefore appear here.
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
        staticInput.add(new Float(drag_on));
        return staticInput;
    }
    
    /** Gets the output data for this force generator (output is set by the setOutput method)
     * @return runOutput as a List
     */
    public List getOutputData() {
        // Returns the live runOutput list, not a copy, so its contents are replaced by the next
        // calculation.
        return runOutput;
    }
    
    /** Sets the output
     * @param value is a float array with the output values
     */
    private void setOutput(float[] value) {
        // Clears and rebuilds 21 elements from a 13-slot array. value must have at least 13
        // entries, or value[12] throws ArrayIndexOutOfBoundsException.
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
        // The nominal surge, sway and heave entries reuse slots 0 to 2, so they equal the force
        // values that include the loss factors and thrust deduction.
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
        // Submergence is published as 0 regardless of value.
        dummy.setValue(0f);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");
	dummy.setNumberOfDecimals(1);
        // Slot 7 feeds both torque_nominal and torque, so the two entries are always equal.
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
        // Slot 6 feeds both power_nominal and power.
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
        dummy.setName("thrust");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
        // Slot 8 feeds both thrust and thrust_nominal.
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("thrust_nominal");
        dummy.setDescription("Propeller Thrust");
        dummy.setUnit("N");
	dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("propracedir");
        dummy.setDescription("Propeller Race Direction");
        dummy.setUnit("deg");
	dummy.setNumberOfDecimals(1);
        dummy.setValue(value[9]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");
	dummy.setNumberOfDecimals(0);
        // The type code comes from getTypeShipXDP, so this entry is 4 on every step.
        dummy.setValue(getTypeShipXDP());
        runOutput.add(dummy);
        
        
        dummy = new PropulsorOutputElement();
        dummy.setDescription("Effective inflow angle");
        dummy.setName("inflow_angle");
        dummy.setUnit("deg");
	dummy.setNumberOfDecimals(3);
        // Slot 10 is the pod angle relative to the local inflow, computed in performCalculation.
        dummy.setValue(value[10]);
        runOutput.add(dummy);
        
        dummy = new PropulsorOutputElement();
        dummy.setDescription("Revs");
        dummy.setName("revs");
        dummy.setUnit("rpm");
	dummy.setNumberOfDecimals(3);
        dummy.setValue(value[11]);
        runOutput.add(dummy);
        
        
        dummy = new PropulsorOutputElement();
        dummy.setName("angle");
        dummy.setDescription("Pod Angle");
        dummy.setUnit("deg");
	dummy.setNumberOfDecimals(1);
        // Slot 12 is the geometric azimuth after mapTo180, unlike slot 10, which is relative to
        // the inflow.
        dummy.setValue(value[12]);
        runOutput.add(dummy);
        
        
    }
    
    /** Returns the surge force, which is used in the graphical user interface
     * @return the surge force
     */
    public double getForceSurge() {
        // Returns the surge force of the last step, widened from float to double. It is 0 before
        // any step.
        return surgeForce;
    }
    
    /** Returns the sway force, which is used in the graphical user interface
     * @return the sway force which is used
     */
    public double getForceSway() {
        return swayForce;
    }
    
    /** Returns the heave force, which is used in the graphical user interface
     * @return the heave force which is used
     */
    public double getForceHeave() {
        return heaveForce;
    }
    
    /** Returns the x position of the line which describes the force in the GUI
     * @return the x position
     */
    public double getForceXPos() {
        // The static mounting position, not the CG-relative lever arm that performCalculation
        // derives.
        return xPosition;
    }
      
    /** Returns the y position of the line which describes the force in the GUI
     * @return the y position
     */        
    public double getForceYPos() {
        return yPosition;
    }
    
    /** Returns the z position of the line which describes force in the GUI
     * @return the z position
     */
    public double getForceZPos() {
        return zPosition;
    }
    
    /** Perform one time step of the simulator model
     * @param dynamicInput The dynamic input used in the calculations (full input vector), in the order as specified in getDynamicInputDescription
     */
    public void performCalculation(List dynamicInput) {
        
        // Holds one slot per output in the layout setOutput expects; slots 0 to 12 are filled near
        // the end of this method.
        float[] value = new float[numOutputs];
        float thrust = 0f;
        float angle = 0f;
        float power = 0f;
        float torque = 0f;
        float rpm = 0f;
        float pitchratio = 0f;
        float azimuth = 0f;
        float x_rel_ap = 0f;
        float y_rel_cl = 0f;
        float z_rel_bl = 0f;
        float vx = 0f;
        float vy = 0f;
        float vz = 0f;
        float p = 0f; 
        float q = 0f; 
        float r = 0f;
        float cur_surge_vel = 0.0f;
        float cur_sway_vel = 0.0f;
        float inflowAngle = 0f;
        
        // Empties the published list first. setOutput clears it again before refilling.
        runOutput.clear();
        
        int iuniqueid = 1000;
        int mode = 2;
        // Scratch array sized to the combined length of the three input lists.
        float[] inputTemp = new float[staticInput.size() + staticInputNotForGUI.size() + dynamicInput.size()];
        
        int[] outputNumDecTempDummy = new int[numOutputs];
        int[] outputNumTempDummy = new int[1];
        float[] outputValueTemp = new float[numOutputs];
        
        int index = -1;
        Iterator itInput = staticInput.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            inputTemp[index] = listElement;
        }
        
        index = -1;
        itInput = staticInputNotForGUI.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            inputTemp[index] = listElement;
        }
        
        // Walks the dynamic list in getDynamicInputDescription order. Every element must be a
        // non-null Float, and entries beyond index 13 are ignored.
        index = -1;
        itInput = dynamicInput.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            inputTemp[index] = listElement;
            // Indices 0 to 2 are the actuator settings, 3 to 8 the CG linear and angular
            // velocities, 9 to 11 the CG coordinates and 12 to 13 the current components.
            switch (index){
                case 0:
                    rpm = listElement;
                    break;
                case 1:
                    pitchratio = listElement;
                    break;
                    
                case 2:
                    azimuth = listElement;
                    break;
                    
                case 3:
                   vx = listElement;
                   break;
                    
                case 4:
                    vy = listElement;
                    break;
                    
                case 5:
                    vz = listElement;
                    break;
                    
                case 6:
                    p = listElement;
                    break;

                case 7:
                    q = listElement;
                    break;
                    
                case 8:
                   r = listElement;
                   break;
                    
                case 9:
                    x_rel_ap = listElement;
                    break;
                    
                case 10:
                    y_rel_cl = listElement;
                    break;
                    
                case 11:
                    z_rel_bl = listElement;
                    break;
                    
                case 12:
                    cur_surge_vel = listElement;
                    break;
                    
                case 13:
                    cur_sway_vel = listElement;
                    break;
            }
        }
        
        // Any exception from these three setters is caught and discarded, so the step continues
        // with whatever the converter already holds for that factor.
        try{ velConverter.setWakeFactor(wakeFactor); }catch(Exception e){ }
        try{ velConverter.setSwayRectificationFactor(gamma_v); }catch(Exception e){ }
        try{ velConverter.setYawRectificationFactor(gamma_r); }catch(Exception e){ }
        // Lever arm from the CG to the thruster. A unit at x = 2 m with the CG at 50 m gives -48
        // m.
        velConverter.setXPos(xPosition - x_rel_ap);
        velConverter.setYPos(yPosition - y_rel_cl); 
        velConverter.setZPos(zPosition - z_rel_bl);
        // Surge and sway are taken relative to the water. With vx = 5 m/s and a 1 m/s surge
        // current, the converter gets 4 m/s. Heave and the angular rates pass through without a
        // current term.
        velConverter.setShipU((double)vx - cur_surge_vel);
        velConverter.setShipV((double)vy - cur_sway_vel);
        velConverter.setShipW(vz);
        velConverter.setShipP(p);
        velConverter.setShipQ(q);
        velConverter.setShipR(r);
        
        // Pod angle relative to the local inflow: the azimuth minus the converter's inflow angle,
        // each passed through mapTo180, with the difference passed through mapTo180 again.
        double inflowAngle_temp = (float)(MyMath.mapTo180( azimuth) - MyMath.mapTo180( velConverter.getInflowAngle() ));
        inflowAngle = (float)MyMath.mapTo180(inflowAngle_temp);
        
         // Side selection by sign. y = 0 or any positive y takes this branch with azipull; y =
         // -3.5 takes the azipull_rh branch.
         if (yPosition >= 0){
            // Left-handed unit
            
            azipull.setDragNonActiveOn(drag_on);
            // Sine and cosine of the converter inflow angle, converted from degrees to radians. At
            // 90° the sine is 1 and the cosine 0.
            double s = Math.sin(MyMath.mapTo180( velConverter.getInflowAngle() )*Math.PI/180);
            double c = Math.cos(MyMath.mapTo180( velConverter.getInflowAngle() )*Math.PI/180);
        
            // Every setting for this step is passed before getQ, getPower, getFx and getFy are
            // read.
            azipull.setTorqueLossFactor(torqueLossFactor);
            azipull.setThrustLossFactor(thrustLossFactor);
            
            azipull.setRho(rho);
            azipull.setDiameter(diameter);
            
            azipull.setPitchRatio(pitchratio);
            azipull.setAzimuthAngle(inflowAngle );
            azipull.setGeometricAzimuthAngle(azimuth);
            
            // Advance speed is the converter Va times the cosine of the inflow angle. With Va = 4
            // m/s at 60° inflow, the model gets 2 m/s.
            azipull.setVa( velConverter.getVa()*c);
            // Converts rpm to revolutions per second; 120 rpm becomes 2.
            azipull.setN( rpm/60.0);
            
            torque = (float)azipull.getQ();
            power = (float)azipull.getPower();
            
            // Rotates the model forces by the inflow angle: surge = (c·Fx − s·Fy)(1 − t) and sway
            // = s·Fx + c·Fy. At 0° with Fx = 1000, Fy = 200 and t = 0.1, surge is 900 and sway
            // 200. At 90°, surge is −180 and sway 1000.
            surgeForce =  ( (float)c*(float)azipull.getFx() - (float)s*(float)azipull.getFy() )*(1-thrustDeductionFactor);
            swayForce =  (float)s*(float)azipull.getFx() + (float)c*(float)azipull.getFy() ;
            heaveForce =0;
            
            propellerThrust = (float)azipull.getPropellerThrust();
            propellerRaceDirection = (float)azipull.getPropellerRaceDirection();
        }
        else{
             // Right-handed unit
            
            azipull_rh.setDragNonActiveOn(drag_on);
            // Same sequence as the other branch, applied to azipull_rh, with identical force
            // formulas.
            double s = Math.sin(MyMath.mapTo180( velConverter.getInflowAngle() )*Math.PI/180);
            double c = Math.cos(MyMath.mapTo180( velConverter.getInflowAngle() )*Math.PI/180);
        
            azipull_rh.setTorqueLossFactor(torqueLossFactor);
            azipull_rh.setThrustLossFactor(thrustLossFactor);
            
            azipull_rh.setRho(rho);
            azipull_rh.setDiameter(diameter);
            
            azipull_rh.setPitchRatio(pitchratio);
            azipull_rh.setAzimuthAngle(inflowAngle );
            azipull_rh.setGeometricAzimuthAngle(azimuth);
            
            azipull_rh.setVa( velConverter.getVa()*c);
            azipull_rh.setN( rpm/60.0);
            
            torque = (float)azipull_rh.getQ();
            power = (float)azipull_rh.getPower();
            
            surgeForce = ( (float)c*(float)azipull_rh.getFx() - (float)s*(float)azipull_rh.getFy() )*(1-thrustDeductionFactor);
            swayForce = (float)s*(float)azipull_rh.getFx() + (float)c*(float)azipull_rh.getFy() ;
            heaveForce =0;
            propellerThrust = (float)azipull_rh.getPropellerThrust();
            propellerRaceDirection = (float)azipull_rh.getPropellerRaceDirection();
            
        }
        // Packs the results into the slot layout that setOutput reads.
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
        value[10] = inflowAngle;
        value[11] = rpm;
        // Slot 12 carries the commanded azimuth passed through mapTo180.
        value[12] = (float)MyMath.mapTo180( azimuth);
      
        setOutput(value);
    }
    
    
    /** Returns a thrust for a given value for the propeller revolutions. The propeller revolutions are per second.
     * @param propellerRevs is the propeller revolutions per second
     * @return the propeller thrust
     */
    private float calculateThrust(float propellerRevs) {
        float thrust = 0f;
        
        return thrust;
    }
    
    /** Returns a torque for given parameters
     * @return the propeller torque
     */
    private float calculateTorque() {
        float torque = 0f;
        
        return torque;
    }
    
    
    //ShipX DP Plugin variables
    
    float maxAngle = 0.0f;
    /**
     * Angle limits for the station-keeping path, from indices 2 and 3 of the ShipX DP input.
     */
    float minAngle = 0.0f;
    /**
     * Index 26 of the ShipX DP input.
     */
    float waterDensity = 0.0f;
    /**
     * Index 27 of the ShipX DP input.
     */
    float heading = 0.0f;
    /**
     * Index 31 of the ShipX DP input.
     */
    float blockCoeff = 0.0f;
    /**
     * Index 32 of the ShipX DP input.
     */
    float lengthBetweenPP = 0.0f;
    
    /**
     * Target thrust for the mode 0 revolution search in performCalculationShipXDP, from index 29.
     */
    float commandedThrust = 0.0f;
    /**
     * Index 30 of the ShipX DP input. Mode 0 copies it unchanged to the angle output.
     */
    float commandedAngle = 0.0f;
    float maxPropRevs = 0.0f; //per second
    float minPropRevs = 0.0f; //per second
    
    
    /** Returns if this module can be used by ShipXs DP plug-in
     * @return true if the module is configures to be used within ShipX's DP plug-in
     */
    public boolean getConfiguredForShipXDP() {
        // getInfo prints this flag.
        boolean configuredForShipXDP = false;
        
        return configuredForShipXDP;
    }
        
    /** Returns the type of the module
     * @return the type of module
     */    
    public int getTypeShipXDP() {
        // Also published as the propulsor_type output on every simulator step.
        int type = 4;
        return type;
    }
    
    /** Gets the static input description which is used in the Station Keeping plugin. The static input will be passed to the next method in order to set the nominal static input data for the calcualtions.
     * Used by the Station Keeping plugin of ShipX.
     *
     * @return The static input description (of type PropulsorInputElement)
     */
    public List getStaticInputDescriptionShipXDP() {
        
        // This local list has the same name as the staticInput field, so building the description
        // leaves the field alone. Its seven entries map to indices 0 to 6 of
        // setStaticInputDataShipXDP.
        List staticInput = new LinkedList();
        
        PropulsorInputElement dummy;
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Longitudinal Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
        dummy.setMinValue(-100001.0f);
        dummy.setDefaultValue(0f);
        staticInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Transverse Position");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0f);
        dummy.setMinValue(-100002.0f);
        dummy.setDefaultValue(0f);
        staticInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Maximum Angle");
        dummy.setName("max_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(180.0f);
        dummy.setMinValue(-180.0f);
        // The maximum angle defaults to +180 and the minimum to -180, the ends of their ranges.
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);  
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Minimum Angle");
        dummy.setName("min_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(180.0f);
        dummy.setMinValue(-180.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);  
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Maximum Propeller Revs");
        dummy.setName("max_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(400.0f);
        dummy.setMinValue(0.0f);
        // Revs are entered in rpm with defaults of 0; the setter converts them to revolutions per
        // second.
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);  

        dummy = new PropulsorInputElement();
        dummy.setDescription("Minimum Propeller Revs");
        dummy.setName("min_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(0.0f);
        dummy.setMinValue(-400.0f);
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Propeller Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10f);
        dummy.setMinValue(0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy); 
        
        return staticInput;
    }
    
    
    
    /** Sets the static input for this force generator which is used in the Station Keeping plugin in order to set the nominal static input data for the calcualtions.
     * @param input the static input in the order as specified in getStaticInputDescription
     */
    public void setStaticInputDataShipXDP(List input) {
        
        // Nothing is stored as a list here. Indices 0 to 7 and 26 to 34 are read, indices 8 to 25
        // are skipped, and each element must be a non-null Float.
        int index = -1;
        Iterator itInput = input.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            switch (index){
                case 0:
                    xPosition = listElement;
                    break;
                case 1:
                    yPosition = listElement;
                    break;
                case 2:
                    maxAngle = listElement;
                    break;
                case 3:
                    minAngle = listElement;
                    break;
                case 4:
                    // Converts rpm to revolutions per second for the search bounds; 300 rpm
                    // becomes 5.
                    maxPropRevs = (listElement/60.0f);
                    break;
                case 5:
                    minPropRevs = (listElement/60.0f);
                    break;
                case 6:
                    diameter = listElement;
                    break;
                case 7:
                    // Index 7 lies past the seven described entries, so it is read only when the
                    // caller passes a longer list.
                    thrustDeductionFactor = listElement;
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
    
    /** Sets the output which can be seen in the Station Keeping plugin, where the two modes are specified as follows:
     * <ul>
     * <li>0 - Configuration mode</li>
     * <li>1 - Thrust range mode</li>
     * </ul>
     * @param mode specifies the mode
     * @param value is a float array with the output values
     */
    private void setOutputShipXDP(int mode, float[] value) {
        
        // Clears the shared list, then adds three elements for mode 0 or two for mode 1. value
        // must be at least that long.
        runOutput.clear();
        
        switch (mode) {
            case 0:     //Configuration mode for this module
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
                
            case 1: //Thrust range mode for this module
                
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
                
            // For any other mode the list stays empty.
            default:
                break;
        }
    }
    
    
    /** Performs the calculation for the Station Keeping Plugin for ShipX, where the two modes are specified as follows:
     * <ul>
     * <li>0 - Configuration mode</li>
     * <li>1 - Thrust range mode</li>
     * </ul>
     * @param mode specifies the mode
     */
    public void performCalculationShipXDP(int mode) {
        
        
        float propellerRevs = 0.0f;
        int numberOfOutputs = 0;
        float[] value = new float[0];
        
        // Empties the published list before any mode runs.
        runOutput.clear();
        
        switch (mode) {
            case 0:     //Configuration mode for this module
                
                numberOfOutputs = 3;
                value = new float[numberOfOutputs];

                // The commanded angle is passed straight to the output without any search.
                float podang = commandedAngle;
                propellerRevs = 0.0f;
                
                //Start with thrust=0.0
                float thrust = this.calculateThrust(propellerRevs);
                
                //Iterate until we have correct thrust
                int maxIterations = 1000;
                // Bisection brackets start 10 % beyond the rev limits. For limits of -5 and 5
                // rev/s they are -5.5 and 5.5. Starting from 0 with thrust below the target, the
                // lower bracket becomes 0 and revs move up 2.75. If thrust is then above the
                // target, the upper bracket becomes 2.75 and revs move back 1.375.
                float lastSmaller = 1.1f*minPropRevs;
                float lastBigger = 1.1f*maxPropRevs;
                float step;
                float accuracy = 0.00001f;
                boolean closeEnough=false;
                for (int iteration = 0; iteration < maxIterations && !closeEnough; iteration++ ){
                    // When thrust equals the target exactly, neither branch runs and revs stay
                    // where they are.
                    if ( thrust < commandedThrust){
                        lastSmaller= propellerRevs;
                        step = 0.5f*(lastBigger-lastSmaller);
                        propellerRevs += step;
                    }
                    else if (thrust > commandedThrust){
                        lastBigger = propellerRevs;
                        step = 0.5f*(lastBigger-lastSmaller);
                        propellerRevs -= step;
                    }
                    
                    
                    
                    // Clamps each trial to the configured limits before thrust is evaluated.
                    if ( propellerRevs > maxPropRevs){
                        propellerRevs = maxPropRevs;
                    }
                    if (propellerRevs < minPropRevs){
                        propellerRevs = minPropRevs;
                    }
                    
                    thrust =  this.calculateThrust(propellerRevs);
                    // Relative tolerance of 1e-5: for a 50000 N target, thrust between 49999.5 and
                    // 50000.5 stops the loop. With a zero target the ratio is infinite or NaN, the
                    // test never passes, and all 1000 iterations run.
                    if (thrust/commandedThrust < 1.0+accuracy && thrust/commandedThrust > 1.0-accuracy) {
                        closeEnough = true;
                    }
                }
                
                // Revs go back to rpm for output; 2.5 rev/s is published as 150.
                value[0] = thrust;
                value[1] = podang;
                value[2] = propellerRevs*60.0f;
                           
                break;
                
            case 1: //Thrust range mode for this module
                
                numberOfOutputs = 2;
                value = new float[numberOfOutputs];
                
                
                
                // Thrust range is the thrust at the maximum revs followed by the thrust at the
                // minimum revs.
                propellerRevs = maxPropRevs;
                thrust = this.calculateThrust(propellerRevs);
                
                value[0] = thrust;               
                
                propellerRevs = minPropRevs;
                thrust = this.calculateThrust(propellerRevs);
                
                value[1] = thrust;
                
                break;
                
            // Other modes leave value empty, so setOutputShipXDP adds nothing and the output stays
            // empty.
            default:
                break;
        }
        
        setOutputShipXDP(mode, value);
        
    }
    
    /** Provides information about if the force generator can be used by the Ship Speed and Powering Plug-In
     * @return true if the propulsor model can be used by the Ship Speed and Powering Plug-In
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        
        // getInfo prints this flag.
        boolean configuredForShipXShipSpeedAndPowering = false;
        
        return configuredForShipXShipSpeedAndPowering;
    }
    
    /**
     * Results published by performShipSpeedAndPoweringCalculation and read back by the two getters
     * below.
     */
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;
    
    /**
     * Returned unchanged by the iteration-parameter getters.
     */
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;
    
    // gives back a description of the specific input to the ship speed and powering plug-in
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        // Returns a new empty list, so the plug-in gets no model-specific inputs.
        List specificInput = new LinkedList();
        return specificInput;
    }
    
    /**
     * Performs the calculation for the Ship Speed and Powering Plug-In
     * @param commonInput array which contains the common input parameters of the Ship Speed And Powering Plugin
     * @param specificInput array which contains additional input parameters specific to the model
     * @return 0 if no error occured during calculation and 1 if an error occured
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
        
        // Setting initial values for the ShipSpeedAndPowering-specific variables:
        this.thrustShipSpeedAndPowering = 0.0f;
        // Both published values are reset at the start of each call.
        this.powerShipSpeedAndPowering = 0.0f;
        
        // indicates error number (0 -> no error, 1 -> an error occured);
        int iErr = 0;
        
        // Neither input array is read. Thrust and power are published as 0, and the method returns
        // 0.
        float thrust = 0.0f;
        float power = 0.0f;
        
        // Thrust and power are published as constant values,
        // independent of the iteration variable
        this.thrustShipSpeedAndPowering = thrust;
        this.powerShipSpeedAndPowering = power;
        
        return iErr;
        
    }

    /** Provides a list containing descriptive strings for the
     * values being calculated by the module for usage within the Ship Speed And
     * Powering Plugin.
     * @return List of the values being calculated by the module for usage within the
     * Ship Speed And Powering Plugin.
     */    
     public List getOutputDescriptionShipXShipSpeedAndPowering()
     {
        // Returns a new empty list on each call.
        List iterationVarDescription = new LinkedList();
        
        return iterationVarDescription;
    }
    
    // gives back a description of the forced input to the ship speed and powering plug-in
    public List getForcedGUIInputShipXShipSpeedAndPowering() {
        // Returns a new empty list on each call.
        List forcedInput = new LinkedList();
        return forcedInput;
    }
    
    public float getShipSpeedAndPoweringThrust() {
        
        // Returns the thrust stored by the last performShipSpeedAndPoweringCalculation.
        float thrust = this.thrustShipSpeedAndPowering;
        
        return thrust;
    }
    
    
    public float getShipSpeedAndPoweringPower() {
        
        // Returns the power stored by the last performShipSpeedAndPoweringCalculation.
        float power = this.powerShipSpeedAndPowering;
        
        return power;
    }
    
    // gives back the min value of the iteration variable
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        
        // Returns the stored field; neither array argument is read.
        float minValue = this.minValueIterationParameter;
        return minValue;
    }
    
    // gives back the max value of the iteration variable
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        
        // Returns the stored field; neither array argument is read.
        float maxValue = this.maxValueIterationParameter;
        return maxValue;
    }
    
}
