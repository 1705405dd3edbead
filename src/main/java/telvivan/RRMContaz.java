/*
 * Adapts a propeller force model to a propulsion host library through the IPropulsionClient
 * callbacks. The host first reads the input descriptions and then pushes positional Float lists
 * through the static setters, which copy each entry into fields by its index. After that,
 * performCalculation takes one dynamic list per step, turns ship motion into inflow at the
 * propulsor with VelocityConverter1, drives a Contaz instance and rotates its forces into ship
 * axes. It then rebuilds the shared runOutput list that getOutputData hands back. A second group
 * of methods serves a dynamic positioning mode with its own static list layout and a bisection
 * search over revs, and it writes into some of the same fields, such as positions, diameter and
 * thrust deduction. The static setters must run before performCalculation, because the calculation
 * reads the fields and stored lists they fill.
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

import galdanex.Contaz;

/**
 * Every result lives in instance fields and in runOutput between calls, so one instance represents
 * one propulsor and each calculation overwrites the previous results.
 */
public class RRMContaz implements IPropulsionClient {

	/**
	 * Holds PropulsorOutputElement objects in a fixed order. setOutput and setOutputShipXDP clear
	 * it and refill it in place, and getOutputData returns this same object, so a caller holding
	 * it sees the contents change on the next calculation.
	 */
	List runOutput = new LinkedList();

	/**
	 * Holds the Float values in the order set by getStaticInputDescription. setStaticInputData
	 * replaces it with the caller's list, getStaticInputData replaces it with a freshly built one,
	 * and performCalculation iterates over whichever list is current.
	 */
	List staticInput = new LinkedList();
	/**
	 * Holds the not-for-GUI Floats, with rho at index 0 and lpp at index 1, as read by
	 * setStaticInputNotForGUIData.
	 */
	List staticInputNotForGUI = new LinkedList();

	// static input parameters
	float xPosition = (float) 0.0;
	/**
	 * The positions are in metres relative to AP, CL and BL, taken from static indices 0 to 2.
	 * setStaticInputDataShipXDP also overwrites the X and Y positions.
	 */
	float yPosition = (float) 0.0;
	float zPosition = (float) 0.0;
	/**
	 * These are the latest results of performCalculation, returned as doubles by getForceSurge,
	 * getForceSway and getForceHeave. They stay 0 until the first calculation.
	 */
	float surgeForce = (float) 0.0;
	float swayForce = (float) 0.0;
	float heaveForce = (float) 0.0;
	/**
	 * These two fields are assigned only from DP static input at indices 33 and 34.
	 */
	float currentDirection = (float) 0.0;
	float currentVelocity = (float) 0.0;
	float diameter = (float) 0.0;
	
	float density = (float) 0.0;
	float thrustDeductionFactor = (float) 0.0;
	float wakeFactor = (float) 0.0;
	float sigma = (float) 0.0;
	float distancetohull = (float) 0.0;
	float bilgeradius= (float) 0.0;
	float lpp = (float) 0.0;
	/**
	 * rho comes from index 0 of the not-for-GUI list and is passed to contaz.setRho on every
	 * calculation.
	 */
	float rho = (float) 0.0;

	
	/**
	 * Sizes the value array that setOutput indexes from 0 to 11. setOutput emits 19 elements,
	 * because some outputs reuse a slot and two outputs are fixed values.
	 */
	int numOutputs = 12;
	
	/**
	 * Both helpers are created once per instance and reconfigured with setters at the start of
	 * every performCalculation.
	 */
	Contaz contaz = new Contaz();
	VelocityConverter1 velConverter = new VelocityConverter1(); 
	
	/**
	 * Publishes a complete all-zero output list, so getOutputData returns all 19 named outputs
	 * even before any calculation has run.
	 */
	public RRMContaz() {
		float[] outputDefValue = new float[numOutputs]; 
		for (int iOut = 0; iOut < numOutputs; iOut++) outputDefValue[iOut] = 0.0F; 
		setOutput(outputDefValue); 
	}
	
	/**
	 * Returns a fixed identifier that getInfo also prints.
	 */
	public int getUniqueID() {
		int uniqueID = 3996;
		return uniqueID;
	}

	public String getName() {
		String name = "RRMContaz";
		return name;
	}

	public String getDescription() {
		String description = "Force generator simulating a Contaz thruster.";
		return description;
	}

	public String getVersion() {
		String version = "1.0.001";
		return version;
	}

	public int getDefaultPropulsorCategory() {
		// Reports this propulsor's category to the host through a constant from the propulsion
		// library.
		return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
	}
	
	/**
	 * The validity flags below are fixed constants. getInfo calls each of them, so changing a flag
	 * here also changes the report.
	 */
	public boolean getIsCurrentAware() {
		return false;
	}
	
	public boolean getValidForDP() {
		return false;
	}
	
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

	public boolean getValidForSimulator() {
		return false;
	}
	
	/**
	 * Builds a multi-line text report from the getters. The current-aware line is the literal "No"
	 * and is not read from getIsCurrentAware, so the two must be kept in step by hand.
	 */
	public String getInfo() {
		String info;
		info = "* General information:"
			+ "\n    Name                 : " + getName() 
			+ "\n    Version              : " + getVersion()
			+ "\n    ID                   : " + getUniqueID()
			+ "\n\n* Valid for:"
			+ "\n    First quadrant       : " + getValidForQ1()
			+ "\n    Second quadrant      : " + getValidForQ2()
			+ "\n    Third quadrant       : " + getValidForQ3()
			+ "\n    Fourth quadrant      : " + getValidForQ4()
			+ "\n    Simulator            : " + getValidForSimulator()
			+ "\n    DP                   : " + getValidForDP()
			+ "\n    ShipX DP Plug-In     : " + getConfiguredForShipXDP()
			+ "\n\n* Current velocity aware : " + "No"
			+ "\n\n* Description: "
			+ "\n    Force generator simulating a nozzled RRM azimuth."
			+ "";

		return info;
	}

	
	/**
	 * The order of the elements defines the list indices: 0 to 2 are the positions, 3 the
	 * diameter, 4 the thrust deduction, 5 the wake, 6 sigma, 7 the distance to hull and 8 the
	 * bilge radius. The switch in setStaticInputData and the builder in getStaticInputData use the
	 * same order, so adding or reordering an element means changing all three places.
	 */
	public List getStaticInputDescription() {
		List staticInputDescription = new LinkedList();
		
		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setDescription("X Position (rel. AP)");
		dummy.setName("x_rel_ap");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100001.0F);
		dummy.setMinValue(-100001.0F);
		dummy.setDefaultValue(0.0F);
		// The long description simply repeats the short one, which is already set at this point.
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Y Position (rel. CL)");
		dummy.setName("y_rel_cl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100002.0F);
		dummy.setMinValue(-100002.0F);
		dummy.setDefaultValue(0.0F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Z Position (rel. BL)");
		dummy.setName("z_rel_bl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setDescription("Diameter");
		dummy.setName("prop_diam");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(15.0F);
		dummy.setMinValue(0.0F);
		dummy.setDefaultValue(0.0F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setDescription("Thrust deduction factor");
		dummy.setName("t");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0F);
		dummy.setMinValue(0.0F);
		dummy.setDefaultValue(0.0F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setDescription("Wake factor");
		dummy.setName("w");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0F);
		dummy.setMinValue(0.0F);
		dummy.setDefaultValue(0.0F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);
				
		dummy = new PropulsorInputElement();
		dummy.setName("sigma");
		dummy.setDescription("Sigma (1-Cwl_aft)/(1-Cp_aft)");
		dummy.setUnit("-");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(1.0F);
		dummy.setMinValue(0.0F);
		// Sigma is the only static input in this list with a non-zero default.
		dummy.setDefaultValue(0.3F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("distancetohull");
		dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999.0F);
		dummy.setMinValue(0.0F);
		dummy.setDefaultValue(0.0F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setName("bilgeradius");
		dummy.setDescription("Bilge radius");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(999.0F);
		dummy.setMinValue(0.0F);
		dummy.setDefaultValue(0.0F);
		dummy.setDescriptionLong(dummy.getDescription());		
		staticInputDescription.add(dummy);
		
		return staticInputDescription;
	}
	
	public void setStaticInputNotForGUIData(List input) {
		// copy input
		staticInputNotForGUI = input;

		// get the values for each input parameter
		int index = -1;
		// Values are matched by their position in the list and not by name. An element that is not
		// a Float throws ClassCastException, and a null element throws NullPointerException on
		// floatValue.
		Iterator itInput = input.iterator();
		while (itInput.hasNext()) {
			index++;
			Float listElement = (Float) itInput.next();
			switch (index) {
			case 0:
				// Only the first two positions are read; any further entries stay in the stored
				// list but do not reach a field.
				rho = listElement.floatValue();
				break;
			case 1:
				lpp = listElement.floatValue();
				break;
			}
		}
	}

	/**
	 * Returns a new empty list every time, whatever rho and lpp hold.
	 */
	public List getStaticInputNotForGUIData() {
		List staticInputNotForGUIData = new LinkedList();
		return staticInputNotForGUIData;
	}
	
	/**
	 * The order rho then lpp must match the index switch in setStaticInputNotForGUIData.
	 */
	public List getStaticInputNotForGUIDescription() {
		List staticInputNotForGUIDescription = new LinkedList();

		// rho
		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setName("rho");
		dummy.setDescription("Water density");
		dummy.setUnit("kg/m³");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(1100.0F);
		dummy.setMinValue(900.0F);
		dummy.setDefaultValue(1025.0f);
		staticInputNotForGUIDescription.add(dummy);

		// lpp
		dummy = new PropulsorInputElement();
		dummy.setName("lpp");
		dummy.setDescription("Ship length between perpendiculars");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10000.0F);
		dummy.setMinValue(0.0F);
		// The default length is set to the minimum bound, which is 0.0F.
		dummy.setDefaultValue(dummy.getMinValue());
		staticInputNotForGUIDescription.add(dummy);
		
		// return data to ShipX
		return staticInputNotForGUIDescription;
	}

	/**
	 * The dynamic input order is: 0 rpm, 1 azimuth, 2 to 4 the CG surge, sway and heave
	 * velocities, 5 to 7 the roll, pitch and yaw rates, 8 to 10 the CG position, then 11 and 12
	 * the current components. performCalculation reads the list by these positions.
	 */
	public List getDynamicInputDescription() {
		List dynamicInput = new LinkedList();

		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setDescription("Rpm");
		dummy.setName("act_rpm");
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+1000.0F);
		dummy.setMinValue(-1000.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setDescription("Azimuth");
		dummy.setName("act_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(180.0F);
		dummy.setMinValue(-180.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);		

		dummy = new PropulsorInputElement();
		dummy.setDescription("Surge velocity of CG");
		dummy.setName("cg_surge_vel");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);		

		dummy = new PropulsorInputElement();
		dummy.setDescription("Sway velocity of CG");
		dummy.setName("cg_sway_vel");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Heave velocity of CG");
		dummy.setName("cg_heave_vel");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);		

		dummy = new PropulsorInputElement();
		dummy.setDescription("Roll velocity");
		dummy.setName("roll_vel");
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);		

		dummy = new PropulsorInputElement();
		dummy.setDescription("Pitch velocity");
		dummy.setName("pitch_vel");
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setDescription("Yaw velocity");
		dummy.setName("yaw_vel");
		dummy.setUnit("deg/s");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);
		
		dummy = new PropulsorInputElement();
		dummy.setDescription("Relative X distance from AP to CG");
		dummy.setName("cg_x_rel_ap");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+1000.0F);
		// The X and Z CG offsets allow -100 to +1000, unlike the symmetric ±100 used for Y.
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);		

		dummy = new PropulsorInputElement();
		dummy.setDescription("Relative Y distance from CL to CG");
		dummy.setName("cg_y_rel_cl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);		

		dummy = new PropulsorInputElement();
		dummy.setDescription("Relative Z distance from BL to CG");
		dummy.setName("cg_z_rel_bl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+1000.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);		

		dummy = new PropulsorInputElement();
		dummy.setName("cur_surge_vel");
		dummy.setDescription("Longitudinal Current Velocity");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setName("cur_sway_vel");
		dummy.setDescription("Lateral Current Velocity");
		dummy.setUnit("m/s");
		dummy.setNumberOfDecimals(2);
		dummy.setMaxValue(+100.0F);
		dummy.setMinValue(-100.0F);
		dummy.setDefaultValue(0.0F);
		dynamicInput.add(dummy);
		
		return dynamicInput;
	}
	
	/**
	 * Keeps a reference to the caller's list rather than a copy. A shorter list leaves the later
	 * fields at their previous values, and entries past index 8 are ignored.
	 */
	public void setStaticInputData(List input) {
		// copy input
		staticInput = input;

		// get the values for each input parameter
		int index = -1;
		// Uses the same rule as the not-for-GUI setter: every element must be a non-null Float.
		Iterator itInput = input.iterator();
		while (itInput.hasNext()) {
			index++;
			Float listElement = (Float) itInput.next();
			switch (index) {
			case 0:
				xPosition = listElement.floatValue();
				break;
			case 1:
				yPosition = listElement.floatValue();
				break;
			case 2:
				zPosition = listElement.floatValue();
				break;
			case 3:
				diameter = listElement.floatValue();
				break;
			case 4:
				thrustDeductionFactor = listElement.floatValue();
				break;
			case 5:
				wakeFactor = listElement.floatValue();
				break;
			case 6:
				sigma = listElement.floatValue();
				break;
			case 7:
				distancetohull = listElement.floatValue();
				break;
			case 8:
				bilgeradius = listElement.floatValue();
				break;
			}
		}
	}

	/**
	 * Rebuilds the list from the current fields and also stores it in staticInput. Values changed
	 * by setStaticInputDataShipXDP therefore appear here and in later calculations.
	 */
	public List getStaticInputData() {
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
		
		return staticInput;
	}

	/**
	 * Returns the live list, which the next setOutput or setOutputShipXDP call clears and refills.
	 */
	public List getOutputData() {
		return runOutput;
	}	

	/**
	 * The value array needs at least 12 entries or an ArrayIndexOutOfBoundsException follows.
	 * Slots 0 to 2 feed both the force outputs and their nominal copies, slot 6 feeds both torques
	 * and slot 7 both powers. Submergence is always 0 and propulsor_type comes from
	 * getTypeShipXDP.
	 */
	private void setOutput(float[] value) {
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
		// The nominal surge repeats value[0], so the nominal and actual forces are reported as
		// equal.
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
		dummy.setValue(0.0F);
		runOutput.add(dummy);

		dummy = new PropulsorOutputElement();
		dummy.setName("torque_nominal");
		dummy.setDescription("Torque (without loss effects)");
		dummy.setUnit("Nm");
		dummy.setNumberOfDecimals(1);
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
		// getTypeShipXDP returns an int, which is stored here as the element's value.
		dummy.setValue(getTypeShipXDP());
		runOutput.add(dummy);
		
		dummy = new PropulsorOutputElement();
		dummy.setDescription("Propeller thrust");
		dummy.setName("propeller_thrust");
		dummy.setUnit("N");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(value[8]);
		runOutput.add(dummy);
				
		dummy = new PropulsorOutputElement();
		dummy.setDescription("Effective inflow angle");
		dummy.setName("inflow_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(3);
		dummy.setValue(value[9]);
		runOutput.add(dummy);
		
		dummy = new PropulsorOutputElement();
		dummy.setDescription("Inflow velocity");
		dummy.setName("inflow_velocity");
		dummy.setUnit("m/s");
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

	public double getForceSurge() {
		return surgeForce;
	}

	public double getForceSway() {
		return swayForce;
	}

	public double getForceHeave() {
		return heaveForce;
	}

	/**
	 * Returns the static mounting position, not the offset from the CG that performCalculation
	 * passes to the velocity converter.
	 */
	public double getForceXPos() {
		return xPosition;
	}

	public double getForceYPos() {
		return yPosition;
	}

	public double getForceZPos() {
		return zPosition;
	}

	/**
	 * Works in four steps: read the dynamic inputs, derive the inflow at the propulsor, query
	 * contaz for thrust, power, torque and forces, then rotate the forces into ship axes and
	 * publish them. Clearing runOutput first means a failure partway through leaves the list
	 * empty.
	 */
	public void performCalculation(List dynamicInput) {

		float[] value = new float[numOutputs]; 
		float thrust = 0;
		float angle = 0;
		float power = 0;
		float torque = 0;
		
		float vx = 0, vy = 0, vz = 0;
		float p = 0, q = 0, r = 0;
		float rpm = 0;
		float pitchratio = 0;
		float azimuth = 0;
		float x_rel_ap = 0, y_rel_cl = 0, z_rel_bl = 0;
		float inflowAngle = 0;
		float inflowVelocity = 0;

		runOutput.clear();
		int iuniqueid = 1000;
		int imode = 2;
		// The array is sized from the combined length of all three lists. Both static copy loops
		// below require Float elements.
		float[] inputTemp = new float[staticInput.size()
				+ staticInputNotForGUI.size() + dynamicInput.size()];
		int[] outputNumDecTempDummy = new int[numOutputs];
		int[] outputNumTempDummy = new int[1];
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

		// actual value for dynamic input
		index = -1;
		// Unboxing a null element for rpm or azimuth throws NullPointerException. Entries past
		// index 10 are not assigned to any local variable.
		itInput = dynamicInput.iterator();
		while (itInput.hasNext()) {
			index++;
			Float listElement = (Float) itInput.next();
			switch (index) {
			case 0:
				rpm = listElement;
				break;
			case 1:
				azimuth = listElement;
				break;
			case 2:
				vx = listElement.floatValue();
				break;
			case 3:
				vy = listElement.floatValue();
				break;
			case 4:
				vz = listElement.floatValue();
				break;
			case 5:
				p = listElement.floatValue();
				break;
			case 6:
				q = listElement.floatValue();
				break;
			case 7:
				r = listElement.floatValue();
				break;
			case 8:
				x_rel_ap = listElement.floatValue();
				break;
			case 9:
				y_rel_cl = listElement.floatValue();
				break;			
			case 10:
				z_rel_bl = listElement.floatValue();
				break;
			}
		}
		
		// The diameter and density go to contaz on each call, so static changes take effect on the
		// next calculation without rebuilding the object.
		contaz.setDiameter(diameter);
		contaz.setRho(rho);

		// Initialising the Velocity Converter
		velConverter.setXPos(xPosition - x_rel_ap);
		// Together with the X call just above, this gives the converter the propulsor's offset
		// from the CG. For example, a propulsor at x 5 m with the CG at x 40 m gives -35 m. Only
		// the surge and sway velocities and the yaw rate r are passed; heave, roll and pitch are
		// set to 0.
		velConverter.setYPos(yPosition - y_rel_cl);
		velConverter.setZPos(zPosition - z_rel_bl);
		velConverter.setShipU(vx);
		velConverter.setShipV(vy);
		velConverter.setShipW(0.0);
		velConverter.setShipP(0.0);
		velConverter.setShipQ(0.0);
		velConverter.setShipR(r);
		velConverter.setWakeFactor(wakeFactor);
		// The effective angle is the azimuth minus the converter's inflow angle, passed through
		// MyMath.mapTo180. For example, an azimuth of 30 with an inflow angle of 10 gives 20
		// before mapping.
		inflowAngle = (float) MyMath.mapTo180(azimuth - velConverter.getInflowAngle());
		// Projects the converter's Va onto the propeller axis. For example, Va 5 m/s at 60 degrees
		// gives 5 × 0.5 = 2.5 m/s; at 90 degrees the result is 0, and past 90 degrees it turns
		// negative.
		inflowVelocity = (float) ((velConverter.getVa()) * Math.cos(inflowAngle * Math.PI/180));
		contaz.setVa(inflowVelocity);
		// Converts revs per minute to revs per second, so 120 rpm becomes 2.0.
		contaz.setN(rpm/60.0);
		
		// contaz receives the relative inflow angle, not the raw azimuth. All of its setters run
		// before the thrust, power and torque are read.
		contaz.setAzimuthAngle(inflowAngle);
		thrust = (float) contaz.getPropellerThrust();
		power = (float) contaz.getPower();
		torque = (float) contaz.getQ();
		// azimuth angle rotation
		double s = Math.sin(velConverter.getInflowAngle()*Math.PI/180);
		double c = Math.cos(velConverter.getInflowAngle()*Math.PI/180);
		
		// Rotates contaz's Fx and Fy by the converter's inflow angle and applies the thrust
		// deduction to surge only. For example, at 0 degrees with Fx 1000 N and t 0.2, surge is
		// 800 N; at 90 degrees with Fx 1000 N and Fy 0, surge is about 0 and sway is 1000 N.
		surgeForce = ((float) c*(float) contaz.getFx() -(float) s*(float) contaz.getFy()) * (1.0f - thrustDeductionFactor)  ; 
		swayForce = (float) s*(float) contaz.getFx() + (float) c* (float) contaz.getFy(); 
		// Heave force is always zero in this calculation.
		heaveForce = 0.0F;
		
		// The slot order must match the indices that setOutput reads.
		value[0] = surgeForce;
		value[1] = swayForce;
		value[2] = heaveForce;
		value[3] = xPosition; 
		value[4] = yPosition; 
		value[5] = zPosition;
		value[6] = torque;
		value[7] = power;
		value[8] = thrust;
		value[9] = inflowAngle;
		value[10] = inflowVelocity;	
		// The raw azimuth from the dynamic input is published as the Pod Angle output.
		value[11] = azimuth;
				
		setOutput(value);
	}

	/**
	 * Both modes of performCalculationShipXDP call this method. The result does not depend on
	 * propellerRevs.
	 */
	private float calculateThrust(float propellerRevs) {
		float thrust = 0.0f;

		return thrust;

	}

	private float calculateTorque() {
		float torque = 0.0f;

		return torque;
	}

	// static input parameters
	float maxAngle = 0.0F;
	/**
	 * Filled only by setStaticInputDataShipXDP.
	 */
	float minAngle = 0.0F;
	float waterDensity = 0.0F;
	float heading = (float) 0.0;
	float blockCoeff = 0.0F;
	float lengthBetweenPP = 0.0F;

	// dynamic input parameters
	float commandedThrust = 0.0F;
	/**
	 * The commanded thrust is the target of the revs search in performCalculationShipXDP. The
	 * commanded angle is passed through as the output angle.
	 */
	float commandedAngle = 0.0F;

	/**
	 * Stored in revs per second, because setStaticInputDataShipXDP divides the incoming rpm by 60.
	 * These are the clamp limits for the revs search.
	 */
	float maxPropRevs = 0.0F;
	float minPropRevs = 0.0F;

	/**
	 * Returns true if ShipX Dynamic Positioning is used.
	 */
	public boolean getConfiguredForShipXDP() {
		// Returns a fixed false, which getInfo also prints.
		boolean configuredForShipXDP = false;

		return configuredForShipXDP;
	}

	/**
	 * Returns type for use in ShipX.
	 */
	public int getTypeShipXDP() {
		// This value is written into the propulsor_type output on every setOutput call.
		int type = 0;

		return type;
	}

	/**
	 * Returns description of the static input necessary for ShipX Dynamic Positioning.
	 */
	public List getStaticInputDescriptionShipXDP() {
		// The order here covers indices 0 to 6. setStaticInputDataShipXDP also reads index 7 and
		// indices 26 to 34, so the caller's list must keep those positions.
		List staticInput = new LinkedList();

		PropulsorInputElement dummy = new PropulsorInputElement();
		dummy.setDescription("Longitudinal Position (rel. AP)");
		dummy.setName("x_rel_ap");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100001.0F);
		dummy.setMinValue(-100001.0F);
		dummy.setDefaultValue(0.0F);
		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Transverse Position");
		dummy.setName("y_rel_cl");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(+100002.0F);
		dummy.setMinValue(-100002.0F);
		dummy.setDefaultValue(0.0F);
		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Maximum Angle");
		dummy.setName("max_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(180.0F);
		dummy.setMinValue(-180.0F);
		// The maximum angle defaults to its upper bound of 180, and the minimum angle below
		// defaults to its lower bound of -180.
		dummy.setDefaultValue(dummy.getMaxValue());
		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Minimum Angle");
		dummy.setName("min_angle");
		dummy.setUnit("deg");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(180.0F);
		dummy.setMinValue(-180.0F);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Maximum Propeller Revs");
		dummy.setName("max_revs");
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(+400.0F);
		dummy.setMinValue(0.0F);
		// Both revs limits default to 0: the maximum takes its lower bound and the minimum takes
		// its upper bound.
		dummy.setDefaultValue(dummy.getMinValue());
		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Minimum Propeller Revs");
		dummy.setName("min_revs");
		dummy.setUnit("rpm");
		dummy.setNumberOfDecimals(1);
		dummy.setMaxValue(+0.0F);
		dummy.setMinValue(-400.0F);
		dummy.setDefaultValue(dummy.getMaxValue());
		staticInput.add(dummy);

		dummy = new PropulsorInputElement();
		dummy.setDescription("Propeller Diameter");
		dummy.setName("prop_diam");
		dummy.setUnit("m");
		dummy.setNumberOfDecimals(3);
		dummy.setMaxValue(10.0F);
		dummy.setMinValue(0.0F);
		dummy.setDefaultValue(dummy.getMinValue());
		staticInput.add(dummy);

		return staticInput;
	}

	/**
	 * Receives data from ShipX Dynamic Positioning (GUI) and updates static
	 * variables.
	 */
	public void setStaticInputDataShipXDP(List input) {
		// get the values for each input parameter

		int index = -1;
		// Unlike the main setters, this one does not keep the list. It writes xPosition,
		// yPosition, diameter, thrustDeductionFactor and sigma, which the main calculation also
		// uses. Revs arrive in rpm and are divided by 60, so 300 rpm is stored as 5 rps. Indices 8
		// to 25 are ignored.
		Iterator itInput = input.iterator();
		while (itInput.hasNext()) {
			index++;
			Float listElement = (Float) itInput.next();
			switch (index) {
			case 0:
				xPosition = listElement.floatValue();
				break;
			case 1:
				yPosition = listElement.floatValue();
				break;
			case 2:
				maxAngle = listElement.floatValue();
				break;
			case 3:
				minAngle = listElement.floatValue();
				break;
			case 4:
				maxPropRevs = listElement.floatValue() / 60.0F;
				break;
			case 5:
				minPropRevs = listElement.floatValue() / 60.0F;
				break;
			case 6:
				diameter = listElement.floatValue();
				break;
			case 7:
				thrustDeductionFactor = listElement.floatValue();
				break;
			case 26:
				waterDensity = listElement.floatValue();
				break;
			case 27:
				heading = listElement.floatValue();
				break;
			case 28:
				sigma = listElement.floatValue();
				break;
			case 29:
				commandedThrust = listElement.floatValue();
				break;
			case 30:
				commandedAngle = listElement.floatValue();
				break;
			case 31:
				blockCoeff = listElement.floatValue();
				break;
			case 32:
				lengthBetweenPP = listElement.floatValue();
				break;
			case 33:
				currentDirection= listElement.floatValue();
				break;
			case 34:
				currentVelocity = listElement.floatValue();
				break;
			}
		}
	}

	/**
	 * Sets dynamic output data to return to ShipX Dynamic Positioning.
	 */
	private void setOutputShipXDP(int mode, float[] value) {
		// Mode 0 publishes thrust, angle and revs from value[0..2], and mode 1 publishes the
		// maximum and minimum thrust from value[0..1]. Any other mode leaves runOutput empty after
		// the clear.
		runOutput.clear();
		switch (mode) {
		case 0: {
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
		}
		case 1: {
			PropulsorOutputElement dummy = new PropulsorOutputElement();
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
		default:
			break;
		}
	}

	/**
	 * Performs calculation for ShipX Dynamic Positioning (for example max or min
	 * propeller thrust or current propulsor forces using dynamic input).
	 */
	public void performCalculationShipXDP(int mode) {
		// Mode 0 searches for the revs that give commandedThrust at the commanded angle, and mode
		// 1 reports the thrust at the two revs limits. Any other mode keeps the empty value array,
		// so nothing is published.
		float thrust;
		float propellerRevs = 0.0f;
		float podang = 0.0f;
		int numberOfOutputs = 0;
		float[] value = new float[0];

		runOutput.clear();

		switch (mode) {
		case 0: {
			// set number of outputs for current propulsor
			numberOfOutputs = 3;

			// create output array for current propulsor
			value = new float[numberOfOutputs];

			// Angle is equal to commanded angle
			podang = commandedAngle;

			// Calculate Thrust for commanded angle and zero revs
			propellerRevs = 0;
			thrust = calculateThrust(propellerRevs);

			// Calculate propRev (using user defined accuracy) leading to
			// commandedThrust
			int maxIterations = 1000;
			// The bracket starts 10% beyond the revs limits. Each pass records the current revs as
			// the new lower or upper bound, then moves half the bracket width toward the target.
			// For example, with limits of ±5 rps the bracket is -5.5 to 5.5; if thrust at 0 is too
			// low, the lower bound becomes 0 and the revs move to 2.75 rps, or 165 rpm at output.
			float lastSmaller = 1.1f * minPropRevs;
			float lastBigger = 1.1f * maxPropRevs;
			boolean closeEnough = false;
			float accuracy = 0.00001f;

			// Stops after 1000 passes or once the thrust ratio is close enough, whichever comes
			// first.
			for (int iteration = 0; (iteration < maxIterations) && (!closeEnough); iteration++) {
				// When thrust exactly equals commandedThrust, neither branch runs and the revs
				// stay unchanged for this pass.
				if (thrust < commandedThrust) {
					lastSmaller = propellerRevs;

					float step = 0.5f * (lastBigger - lastSmaller);
					propellerRevs += step;
				} else if (thrust > commandedThrust) {
					lastBigger = propellerRevs;

					float step = 0.5f * (lastBigger - lastSmaller);
					propellerRevs -= step;
				}

				// Clamping keeps every trial inside the configured limits, even though the initial
				// bracket extends past them.
				if (propellerRevs > maxPropRevs)
					propellerRevs = maxPropRevs;
				if (propellerRevs < minPropRevs)
					propellerRevs = minPropRevs;
				thrust = calculateThrust(propellerRevs);

				// The 0.00001 accuracy is relative: thrust must lie within ±0.001% of
				// commandedThrust.
				if ((((float) thrust / (float) commandedThrust) < 1.0 + accuracy)
						&& (((float) thrust / (float) commandedThrust) > 1.0 - accuracy)) {
					closeEnough = true;
				}

			}

			// Copy results to value array
			value[0] = thrust;
			// The pod angle is the commanded angle unchanged; no angle limit is applied here.
			value[1] = podang;
			// Shipx requires RPS as unit, but the GUI requires RPM, so it needs to
			// be converted
			value[2] = propellerRevs * 60.0F;

			break;
		}
		case 1: {
			// set number of outputs for max and min propulsor
			numberOfOutputs = 2;

			// create output array for max and min propulsor
			value = new float[numberOfOutputs];

			// Both limits are already in revs per second, so they are passed to calculateThrust
			// without conversion.
			propellerRevs = maxPropRevs; // Max rpm
			thrust = calculateThrust(propellerRevs);
			value[0] = thrust;

			propellerRevs = minPropRevs; // Min rpm
			thrust = calculateThrust(propellerRevs);
			value[1] = thrust;

			break;
		}
		default:
			// For an unknown mode the value array stays empty, which matches setOutputShipXDP's
			// default branch of adding nothing.
			break;
		}

		// send output data to ShipX Dynamic Positioning
		setOutputShipXDP(mode, value);
	}

	// ****************************************************************************************************
	// Code for Ship Speed and Powering in ShipX. If not used, the below methods
	// should be disregarded.
	// ****************************************************************************************************

	public boolean getConfiguredForShipXShipSpeedAndPowering() {
		// Returns a fixed false.
		boolean configuredForShipXShipSpeedAndPowering = false;

		return configuredForShipXShipSpeedAndPowering;
	}

	/**
	 * These hold the last speed-and-powering result and are reset at the start of each
	 * calculation.
	 */
	float thrustShipSpeedAndPowering = 0.0F;
	float powerShipSpeedAndPowering = 0.0F;

	/**
	 * Returned by the iteration-parameter getters below. No shown method assigns them, so they
	 * stay at 0.0F.
	 */
	float minValueIterationParameter = 0.0F;
	float maxValueIterationParameter = 0.0F;

	/**
	 * Returns a description of the current propulsor's specific input parameters needed for ShipX Ship Speed And Powering.
	 * 
	 * @return Description of propulsor input parameters.
	 */
	public List getSpecificInputDescriptionShipXShipSpeedAndPowering() {
		// Returns a new empty list on every call.
		List specificInput = new LinkedList();
		return specificInput;
	}
	
	/**
	 * Performs calculations for ShipX Ship Speed and Powering.
	 * 
	 * @param commonInput
	 *            Common input parameters.
	 * @param specificInput
	 *            Current propulsor's specific input parameters.
	 * @return Error code, 0 if the calculation is ok.
	 */
	public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput) {
		// Resets both stored results first, so the getters never return a value from an earlier
		// call. The method always returns error code 0.
		thrustShipSpeedAndPowering = 0.0F;
		powerShipSpeedAndPowering = 0.0F;

		int iErr = 0;

		float thrust = 0.0F;
		float power = 0.0F;

		// Copy calculated values to internal variables
		thrustShipSpeedAndPowering = thrust;
		powerShipSpeedAndPowering = power;

		return iErr;
	}

	/**
	 * Returns a description of the current propulsor's output parameters from
	 * ShipX Ship Speed and Powering.
	 */
	public List getOutputDescriptionShipXShipSpeedAndPowering() {
		// Returns a new empty list on every call.
		List iterationVarDescription = new LinkedList();

		return iterationVarDescription;
	}

	/**
	 * Values for input parameters to be forced in the GUI in ShipX.
	 */
	public List getForcedGUIInputShipXShipSpeedAndPowering() {
		// Returns a new empty list on every call, so no GUI input values are forced.
		List forcedInput = new LinkedList();

		return forcedInput;
	}

	/**
	 * Returns the current thrust in ShipX Ship Speed and Powering.
	 * 
	 * @return Thrust.
	 */
	public float getShipSpeedAndPoweringThrust() {
		// Returns the value stored by the latest performShipSpeedAndPoweringCalculation, or 0.0F
		// before the first call.
		return thrustShipSpeedAndPowering;
	}

	/**
	 * Returns the current power in ShipX Ship Speed and Powering.
	 * 
	 * @return Power.
	 */
	public float getShipSpeedAndPoweringPower() {
		// Like the thrust getter, this reflects the latest calculation and is 0.0F before any
		// call.
		return powerShipSpeedAndPowering;
	}

	/**
	 * Gets the minimum value for the current iteration parameter.
	 * 
	 * @param commonInput
	 *            Common input values.
	 * @param specificInput
	 *            Specific input values.
	 * @return Minimum value for current iteration parameter.
	 */
	public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput) {
		// Returns the stored field without reading either argument array.
		return minValueIterationParameter;
	}

	/**
	 * Gets the maximum value for the current iteration parameter.
	 * 
	 * @param commonInput
	 *            Common input values.
	 * @param specificInput
	 *            Specific input values.
	 * @return Maximum value for current iteration parameter.
	 */
	public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput) {
		// Returns the stored field without reading either argument array.
		return maxValueIterationParameter;
	}
}
