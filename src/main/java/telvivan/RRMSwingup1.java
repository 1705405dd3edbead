package telvivan;

import converters.VelocityConverter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.marintek.propulsion.IPropulsionClient;
import no.marintek.propulsion.PropulsionLibrary;
import no.marintek.propulsion.PropulsorInputElement;
import no.marintek.propulsion.PropulsorOutputElement;

import galdanex.Swingup;

/**
 * Implementation of the IPropulsionClient-interface for a pushing azimuth thruster.
 *
 * Forces, torque and power are calculated by the Swingup model from the
 * propeller revs, pitch ratio, azimuth angle and the local inflow velocity.
 */
public class RRMSwingup1 implements IPropulsionClient {


    /**
     * The list where the output is stored by e.g. setOutput().
     */
    List<PropulsorOutputElement> runOutput = new LinkedList<PropulsorOutputElement>();
    /**
     * The list where the static input parameters are stored by
     * getStaticInputData() and getStaticInputDescriptionShipXDP().
     */
    List staticInput = new LinkedList<Float>(); 
    /**
     * This field holds the caller's list passed to setStaticInputNotForGUIData(); the list itself
     * is kept, not its values.
     */
    List<Float> staticInputNotForGUI = new LinkedList<Float>();
    /**
     * Actual x position specified by setStaticInputData().
     */
    float xPosition = 0.0f;      	//!< Longitudinal position rel AP. Positive forward.
    /**
     * Actual y position specified by setStaticInputData().
     */
    float yPosition = 0.0f;     	//!< Transversal position rel. CL. Positive starboard.
    float zPosition = 0.0f;     	//!< Vertical position rel. BL. Positive up.
    float surgeForce = 0.0f;    	//!< Surge force calculated by performCalculation()
    float swayForce = 0.0f;     	//!< Sway force calculated by performCalculation()
    float heaveForce = 0.0f;    	//!< Heave force calculated by performCalculation()
    float currentDirection = 0.0f; //!< Current direction
    float currentVelocity = 0.0f;  //!< Current Velocity
    
    float diameter = 0.0f;
    float rho = 1025.0f;
    float lpp = 0.0f;          //!< Ships length between perpendiculars.
    float sigma = 0.0f;        //!< Sigma=(1-Cwl_aft)/(1-Cp_aft)
    float distancetohull = 0.0f; //!< Vertical distance from propeller centre to the hull. 0 for units mounted inside the hull.
    float bilgeradius = 0.0f;  //!< Bilge radius at the location in the ships length where the unit is located.
    
    /**
     * This is the length of the value array read by setOutput() at indices 0–8, not the number of
     * output elements published.
     */
    int numOutputs = 9;        //!< Number of output elements from the component.
    
    // class handling all the heavy arithmetics
    Swingup swingup = new Swingup();
    VelocityConverter velConverter = new VelocityConverter();
    
    /**
     * This is the basic constructor, initialising the output.
     */
    public RRMSwingup1() {  	 
        // numOutputs sizes the value array passed to setOutput(), not the output list, which has
        // sixteen elements.
        float[] outputDefValue = new float[this.numOutputs];
        for (int iOut = 0; iOut < this.numOutputs; iOut++) {
            outputDefValue[iOut] = 0.0f;
        }
        // The output list is filled at construction, so getOutputData() returns all elements with
        // zero values before the first calculation.
        this.setOutput(outputDefValue);
    }
    
    /**
     * This method should return a unique id number in order to identify thrusters.
     * @return The unique thruster id-number.
     */
    @Override
    public int getUniqueID() {
        int uniqueID = 3993;
        return uniqueID;
    }

    /**
     * This method should return the name of the thruster.
     * @return  The name of the thruster.
     */
    @Override
    public String getName() {
        String name = "RRMSwingup";
        return name;
    }

    /**
     * This method should return a description of the thruster. This description will be displayed
     * when selecting the thruster in the in the User Interface.
     * It should preferably store all relevant information for the user about what kind of model is
     * implemented with eventual limitations, and what are the limitation of the input and output parameters.
     * @return A description of the thruster.
     */
    @Override
    public String getDescription() {
        String description = "Force generator simulating a pushing azimuth thruster.";
        return description;
    }
    
    /**
     * Returns an integer describing the category of thruster. This is used by e.g. SVDE's
     * GUI classes to indicate the type of thruster when presenting it's icon in the GUI.
     * See the PropulsionLibrary class for more information on what category numbers to use.
     * @return A number indicating the category type of thruster.
     */
    public int getDefaultPropulsorCategory() {
        return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
    }

    /**
     * This method should return the version number of the thruster. On the format x.x.xxx (i.e. 1.02.456 instead of 1.3).
     * @return    The version number of the thruster.
     */
    @Override
    public String getVersion() {
        String version = "1.0.001";
        return version;
    }

    /**
     * This method should return information about whether the thruster is developed for use with
     * ShipX dynamic positioning modules, or not.
     * @return    True or false.
     */
    @Override
    public boolean getValidForDP() {
        return false;
    }

    /**
     * This method should return information about in which of the four quadrants the thruster
     * can be used by Bridge in SVDE. It depends on e.g. maximum sectorangle for azimuth thrusters
     * or propeller revolution orders for fixed pitch propellers.
     * @return    True or false.
     */
    @Override
    public boolean getValidForQ1() {
        return true;
    }

    /**
     * This method should return information about in which of the four quadrants the thruster
     * can be used by Bridge in SVDE. It depends on e.g. maximum sectorangle for azimuth thrusters
     * or propeller revolution orders for fixed pitch propellers.
     * @return    True or false.
     */
    @Override
    public boolean getValidForQ2() {
        return true;
    }

    /**
     * This method should return information about in which of the four quadrants the thruster
     * can be used by Bridge in SVDE. It depends on e.g. maximum sectorangle for azimuth thrusters
     * or propeller revolution orders for fixed pitch propellers.
     * @return    True or false.
     */
    @Override
    public boolean getValidForQ3() {
        return true;
    }

    /**
     * This method should return information about in which of the four quadrants the thruster
     * can be used by Bridge in SVDE. It depends on e.g. maximum sectorangle for azimuth thrusters
     * or propeller revolution orders for fixed pitch propellers.
     * @return    True or false.
     */
    @Override
    public boolean getValidForQ4() {
        return true;
    }

    /**
     * This method should return information about whether or not the model has taken
     * current velocity into consideration.
     * @return    True or false.
     */
    @Override
    public boolean getIsCurrentAware() {
        return false;
    }
    
    /**
     * This method should return information about whether this model is developed for use in SVSim,
     * Suite-V's universal Simulator.
     * @return    True or false.
     */
    @Override
    public boolean getValidForSimulator() {
        return false;
    }

    /**
     * This method should return information about the thruster. This description will be displayed
     * when selecting the thruster in the in the User Interface as a useful information for the user.
     * It should preferably store all relevant information for the user about what kind of model is
     * implemented and what are the limitation of the input and output parameters.
     * @return A description of the thruster.
     */
    @Override
    public String getInfo() {
        // "Current velocity aware" and the description are fixed text here. They do not follow
        // getIsCurrentAware() or getDescription() when those change.
        String info =
                "* General information:"
                + "\n    Name                 : " + this.getName()
                + "\n    Version              : " + this.getVersion()
                + "\n    ID                   : " + this.getUniqueID()
                + "\n\n* Valid for:"
                + "\n    First quadrant       : " + this.getValidForQ1()
                + "\n    Second quadrant      : " + this.getValidForQ2()
                + "\n    Third quadrant       : " + this.getValidForQ3()
                + "\n    Fourth quadrant      : " + this.getValidForQ4()
                + "\n    Simulator            : " + this.getValidForSimulator()
                + "\n    DP                   : " + this.getValidForDP()
                + "\n    ShipX DP Plug-In     : " + this.getConfiguredForShipXDP()
                + "\n\n* Current velocity aware : No"
                + "\n\n* Description: \n    Force generator simulating a nozzled RRM azimuth.";

        return info;
    }

    /**
     * This method should return a list of elements describing the static input parameters to guide
     * the user to supply correct static data. Set the static input values through SVDE using the PlugInManager (AddOns->PlugInManager).
     * The list of input parameter descriptions may be used to supply an input GUI in SVDE,
     * SVSim and SVMon.
     *
     * Return null if no static input parameters are needed.
     *
     * @return A List<PropulsorInputElement> containing the description of necessary static input.
     */
    public List<PropulsorInputElement> getStaticInputDescription() {
        // The order of these elements fixes the indices used by setStaticInputData() and
        // getStaticInputData(). Inserting an element shifts every later index.
        List<PropulsorInputElement> staticInputDescription = new LinkedList<PropulsorInputElement>();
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

        dummy.setDescription("Diameter");
        dummy.setName("prop_diam");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        // The diameter range here is 0–15 m, while getStaticInputDescriptionShipXDP() allows 0–10
        // m.
        dummy.setMaxValue(15.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(0.0f);
        dummy.setDescriptionLong(dummy.getDescription());
        staticInputDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("sigma");
        dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.0f);
        dummy.setMinValue(0.0f);
        // Sigma defaults to 0.3 within the range 0 to 1. The field itself starts at 0 until
        // setStaticInputData() or setStaticInputDataShipXDP() sets it.
        dummy.setDefaultValue(0.3f);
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
 
        return staticInputDescription;
    }

     /**
     * This method sets static input parameters not supplied through the GUI.
     * User will not be able to edit these values.
     * @param input	A List&lt;Float&gt; containing the input parameter values.
     */
    public void setStaticInputNotForGUIData(List input) {
        // Later changes the caller makes to this list are seen by performCalculation(), which
        // iterates it.
        this.staticInputNotForGUI = input;

        int index = -1;
        Iterator<Float> itInput = input.iterator();

        while (itInput.hasNext()) {
            index++;
            Float listElement = itInput.next();

            // Index 0 is density and index 1 is Lpp, matching
            // getStaticInputNotForGUIDescription(). Extra entries are ignored. An empty list keeps
            // rho at 1025 and lpp at 0.
            switch(index) {
                case 0:
                    this.rho = listElement;    	//: Water density
                    break;
                case 1:
                    this.lpp = listElement;    	//: Ships length between perpendiculars
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This method returns a list of elements describing the static input parameters, but not to the GUI.
     * These input parameters has to be supplied from ShipX.
     *
     * Return null if no static input parameters are needed.
     *
     * @return A List&lt;PropulsorInputElement&gt; containing the description of necessary static input.
     */
    public List<PropulsorInputElement> getStaticInputNotForGUIDescription() {
        // The order here fixes the indices read in setStaticInputNotForGUIData(): rho first, then
        // lpp.
        List<PropulsorInputElement> staticInputNotForGUIDescription = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy = new PropulsorInputElement();
        dummy.setName("rho");
        dummy.setDescription("Water density");
        dummy.setUnit("kg/m³");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(1100.0f);
        dummy.setMinValue(900.0f);
        // This default equals the field initialiser of rho, so an unset density gives the same
        // value in both places.
        dummy.setDefaultValue(1025.0f);
        staticInputNotForGUIDescription.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setName("lpp");
        dummy.setDescription("Ship length between perpendiculars");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(10000.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInputNotForGUIDescription.add(dummy);

        return staticInputNotForGUIDescription;
    }
    
    /**
     * This method should return a list of static data in the model, not input through the GUI.
     * Return null if no data is needed.
     * @return A list of static data in the model as a List&lt;Float&gt;.
     */
    public List<Float> getStaticInputNotForGUIData() {
        // This always returns a new empty list, independent of what setStaticInputNotForGUIData()
        // stored.
        List<Float> staticInputNotForGUIData = new LinkedList<Float>();

        return staticInputNotForGUIData;
    }

    /**
     * This method should return a List of PropulsorInputElement describing
     * the dynamic input parameters to guide the user to supply correct dynamic
     * data. As these parameters (usually) change with time, they should be
     * supplied to the model before ShipX runs the model. The values should be
     * supplied continuously as they are needed, quite similar to the way the
     * speed command value is supplied to the propeller behaviour services
     * (RPMPropOnePointOne) in Simulink and ShipX.
     *
     * Return null if no dynamic input parameters are needed.
     *
     * @return The list of dynamic input parameters as a List&lt;PropulsorInputElement&gt;.
     */
    public List<PropulsorInputElement> getDynamicInputDescription() {
        // The order of these elements fixes the indices read in performCalculation(). Rotational
        // rates are in deg/s and translational velocities in m/s.
        List<PropulsorInputElement> dynamicInput = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setDescription("Rpm");
        dummy.setName("act_revs");
        dummy.setUnit("rpm");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000.0f);
        dummy.setMinValue(-1000.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("P/D");
        dummy.setName("act_pd");
        dummy.setUnit("-");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1.114f);
        dummy.setMinValue(-0.807f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);
        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Azimuth");
        dummy.setName("act_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(180.0f);
        dummy.setMinValue(-180.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        
        dummy = new PropulsorInputElement();
        dummy.setDescription("Surge velocity of CG");
        dummy.setName("cg_surge_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Sway velocity of CG");
        dummy.setName("cg_sway_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Heave velocity of CG");
        dummy.setName("cg_heave_vel");
        dummy.setUnit("m/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Roll velocity");
        dummy.setName("roll_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Pitch velocity");
        dummy.setName("pitch_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Yaw velocity");
        dummy.setName("yaw_vel");
        dummy.setUnit("deg/s");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative X distance from AP to CG");
        dummy.setName("cg_x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Y distance from CL to CG");
        dummy.setName("cg_y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

        dummy = new PropulsorInputElement();
        dummy.setDescription("Relative Z distance from BL to CG");
        dummy.setName("cg_z_rel_bl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(1000.0f);
        dummy.setMinValue(-100.0f);
        dummy.setDefaultValue(0.0f);
        dynamicInput.add(dummy);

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

    /**
     * This method should copy the user-specified static input data from the
     * argument list to local variables in the thruster model class.
     *
     * @param input The list containing the input data.
     */
    public void setStaticInputData(List input) {
        // Values are taken by position in the order of getStaticInputDescription(). A shorter list
        // leaves later fields unchanged, and entries past index 6 are ignored.
        int index = -1;
        Iterator<Float> itInput = input.iterator();

        while (itInput.hasNext()) {
            index++;
            Float listElement = itInput.next();

            switch (index) {
                case 0:
                    xPosition = listElement;		//: Longitudinal position rel AP. Positive forward. [m]
                    break;
                case 1:
                    yPosition = listElement;		//: Transversal position rel. CL. Positive starboard. [m]
                    break;
                case 2:
                    zPosition = listElement;		//: Vertical position rel. BL. Positive up. [m]
                    break;
                case 3:
                    diameter = listElement;		//: Diameter. [m]
                    break;
                case 4:
                    sigma = listElement;               //: Sigma=(1-Cwl_aft)/(1-Cp_aft)
                    break;
                case 5:
                    distancetohull = listElement;      //: Vertical distance from propeller centre to the hull. 0 for units mounted inside the hull.
                    break;
                case 6:
                    bilgeradius = listElement;         //: Bilge radius at the location in the ships length where the unit is located.
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This method should return a list of static input parameters in the model as a List&lt;Float&gt;.
     * Return null if no data is needed.
     * @return A List&lt;Float&gt; containing the input parameter values.
     */
    public List<Float> getStaticInputData() {
        // A fresh list is built on every call in the same order as setStaticInputData() reads it.
        // The returned list is the same object that performCalculation() iterates.
        this.staticInput = new LinkedList<Float>();
        this.staticInput.add(new Float(this.xPosition));      	//: Longitudinal position rel AP. Positive forward. [m]
        this.staticInput.add(new Float(this.yPosition));     	//: Transversal position rel. CL. Positive starboard. [m]
        this.staticInput.add(new Float(this.zPosition));     	//: Vertical position rel. BL. Positive up. [m]
        this.staticInput.add(new Float(this.diameter));    	//: Diameter. [m]
        this.staticInput.add(Float.valueOf(this.sigma));        //: Sigma=(1-Cwl_aft)/(1-Cp_aft)
        this.staticInput.add(Float.valueOf(this.distancetohull));//: Vertical distance from propeller centre to the hull. 0 for units mounted inside the hull.
        this.staticInput.add(Float.valueOf(this.bilgeradius));  //: Bilge radius at the location in the ships length where the unit is located.

        return this.staticInput;
    }

    /**
     * This method returns a list of elements describing the output from the
     * model. The output should be used by ShipX to calculate global forces and
     * moments on the model at each timestep.
     *
     * Return null if no output is specified.
     * 
     * @return The list of output as a List&lt;PropulsorOutputElement&gt;.
     */
    public List<PropulsorOutputElement> getOutputData() {
        return this.runOutput;
    }

    /**
     * Simple method used to create the list returned by getOutputData().
     * In case of more complex implementations, it should probably be removed
     * and treated by the method for calculations.
     * @param value The output values as a float[9]: forces, positions, torque, power and angle.
     */
    private void setOutput(float[] value) {
        // The list is cleared first so repeated calls replace the elements rather than appending
        // to them.
        this.runOutput.clear();
        PropulsorOutputElement dummy = new PropulsorOutputElement();

        dummy.setName("force_surge");
        dummy.setDescription("Surge force");
        dummy.setUnit("N");	
        dummy.setNumberOfDecimals(1);
        // Nine values produce sixteen output elements. Forces, torque and power each appear twice
        // (plain and nominal), and submergence and propulsor_type do not come from the array.
        dummy.setValue(value[0]);
        this.runOutput.add(dummy);                 		

        dummy = new PropulsorOutputElement();
        dummy.setName("force_sway");
        dummy.setDescription("Sway force");
        dummy.setUnit("N");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        this.runOutput.add(dummy);                  

        dummy = new PropulsorOutputElement();
        dummy.setName("force_heave");
        dummy.setDescription("Heave force");
        dummy.setUnit("N");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        this.runOutput.add(dummy);                  

        dummy = new PropulsorOutputElement();
        dummy.setName("x_rel_ap");
        dummy.setDescription("X-position rel. AP (positive forward)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[3]);
        this.runOutput.add(dummy);
            
        dummy = new PropulsorOutputElement();
        dummy.setName("y_rel_cl");
        dummy.setDescription("Y-position rel. CL (positive starboard)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[4]);
        this.runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("z_rel_bl");
        dummy.setDescription("Z-position rel. BL (positive up)");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setValue(value[5]);
        this.runOutput.add(dummy);

        dummy = new PropulsorOutputElement();
        dummy.setName("force_surge_nominal");
        dummy.setDescription("Surge force (without loss effects)");
        dummy.setUnit("N");	
        dummy.setNumberOfDecimals(1);
        // The nominal forces repeat value[0..2] because no loss effect is applied here.
        dummy.setValue(value[0]);
        this.runOutput.add(dummy);                 		

        dummy = new PropulsorOutputElement();
        dummy.setName("force_sway_nominal");
        dummy.setDescription("Sway force (without loss effects)");
        dummy.setUnit("N");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[1]);
        this.runOutput.add(dummy);                  

        dummy = new PropulsorOutputElement();
        dummy.setName("force_heave_nominal");
        dummy.setDescription("Heave force (without loss effects)");
        dummy.setUnit("N");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[2]);
        this.runOutput.add(dummy);                  

        dummy = new PropulsorOutputElement();
        dummy.setName("submergence");
        dummy.setDescription("Submergence from wave surface");
        dummy.setUnit("m");	
        dummy.setNumberOfDecimals(3);
        // Submergence is always reported as 0.
        dummy.setValue(0.0f);
        this.runOutput.add(dummy);                 		
        
        dummy = new PropulsorOutputElement();
        dummy.setName("torque_nominal");
        dummy.setDescription("Torque (without loss effects)");
        dummy.setUnit("Nm");	
        dummy.setNumberOfDecimals(1);
        // Both torque and torque_nominal come from value[6], and both power outputs come from
        // value[7].
        dummy.setValue(value[6]);
        this.runOutput.add(dummy);  

        dummy = new PropulsorOutputElement();
        dummy.setName("torque");
        dummy.setDescription("Torque");
        dummy.setUnit("Nm");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[6]);
        this.runOutput.add(dummy);  
        
        dummy = new PropulsorOutputElement();
        dummy.setName("power_nominal");
        dummy.setDescription("Power (without loss effects)");
        dummy.setUnit("W");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        this.runOutput.add(dummy);  

        dummy = new PropulsorOutputElement();
        dummy.setName("power");
        dummy.setDescription("Power");
        dummy.setUnit("W");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[7]);
        this.runOutput.add(dummy);  

        dummy = new PropulsorOutputElement();
        dummy.setName("propulsor_type");
        dummy.setDescription("Propulsor Type");
        dummy.setUnit("-");	
        dummy.setNumberOfDecimals(0);
        // Propulsor type comes from getTypeShipXDP(), which returns 0.
        dummy.setValue(this.getTypeShipXDP());
        this.runOutput.add(dummy);  

        dummy = new PropulsorOutputElement();
        dummy.setName("angle");
        dummy.setDescription("Pod Angle");
        dummy.setUnit("deg");	
        dummy.setNumberOfDecimals(1);
        dummy.setValue(value[8]);
        this.runOutput.add(dummy);  
    }

    /**
     * This method returns a force in surge from the model. To be called by
     * ShipX.
     * 
     * @return The value of the force in surge in Newtons.
     */
    @Override
    public double getForceSurge() {
        // The forces hold the result of the last performCalculation() and are 0 before the first
        // call.
        return this.surgeForce;
    }

    /**
     * This method returns a force in sway from the model. To be called by
     * ShipX.
     *
     * @return The value of the force in sway in Newtons.
     */
    @Override
    public double getForceSway() {
        return this.swayForce;
    }

    /**
     * This method returns a force in heave from the model. To be called by
     * ShipX.
     * 
     * @return The value of the force in heave in Newtons.
     */
    @Override
    public double getForceHeave() {
        return this.heaveForce;
    }

    /**
     * This method returns the longitudinal x-position of the force from the
     * thruster, positive forward relative to AP.
     * 
     * @return Force x-position in meters.
     */
    @Override
    public double getForceXPos() {
        // The positions come from whichever of setStaticInputData() or setStaticInputDataShipXDP()
        // ran last. Both write xPosition and yPosition.
        return this.xPosition;
    }

    /**
     * This method returns the transverse y-position of the force from the
     * thruster, positive starboard relative to CL.
     * 
     * @return Force y-position in meters.
     */
    @Override
    public double getForceYPos() {
        return this.yPosition;
    }

    /**
     * This method returns the vertical z-position of the force from the
     * thruster, positive up relative to BL.
     * 
     * @return Force z-position in meters
     */
    @Override
    public double getForceZPos() {
        return this.zPosition;
    }

    /**
     * This method should perform the model calculations. This will usually
     * depend on the local velocity of the model. To be called by ShipX. This is
     * where all the action happens.
     * NB: Current velocity are currently not used to calculate thrust!
     *
     * @param dynamicInput A list of dynamic input data relative to the hull
     *                     used to calculate the force components.
     */
    @Override
    public void performCalculation(List dynamicInput) {
	float[] value = new float[this.numOutputs];
        float thrust = 0.0f;
        float angle = 0.0f;
        float power = 0.0f;
        float torque = 0.0f;
        
        float vx = 0.0f;               //!< Speed relative to hull
        float vy = 0.0f;               //!< Sway speed developed in local frame. 
        float vz = 0.0f;               //!< Heave speed developed in local frame.
        float p = 0.0f;                //!< Roll speed developed in local frame.
        float q = 0.0f;                //!< Pitch speed developed in local frame.
        float r = 0.0f;                //!< Yaw speed developed in local frame.

        float rpm = 0.0f;			 //!< Actual propeller revs (rpm).
        float pitchratio = 0.0f;	           //!< Actual P/D ratio.
        float azimuth = 0.0f;              //!< Actual azimuth angle in degrees.
        float x_rel_ap = 0.0f;
        float y_rel_cl = 0.0f;
        float z_rel_bl = 0.0f;
        
        float cur_surge_vel = 0.0f;	 //!< Longitudinal component of current velocity. Not used!!
        float cur_sway_vel = 0.0f;	 //!< Lateral component of current velocity. Not used!!

        // The output list is emptied before anything else. If a later step throws, for example on
        // a null or non-Float element in dynamicInput, getOutputData() returns an empty list until
        // the next successful call.
        this.runOutput.clear();
        int iuniqueid = 1000;
        int mode = 2;
        // Converting lists to arrays
        float[] inputTemp = new float[this.staticInput.size() + this.staticInputNotForGUI.size() + dynamicInput.size()];
        int[] outputNumDecTempDummy = new int[this.numOutputs];
        int[] outputNumTempDummy = new int[1];
        float[] outputValueTemp = new float[this.numOutputs];

        // Convert static input to float[]
        int index = -1;
        // staticInput only holds values after getStaticInputData() has run. Before that it is
        // empty and adds nothing to the size of inputTemp.
        Iterator<Float> itInput = this.staticInput.iterator();

        while (itInput.hasNext()) {
            index++;
            Float listElement = itInput.next();
            inputTemp[index] = listElement;
        }

        // Convert input not for gui to float[]
        index = -1;
        itInput = this.staticInputNotForGUI.iterator();

        while (itInput.hasNext()) {
            index++;
            Float listElement = itInput.next();
            inputTemp[index] = listElement;
        }


        // Read the dynamic input values
        index = -1;
        itInput = dynamicInput.iterator();

        // Dynamic values are taken by position, so the order must match
        // getDynamicInputDescription(): 0 rpm, 1 P/D, 2 azimuth, 3–5 CG velocities, 6–8
        // roll/pitch/yaw rates, 9–11 CG position, 12–13 current. Entries missing from a shorter
        // list stay 0; entries past index 13 are ignored.
        while (itInput.hasNext()) {
            index++;
            // Each element must be a non-null Float. Any other type throws ClassCastException, and
            // null throws NullPointerException when it is unboxed into the float locals.
            Float listElement = itInput.next();
            switch (index) {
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

                default:
                    break;
            }
        }
        
       
        // Convert ship motion to local velocities at the thruster position relative to CG
        this.velConverter.setXPos(this.xPosition-x_rel_ap);
        // The converter gets the thruster's offset from CG, i.e. thruster position minus CG
        // position. For example, xPosition 5 m and x_rel_ap 40 m give -35 m, so the thruster sits
        // 35 m aft of CG.
        this.velConverter.setYPos(this.yPosition-y_rel_cl);
        this.velConverter.setZPos(this.zPosition - z_rel_bl);
        this.velConverter.setShipU(vx);
        this.velConverter.setShipV(vy);
        this.velConverter.setShipW(vz);
        this.velConverter.setShipP(p);
        this.velConverter.setShipQ(q);
        this.velConverter.setShipR(r);
        
        // Calculate thrust etc.
        this.swingup.setDiameter(this.diameter);
        // All converter setters above must run before getVa() and getInflowAngle() are read. All
        // Swingup setters must run before getPower(), getQ() and getFx() are read.
        this.swingup.setRho(this.rho);
        // Only the inflow component along the inflow angle (given in degrees) is passed as Va. For
        // example, Va 2.0 m/s at an inflow angle of 60° gives 2.0·cos 60° = 1.0 m/s.
        this.swingup.setVa(this.velConverter.getVa()*Math.cos(Math.toRadians(this.velConverter.getInflowAngle())));
        this.swingup.setPitchRatio(pitchratio);
        // Revs are converted from rpm to revolutions per second; 120 rpm gives 2.0.
        this.swingup.setN(rpm/60.0);
        // Swingup sees the azimuth relative to the local inflow. For example, azimuth 30° with an
        // inflow angle of 10° gives 20°.
        this.swingup.setAzimuthAngle(azimuth-this.velConverter.getInflowAngle());
        power = (float)this.swingup.getPower();
        torque = (float)this.swingup.getQ();
        // The force is resolved with the commanded azimuth, not the inflow-relative angle passed
        // to Swingup. For example, Fx = 1000 N at 30° gives surge 866 N and sway 500 N. Heave is
        // always zero.
        this.surgeForce = (float)this.swingup.getFx()*(float)Math.cos(azimuth*Math.PI/180.0);
        this.swayForce = (float)this.swingup.getFx()*(float)Math.sin(azimuth*Math.PI/180.0);
        this.heaveForce = 0.0f;
           
        
        // Assign calculation results to output vector.
        value[0] = this.surgeForce;
        // The value layout is fixed by setOutput(): 0–2 forces, 3–5 positions, 6 torque, 7 power,
        // 8 azimuth. Changing an index here requires the matching change there.
        value[1] = this.swayForce;
        value[2] = this.heaveForce;
	value[3] = this.xPosition;
	value[4] = this.yPosition;
	value[5] = this.zPosition;
        value[6] = torque;
        value[7] = power;
        value[8] = azimuth;
        this.setOutput(value);
    }

     /**
     * Private method for propeller thrust from propeller revs. Currently always returns zero.
     * @param propellerRevs In 1/sek
     * @return The thrust.
     */
    private float calculateThrust(float propellerRevs) {
        float thrust = 0.0f;
        return thrust;
    }

    /**
     * Private method for propeller torque. Currently always returns zero.
     * @return The torque.
     */
    private float calculateTorque() {
        float torque = 0.0f;
        return torque;
    }


    // ShipX Specific variables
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
     * This method should return information about whether this model is developed for use with
     * ShipX, or not. Warning: Do not mix plain Propulsion model and ShipX model! Use only one!
     * @return    True or false.
     */
    public boolean getConfiguredForShipXDP() {
        return false;
    }

    /**
     * This method should return information about the type of thruster, i.e. fixed propeller or azimuth thruster.
    As this information is to be used by ShipX it should be an integer. The routine getTypeShipXDP()
    should return 0 for fixedPropeller and 1 for azimuthThruster.
     * @return  Integer indicating type of thruster. 
     */
    public int getTypeShipXDP() {
        // Per the contract above, 0 identifies a fixed propeller. The same value is published as
        // propulsor_type by setOutput().
        int type = 0;
        return type;
    }

    /**
     * This method should return a list of elements describing the static input parameters to guide
    the user to supply correct static data. These static input parameters are to be used by ShipX
    and the user cannot edit them except for limited parameters that has been specified as editable.
    Return null if no static input parameters are needed
     * @return A List&lt;PropulsorInputElement&gt; containing the description of necessary static input.
     */
    public List<PropulsorInputElement> getStaticInputDescriptionShipXDP() {
        // This list describes only indices 0–6 of the list read by setStaticInputDataShipXDP().
        List<PropulsorInputElement> staticInput = new LinkedList<PropulsorInputElement>();
        PropulsorInputElement dummy = new PropulsorInputElement();

        dummy.setDescription("Longitudinal Position (rel. AP)");
        dummy.setName("x_rel_ap");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100001.0f);
        dummy.setMinValue(-100001.0f);
        dummy.setDefaultValue(0.0f);
        staticInput.add(dummy);

        dummy = new PropulsorInputElement();

        dummy.setDescription("Transverse Position");
        dummy.setName("y_rel_cl");
        dummy.setUnit("m");
        dummy.setNumberOfDecimals(3);
        dummy.setMaxValue(100002.0f);
        dummy.setMinValue(-100002.0f);
        dummy.setDefaultValue(0.0f);
        staticInput.add(dummy);
        
        dummy = new PropulsorInputElement();

        dummy.setDescription("Maximum Angle");
        dummy.setName("max_angle");
        dummy.setUnit("deg");
        dummy.setNumberOfDecimals(1);
        dummy.setMaxValue(180.0f);
        dummy.setMinValue(-180.0f);
        // The angle limits default to the ends of their range (180 and -180). Both rev limits
        // default to 0, which makes the rev search in performCalculationShipXDP() collapse to 0.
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
        dummy.setMaxValue(10.0f);
        dummy.setMinValue(0.0f);
        dummy.setDefaultValue(dummy.getMinValue());
        staticInput.add(dummy);

        return staticInput;
    }

    /**
     * This method should copy the user-specified static input data from the
    argument list to local variables in the thruster model class.
    Warning: Do not only send in the first five editable parameters, but all available!! 
     * @param input The list containing the input data.
     */
    public void setStaticInputDataShipXDP(List input) {
        // Positions map to fields as follows: 0–7, then 26–34. Indices 8–25 are read and skipped,
        // so the full list must be sent for the later indices to land correctly. Indices 7 and
        // 26–34 have no entry in getStaticInputDescriptionShipXDP().
        int index = -1;
        Iterator<Float> itInput = input.iterator();

        while (itInput.hasNext()) {
            index++;
            Float listElement = itInput.next();

            switch (index) {
                case 0:
                    this.xPosition = listElement;		//: Longitudinal position rel AP. Positive forward. [m]
                    break;
                case 1:
                    this.yPosition = listElement;		//: Transversal position rel. CL. Positive starboard. [m]
                    break;
                case 2:
                    this.maxAngle = listElement;
                    break;
                case 3:
                    this.minAngle = listElement;
                    break;
                case 4:
                    // Rev limits are stored in revolutions per second; 300 rpm gives 5.0.
                    // performCalculationShipXDP() multiplies by 60 again on output.
                    this.maxPropRevs = listElement/60.0f;
                    break;
                case 5:
                    this.minPropRevs = listElement/60.0f;
                    break;
                case 6:
                    this.diameter = listElement;
                    break;
                case 7:
                    this.thrustDeductionFactor = listElement;
                    break;
                // Density and ship length from this path go to waterDensity and lengthBetweenPP,
                // not to rho and lpp. performCalculation() does not read them. sigma and diameter
                // are shared with the plain static input.
                case 26:
                    this.waterDensity = listElement;
                    break;
                case 27:
                    this.heading = listElement;
                    break;
                case 28:
                    this.sigma = listElement;
                    break;
                case 29:
                    this.commandedThrust = listElement;
                    break;
                case 30:
                    this.commandedAngle = listElement;
                    break;
                case 31:
                    this.blockCoeff = listElement;
                    break;
                case 32:
                    this.lengthBetweenPP = listElement;
                    break;
                case 33:
                    this.currentDirection = listElement;
                    break;
                case 34:
                    this.currentVelocity = listElement;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Simple method used to create the list returned by getOutputData().
     * @param mode  Calculation mode (0 - Actual, 1 - ForceModel)
     * @param value The output value elements, float[3] for mode 0 and float[2] for mode 1.
     */
    private void setOutputShipXDP(int mode, float[] value) {
        // This fills the same runOutput list as setOutput(). Whichever calculation ran last
        // determines what getOutputData() returns.
        this.runOutput.clear();

        switch (mode) {
            case 0: {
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
                dummy.setValue(value[2]);
                this.runOutput.add(dummy);
                break;
            }
            case 1: {
                PropulsorOutputElement dummy = new PropulsorOutputElement();

                dummy.setDescription("Max propeller thrust");
                dummy.setName("max_thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[0]);
                this.runOutput.add(dummy);

                dummy = new PropulsorOutputElement();

                dummy.setDescription("Min propeller thrust");
                dummy.setName("min_thrust");
                dummy.setUnit("N");
                dummy.setNumberOfDecimals(1);
                dummy.setValue(value[1]);
                this.runOutput.add(dummy);
                break;
            }
            default:
                break;
        }
    }

    

    /**
     * This method should calculate the output. Should never be called when the configuredForShipXDP is not set to true.
     * @param mode    Calculation mode (0 - Actual, 1 - ForceModel)
     */
    public void performCalculationShipXDP(int mode) {
        float propellerRevs = 0.0f;
        int numberOfOutputs = 0;
        // For a mode other than 0 or 1 this zero-length array is passed on, and setOutputShipXDP()
        // adds no elements, so the output list ends up empty.
        float[] value = new float[numberOfOutputs];

        this.runOutput.clear();
        switch (mode) {
            case 0: {
                numberOfOutputs = 3;
                value = new float[numberOfOutputs];
                float podang = this.commandedAngle;


                // Estimate propeller revs so thrust are equal to commanded thrust, use simple algorithm to switch quickly through possible revs

                propellerRevs = 0.0f;
                float thrust = this.calculateThrust(propellerRevs);
                int maxIterations = 1000;
                // The bracket starts 10% beyond the rev limits. For example, min -5 rev/s and max
                // 5 rev/s give -5.5 and 5.5. The steps can therefore overshoot, and the clamps
                // below pull revs back inside the limits.
                float lastSmaller = 1.1f * this.minPropRevs;
                float lastBigger = 1.1f * this.maxPropRevs;
                boolean closeEnough = false;
                float accuracy = 1.e-5f;

                // The search stops after 1000 iterations or once thrust is within the relative
                // accuracy of commandedThrust. With commandedThrust 0 the ratio is NaN or
                // infinite, so closeEnough is never set and all 1000 iterations run.
                for (int iteration = 0; iteration < maxIterations && !closeEnough; iteration++) {
                    // Trivial check
                    if (thrust < this.commandedThrust) {
                        // This is a halving step toward the remembered bound. For example,
                        // starting at 0 with lastBigger 5.5 and thrust below the command,
                        // lastSmaller becomes 0 and revs move by 2.75. If thrust equals
                        // commandedThrust exactly, neither branch runs and revs stay unchanged.
                        lastSmaller = propellerRevs;
                        float step = 0.5f * (lastBigger - lastSmaller);
                        propellerRevs = propellerRevs + step;
                    } else if (thrust > this.commandedThrust) {
                        lastBigger = propellerRevs;
                        float step = 0.5f * (lastBigger - lastSmaller);
                        propellerRevs = propellerRevs - step;
                    }
                    // Do not let propeller revs go outside specified max or min
                    if (propellerRevs > this.maxPropRevs) {
                        propellerRevs = this.maxPropRevs;
                    }
                    // Clamping comes after the step, so the value passed to calculateThrust() is
                    // always within [minPropRevs, maxPropRevs].
                    if (propellerRevs < this.minPropRevs) {
                        propellerRevs = this.minPropRevs;
                    }
                    thrust = calculateThrust(propellerRevs);
                    // Acceptance is relative to the command. With accuracy 1e-5 and a command of
                    // 1000 N, thrust between about 999.99 N and 1000.01 N ends the loop.
                    if (thrust / this.commandedThrust < 1.0 + accuracy && thrust / this.commandedThrust > 1.0 - accuracy) {
                        closeEnough = true;
                    }
                }

                value[0] = thrust;
                value[1] = podang;
                // Revs are stored internally in rev/s and reported in rpm; 5.0 rev/s gives 300
                // rpm.
                value[2] = propellerRevs * 60.0f;
                break;
            }
            case 1: {
                numberOfOutputs = 2;
                value = new float[numberOfOutputs];

                // Mode 1 reports the thrust at the upper rev limit first and the thrust at the
                // lower rev limit second, matching max_thrust and min_thrust in
                // setOutputShipXDP().
                propellerRevs = this.maxPropRevs;
                float thrust = this.calculateThrust(propellerRevs);
                value[0] = thrust;
                propellerRevs = this.minPropRevs;
                thrust = this.calculateThrust(propellerRevs);
                value[1] = thrust;

                break;
            }
            default:
                break;
        }
        // setOutputShipXDP() reads value[0..2] in mode 0 and value[0..1] in mode 1. The array
        // lengths set above must match.
        this.setOutputShipXDP(mode, value);
    }

    /////////////////////////////////////////////////////////////
    // Parts for ShipSpeedAndPoweringCapabilityCalculator
    float thrustShipSpeedAndPowering = 0.0f;
    float powerShipSpeedAndPowering = 0.0f;
    float minValueIterationParameter = 0.0f;
    float maxValueIterationParameter = 0.0f;
  

    /**
     * This method should return information about whether this model is developed for use with
    the ShipSpeedAndPoweringCapabilityCalculator, or not. 
     * @return    True or false.
     */
    public boolean getConfiguredForShipXShipSpeedAndPowering() {
        return false;
    }

    /**
     * This method should return a list of elements describing the specific input parameters to
    guide the user to supply correct static data. These parameters are specific for the
    application in which the model is used.
    Return null if no static input parameters are needed
     * @return A List&lt;PropulsorInputElement&gt; containing the description of necessary static input.
     */
    public List<PropulsorInputElement> getSpecificInputDescriptionShipXShipSpeedAndPowering() {
        List<PropulsorInputElement> specificInput = new LinkedList<PropulsorInputElement>();
        return specificInput;
    }

    /**
     * This method should perform the calculations in the ShipSpeedAndPoweringCapabilityCalculator. 
     * Thrust and power are currently set to zero.
     * @param commonInput An array of common input data relative to the hull used to calculate the thrust and
    power components.
     * @param specificInput An array of input data specific for the application relative to the hull
    used to calculate the thrust and power components. The use and
    meaning of these parameters is defined by the specific application in which the
    model is used.
    The value PropulsionLibrary.IO_NO_VALUE must be entered if there is no value for that input parameter
     * @return The error code, 0 on success.
     */
    public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
        // Neither input array is read, so null arrays are accepted. Thrust and power are reset to
        // 0 and the return value is always 0.
        this.thrustShipSpeedAndPowering = 0.0f;
        this.powerShipSpeedAndPowering = 0.0f;
        int iErr = 0;
        float thrust = 0.0f;
        float power = 0.0f;

        this.thrustShipSpeedAndPowering = thrust;
        this.powerShipSpeedAndPowering = power;
        return iErr;
    }

     /**
     * This method should return a list of elements describing the output (iteration variables), 
     * to be used in the ShipSpeedAndPoweringCapabilityCalculator.
     * @return A List&lt;PropulsorOutputElement&gt; containing the description of the iteration variables.
     */
    public List<PropulsorOutputElement> getOutputDescriptionShipXShipSpeedAndPowering() {
        List<PropulsorOutputElement> iterationVarDescription = new LinkedList<PropulsorOutputElement>();
        return iterationVarDescription;
    }

    /**
     * This method should return a list of elements describing the specific input parameter values 
     * to guide the user to supply correct static data. The forced value are NOT editible by the user.
     * @return A List&lt;PropulsorInputElement&gt; containing the description of forced input.
     */
    public List<PropulsorInputElement> getForcedGUIInputShipXShipSpeedAndPowering() {
        List<PropulsorInputElement> forcedInput = new LinkedList<PropulsorInputElement>();
        return forcedInput;
    }

    /**
     * This method should return the calculated thrust, to be used in the ShipSpeedAndPoweringCapabilityCalculator.
     * @return    The thrust.
     */
    public float getShipSpeedAndPoweringThrust() {
        return this.thrustShipSpeedAndPowering;
    }

    /**
     * This method should return the calculated power, to be used in the ShipSpeedAndPoweringCapabilityCalculator.
     * @return    The power.
     */
    public float getShipSpeedAndPoweringPower() {
        return this.powerShipSpeedAndPowering;
    }

    /**
     * This method should return information about the range of the parameter(s) iterated over in the 
     * ShipSpeedAndPoweringCapabilityCalculator calculation.
     * @param commonInput  An array of common input data relative to the hull used to calculate the thrust
    and power components.
     * @param specificInput An array of input data specific for the application relative to the hull used to
    calculate the thrust and power components. The use and meaning of these
    parameters is defined by the specific application in which the model is used.
    The value PropulsionLibrary.IO_NO_VALUE must be entered if there is no value for that input parameter
     * @return  The minimum value of the iteration parameter(s).
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
        // The arguments are not read; the stored field is returned as is.
        return this.minValueIterationParameter;
    }

     /**
     * This method should return information about the range of the parameter(s) iterated over in the 
     * ShipSpeedAndPoweringCapabilityCalculator calculation.
     * @param commonInput  An array of common input data relative to the hull used to calculate the thrust
    and power components.
     * @param specificInput An array of input data specific for the application relative to the hull used to
    calculate the thrust and power components. The use and meaning of these
    parameters is defined by the specific application in which the model is used.
    The value PropulsionLibrary.IO_NO_VALUE must be entered if there is no value for that input parameter
     * @return  The maximum value of the iteration parameter(s).
     */
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
        return this.maxValueIterationParameter;
    }
     ///////////////////////////////// End of parts for ShipSpeedAndPoweringCapabilityCalculator

}
