/*
 * Models a pushing azimuth thruster as a propulsion-library client. It publishes input
 * descriptions, copies the caller's static and non-GUI value lists into fields by list position,
 * and on each performCalculation turns ship motion and current at the thruster into inflow speed
 * and angle. It then feeds those to an AzimuthOpen model and rotates that model's forces into ship
 * surge and sway. Static fields must be set before performCalculation, which reads position,
 * diameter, wake, rectification factors and rho; results land in the shared runOutput list and the
 * force fields. Separate DP plug-in methods use their own static list layout and a bisection on
 * propeller revs, and the ship speed and powering methods return zeros and empty lists.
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

import galdanex.AzimuthOpen;

/**
 * Title:        ShipX parametric propulsor model
 * Description:  Simulates a generic pushing azimuth thruster
 */
public class RRMOpenPushingAzimuthThruster implements IPropulsionClient
{
	/**
	 * Output elements rebuilt in place by setOutput and setOutputShipXDP; getOutputData hands out
	 * this same list object, so a caller holding it sees it cleared and refilled on every later
	 * calculation.
	 */
	List runOutput = new LinkedList();
	/**
	 * Float values in the order of getStaticInputDescription; holds whichever list
	 * setStaticInputData received or getStaticInputData last built, and performCalculation sizes
	 * its flat input array from it.
	 */
	List staticInput = new LinkedList();
	/**
	 * Float list whose position 0 is rho and position 1 is lpp, kept by reference from
	 * setStaticInputNotForGUIData.
	 */
	List staticInputNotForGUI = new LinkedList();
	/**
	 * Thruster position rel. AP, CL and BL in metres; used as the lever-arm origin in
	 * performCalculation and echoed as outputs 3 to 5 and by the force position getters.
	 */
	float xPosition = 0;
	float yPosition = 0;
	float zPosition = 0;
	/**
	 * Forces from the last performCalculation in newtons; performCalculation always sets heave to
	 * 0.
	 */
	float surgeForce = 0;
	float swayForce = 0;
	float heaveForce = 0;
	/**
	 * Set only by the DP static setter (positions 33 and 34).
	 */
	float currentDirection = 0;
	float currentVelocity  = 0;
	float diameter = 0;
	float density = 0;
	float thrustLossFactor = 1;
	float torqueLossFactor = 1;
	/**
	 * Scales surge force only, as (1 - t): t = 0.1 keeps 90% of the rotated surge force while sway
	 * is left unscaled.
	 */
	float thrustDeductionFactor = 0;
	/**
	 * Passed to the velocity converter at the start of each performCalculation.
	 */
	float wakeFactor = 0;
	/**
	 * Sway and yaw rectification factors for the velocity converter, default 1 and limited to 0..1
	 * by the input description.
	 */
	float gamma_v=1;
	float gamma_r=1;
	float eta_m=1;
	float sigma=0;
	float distancetohull = 0;
	float bilgeradius = 0;
	boolean leftHanded = true;
	float propellerRaceDirection = 0;
	float propellerThrust = 0;

	/**
	 * Length of the value array given to setOutput; indices 0 to 11 map onto the 20 named output
	 * elements, several of which repeat the same index.
	 */
	int numOutputs = 12;

	/**
	 * One model instance reused across calculations; every input it needs is set again in
	 * performCalculation before its results are read.
	 */
	AzimuthOpen azimuthOpenThruster = new AzimuthOpen();

	/**
	 * Both stay 0 until setStaticInputNotForGUIData runs, so rho reaches the thruster model as 0
	 * before that call.
	 */
	float lpp = 0.0f;
	float rho = 0.0f;

	/**
	 * Reused converter; wake, rectification, lever arm and ship motion are all set on each
	 * performCalculation before inflow angle and Va are read.
	 */
	VelocityConverter1 velConverter = new VelocityConverter1();

	/**
	 * Fills runOutput with zero-valued named elements so getOutputData returns the full output set
	 * before any calculation has run.
	 */
	public RRMOpenPushingAzimuthThruster()
    {
		 float outputDefValue[] = new float[numOutputs];
		 for (int i = 0; i<numOutputs; i++)
         {
		 	outputDefValue[i] = 0;
		 }
		 setOutput(outputDefValue);
    }

    public int getUniqueID()
    {
		int uniqueID = 3981;
    	return uniqueID;
    }

	public String getName()
    {
		String name = "RRMOpenPushingAzimuthThruster";
        return name;
    }

	public String getVersion()
    {
		String version = "1.0.001";
        return version;
    }

	public String getDescription()
    {
		String description = "Force generator simulating a pushing azimuth thruster.";
        return description;
    }

	public int getDefaultPropulsorCategory()
    {
		return PropulsionLibrary.FGEN_CATEGORY_UNDEFINED;
    }

    /**
     * Capability flags: valid in all four quadrants and in the simulator, current aware, but not
     * valid for DP.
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

    public boolean getIsCurrentAware()
    {
		return true;
    }

    public boolean getValidForSimulator()
    {
		return true;
    }

	/**
	 * Built from the capability getters, so the report follows whatever those methods return.
	 */
	public String getInfo()
    {
		String info = "* General information:" + '\n' +
                      "    Name                                  : " + this.getName() + '\n' +
                      "    Version                               : " + this.getVersion() + '\n' +
                      "    ID                                    : " + this.getUniqueID() + '\n' +
                      "" + '\n' +
                      "* Valid for:" + '\n' +
                      "    First quadrant                        : " + this.getValidForQ1() + '\n' +
                      "    Second quadrant                       : " + this.getValidForQ2() + '\n' +
                      "    Third quadrant                        : " + this.getValidForQ3() + '\n' +
                      "    Fourth quadrant                       : " + this.getValidForQ4() + '\n' +
                      "    Simulator                             : " + this.getValidForSimulator() + '\n' +
                      "    DP                                    : " + this.getValidForDP() + '\n' +
                      "    ShipX Ship Speed and Powering Plug-In : " + this.getConfiguredForShipXShipSpeedAndPowering() + '\n' +
                      "    ShipX Station Keeping Plug-In         : " + this.getConfiguredForShipXDP() + '\n' +
                      "" + '\n' +
                      "* Current velocity aware                  : " + this.getIsCurrentAware() + '\n' +
                      "" + '\n' +
                      "* Description: " + '\n' +
                      "    Force generator simulating a generic pod." ;

        return info;
    }

	/**
	 * The order of elements here fixes the list positions setStaticInputData and
	 * getStaticInputData use: 0 x, 1 y, 2 z, 3 diameter, 4 t, 5 w, 6 sigma, 7 distancetohull, 8
	 * bilgeradius, 9 gamma_v, 10 gamma_r; add or reorder in all three together.
	 */
	public List getStaticInputDescription()
    {
		List staticInputDescription =  new LinkedList();

		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setDescription("X Position (rel. AP)");
		dummy.setName("x_rel_ap");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100001);
		dummy.setMinValue(-100001);
		dummy.setDefaultValue(0);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Y Position (rel. CL)");
		dummy.setName("y_rel_cl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100002);
		dummy.setMinValue(-100002);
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
		dummy.setDescription("Propeller Diameter");
		dummy.setName("prop_diam");
		dummy.setUnit("(m)");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10);
		dummy.setMinValue(0);
		// Default diameter is the minimum, 0 m.
		dummy.setDefaultValue(dummy.getMinValue());
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Thrust deduction factor");
		dummy.setName("t");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
		dummy.setMinValue(0);
		dummy.setDefaultValue(0);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Wake factor");
		dummy.setName("w");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
		dummy.setMinValue(0);
		dummy.setDefaultValue(0);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("sigma");
		dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
		dummy.setMinValue(0);
		// Sigma defaults to 0.3 within its 0..1 range.
		dummy.setDefaultValue(.3f);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("distancetohull");
		dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999);
		dummy.setMinValue(0);
		dummy.setDefaultValue(0.0f);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("bilgeradius");
		dummy.setDescription("Bilge radius");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999);
		dummy.setMinValue(0);
		dummy.setDefaultValue(0.0f);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Sway velocity rectification factor");
		dummy.setName("gamma_v");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
		dummy.setMinValue(0);
		// Default 1 for both rectification factors, matching the field defaults.
		dummy.setDefaultValue(1);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Yaw velocity rectification factor");
		dummy.setName("gamma_r");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1);
		dummy.setMinValue(0);
		dummy.setDefaultValue(1);
		dummy.setDescriptionLong(dummy.getDescription());
		staticInputDescription.add(dummy);

		return staticInputDescription;

    }

    /**
     * Keeps the list by reference, which performCalculation uses for sizing, and reads position 0
     * as rho and 1 as lpp; extra elements are ignored, a shorter list leaves earlier values in
     * place, and a non-Float element throws ClassCastException.
     */
    public void setStaticInputNotForGUIData(List input)
    {
		staticInputNotForGUI = input;

		int index = -1;

		Iterator itInput = input.iterator();

		while (itInput.hasNext())
		{
			index++;
			Float listElement = (Float) itInput.next();
			switch (index)
			{
				case 0:
				rho = listElement.floatValue();
				// continue resumes the while loop, so cases never fall through into each other.
				continue;
				case 1:
				lpp = listElement.floatValue();
				continue;
			}
		}

    }
    /**
     * Order matches the setter: rho (900..1100 kg/m³, default 1025) then lpp (0..10000 m).
     */
    public List getStaticInputNotForGUIDescription()
    {
		List staticInputNotForGUIDescription = new LinkedList();

		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setName("rho");
		dummy.setDescription("Water density");
		dummy.setUnit("kg/m³");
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
     * Returns a new empty list on every call; the stored rho and lpp are not copied into it.
     */
    public List getStaticInputNotForGUIData()
    {
		List staticInputNotForGUIData =  new LinkedList();

		return staticInputNotForGUIData;
    }

	/**
	 * The order of elements fixes the positions performCalculation reads: 0 rpm, 1 P/D, 2 azimuth,
	 * 3-5 CG velocities, 6-8 roll/pitch/yaw rates in deg/s, 9-11 CG position, 12-13 current
	 * velocities.
	 */
	public List getDynamicInputDescription()
    {
		List dynamicInput =  new LinkedList();

		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setDescription("Rpm");
		dummy.setName("act_rpm");
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1000);
		dummy.setMinValue(-1000);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("P/D");
		dummy.setName("act_pd");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		// Pitch ratio may be negative, down to -0.5, up to 1.1.
		dummy.setMaxValue(1.1f);
		dummy.setMinValue(-.5f);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Azimuth");
		dummy.setName("act_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(180);
		dummy.setMinValue(-180);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Surge velocity of CG");
		dummy.setName("cg_surge_vel");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Sway velocity of CG");
		dummy.setName("cg_sway_vel");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Heave velocity of CG");
		dummy.setName("cg_heave_vel");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Roll velocity");
		dummy.setName("roll_vel");
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Pitch velocity");
		dummy.setName("pitch_vel");
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Yaw velocity");
		dummy.setName("yaw_vel");
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Relative X distance from AP to CG");
		dummy.setName("cg_x_rel_ap");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1000);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Relative Y distance from CL to CG");
		dummy.setName("cg_y_rel_cl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Relative Z distance from BL to CG");
		dummy.setName("cg_z_rel_bl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1000);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("cur_surge_vel");
		dummy.setDescription("Longitudinal Current Velocity");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(100);
		dummy.setMinValue(-100);
		dummy.setDefaultValue(0);
		dynamicInput.add(dummy);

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
     * Keeps the list by reference as staticInput and copies positions 0 to 10 into fields;
     * trailing missing elements leave earlier values, extra ones are ignored, and each element
     * must be a Float or the cast throws.
     */
    public void setStaticInputData(List input)
    {
		staticInput = input;

		int index = -1;

		Iterator itInput = input.iterator();

		while (itInput.hasNext())
		{
			index++;
			Float listElement = (Float) itInput.next();
			switch (index)
			{
				case 0:
				xPosition  = listElement.floatValue();
				continue;
				case 1:
				yPosition = listElement.floatValue();
				continue;
				case 2:
				zPosition = listElement.floatValue();
				continue;
				case 3:
				diameter = listElement.floatValue();
				continue;
				case 4:
				thrustDeductionFactor = listElement.floatValue();
				continue;
				case 5:
				wakeFactor = listElement.floatValue();
				continue;
				case 6:
				sigma = listElement.floatValue();
				continue;
				case 7:
				distancetohull = listElement.floatValue();
				continue;
				case 8:
				bilgeradius = listElement.floatValue();
				continue;
				case 9:
				gamma_v = listElement.floatValue();
				continue;
				case 10:
				gamma_r = listElement.floatValue();
				continue;
			}
		}

    }

    /**
     * Replaces staticInput with a fresh list of the current field values in setter order, so a get
     * followed by a set round-trips all eleven values.
     */
    public List getStaticInputData()
    {
		staticInput = new LinkedList();
		staticInput.add(new Float(this.xPosition));
		staticInput.add(new Float(this.yPosition));
		staticInput.add(new Float(this.zPosition));
		staticInput.add(new Float(this.diameter));
		staticInput.add(new Float(this.thrustDeductionFactor));
		staticInput.add(new Float(this.wakeFactor));
		staticInput.add(new Float(this.sigma));
		staticInput.add(new Float(this.distancetohull));
		staticInput.add(new Float(this.bilgeradius));
		staticInput.add(new Float(this.gamma_v));
		staticInput.add(new Float(this.gamma_r));

		return staticInput;

    }

    /**
     * Returns the live list, not a copy.
     */
    public List getOutputData()
    {
		return runOutput;
    }

    /**
     * Clears and rebuilds runOutput from value, which needs at least 12 entries; each nominal
     * output repeats the same index as its actual one, submergence is fixed at 0 and
     * propulsor_type comes from getTypeShipXDP.
     */
    private void setOutput(float value[])
    {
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
		dummy.setValue(0);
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
		dummy.setDescription("Effective inflow angle");
		dummy.setName("inflow_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(value[10]);
		runOutput.add(dummy);

		dummy = new PropulsorOutputElement();
		dummy.setName("angle");
		dummy.setDescription("Pod Angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setValue(value[11]);
		runOutput.add(dummy);

    }

    /**
     * Each getter widens a float field to double; forces reflect the last performCalculation,
     * positions the last static input.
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
	 * Reads dynamic inputs by position, forms the thruster's lever arm from the CG and its
	 * water-relative motion, gets inflow from the velocity converter, runs the thruster model in
	 * the inflow frame and rotates its forces back to ship axes before publishing 12 values.
	 */
	public void performCalculation(List dynamicInput)
	{
		float value[] = new float[numOutputs];
		float thrust=0;
		float angle=0;
		float power=0;
		float torque=0;
		float rpm=0;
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

		// Cleared first, so if a cast or other exception escapes before setOutput the output list
		// is left empty.
		runOutput.clear();

		int iuniqueid = 1000;
		int mode=2;

		// Flat vector of all input values

		float inputTemp[] = new float[this.staticInput.size()
										+this.staticInputNotForGUI.size()
										+dynamicInput.size()];
		int outputNumDecTempDummy[] = new int[numOutputs];
		int outputNumTempDummy[] = new int[1];
		float outputValueTemp[]  = new float[numOutputs];

		int index = -1;

		Iterator itInput= this.staticInput.iterator();

        // Go through list of input data and read in values

		while (itInput.hasNext())
		{
			index++;
			Float listElement = (Float) itInput.next();
			inputTemp[index] = listElement.floatValue();
        }

		index = -1;

		itInput= staticInputNotForGUI.iterator();

        // Go through list of input data and read in values

		while (itInput.hasNext())
		{
			index++;
			Float listElement = (Float) itInput.next();
			inputTemp[index] = listElement.floatValue();
        }


		// Read in dynamic input list into flatvector
		index = -1;

		// Each dynamic value is stored in inputTemp and mapped to a local by position; positions
		// beyond 13 only reach inputTemp, and missing trailing positions keep their 0 initial
		// values.
		itInput= dynamicInput.iterator();
		while (itInput.hasNext())
		{
			index++;
			Float listElement = (Float) itInput.next();
			inputTemp[index] = listElement.floatValue();
        	switch (index)
			{
				case 0:
				rpm = listElement.floatValue();
				continue;
				case 1:
				pitchratio = listElement.floatValue();
				continue;
				case 2:
                azimuth = listElement.floatValue();
				continue;
				case 3:
				vx = listElement.floatValue();
				continue;
				case 4:
				vy = listElement.floatValue();
				continue;
				case 5:
				vz = listElement.floatValue();
				continue;
				case 6:
				p = listElement.floatValue();
				continue;
				case 7:
				q = listElement.floatValue();
				continue;
				case 8:
				r = listElement.floatValue();
				continue;
				case 9:
				x_rel_ap = listElement.floatValue();
				continue;
				case 10:
				y_rel_cl = listElement.floatValue();
				continue;
				case 11:
				z_rel_bl = listElement.floatValue();
				continue;
				case 12:
				cur_surge_vel=listElement.floatValue();
				continue;
				case 13:
				cur_sway_vel=listElement.floatValue();
				continue;
			}
	
		}


		// Each factor setter is wrapped separately so an exception from one is swallowed and the
		// others still get set; the converter then keeps whatever value it held for that factor.
		try
	    {
    		velConverter.setWakeFactor(wakeFactor);
	    }
	    catch (Exception e)
	    {
	    }

	    try
	    {
    		velConverter.setSwayRectificationFactor(gamma_v);
	    }
	    catch (Exception e)
	    {
	    }

	    try
	    {
    		velConverter.setYawRectificationFactor(gamma_r);
	    }
	    catch (Exception e)
	    {
	    }

		// Lever arm from CG to thruster: thruster x = 2 m and CG x = 50 m give -48 m, i.e. 48 m
		// aft with x positive forward.
		velConverter.setXPos(xPosition - x_rel_ap);
		velConverter.setYPos(yPosition - y_rel_cl);
		velConverter.setZPos(zPosition - z_rel_bl);
		// Subtracting current gives speed through the water: vx = 5 m/s with cur_surge_vel = 1 m/s
		// gives 4 m/s; heave has no current term.
		velConverter.setShipU((double) vx - cur_surge_vel);
		velConverter.setShipV((double) vy - cur_sway_vel);
		velConverter.setShipW(vz);
		velConverter.setShipP(p);
		velConverter.setShipQ(q);
		velConverter.setShipR(r);

		// Azimuth relative to the local flow; the difference of two mapped angles can pass ±180
		// (170 - (-170) = 340), hence the second mapTo180.
		inflowAngle = (float)(MyMath.mapTo180(azimuth) - MyMath.mapTo180(velConverter.getInflowAngle()));
		inflowAngle = (float) MyMath.mapTo180(inflowAngle);

		azimuthOpenThruster.setRho(rho);
		azimuthOpenThruster.setDiameter(diameter);
		azimuthOpenThruster.setGeometricAzimuthAngle(azimuth);

		// Port-side units (y < 0) are run mirrored: the model sees the negated inflow angle and
		// yForce_factor = -1 flips its sideways force back, so 30° on port is evaluated as -30°.
		double yForce_factor = 1.0d;
		if (yPosition >= 0)
		{
			azimuthOpenThruster.setAzimuthAngle(inflowAngle);
			yForce_factor = 1.0d;
		}
		else
		{
			azimuthOpenThruster.setAzimuthAngle(-inflowAngle);
			yForce_factor = -1.0d;
		}

		// Model speed is in revolutions per second: 600 rpm becomes 10.
		azimuthOpenThruster.setVa(velConverter.getVa());
		azimuthOpenThruster.setN(rpm/60.0d);
		azimuthOpenThruster.setPitchRatio(pitchratio);

		// Read only after all model inputs above are set, as they depend on every one of them.
		torque = (float)azimuthOpenThruster.getQ();
		power = (float)azimuthOpenThruster.getPower();
		propellerThrust = (float) azimuthOpenThruster.getPropellerThrust();

		// Rotation by the flow angle turns the model's Fx/Fy into ship axes: at 90° with
		// yForce_factor 1, surge = -Fy·(1 - t) and sway = Fx.
		double sinInflow = Math.sin(MyMath.mapTo180(velConverter.getInflowAngle()) * Math.PI / 180.0d);
		double cosInflow = Math.cos(MyMath.mapTo180(velConverter.getInflowAngle()) * Math.PI / 180.0d);

		surgeForce = (float) (cosInflow *azimuthOpenThruster.getFx() - yForce_factor * sinInflow *azimuthOpenThruster.getFy()) * (1- this.thrustDeductionFactor);
		swayForce = (float) (sinInflow *azimuthOpenThruster.getFx() + yForce_factor * cosInflow *azimuthOpenThruster.getFy());

		heaveForce = 0;

		propellerRaceDirection = (float) azimuthOpenThruster.getPropellerRaceDirection();

		// Order must match the indices setOutput reads.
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
		value[11] = azimuth;

		setOutput(value);

	}

	private float calculateThrust(float propellerRevs)
	{
		float thrust = 0.0f;

		return thrust;
	}

	private float calculateTorque()
	{
		float torque = 0.0f;

		return torque;
	}

	/*
     * Methods for use with ShipX Plug-In
     */

    //Parameters set from GUI

	float maxAngle = 0.0f;
	float minAngle = 0.0f;
	float waterDensity = 0.0f;
	float heading = 0.0f;
	float blockCoeff = 0.0f;
	float lengthBetweenPP = 0.0f;
	float commandedThrust = 0.0f;
	float commandedAngle = 0.0f;
	/**
	 * maxPropRevs and minPropRevs are stored in revolutions per second, as the DP setter divides
	 * rpm by 60.
	 */
	float maxPropRevs = 0.0f;
	float minPropRevs = 0.0f;

	/**
     * Provides information regarding the use of methods related to this type of Force Generator
     * as a plug-in component of ShipX by a DynaCon Client.
     * Return TRUE if this type of Force Generator is configured for use as a plug-in
     * component of ShipX by a DynaCon Client.
     * Return FALSE if this type of Force Generator is not configured for use as a plug-in
     * component of ShipX by a DynaCon Client.
     *
     */
	public boolean getConfiguredForShipXDP()
	{
		boolean thisClientConfigured = false;
		return thisClientConfigured;
	}

    /**
     * Method specifying the type of this Force Generator.
     * Only required for use of ShipX DP module.
     */
	public int getTypeShipXDP()
	{
		// The same 0 is written to the propulsor_type output by setOutput.
		int type = 0;
		return type;
	}

    /**
     * Methods related to the Getting the static (config time) input parameters for the GUI
     * From the ShipX Module DP
     *
     */
    public List getStaticInputDescriptionShipXDP() // Returns a list of input descriptions
    {
		//a list of its own, so the static input data stays as it was set
		List staticInput = new LinkedList();
		PropulsorInputElement dummy = new PropulsorInputElement();

		// Positions for the DP setter: 0 x, 1 y, 2 max angle (default 180), 3 min angle (default
		// -180), 4 max revs (0..400 rpm), 5 min revs (-400..0 rpm), 6 diameter; the setter also
		// reads position 7 and 26 to 34, which are not described here.
		dummy.setDescription("Longitudinal Position (rel. AP)");
		dummy.setName("x_rel_ap");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
	    dummy.setMaxValue((float) 100001);
	    dummy.setMinValue((float) -100001);
	    dummy.setDefaultValue(0);

		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Transverse Position");
		dummy.setName("y_rel_cl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
	    dummy.setMaxValue((float) 100002);
	    dummy.setMinValue((float) -100002);
	    dummy.setDefaultValue(0);

		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Maximum Angle");
		dummy.setName("max_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
	    dummy.setMaxValue((float) 180);
	    dummy.setMinValue((float) -180);
	    dummy.setDefaultValue(dummy.getMaxValue());

		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Minimum Angle");
		dummy.setName("min_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
	    dummy.setMaxValue((float) 180);
	    dummy.setMinValue((float) -180);
	    dummy.setDefaultValue(dummy.getMinValue());

		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Maximum Propeller Revs");
		dummy.setName("max_revs");
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
	    dummy.setMaxValue((float) 400);
	    dummy.setMinValue((float) 0);
	    dummy.setDefaultValue(dummy.getMinValue());

		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Minimum Propeller Revs");
		dummy.setName("min_revs");
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
	    dummy.setMaxValue((float) 0);
	    dummy.setMinValue((float) -400);
	    dummy.setDefaultValue(dummy.getMaxValue());

		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Propeller Diameter");
		dummy.setName("prop_diam");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
	    dummy.setMaxValue((float) 10);
	    dummy.setMinValue((float) 0);
	    dummy.setDefaultValue(dummy.getMinValue());

		staticInput.add(dummy);

		return staticInput;

	}

	/**
     * Method for setting the static input for use as plug-in component for ShipX DP
     * Input list is stepped through and value are used for parameter setting
     */
	public void setStaticInputDataShipXDP(List input)
	{
		// Unlike setStaticInputData it keeps no reference to the list, so staticInput and
		// performCalculation's sizing are unchanged; positions 8 to 25 are skipped and rpm is
		// stored as rev/s, 400 rpm giving 6.667.
		int index = -1;

		Iterator itInput = input.iterator();

		while (itInput.hasNext())
		{
			index++;
			Float listElement = (Float) itInput.next();
			switch (index)
			{
				case 0:
				xPosition  = listElement.floatValue();
				continue;
				case 1:
				yPosition = listElement.floatValue();
				continue;
				case 2:
				maxAngle = listElement.floatValue();
				continue;
				case 3:
				minAngle = listElement.floatValue();
				continue;
				case 4:
				maxPropRevs = listElement.floatValue() / 60.0f;
				continue;
				case 5:
				minPropRevs = listElement.floatValue() / 60.0f;
				continue;
				case 6:
				diameter = listElement.floatValue();
				continue;
				case 7:
				thrustDeductionFactor = listElement.floatValue();
				continue;
				case 26:
				waterDensity = listElement.floatValue();
				continue;
				case 27:
				heading = listElement.floatValue();
				continue;
				case 28:
				sigma = listElement.floatValue();
				continue;
				case 29:
				commandedThrust = listElement.floatValue();
				continue;
				case 30:
				commandedAngle = listElement.floatValue();
				continue;
				case 31:
				blockCoeff = listElement.floatValue();
				continue;
				case 32:
				lengthBetweenPP = listElement.floatValue();
				continue;
				case 33:
				currentDirection = listElement.floatValue();
				continue;
				case 34:
				currentVelocity = listElement.floatValue();
				continue;
			}
		}
	}

	/**
	 * Mode 0 writes thrust, angle and revs from value[0..2], mode 1 max and min thrust from
	 * value[0..1]; any other mode leaves runOutput empty.
	 */
	private void setOutputShipXDP(int mode, float[] value)
	{
		runOutput.clear();

		switch (mode)
		{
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

			PropulsorOutputElement dummy2 = new PropulsorOutputElement();

			dummy2.setDescription("Max propeller thrust");
			dummy2.setName("max_thrust");
			dummy2.setUnit("N");
			dummy2.setNumberOfDecimals(1);
			dummy2.setValue(value[0]);
			runOutput.add(dummy2);

			dummy2 = new PropulsorOutputElement();

			dummy2.setDescription("Min propeller thrust");
			dummy2.setName("min_thrust");
			dummy2.setUnit("N");
			dummy2.setNumberOfDecimals(1);
			dummy2.setValue(value[1]);
			runOutput.add(dummy2);

			break;

		}
	}

    /**
     * Method for the calculating the thrust, torque and/or min/max thrust
     * for use in DP
     * mode:
     * 		1 - Calculate min and max thrust
     *      0 - Calculate thrust, rpm and angle
     *
     */

    public void performCalculationShipXDP(int mode)
	{
		// For a mode other than 0 or 1 the empty array is passed on and setOutputShipXDP adds no
		// outputs.
		float[] value = new float[0];
		float propellerRevs = 0;
		int numberOfOutputs = 0;

	    runOutput.clear();

	    switch (mode)
	    {
			case 1:

			numberOfOutputs=2;
			value = new float[numberOfOutputs];

			// Mode 1 evaluates thrust at the upper rev limit first, then at the lower one.
			propellerRevs = maxPropRevs;

			float thrust = calculateThrust(propellerRevs);

			value[0] = thrust;

			propellerRevs = minPropRevs;

			thrust = calculateThrust(propellerRevs);

			value[1] = thrust;

			break;

			case 0:

		    numberOfOutputs=3;
			value = new float[numberOfOutputs];

			// The commanded angle is passed straight through to the output.
			float podang = commandedAngle;

		    propellerRevs = 0;

			int maxIterations = 1000;

			//Defines the last detected upper and lower boundaries of prop revolutions

			float lastSmaller = minPropRevs * 1.1f;
			// Bracket starts 10% outside the allowed range: with limits ±6.667 rev/s it is -7.333
			// to 7.333, and the search starts at 0 revs.
			float lastBigger = maxPropRevs * 1.1f;

			// The step is half the distance between the last
			// larger and smaller prop revs

			float step;

			thrust = calculateThrust(propellerRevs);

				boolean closeEnough = false;
				float accuracy = 0.00001f;

				// Bisection: too little thrust raises the lower bound to the current revs and
				// steps half the gap upward; too much lowers the upper bound and steps half the
				// gap down. From 0 with bounds ±7.333, a low thrust gives step 3.667 and revs
				// 3.667; a high thrust there then gives step 1.833 and revs 1.833. At most 1000
				// passes.
				for (int i=0;i < maxIterations && closeEnough == false; i++)
				{
					// Check the thrust of the last configuration
					if (thrust < commandedThrust)
					{
						//If the commanded thrust was higher than the current on the last number of propeller revolutions is set
						lastSmaller = propellerRevs;
						//New propeller revs are found by increasing the current prop revs by the step length
						step = 0.5f * (lastBigger - lastSmaller);
						propellerRevs = propellerRevs + step;
					}

					else if (thrust > commandedThrust)
					{
						//If the commanded thrust was lower than the current on the last number of propeller revolutions is set
						lastBigger = propellerRevs;
						//New propeller revs are found by decreasing the current prop revs by the step length
						step = 0.5f * (lastBigger - lastSmaller);
						propellerRevs = propellerRevs - step;
					}

					// Propeller revolutions outside the allowable range are clamped
					if (propellerRevs > maxPropRevs)
					{
						propellerRevs = maxPropRevs;
					}

					if (propellerRevs < minPropRevs)
					{
						propellerRevs = minPropRevs;
					}

					// Propeller thrust is recalculated
					thrust = calculateThrust(propellerRevs);

					// Relative test, ratio within 0.99999..1.00001; with commandedThrust 0 the
					// ratio is not a finite number near 1, so the test never passes and all 1000
					// iterations run.
					if (((thrust / commandedThrust) < (1.0 + accuracy)) && ((thrust / commandedThrust) > (1.0 - accuracy)))
					{
						closeEnough = true;
					}
				}

			// thrust, pod angle and revs are written to the value vector,
			//which will be connected to the individual outputs
			value[0] = thrust;
			value[1] = podang;
			// Revs go back to rpm for output: 2 rev/s becomes 120 rpm.
			value[2] = propellerRevs * 60.0f;

	    	break;

	    }

	    setOutputShipXDP(mode, value);

	}
	
	/*
     * Methods for use with ShipX ship speed and powering plug-in
     */

	/* 
	* Return: True, if class is configured to run as ship speed component of ShipX, False if not
	*/
	public boolean getConfiguredForShipXShipSpeedAndPowering()
	{
		boolean thisClientConfigured = false;
		return thisClientConfigured;
	}
	
	/**
	 * Written by performShipSpeedAndPoweringCalculation and returned by the two getters below.
	 */
	float thrustShipSpeedAndPowering = 0.0f;
	float powerShipSpeedAndPowering  = 0.0f;
	/**
	 * Nothing in this class assigns these, so both iteration-parameter getters return 0.
	 */
	float minValueIterationParameter = 0.0f; 
	float maxValueIterationParameter = 0.0f;
	
	/**
     * Return list of force generator specific static parameters for the ship speed and power calculation in ShipX
     * ForceGeneratorInputElement
     */
	public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
	{
		// A new empty list on each call; the same holds for the output description and
		// forced-input lists below.
		List specificInput = new LinkedList();
		return specificInput;
	}
	
	/**
     * Method for calculating parameters specific for this propulsor type for use in ship speed and power module. 
     * Returns an error code, 0 if no error occurred.
     */
	public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
	{
		// Reset first so the getters never report an earlier run; the error code returned is 0.
		thrustShipSpeedAndPowering = 0.0f;
		powerShipSpeedAndPowering  = 0.0f;
		int iErr = 0;
		
		// The calculation below is just dummy code
		float thrust = 0.0f;
		float power = 0.0f;
		thrustShipSpeedAndPowering = thrust;
		powerShipSpeedAndPowering  = power;
		
		return iErr;
	}
	
	/**
     * Method returning description of variables from the propulsor which has to be sent to the ship speed and power calculation in ShipX
     * ForceGeneratorOutputElement
     */
	public List getOutputDescriptionShipXShipSpeedAndPowering()
	{
		List iterationVarDescription = new LinkedList();
		return iterationVarDescription;
	}
	
	/**
     * Method returning a list of GUI element numbers (input list in ship speed and power module)
     * GUI elements which will be disabled.
     */
	public List getForcedGUIInputShipXShipSpeedAndPowering()
	{
		List forcedInput = new LinkedList();
		return forcedInput;
	}

    /**
     * Method returning thrust
     */
	public float getShipSpeedAndPoweringThrust()
	{
		return thrustShipSpeedAndPowering;
	}
	
	/**
     * Method returning shaft power
     */
    public float getShipSpeedAndPoweringPower()
    {
    	return powerShipSpeedAndPowering;
    }

    /**
     * Method returning minimum value of iteration parameter
     */
    public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput)
    {
    	// Both array arguments are ignored; the stored field is returned as is.
    	return minValueIterationParameter;
    }
    
    /**
     * Method returning maximum value of iteration parameter
     */
    public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
    {
    	return maxValueIterationParameter;
    }
}
