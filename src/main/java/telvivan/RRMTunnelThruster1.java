/*
 * Adapts a tunnel-thruster force model to the IPropulsionClient plug-in interface. It publishes
 * descriptions of its inputs and outputs, takes static settings as position-ordered lists of
 * Float, and on each simulation step turns dynamic ship-motion inputs into forces and performance
 * figures. Static data should be set before performCalculation runs. That method copies the
 * geometry, plus the step's rpm, pitch ratio and current-corrected surge velocity, into a
 * TunnelThruster2 instance, then reads back thrust, power, torque and race direction and
 * republishes them through the shared runOutput list. A separate ShipX DP path takes its own
 * indexed static list and either searches propeller revs toward a commanded thrust or reports
 * thrust at the revs limits, writing to the same runOutput list.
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

import galdanex.TunnelThruster2;

/**
 * Every setting and result is a mutable field, so one instance stands for one thruster. Its
 * outputs reflect whichever static lists were set last and the most recent calculation call.
 */
public class RRMTunnelThruster1 implements IPropulsionClient {

    /**
     * The one output list that getOutputData hands out. setOutput and setOutputShipXDP clear and
     * refill it in place, so a caller that keeps the reference sees each new result, and sees an
     * empty list whenever a mode writes nothing.
     */
    List runOutput = new LinkedList();
    /**
     * Holds either the list last passed to setStaticInputData or a fresh list built by
     * getStaticInputData. performCalculation sizes its scratch array from it and casts each
     * element to Float, so every element must be a non-null Float.
     */
    List staticInput = new LinkedList();
    /**
     * Keeps the caller's list from setStaticInputNotForGUIData by reference. It starts empty, so
     * it adds no slots to performCalculation's scratch array until that setter runs.
     */
    List staticInputNotForGUI = new LinkedList();

    /**
     * Thruster position in metres, relative to AP, CL and BL as the input descriptions label them.
     * It is returned unchanged by the getForce*Pos methods and as outputs 3 to 5.
     * setStaticInputDataShipXDP also writes x and y, so whichever setter runs last decides them.
     */
    float xPosition = 0.0f;
    float yPosition = 0.0f;
    float zPosition = 0.0f;
    /**
     * Forces from the last performCalculation, in newtons. Only sway is given a non-zero source
     * there, and the getForce methods return these widened to double.
     */
    float surgeForce = 0.0f;
    float swayForce = 0.0f;
    float heaveForce = 0.0f;

    /**
     * Written only by setStaticInputDataShipXDP, at indices 33 and 34. performCalculation takes
     * its current from the dynamic list instead.
     */
    float currentDirection = 0.0f;
    float currentVelocity = 0.0f;

    float diameter = 0.0f;
    /**
     * Water density in kg/m³. It defaults to 1025, is replaced by element 0 of the not-for-GUI
     * list, and is handed to the thruster model on every step.
     */
    float rho = 1025.0f;
    float lpp = 0.0f;

    /**
     * Thrust-loss switch stored as an int. The incoming Float is truncated by intValue, so 0.9
     * becomes 0 and 1.0 becomes 1, and the result is passed straight to setThrustLossEffectsOn.
     */
    int thr_lo_fac_on = 0;
    /**
     * Grid-bar count, also truncated from its Float by intValue. The description allows values
     * from 0 to 7.
     */
    int noOfGrids = 1;
    /**
     * Despite the name, this holds the dimensionless tunnel length over diameter ratio (static
     * element 5). It goes to setTunnelLengthDiameterRatio, not a length in metres.
     */
    float tunnelLength = 1.0f;
    /**
     * Tunnel entrance radius as a fraction of diameter, element 7 of the static list. Its
     * described range is 0 to 0.15.
     */
    float tunnel_radius_diameter_factor = 0.1f;
    float hull_angle_front_view = 0.0f;
    float hull_angle_top_view = 0.0f;
    /**
     * Assigned only at index 28 of the ShipX DP static list.
     */
    float sigma = 0.0f;
    /**
     * Vertical distance in metres from propeller centre to hull, element 8 of the static list. It
     * is echoed back by getStaticInputData.
     */
    float distancetohull = 0.0f;
    float bilgeradius = 0.0f;

    /**
     * Last propeller thrust and race direction read from the model. They are kept as fields and
     * published at value indices 8 and 9.
     */
    float propellerThrust = 0.0f;
    
    float propellerRaceDirection = 0.0f;

    /**
     * Length of every value array passed to setOutput. Indices 0 to 10 map to surge, sway, heave,
     * x, y, z, power, torque, thrust, race direction and rpm. setOutput reads up to index 10, so a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    int numOutputs = 11;

    /**
     * One model instance reused for every step. performCalculation calls all its setters before
     * any of its getters each time.
     */
    TunnelThruster2 tunnelThruster = new TunnelThruster2();

    
    /**
     * Receives the thruster's offset from the CG and the ship's water-relative motion on each
     * performCalculation.
     */
    VelocityConverter1 velConverter = new VelocityConverter1();

    

    /**
     * Publishes a full 19-entry output list with zero values, so getOutputData has named entries
     * before the first calculation. propulsor_type still shows 3, because that entry comes from
     * getTypeShipXDP and not from the array.
     */
    public RRMTunnelThruster1() {
        float[] outputDefValue = new float[numOutputs];
        for (int iOut = 0; iOut < numOutputs; iOut++) {
            outputDefValue[iOut] = 0.0f;
        }
        setOutput(outputDefValue);
    }
    

    @Override
    public int getUniqueID() {
        int uniqueID = 3992;
        return uniqueID;
    }

    @Override
    public String getName() {
        String name = "RRMTunnelThruster";
        return name;
    }

    @Override
    public String getDescription() {
        String description = "Force generator simulating a tunnel thruster.";
        return description;
    }

    @Override
    public int getDefaultPropulsorCategory() {
        return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
    }

    @Override
    public String getVersion() {
        String version = "1.0.004";
        return version;
    }

    /**
     * Each validity flag here is a constant true, so getInfo reports true for all four quadrants,
     * for the simulator and for DP.
     */
    @Override
    public boolean getValidForDP() {
        return true;
    }

    @Override
    public boolean getValidForQ1() {
        return true;
    }

    @Override
    public boolean getValidForQ2() {
        return true;
    }

    @Override
    public boolean getValidForQ3() {
        return true;
    }

    @Override
    public boolean getValidForQ4() {
        return true;
    }
    
    /**
     * Constant false. getInfo prints its own fixed "No" line instead of calling this method.
     */
    @Override
    public boolean getIsCurrentAware() {
        return false;
    }

    @Override
    public boolean getValidForSimulator() {
        return true;
    }

    @Override
    public String getInfo() {
        // Builds a multi-line report by calling the other getters, so its text follows their
        // return values. The ShipX DP line shows getConfiguredForShipXDP, which is false.
        String info = "* General information:" + "\n    Name                 : " + this.getName() + "\n    Version              : " + this.getVersion() + "\n    ID                   : " + this.getUniqueID() + "\n\n* Valid for:" + "\n    First quadrant       : " + this.getValidForQ1() + "\n    Second quadrant      : " + this.getValidForQ2() + "\n    Third quadrant       : " + this.getValidForQ3() + "\n    Fourth quadrant      : " + this.getValidForQ4() + "\n    Simulator            : " + this.getValidForSimulator() + "\n    DP                   : " + this.getValidForDP() + "\n    ShipX DP Plug-In     : " + this.getConfiguredForShipXDP() + "\n\n* Current velocity aware : No" + "\n\n* Description: \n    Force generator simulating a nozzled RRM azimuth.";
        return info;
    }

    /**
     * Builds a fresh list on each call describing the 11 static inputs. This order is the contract
     * for setStaticInputData and getStaticInputData, which both work by position, so inserting or
     * reordering an entry means changing both of them.
     */
    @Override
    public List getStaticInputDescription() {
        List staticInputDescription = new LinkedList();
        PropulsorInputElement dummy;

        dummy = new PropulsorInputElement();
        dummy.setDescription("X Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
       
        dummy.setMinValue((-100001.0f));
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Y Position (rel. CL)");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0f);
      
        dummy.setMinValue((-100002.0f));
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Z Position (rel. BL)");
        dummy.setName("z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        

        dummy = new PropulsorInputElement();
        dummy.setDescription("Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(15.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        

        // Index 4. A 0 to 1 range with no decimals makes this an on/off flag, and intValue in the
        // setter truncates any value in between.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Thrust loss factor on");
        dummy.setName("thrust_loss_factor");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        // Index 5, a dimensionless ratio defaulting to 2.5, stored in tunnelLength.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Tunnel length/Diameter");
        dummy.setName("tunnel_length_diameter_ratio");
        dummy.setUnit("");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(8.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(2.5f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        // Index 6, stored as an int through intValue.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Number of grid bars");
        dummy.setName("number_of_grid");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(0);
        dummy.setMaxValue(7.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
        
        // Index 7. Its default of 0.10 equals the initial value of tunnel_radius_diameter_factor.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Tunnel entrance, (r/D)");
        dummy.setName("tunnel_entrance");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(2);
        dummy.setMaxValue(0.15f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.10f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);        



        // Index 8, read into distancetohull.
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
        
        // Indices 9 and 10. The default is taken from the element's own minimum, so both hull
        // angles start at 0 degrees and follow the range if it changes.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Hull angle (front view)");
        dummy.setName("hull_angle_front_view");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(90.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);
   

         dummy = new PropulsorInputElement();
        dummy.setDescription("Hull angle (top view)");
        dummy.setName("hull_angle_top_view");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(90.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);               
        

        return staticInputDescription;
    }

    @Override
    public void setStaticInputNotForGUIData(List input) {
         staticInputNotForGUI = input;
        int index = -1;
        Iterator itInput = input.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            switch (index) {
               case 0:
                    rho = listElement;
                    break;
                case 1:
                    lpp = listElement;
                    break;
            }
        }
    }

    @Override
    public List getStaticInputNotForGUIDescription() {
        List staticInputNotForGUIDescription = new LinkedList();
        PropulsorInputElement dummy;

        dummy = new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setUnit("kg/m" + '\u00B3'); // superscript 3
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100.0f);
        dummy.setMinValue(900.0f);
        dummy.setDefaultValue(1025.0f);
        staticInputNotForGUIDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);

        
        
        return staticInputNotForGUIDescription;
    }

    @Override
    public List getStaticInputNotForGUIData() {
        List staticInputNotForGUIData = new LinkedList();
        
        
        return staticInputNotForGUIData;
    }

    @Override
    public List getDynamicInputDescription() {
        List dynamicInput = new LinkedList();
        PropulsorInputElement dummy;

        dummy = new PropulsorInputElement();
        dummy.setDescription("Rpm");
        dummy.setName("act_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000f);
        dummy.setMinValue((-1000f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("P/D");
        dummy.setName("act_pd");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.4f);
        dummy.setMinValue((-1.4f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        
        
        
        // CG translational velocities at indices 2 to 4. Heave has a narrower range of ±10 m/s.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Surge velocity of CG");
        dummy.setName("cg_surge_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Sway velocity of CG");
        dummy.setName("cg_sway_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Heave velocity of CG");
        dummy.setName("cg_heave_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue((-10.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        // Angular rates in deg/s at indices 5 to 7. They reach the velocity converter without any
        // current correction.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Roll velocity");
        dummy.setName("roll_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Pitch velocity");
        dummy.setName("pitch_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue((-10.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Yaw velocity");
        dummy.setName("yaw_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        
        // Indices 8 to 10 give the CG location in the same frame as the thruster's static
        // position. The differences formed in performCalculation are therefore lever arms from CG
        // to thruster.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative X distance from AP to CG");
        dummy.setName("cg_x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000.0f);
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Y distance from CL to CG");
        dummy.setName("cg_y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Z distance from BL to CG");
        dummy.setName("cg_z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000.0f);
        dummy.setMinValue((-100.0f));
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);
        
        
        // Indices 11 and 12 carry current components. performCalculation subtracts them from the
        // CG surge and sway velocities.
        dummy = new PropulsorInputElement();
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

    @Override
    public void setStaticInputData(List input) {
        staticInput = input;
        int index = -1;
        Iterator itInput = input.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            switch (index) {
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
                    thr_lo_fac_on = listElement.intValue();
                    break;
                case 5:
                    tunnelLength = listElement;
                    break;
                case 6:
                    noOfGrids = listElement.intValue();
                    break;
                case 7:
                    tunnel_radius_diameter_factor = listElement;
                    break;
                case 8:
                    distancetohull = listElement;
                    break;
                case 9:
                    hull_angle_front_view = listElement;
                    break;
                case 10:
                    hull_angle_top_view = listElement;
                    break;
            }
        }
    }

    @Override
    public List getStaticInputData() {
        staticInput = new LinkedList();
        staticInput.add(Float.valueOf(xPosition));
        staticInput.add(Float.valueOf(yPosition));
        staticInput.add(Float.valueOf(zPosition));
        staticInput.add(Float.valueOf(diameter));
        staticInput.add(Float.valueOf(thr_lo_fac_on));
        staticInput.add(Float.valueOf( tunnelLength));
        staticInput.add(Float.valueOf(noOfGrids));
        staticInput.add(Float.valueOf(tunnel_radius_diameter_factor));
        
        staticInput.add(Float.valueOf(distancetohull));    
        staticInput.add(Float.valueOf( hull_angle_front_view));
        staticInput.add(Float.valueOf( hull_angle_top_view));
        return staticInput;
    }

    @Override
    public List getOutputData() {
        return runOutput;
    }

    /**
     * Turns an 11-value array into 19 named entries. Each "nominal" entry carries the same value
     * as its partner: value[0] feeds both surge entries, value[6] both power entries, value[7]
     * both torque entries and value[8] both thrust entries. For example, a value[1] of 1500 N
     * appears as both force_sway and force_sway_nominal. Submergence is always 0.0, and
     * propulsor_type comes from getTypeShipXDP.
     */
    private void setOutput(float[] value) {
        runOutput.clear();
        PropulsorOutputElement dummy;

        dummy = new PropulsorOutputElement();
        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N");
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[0]);
        runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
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
        dummy.setName("force_sway_nominal");
        dummy.setDescription("Sway force (without loss effects)");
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
        dummy.setName("force_heave_nominal");
        dummy.setDescription("Heave force (without loss effects)");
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
        dummy.setName("submergence");
        dummy.setDescription("Submergence from wave surface");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(0.0f);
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
        dummy.setValue(getTypeShipXDP());
        runOutput.add(dummy);
      
        
        dummy = new PropulsorOutputElement();
        dummy.setDescription("Revs");
        dummy.setName("revs");
        dummy.setUnit("rpm"); 
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[10]);
        runOutput.add(dummy);
    }

    @Override
    public double getForceSurge() {
        return surgeForce;
    }

    @Override
    public double getForceSway() {
        return swayForce;
    }

    @Override
    public double getForceHeave() {
        return heaveForce;
    }

    @Override
    public double getForceXPos() {
        return xPosition;
    }

    @Override
    public double getForceYPos() {
        return yPosition;
    }

    @Override
    public double getForceZPos() {
        return zPosition;
    }

    @Override
    public void performCalculation(List dynamicInput) {
        float[] value = new float[numOutputs];
        float thrust = 0.0f;
        float angle = 0.0f;
        float power = 0.0f;
        float torque = 0.0f;
        float thrust_loss_factor = 0.0f; 

        float vx = 0.0f;
        float vy = 0.0f;
        float vz = 0.0f;
        float p = 0.0f;
        float q = 0.0f;
        float r = 0.0f;
        
        
        float rpm = 0.0f;
        float pitchratio = 0.0f;
        
        float azimuth = 0.0f;
        
        float x_rel_ap = 0.0f;
        float y_rel_cl = 0.0f;
        float z_rel_bl = 0.0f;
        float cur_surge_vel = 0.0f;
        float cur_sway_vel = 0.0f;
        
        // Empties the shared list first, and setOutput refills it at the end. If anything in
        // between throws, callers see an empty output list, not the previous step's results.
        runOutput.clear();

        int iuniqueid = 1000;
        int mode = 2;

        // Scratch array sized to hold all three lists end to end. For example, 11 static, 2
        // not-for-GUI and 13 dynamic elements give 26 slots.
        float[] inputTemp = new float[staticInput.size() + staticInputNotForGUI.size() + dynamicInput.size()];
        int[] outputNumDecTempDummy = new int[numOutputs];
        int[] outputNumTempDummy = new int[1];
        float[] outputValueTemp = new float[numOutputs];

        int index = -1;
        // Casts each static element to Float while copying, so a non-Float element throws
        // ClassCastException at this point.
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
        
        // Position-based unpacking matching getDynamicInputDescription. A shorter list leaves the
        // later locals at 0.0, so omitting the last two elements means zero current. Elements past
        // index 12 are ignored.
        index = -1;
        itInput = dynamicInput.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            switch (index) {
                case 0:
                    rpm = listElement;
                    break;
                case 1:
                    pitchratio = listElement;
                    break;
                
                case 2:
                    vx = listElement;
                    break;
                case 3:
                    vy = listElement;
                    break;
                case 4:
                    vz = listElement;
                    break;
                case 5:
                    p = listElement;
                    break;
                case 6:
                    q = listElement;
                    break;
                case 7:
                    r = listElement;
                    break;
                case 8:
                    x_rel_ap = listElement;
                    break;
                case 9:
                    y_rel_cl = listElement;
                    break;
                case 10:
                    z_rel_bl = listElement;
                    break;
                case 11:
                    cur_surge_vel = listElement;
                    break;
                
                case 12:
                    cur_sway_vel = listElement;
                    break;
                
            }
        }

        // Lever arm from CG to thruster on each axis, computed as static position minus dynamic CG
        // location. For example, a thruster at x 50 m with the CG at 40 m gives 10 m.
        velConverter.setXPos(this.xPosition-x_rel_ap);
        velConverter.setYPos(this.yPosition-y_rel_cl);
        velConverter.setZPos(this.zPosition - z_rel_bl); 
        // Ship velocity relative to the water, with the subtraction done in double. For example,
        // vx of 3.0 m/s with a 0.5 m/s surge current gives 2.5 m/s. Heave and the angular rates
        // are passed on uncorrected.
        velConverter.setShipU( (double) vx - (double) cur_surge_vel );
        velConverter.setShipV( (double) vy - (double) cur_sway_vel );
        velConverter.setShipW( vz );
        velConverter.setShipP( p );
        velConverter.setShipQ( q );
        velConverter.setShipR( r );

               
        // Every model parameter is set again from the fields on each step, so a change to the
        // static inputs takes effect on the next call without creating a new model.
        tunnelThruster.setDiameter(this.diameter);
        tunnelThruster.setRho(this.rho);
        tunnelThruster.setHullAngles(this.hull_angle_front_view, this.hull_angle_top_view);
        tunnelThruster.setTunnelEntranceRadiusDiameter(this.tunnel_radius_diameter_factor);
        tunnelThruster.setNumberOfGrid(this.noOfGrids);
        tunnelThruster.setTunnelLengthDiameterRatio(this.tunnelLength);   
        tunnelThruster.setThrustLossEffectsOn(this.thr_lo_fac_on); 
        // Advance velocity is the same current-corrected surge difference passed as ShipU above.
        tunnelThruster.setVa( (double) vx - (double) cur_surge_vel );   
        tunnelThruster.setPitchRatio( pitchratio );   
        // Converts rpm to revolutions per second, so 300 rpm becomes 5.0.
        tunnelThruster.setN( rpm/60.0 ); 
        // Fixed at 90.0 regardless of input. No static or dynamic element changes this angle.
        tunnelThruster.setAzimuthAngle( 90.0 ); 

        // All the setters above run before this first getter, so the power and torque read here
        // use this step's inputs.
        power = (float)tunnelThruster.getPower( );
        torque = (float)tunnelThruster.getQ( );

        // The tunnel thruster acts transversely, so all thrust goes to sway
        surgeForce = 0.0f;
        
        swayForce = (float)tunnelThruster.getPropellerThrust();        
        
        heaveForce = 0.0f;
        
        // Thrust is read again from the same getter instead of being copied from swayForce.
        propellerThrust = (float) tunnelThruster.getPropellerThrust(); 
        
        propellerRaceDirection = (float) tunnelThruster.getPropellerRaceDirection();
        
        // Packs the results in the index order setOutput expects (see numOutputs). The position
        // fields are echoed unchanged, and value[10] is the rpm input, not a computed quantity.
        value[0] = surgeForce;
        value[1] = swayForce;
        value[2] = heaveForce;
        value[3] = this.xPosition;
        value[4] = this.yPosition;
        value[5] = this.zPosition;
        value[6] = power;
        value[7] = torque;
        value[8] = propellerThrust;
        value[9] = propellerRaceDirection;
        value[10] = rpm;
        setOutput(value);
    }

    private float calculateThrust(float propellerRevs) {
        float thrust = 0.0f;        
        return thrust;
    }

    private float calculateTorque() {
        float torque = 0.0f;
        
        return torque;
    }

    // ShipX DP plugin related functions
    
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
    float thrustDeductionFactor = 0.0f;

    /**
     * Constant false. getInfo prints it on the ShipX DP line.
     */
    @Override
    public boolean getConfiguredForShipXDP() {
        return false;
    }

    @Override
    public int getTypeShipXDP() {
        int type = 3;
        return type;
    }

    @Override
    public List getStaticInputDescriptionShipXDP() {
        List staticInput = new LinkedList();
        PropulsorInputElement dummy;

        dummy = new PropulsorInputElement();
        dummy.setDescription("Longitudinal Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
        dummy.setMinValue((-100001.0f));
        dummy.setDefaultValue(0.0f);
        staticInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Transverse Position");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0f);
        dummy.setMinValue((-100002.0f));
        dummy.setDefaultValue(0.0f);
        staticInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Maximum Angle");
        dummy.setName("max_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(180.0f);
        dummy.setMinValue((-180.0f));
        // Each angle limit defaults to its own range bound, so the default maximum is 180 and the
        // default minimum is -180.
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);
      

        dummy = new PropulsorInputElement();
        dummy.setDescription("Minimum Angle");
        dummy.setName("min_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(180.0f);
        dummy.setMinValue((-180.0f));
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);

        // Revs limits in rpm. Both default to 0, because max takes its range minimum and min takes
        // its range maximum, which gives a zero-width revs range until set.
        dummy = new PropulsorInputElement();
        dummy.setDescription("Maximum Propeller Revs");
        dummy.setName("max_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(400.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Minimum Propeller Revs");
        dummy.setName("min_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(0.0f);
        dummy.setMinValue((-400.0f));
        dummy.setDefaultValue(dummy.getMaxValue());
        staticInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Propeller Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);

        return staticInput;
    }

    @Override
    public void setStaticInputDataShipXDP(List input) {
        int index = -1;
        Iterator itInput = input.iterator();
        while (itInput.hasNext()) {
            index++;
            Float listElement = (Float)itInput.next();
            switch (index) {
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
                    // Stored in rev/s, so 300 rpm becomes 5.0. performCalculationShipXDP
                    // multiplies by 60 again when it reports revs.
                    maxPropRevs = listElement/60.0f;
                    break;
                case 5:
                    minPropRevs = listElement/60.0f;
                    break;
                case 6:
                    // Shares the diameter field with setStaticInputData, so the later call decides
                    // the value that performCalculation uses.
                    diameter = listElement;
                    break;
                case 7:
                    thrustDeductionFactor = listElement;
                    break;
                // Indices 26 to 34 fill fields that only this method assigns, apart from the
                // current fields, which are also declared above.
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
     * Mode 0 publishes thrust, angle and revs from value[0..2]. Mode 1 publishes max and min
     * thrust from value[0..1]. Any other mode leaves runOutput empty after the clear.
     */
    private void setOutputShipXDP(int mode, float[] value) {
        runOutput.clear();
        PropulsorOutputElement dummy;
        switch (mode) {
            case 0:
                dummy = new PropulsorOutputElement();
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

    @Override
    public void performCalculationShipXDP(int mode) {
        float propellerRevs = 0.0f;
        int numberOfOutputs = 0;
        float[] value = new float[0];
        runOutput.clear();
        switch (mode) {
            case 0:
                numberOfOutputs = 3;
                value = new float[numberOfOutputs];
                float podang;
                podang = commandedAngle;
                propellerRevs = 0.0f;
                
                float thrust = calculateThrust(propellerRevs);
                // Bisection search for the revs that give the commanded thrust
                int maxIterations = 1000;
                // The bracket starts 10% beyond the revs limits. For example, limits of -5 and 5
                // rev/s give -5.5 and 5.5.
                float lastSmaller = 1.1f*minPropRevs;
                float lastBigger = 1.1f*maxPropRevs;
                boolean closeEnough = false;
                float accuracy = 0.00001f;

                // Each pass moves the bound on the current side to the current revs, then steps
                // revs half the remaining gap toward the other bound. Starting at 0 with a bracket
                // of -5.5 to 5.5 and thrust too low: lastSmaller becomes 0, the step is 2.75 and
                // revs become 2.75. If thrust is then too high: lastBigger becomes 2.75, the step
                // is 1.375 and revs become 1.375. Revs are then clamped to the limits. If thrust
                // equals the command exactly, neither branch moves revs.
                for (int iteration = 0; iteration < maxIterations && !closeEnough; iteration++) {
                    if (thrust < commandedThrust) {
                        lastSmaller = propellerRevs;
                        float step = 0.5f * (lastBigger - lastSmaller);
                        propellerRevs += step;
                    } else if (thrust > commandedThrust) {
                        lastBigger = propellerRevs;
                        float step = 0.5f * (lastBigger - lastSmaller);
                        propellerRevs -= step;
                    }
                    if (propellerRevs > maxPropRevs) {
                        propellerRevs = maxPropRevs;
                    }
                    if (propellerRevs < minPropRevs) {
                        propellerRevs = minPropRevs;
                    }
                    thrust = calculateThrust(propellerRevs);
                    // Accepts thrust within a relative 1e-5 of the command, so a 100000 N command
                    // is met anywhere between 99999 and 100001 N. With commandedThrust at 0 the
                    // ratio is NaN or infinite, the test never passes, and the loop runs all 1000
                    // iterations.
                    if (((thrust / commandedThrust) < (1.0 + accuracy)) && ((thrust / commandedThrust) > (1.0 - accuracy))) {
                        closeEnough = true;
                    }
                }
                // Thrust and angle go out as they are, and revs are converted back from rev/s to
                // rpm.
                value[0] = thrust;
                value[1] = podang;
                value[2] = propellerRevs * 60.0f;
                break;
                
            case 1:
                numberOfOutputs = 2;
                value = new float[numberOfOutputs];

                // Thrust at the configured maximum revs and then at the minimum revs, in that
                // order, becomes max_thrust and min_thrust.
                propellerRevs = maxPropRevs;
                thrust = calculateThrust(propellerRevs);
                value[0] = thrust;

                propellerRevs = minPropRevs;
                thrust = calculateThrust(propellerRevs);
                value[1] = thrust;
                
                break;
        }
        setOutputShipXDP(mode, value);
    }

    /**
     * Constant false.
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        boolean bShipSpeedAndPowering = false;
        return bShipSpeedAndPowering;
    }

    /**
     * Results of the last performShipSpeedAndPoweringCalculation, returned by the two getters
     * below. The iteration-parameter bounds are returned by the min/max getters, which ignore
     * their array arguments.
     */
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;  

    /**
     * Each of these description methods builds and returns a new empty list on every call.
     */
    public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        List specificInput = new LinkedList();
        return specificInput;
    }

    /**
     * Clears both stored results, then stores the local thrust and power values and returns 0 as
     * the error code. The thrust and power getters return whatever this call stored last.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
        int iErr;
        thrustShipSpeedAndPowering = 0.0f;
        powerShipSpeedAndPowering = 0.0f;
        iErr = 0;
        float thrust = 0.0f;
        float power = 0.0f;

        thrustShipSpeedAndPowering = thrust;
        powerShipSpeedAndPowering = power;
        return iErr;
    }

    public List getOutputDescriptionShipXShipSpeedAndPowering() {
        List iterationVarDescription = new LinkedList();
        return iterationVarDescription;
    }

    public List getForcedGUIInputShipXShipSpeedAndPowering() {
        List forcedInput = new LinkedList();
        return forcedInput;
    }

    public float getShipSpeedAndPoweringThrust() {
        return thrustShipSpeedAndPowering;
    }

    public float getShipSpeedAndPoweringPower() {
        return powerShipSpeedAndPowering;
    }

    /**
     * Ignores both arrays and returns the stored field value.
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        return minValueIterationParameter;
    }

    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        return maxValueIterationParameter;
    }
}
