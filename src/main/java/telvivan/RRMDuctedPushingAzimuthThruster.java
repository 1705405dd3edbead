/*
 * Implements the IPropulsionClient plug-in contract for a ducted pushing azimuth thruster,
 * modelled as a force generator. It describes its static, not-for-GUI and dynamic inputs as
 * ordered PropulsorInputElement lists. It takes values back as positional Float lists in that same
 * order, and each performCalculation call turns thruster commands, ship motion and current into
 * surge and sway forces. Velocities at the thruster come from a VelocityConverter1 that is
 * refilled on every call. The AzimuthDucted model then supplies thrust, torque, power and force
 * components, which are rotated into ship axes and published through runOutput. The setters must
 * run before performCalculation, which reads the fields and stored lists they leave behind. ShipX
 * DP and ship-speed-and-powering entry points are also implemented.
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

import galdanex.AzimuthDucted;

public class RRMDuctedPushingAzimuthThruster
    implements IPropulsionClient
{
  /**
   * Holds the latest PropulsorOutputElement list. getOutputData hands out this same instance, so a
   * caller that keeps it sees it cleared and refilled by every setOutput, setOutputShipXDP or
   * performCalculationShipXDP call.
   */
  List runOutput             = new LinkedList();
  /**
   * Holds the list last given to setStaticInputData, or the snapshot rebuilt by
   * getStaticInputData. performCalculation casts each element to Float, so anything else stored
   * here throws ClassCastException there.
   */
  List staticInput           = new LinkedList();
  /**
   * Holds the list last given to setStaticInputNotForGUIData (rho, then lpp). performCalculation
   * also iterates it and casts each element to Float.
   */
  List staticInputNotForGUI  = new LinkedList();

  //Output
  float xPosition  = 0;
  float yPosition  = 0;
  float zPosition  = 0;
  /**
   * These hold the last computed forces, which the getForce* methods return. performCalculation
   * always sets heaveForce to 0.
   */
  float surgeForce = 0;
  float swayForce  = 0;
  float heaveForce = 0;

  //Input
  float currentDirection = 0.0f; //input
  /**
   * Only setStaticInputDataShipXDP writes these, at indices 33 and 34. performCalculation takes
   * current from dynamic inputs 12 and 13 instead.
   */
  float currentVelocity = 0.0f; //input

  //static input
  float diameter               = 0f;
  float density                = 0f;
  float thrustLossFactor = 1;
  float torqueLossFactor = 1;
  /**
   * Multiplies only the surge component, by (1 - t), in performCalculation. For example, with t =
   * 0.1 a rotated surge of 100 kN becomes 90 kN, while sway is unchanged.
   */
  float thrustDeductionFactor  = 0;
  /**
   * Passed to velConverter at the start of every performCalculation, so a new value takes effect
   * on the next call.
   */
  float wakeFactor             = 0;
  float gamma_v                = 1.0f; // sway velocity rectification factor
  float gamma_r                = 1.0f; // yaw velocity rectification factor

  float eta_m = 1;          // Mechanical efficiency
  float sigma = 0;
  float distancetohull         = 0;
  float bilgeradius            = 0;
  boolean leftHanded           = true; // Is the thruster a left-handed CPP or a right-handed CPP ?
  /**
   * Filled from static input index 6 and returned at the same index by getStaticInputData. The
   * description gives degrees with a range of 0 to 10 and a default of 7.5.
   */
  private float tiltAngle      = 1f;

  /**
   * Last values read from azimuthDuctedThruster. They are published in output value slots 8 and 9.
   */
  float propellerThrust        = 0;
  float propellerRaceDirection = 0;
  /**
   * Length of the value array that setOutput reads. setOutput uses indices 0 to 12, so this must
   * stay at least 13. Several slots fill two output elements each, so the output list has 21
   * entries.
   */
  int numOutputs                = 13 ;

  // objects for calculation of the thrust vector
  AzimuthDucted azimuthDuctedThruster = new AzimuthDucted();

  // static inputs from simulator
  float lpp =0;
  /**
   * Set from the not-for-GUI list (index 0 is rho, index 1 is lpp). performCalculation passes rho
   * to the thruster model on each call.
   */
  float rho =0;

  // object for ship - to thruster velocity convertion
  VelocityConverter1 velConverter = new VelocityConverter1();


  /**
   * Publishes an all-zero output list so that getOutputData returns the full 21-element layout
   * before any calculation has run.
   */
  public RRMDuctedPushingAzimuthThruster()
  {
    float[] outputDefValue = new float[numOutputs];
    for(int iOut=0;iOut<numOutputs;iOut++){
      outputDefValue[iOut] = (float)0.0;
    }
    setOutput(outputDefValue);
  }

  public int getUniqueID()
  {
    int uniqueID = 3982;
    return uniqueID;
  }

  public String getName()
  {
    String name = "RRMDuctedPushingAzimuthThruster";
    return name;
  }

  public String getDescription()
  {
    String description = "Force generator simulating a ducted pushing azimuth thruster.";
    return description;
  }

  public String getVersion()
  {
    String version = "1.0.001";
    return version;
  }

  /**
   * Reported through the plug-in interface and echoed in getInfo. This client registers as main
   * propulsion, is not valid for DP, and is valid in all four quadrants.
   */
  public int getDefaultPropulsorCategory()
  {
    return PropulsionLibrary.FGEN_CATEGORY_MAIN_PROPULSION;
  }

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
   * Builds a multi-line text report by concatenating the identity getters and the validity and
   * configuration flags. Each boolean prints as true or false.
   */
  public String getInfo()
  {
    String info = "* General information:" +
        "\n    Name                                  : " + getName() +
        "\n    Version                               : " + getVersion() +
        "\n    ID                                    : " + getUniqueID() +
        "\n\n* Valid for:" +
        "\n    First quadrant                        : " + getValidForQ1() +
        "\n    Second quadrant                       : " + getValidForQ2() +
        "\n    Third quadrant                        : " + getValidForQ3() +
        "\n    Fourth quadrant                       : " + getValidForQ4() +
        "\n    Simulator                             : " + getValidForSimulator() +
        "\n    DP                                    : " + getValidForDP() +
        "\n    ShipX Ship Speed and Powering Plug-In : " + getConfiguredForShipXShipSpeedAndPowering() +
        "\n    ShipX Station Keeping Plug-In         : " + getConfiguredForShipXDP() +
        "\n\n* Current velocity aware                  : " + getIsCurrentAware() +
        "\n\n* Description: " +
        "\n    Force generator simulating a generic pod.";
    return info;
  }

  /**
   * The order of this list fixes the positional indices that setStaticInputData reads and
   * getStaticInputData writes: 0 x, 1 y, 2 z, 3 diameter, 4 t, 5 w, 6 tilt, 7 distance to hull, 8
   * bilge radius, 9 gamma_v, 10 gamma_r. Reordering entries here means changing both methods.
   */
  public List getStaticInputDescription()
  {
    List staticInputDescription = new LinkedList();
    PropulsorInputElement dummy = new PropulsorInputElement();

    dummy.setDescription("X Position (rel. AP)");
    dummy.setName("x_rel_ap");
    dummy.setUnit("m");
    dummy.setNumberOfDecimals(3);
    dummy.getClass();
    // The limits work out to ±100001 m for x and ±100002 m for y below, written as sums.
    dummy.setMaxValue(100000+1);
    dummy.getClass();
    dummy.setMinValue(-(100000+1));
    dummy.setDefaultValue(0);
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Y Position (rel. CL)");
    dummy.setName("y_rel_cl");
    dummy.setUnit("m");
    dummy.setNumberOfDecimals(3);
    dummy.getClass();
    dummy.setMaxValue(100000+2);
    dummy.getClass();
    dummy.setMinValue(-(100000+2));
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
    dummy.setMaxValue((float)10);
    dummy.setMinValue((float)0.0);
    // The default is the minimum, so a fresh setup starts with a 0 m diameter.
    dummy.setDefaultValue(dummy.getMinValue());
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Thrust deduction factor");
    dummy.setName("t");
    dummy.setUnit("-");
    dummy.setNumberOfDecimals(3);
    dummy.setMaxValue((float)1);
    dummy.setMinValue((float)0.0);
    dummy.setDefaultValue((float)0.00);
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Wake factor");
    dummy.setName("w");
    dummy.setUnit("-");
    dummy.setNumberOfDecimals(3);
    dummy.setMaxValue((float) 1);
    dummy.setMinValue((float) 0.0);
    dummy.setDefaultValue((float) 0.00);
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setName("tilt_angle");
    dummy.setDescription( "Nozzle Tilt Angle");
    dummy.setDescriptionLong(dummy.getDescription());
    dummy.setUnit("deg");
    dummy.setNumberOfDecimals(1);
    dummy.setMaxValue(10f);
    dummy.setMinValue(00.0f);
    dummy.setDefaultValue(7.5f);
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setName("distancetohull");
    dummy.setDescription("Vertical distance from propeller centre to hull (0.0 for units mounted inside the hull)");
    dummy.setUnit("m");
    dummy.setNumberOfDecimals(3);
    dummy.setMaxValue(999);
    dummy.setMinValue(0.0f);
    dummy.setDefaultValue(0.0f);
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setName("bilgeradius");
    dummy.setDescription("Bilge radius");
    dummy.setUnit("m");
    dummy.setNumberOfDecimals(3);
    dummy.setMaxValue(999);
    dummy.setMinValue(0.0f);
    dummy.setDefaultValue(0.0f);
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Sway velocity rectification factor");
    dummy.setName("gamma_v");
    dummy.setUnit("-");
    dummy.setNumberOfDecimals(3);
    dummy.setMaxValue((float)1);
    dummy.setMinValue((float)0.0);
    dummy.setDefaultValue((float)1.0);
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Yaw velocity rectification factor");
    dummy.setName("gamma_r");
    dummy.setUnit("-");
    dummy.setNumberOfDecimals(3);
    dummy.setMaxValue( 1);
    dummy.setMinValue(0.0f);
    dummy.setDefaultValue(1.0f);
    dummy.setDescriptionLong(dummy.getDescription());
    staticInputDescription.add(dummy);

    return staticInputDescription;
  }

  /**
   * Keeps the list reference for performCalculation and unboxes element 0 into rho and element 1
   * into lpp. Extra elements are ignored, and a shorter list leaves the remaining fields
   * unchanged. A null element throws NullPointerException on unboxing, and a non-Float element
   * throws ClassCastException.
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
      switch(index)
      {
        case 0: {rho=listElement;		break;}
        case 1: {lpp=listElement;		break;}

      }
    }
  }

  /**
   * Entry order (rho, then lpp) must match the switch in setStaticInputNotForGUIData. Density is
   * bounded to 900–1100 kg/m³ with a default of 1025.
   */
  public List getStaticInputNotForGUIDescription()
  {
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
    dummy.setMaxValue( 10000.0f);
    dummy.setMinValue(0.0f);
    dummy.setDefaultValue(dummy.getMinValue());
    staticInputNotForGUIDescription.add(dummy);

    return staticInputNotForGUIDescription;
  }

  /**
   * Builds and returns a new empty list on every call; it does not return the stored rho and lpp.
   */
  public List getStaticInputNotForGUIData()
  {
    List staticInputNotForGUIData = new LinkedList();
    return staticInputNotForGUIData;
  }

  /**
   * Defines the 14 dynamic inputs in the exact order that performCalculation unpacks by index: 0
   * rpm, 1 P/D, 2 azimuth, 3–5 CG velocities, 6–8 roll/pitch/yaw rates in deg/s, 9–11 CG position,
   * 12–13 current components.
   */
  public List getDynamicInputDescription()
  {
    List dynamicInput = new LinkedList();
    PropulsorInputElement dummy = new PropulsorInputElement();

    dummy.setDescription("Rpm");
    dummy.setName("act_revs");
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
    dummy.setMaxValue(1.1f);
    dummy.setMinValue(-0.5f);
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
   * Keeps the list reference, then unboxes each element by position into its field (see
   * getStaticInputDescription for the order). Indices past 10 are ignored, a short list leaves the
   * later fields at their previous values, and a null or non-Float element throws.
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
      switch(index)
      {
        case 0: {xPosition=listElement;
          break;}
        case 1: {yPosition=listElement;
          break;}
        case 2: {zPosition=listElement;
          break;}
        case 3: {diameter=listElement;
          break;}
        case 4:	{thrustDeductionFactor=listElement;
          break;}
        case 5:	{wakeFactor=listElement;
          break;}
        case 6: {this.tiltAngle=listElement;
          break;}
        case 7: {distancetohull = listElement;
          break;}
        case 8: {bilgeradius = listElement;
          break;}
        case 9: {gamma_v=listElement;
          break;}
        case 10: {gamma_r=listElement;
          break;}
      }
    }
  }

  /**
   * Replaces the staticInput field with a fresh 11-element Float list. After this call,
   * performCalculation iterates this snapshot rather than the caller's original list.
   */
  public List getStaticInputData()
  {
    // rebuild the static input list from the current field values
    staticInput = new LinkedList();
    staticInput.add(new Float(xPosition));
    staticInput.add(new Float(yPosition));
    staticInput.add(new Float(zPosition));
    staticInput.add(new Float(diameter));
    staticInput.add(new Float(this.thrustDeductionFactor));
    staticInput.add(new Float(this.wakeFactor));
    staticInput.add(new Float(this.tiltAngle));
    staticInput.add(new Float(this.distancetohull));
    staticInput.add(new Float(this.bilgeradius));
    staticInput.add(new Float(this.gamma_v));
    staticInput.add(new Float(this.gamma_r));
    return staticInput;
  }

  /**
   * Returns the live runOutput list rather than a copy, so its contents change with the next
   * calculation.
   */
  public List getOutputData()
  {
    return runOutput;
  }

  /**
   * Clears runOutput first so that repeated calls replace the list instead of growing it. Each
   * nominal element reuses the same slot as its counterpart (slot 0 feeds force_surge and
   * force_surge_nominal, for example). submergence is fixed at 0, and propulsor_type comes from
   * getTypeShipXDP. An array shorter than 13 throws ArrayIndexOutOfBoundsException.
   */
  private void setOutput(float[] value)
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
      dummy.setValue(value[12]);
      runOutput.add(dummy);
  }

  /**
   * Returns the value stored by the last performCalculation, widened from float to double. Before
   * any calculation it returns the initial 0.
   */
  public double getForceSurge()
  {
    return surgeForce;
  }

  public double getForceSway()
  {
    return swayForce;
  }

  public double getForceHeave()
  {
    return heaveForce;
  }

  public double getForceXPos()
  {
    return xPosition;
  }

  public double getForceYPos()
  {
    return yPosition;
  }

  public double getForceZPos()
  {
    return zPosition;
  }

  /**
   * Runs one simulator step in order: it unpacks the inputs, fills the velocity converter, derives
   * the inflow angle, runs the AzimuthDucted model, rotates its forces into ship axes and
   * publishes them. The static setters must have run first, because rho, diameter, position and
   * factors are read from fields.
   */
  public void performCalculation(List dynamicInput)
  {
    float[] value = new float[numOutputs];
    float thrust = (float)0.0;
    float angle = (float)0.0;
    float power  = 0;
    float torque = 0;
    float rpm    = 0;
    float pitchratio = 0;
    float azimuth = 0;

    float x_rel_ap = 0f;
    float y_rel_cl = 0f;
    float z_rel_bl = 0f;

    float vx = 0f;
    float vy = 0f;
    float vz = 0f;
    float p = 0f;
    float q = 0f;
    float r = 0f;
    float cur_surge_vel = 0f;
    float cur_sway_vel = 0f;

    float inflowAngle = 0f;

    // Empties the output list at the start; setOutput at the end repopulates it.
    runOutput.clear();

    int iuniqueid = (int)1000;
    int mode = 2;
    float[] inputTemp = new float[staticInput.size()+staticInputNotForGUI.size()+dynamicInput.size()];
    int[] outputNumDecTempDummy = new int[numOutputs];
    int[] outputNumTempDummy = new int[1];
    float[] outputValueTemp = new float[numOutputs];


    int index = -1;
    Iterator itInput = staticInput.iterator() ;
    while (itInput.hasNext()){
      index++;
      Float listElement = (Float)itInput.next();
      inputTemp[index] = listElement.floatValue();
    }

    index = -1;
    itInput = staticInputNotForGUI.iterator() ;
    while (itInput.hasNext()){
      index++;
      Float listElement = (Float)itInput.next();
      inputTemp[index] = listElement.floatValue();
    }

    // Unpacks dynamic inputs by position, following getDynamicInputDescription. Missing trailing
    // entries keep their 0 initial values, and indices past 13 are ignored by the switch.
    index = -1;
    itInput = dynamicInput.iterator() ;
    while (itInput.hasNext()){
      index++;
      Float listElement = (Float)itInput.next();
      inputTemp[index] = listElement.floatValue();
      switch(index)
      {
        case 0:  {rpm=listElement.floatValue();
          break;}
        case 1: 	{pitchratio=listElement.floatValue();
          break;}
        case 2:	{azimuth=listElement.floatValue();
          break;}
        case 3:	{vx=listElement.floatValue();
          break;}
        case 4:	{vy=listElement.floatValue();
          break;}
        case 5:	{vz=listElement.floatValue();
          break;}
        case 6:	{p=listElement.floatValue();
          break;}
        case 7:	{q=listElement.floatValue();
          break;}
        case 8:	{r=listElement.floatValue();
          break;}
        case 9: {x_rel_ap=listElement.floatValue();
          break;}
        case 10: {y_rel_cl=listElement.floatValue();
          break;}
        case 11: {z_rel_bl=listElement.floatValue();
          break;}
        case 12: {cur_surge_vel=listElement.floatValue();
          break;}
        case 13: {cur_sway_vel=listElement.floatValue();
          break;}
      }
    }

    // set wake factor:
    try {
      velConverter.setWakeFactor(wakeFactor);
    } catch (Exception ex) {}

    // set rectification factors:
    try {
      velConverter.setSwayRectificationFactor(gamma_v);
    } catch (Exception ex1) { }
    try {
      velConverter.setYawRectificationFactor(gamma_r);
    } catch (Exception ex2) {}

    // fill velocity converter:

    velConverter.setXPos(this.xPosition-x_rel_ap);
    velConverter.setYPos(yPosition - y_rel_cl);
    velConverter.setZPos(this.zPosition - z_rel_bl);

    // Ship velocity through the water, found by subtracting current from ship velocity. For
    // example, a surge of 5 m/s with a 1 m/s longitudinal current gives 4 m/s. Heave has no
    // current term.
    velConverter.setShipU((double)vx-cur_surge_vel);
    velConverter.setShipV((double)vy-cur_sway_vel);
    velConverter.setShipW(vz);

    velConverter.setShipP(p);
    velConverter.setShipQ(q);
    velConverter.setShipR(r);

    // calculate inflow angle
    double inflowAngle_temp = (float)(MyMath.mapTo180(azimuth) - MyMath.mapTo180(velConverter.getInflowAngle()));
    inflowAngle = (float)(MyMath.mapTo180(inflowAngle_temp));

    // set the inputs to the azimuth ducted thruster object

    azimuthDuctedThruster.setRho(rho);
    azimuthDuctedThruster.setDiameter(this.diameter);
    azimuthDuctedThruster.setGeometricAzimuthAngle(azimuth);
    double yForce_factor = 1.0;
    // Uses the static yPosition, not the CG-relative offset. For a thruster on the negative side
    // of the centreline, the model is given the negated inflow angle and the lateral force sign is
    // flipped when rotating back. For example, y = -5 m with a 30° inflow angle sets -30°.
    if (yPosition >= 0)
    {
      azimuthDuctedThruster.setAzimuthAngle(inflowAngle);
      yForce_factor = 1.0;
    }
    else
    {
      azimuthDuctedThruster.setAzimuthAngle(-inflowAngle);
      yForce_factor = -1.0;
    }

    azimuthDuctedThruster.setVa(velConverter.getVa());
    // Converts rpm to revolutions per second; 600 rpm becomes 10.
    azimuthDuctedThruster.setN(rpm/60.0);
    azimuthDuctedThruster.setPitchRatio(pitchratio);

    // These results are read only after every model input above has been set, so this block must
    // stay below those setters.
    torque        = (float) azimuthDuctedThruster.getQ();
    power         = (float)azimuthDuctedThruster.getPower();


    propellerThrust = (float)azimuthDuctedThruster.getPropellerThrust();


    // Sine and cosine of the converter's inflow angle, converted from degrees to radians, are used
    // to rotate the model's forces back into ship axes.
    double s = Math.sin( (MyMath.mapTo180(velConverter.getInflowAngle()) )*Math.PI/180.0);
    double c = Math.cos( (MyMath.mapTo180(velConverter.getInflowAngle()) )*Math.PI/180.0);

    // Computes surge = (c·Fx − k·s·Fy)(1 − t) and sway = s·Fx + k·c·Fy, where k is yForce_factor.
    // For example, with a 0° inflow angle, Fx = 100 kN, Fy = 10 kN, t = 0.1 and k = 1, surge is 90
    // kN and sway is 10 kN. With k = -1, sway becomes -10 kN.
    double dummy_su = (c * azimuthDuctedThruster.getFx() - yForce_factor * s * azimuthDuctedThruster.getFy() ) * (1.0f - thrustDeductionFactor);
    double dummy_sw = (s * azimuthDuctedThruster.getFx() + yForce_factor*  c * azimuthDuctedThruster.getFy() );

    surgeForce           = (float)dummy_su;
    swayForce            = (float)dummy_sw;
    heaveForce           = 0f;
    propellerRaceDirection = (float)azimuthDuctedThruster.getPropellerRaceDirection();


    // Slot order must match the indices read by setOutput: 0–2 forces, 3–5 static position, 6
    // power, 7 torque, 8 thrust, 9 race direction, 10 inflow angle, 11 rpm, 12 azimuth.
    value[0]              = surgeForce;
    value[1]              = swayForce;
    value[2]              = heaveForce;
    value[3]              = xPosition;
    value[4]              = yPosition;
    value[5]              = zPosition;
    value[6]              = power;
    value[7]              = torque;
    value[8]              = propellerThrust;
    value[9]              = propellerRaceDirection;
    value[10]             = inflowAngle;
    value[11]             = rpm;
    value[12]             = azimuth;

    setOutput(value);
  }

  private float calculateThrust(float propellerRevs)
  {
    float thrust = 0;
    return thrust;
  }

  private float calculateTorque()
  {
    float torque = 0;
    return torque;
  }

  // Variables used by the ShipX DP calculation
  float maxAngle = 0;
  float minAngle = 0;
  float waterDensity = 0;
  float heading = 0;
  float blockCoeff = 0;
  float lengthBetweenPP = 0;
  float commandedThrust = 0;
  float commandedAngle  = 0;
  float maxPropRevs = 0;
  float minPropRevs = 0;

  // For ShipX (DP)
  public boolean getConfiguredForShipXDP()
  {
    return false;
  }

  /**
   * Also published as the propulsor_type element in every setOutput call.
   */
  public int getTypeShipXDP()
  {
    int type = 14;
    return type;
  }

  /**
   * Seven-entry DP description covering position, angle limits (defaults 180 and -180), rev limits
   * in rpm, and diameter.
   */
  public List getStaticInputDescriptionShipXDP()
  {
    List staticInput = new LinkedList();
    PropulsorInputElement dummy = new PropulsorInputElement();

    dummy.setDescription("Longitudinal Position (rel. AP)");
    dummy.setName("x_rel_ap");
    dummy.setUnit("m");
    dummy.setNumberOfDecimals(3);
    dummy.getClass();
    dummy.setMaxValue(100000+1);
    dummy.getClass();
    dummy.setMinValue(-(100000+1));
    dummy.setDefaultValue(0);
    staticInput.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Transverse Position");
    dummy.setName("y_rel_cl");
    dummy.setUnit("m");
    dummy.setNumberOfDecimals(3);
    dummy.getClass();
    dummy.setMaxValue(100000+2);
    dummy.getClass();
    dummy.setMinValue(-(100000+2));
    dummy.setDefaultValue(0);
    staticInput.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Maximum Angle");
    dummy.setName("max_angle");
    dummy.setUnit("deg");
    dummy.setNumberOfDecimals(1);
    dummy.setMaxValue(180.0f);
    dummy.setMinValue(-180.0f);
    dummy.setDefaultValue(dummy.getMaxValue());  // Max value valid for angle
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
    dummy.setMaxValue(400);
    dummy.setMinValue(0.0f);
    dummy.setDefaultValue(dummy.getMinValue());
    staticInput.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Minimum Propeller Revs");
    dummy.setName("min_revs");
    dummy.setUnit("rpm");
    dummy.setNumberOfDecimals(1);
    dummy.setMaxValue(0.0f);
    dummy.setMinValue(-400);
    dummy.setDefaultValue(dummy.getMaxValue());
    staticInput.add(dummy);

    dummy = new PropulsorInputElement();
    dummy.setDescription("Propeller Diameter");
    dummy.setName("prop_diam");
    dummy.setUnit("m");
    dummy.setNumberOfDecimals(3);
    dummy.setMaxValue(10);
    dummy.setMinValue(0.0f);
    dummy.setDefaultValue(dummy.getMinValue());
    staticInput.add(dummy);


    return staticInput;
  }

  /**
   * Unboxes by position into the DP fields. Indices 0–7 and 26–34 are read and 8–25 are skipped.
   * Rev limits are divided by 60, so 300 rpm is stored as 5 rev/s. The list reference itself is
   * not kept.
   */
  public void setStaticInputDataShipXDP(List input)
  {

    int index = -1;
    Iterator itInput = input.iterator() ;
    while (itInput.hasNext()){
      index++;
      Float listElement = (Float)itInput.next();
      switch(index)
      {
        case 0:  {xPosition=listElement.floatValue();
          break;}
        case 1:	{yPosition=listElement.floatValue();
          break;}
        case 2: 	{maxAngle=listElement.floatValue();
          break;}
        case 3: 	{minAngle=listElement.floatValue();
          break;}
        case 4: 	{maxPropRevs=listElement.floatValue()/60.0f;
          break;}
        case 5: 	{minPropRevs=listElement.floatValue()/60.0f;
          break;}
        case 6: 	{diameter=listElement.floatValue();
          break;}
        case 7: 	{thrustDeductionFactor=listElement.floatValue();
          break;}
        case 26: {waterDensity=listElement.floatValue();
          break;}
        case 27: {heading=listElement.floatValue();
          break;}
        case 28: {sigma=listElement.floatValue();
          break;}
        case 29: {commandedThrust=listElement.floatValue();
          break;}
        case 30: {commandedAngle=listElement.floatValue();
          break;}
        case 31: {blockCoeff=listElement.floatValue();
          break;}
        case 32: {lengthBetweenPP=listElement.floatValue();
          break;}
        case 33: {currentDirection=listElement.floatValue();
          break;}
        case 34: {currentVelocity=listElement.floatValue();
          break;}

      }
    }
  }

  /**
   * In mode 0, value[0..2] becomes thrust, angle and revs. In mode 1, value[0..1] becomes max and
   * min thrust. Any other mode leaves runOutput empty after the clear.
   */
  private void setOutputShipXDP(int mode, float[] value)
  {
    runOutput.clear();
    switch(mode)
    {
      case 0: {
        PropulsorOutputElement  dummy = new PropulsorOutputElement();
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
        PropulsorOutputElement  dummy = new PropulsorOutputElement();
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
   * Mode 0 searches propeller revs for the commanded thrust and passes the commanded angle
   * through. Mode 1 reports thrust at the two rev limits. Any other mode keeps the zero-length
   * array and yields an empty output list.
   */
  public void performCalculationShipXDP(int mode)
  {
    float propellerRevs = 0;
    int numberOfOutputs = 0;
    float[] value = new float[numberOfOutputs];
    runOutput.clear();

    switch(mode)
    {
      case 0: {
        numberOfOutputs = 3;
        value = new float[numberOfOutputs];

        float podang = commandedAngle;

        propellerRevs = 0;
        float thrust = calculateThrust(propellerRevs);

        // bisection on propeller revs towards the commanded thrust
        int maxIterations = 1000;
        // The bracket starts 10% beyond the rev limits. With limits of -5 and 5 rev/s, it spans
        // -5.5 to 5.5, so the first step upward from 0 is 2.75 rev/s.
        float lastSmaller = 1.1f * minPropRevs;
        float lastBigger = 1.1f * maxPropRevs;
        boolean closeEnough = false;
        float accuracy = (float)0.00001;

        // Each pass halves the gap to the opposite bracket end, then clamps revs to [minPropRevs,
        // maxPropRevs]. It stops after 1000 passes or once the thrust matches. When thrust equals
        // commandedThrust exactly, neither branch moves the revs.
        for(int iteration=0;iteration<maxIterations && !closeEnough;iteration++)
        {
          if (thrust<commandedThrust)
          {
            lastSmaller = propellerRevs;
            float step = (float)(0.5*(lastBigger-lastSmaller));
            propellerRevs += step;
          }
          else if (thrust>commandedThrust)
          {
            lastBigger = propellerRevs;
            float step = (float)(0.5*(lastBigger-lastSmaller));
            propellerRevs -= step;
          }

          if (propellerRevs>maxPropRevs)
          {
            propellerRevs = (float)maxPropRevs;
          }
          if (propellerRevs<minPropRevs)
          {
            propellerRevs = (float)minPropRevs;
          }
          thrust = calculateThrust(propellerRevs);
          // This is a relative tolerance of ±0.001%. For a commanded 100000 N, any thrust strictly
          // between 99999 N and 100001 N is accepted.
          if ( (thrust/commandedThrust<(1.0+accuracy)) && (thrust/commandedThrust>(1.0-accuracy)) )
          {
            closeEnough = true;
          }
        }
        value[0] = thrust;
        value[1] = podang;
        // Converts revs from revolutions per second back to rpm for the output, so 5 rev/s becomes
        // 300 rpm.
        value[2] = (float)propellerRevs*60.0f;
        break;
      }

      case 1: {
        numberOfOutputs = 2;
        value = new float[numberOfOutputs];

        // Evaluates thrust at the upper and then the lower rev limit. The two values fill
        // max_thrust and min_thrust.
        propellerRevs = (float)maxPropRevs;
        float thrust = calculateThrust(propellerRevs);
        value[0] = thrust;
        propellerRevs = (float)minPropRevs;
        thrust = calculateThrust(propellerRevs);
        value[1] = thrust;
        break;
      }

      default:
        break;
    }
    setOutputShipXDP(mode, value);
  }

  // For Ship Speed and Powering (SSP)
  public boolean getConfiguredForShipXShipSpeedAndPowering()
  {
    return false;
  }

  float thrustShipSpeedAndPowering = 0.0f;
  float powerShipSpeedAndPowering = 0.0f;
  float minValueIterationParameter = 0.0f;
  float maxValueIterationParameter = 0.0f;

  /**
   * Returns a new empty list, so no SSP-specific inputs are declared.
   */
  public List getSpecificInputDescriptionShipXShipSpeedAndPowering()
  {
    List specificInput = new LinkedList();



    return specificInput;
  }

  /**
   * Resets both SSP result fields to 0, stores the 0 thrust and power, and returns error code 0.
   * Neither array argument is read.
   */
  public int performShipSpeedAndPoweringCalculation(float[] commonInput, float[] specificInput)
  {
    // commonInput and specificInput permits to input information when iterating in ShipX for a specified shaft speed
    // or thrust

    thrustShipSpeedAndPowering = 0.0f;
    powerShipSpeedAndPowering = 0.0f;
    int iErr = 0;
    float thrust = 0.0f;
    float power = 0.0f;


    thrustShipSpeedAndPowering = thrust;
    powerShipSpeedAndPowering = power;

    return iErr;
  }

  public List getOutputDescriptionShipXShipSpeedAndPowering()
  {
    List iterationVarDescription = new LinkedList();


    return iterationVarDescription;
  }

  public List getForcedGUIInputShipXShipSpeedAndPowering()
  {
    List forcedInput = new LinkedList();

    return forcedInput;
  }

  /**
   * Returns the value stored by the last performShipSpeedAndPoweringCalculation.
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
   * Both bounds return their stored fields, which start at 0. The array arguments are not read.
   */
  public float getShipSpeedAndPoweringIterationParameterMinValue(float[] commonInput, float[] specificInput)
  {
    return minValueIterationParameter;
  }

  public float getShipSpeedAndPoweringIterationParameterMaxValue(float[] commonInput, float[] specificInput)
  {
    return maxValueIterationParameter;
  }
}
