package galdanex;

import mathtools.MyMath;

/**
 * Rudder force model. Lift and drag come from a tabulated characteristic. The inflow speed is
 * raised where the propeller slipstream covers the blade.
 */
public class SimpleRudderModel {

    double rudderChord;
    double rudderHeight;
    double propDiameter;
    double xPropRudder;
    double distancePropellerRudderTop;
    double rho = 1025.0;
    double thrust;
    double inflowVelocity;
    double rudderAngle;
    double rudderRootChord;
    double rudderTipChord;
    double rudderArea;
    /**
     * The alfaTab, clTab and cdTab arrays are index-aligned and are read together by
     * MyMath.linpol.
     */
    double[] alfaTab;
    double[] clTab;
    double[] cdTab;
    double wakeFactor;
    double thrustDeductionFactor;
    double vr_lin;
    /**
     * Sideways inflow velocity. It tilts the effective inflow angle in getEffectiveInflowAngle.
     */
    double vy;

    /**
     * Last velocity computed by getVelocityOverRudder. It stays 0 until the first call.
     */
    double v_r = 0.0;

    /**
     * Clamp limits in degrees, applied by setRudderAngle.
     */
    double maxAngle = 45.0;
    double minAngle = -45.0;
    /**
     * Multiplies both lift and drag.
     */
    double area_factor = 1.0;

    /**
     * Besides being the default table, this array also bounds the effective inflow angle, even
     * after another characteristic is set.
     */
    double[] defaultAlfa = new double[]{-45, -40, -35, -30, -25, -20, -15, -10, -5, -2, 0, 2, 5, 10, 15, 20, 25, 30,
        35, 40, 45};

    double[] defaultCl = new double[]{-1.028033385, -1.0497524, -1.013554041, -0.948396996, -0.832562248, -0.675361757,
        -0.508343062, -0.340466674, -0.171156565, -0.068703739, 0.0, 0.068703739, 0.171156565, 0.340466674,
        0.508343062, 0.675361757, 0.832562248, 0.948396996, 1.013554041, 1.0497524, 1.028033385};

    double[] defaultCd = new double[]{0.778988677, 0.712383698, 0.635643177, 0.534287773, 0.388046404, 0.292482738,
        0.184611629, 0.108595076, 0.028958687, 0.007239672, 0.0, 0.007239672, 0.028958687, 0.108595076, 0.184611629,
        0.292482738, 0.388046404, 0.534287773, 0.635643177, 0.712383698, 0.778988677};

    double[] alphaTab = new double[]{-45, -40, -35, -30, -25, -20, -15, -10, -5, -2, 0, 2, 5, 10, 15, 20, 25, 30, 35,
        40, 45};
    double[] lossFactorTab = new double[]{0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2, 0.2,
        0.2, 0.2, 0.2, 0.2, 0.2, 0.2};

    /**
     * The default tables hold the same values as RudderWithFlapBulbousProfile.
     */
    int rudderType = 2; // 2 = rudder with flap, bulbous profile

    /**
     * Static, so it is shared by all instances. rInf compares it with "Ducted" to pick its
     * formula.
     */
    protected static String propellerType = "Ducted";

    /**
     * Default rudder constructor. The default characteristic is used;
     * alternatively, the user can set an own characteristic.
     */
    public SimpleRudderModel() {

        // The default arrays are assigned, not copied, so a write through alfaTab, clTab or cdTab
        // also changes the defaults. Root chord, tip chord and area stay 0 and must be set before
        // forces are computed.
        this.alfaTab = defaultAlfa;
        this.clTab = defaultCl;
        this.cdTab = defaultCd;
        this.rudderChord = 1.0;
        this.rudderHeight = 1.0;
        this.propDiameter = 1.0;
        this.xPropRudder = 1.0;
        this.rho = 1025.0;
        this.distancePropellerRudderTop = 1.0;

    }

    /**
     * Method to set the rudderType
     *
     * @param newRudderType
     */
    public void setRudderType(int newRudderType) {
        this.rudderType = newRudderType;
        // Only type 2 loads a table. Any other value changes the field but keeps the current
        // characteristic.
        if (this.rudderType == 2) {
            RudderWithFlapBulbousProfile rudderWithFlapBulbousProfile = new RudderWithFlapBulbousProfile();
            double[] rudderAngle = rudderWithFlapBulbousProfile.getRudderAngle();
            double[] liftCoeff = rudderWithFlapBulbousProfile.getLiftCoefficients();
            double[] dragCoeff = rudderWithFlapBulbousProfile.getDragCoefficients();

            this.setCharacteristic(rudderAngle, liftCoeff, dragCoeff);
        }
    }

    /**
     * Method to set the rudder chord.
     *
     * @param chord
     */
    public void setRudderChord(double chord) {
        this.rudderChord = chord;
    }

    /**
     * Method to get the rudder chord.
     *
     * @return rudder chord
     */
    public double getRudderChord() {
        return rudderChord;
    }

    /**
     * Method to set the rudder root chord.
     *
     * @param rootChord
     */
    public void setRudderRootChord(double rootChord) {
        this.rudderRootChord = rootChord;
    }

    /**
     * Method to get the rudder root chord.
     *
     * @return rudder root chord
     */
    public double getRudderRootChord() {
        return rudderRootChord;
    }

    /**
     * Method to set the rudder tip chord.
     *
     * @param tipChord
     */
    public void setRudderTipChord(double tipChord) {
        this.rudderTipChord = tipChord;
    }

    /**
     * Method to get the rudder tip chord.
     *
     * @return rudder tip chord
     */
    public double getRudderTipChord() {
        return rudderTipChord;
    }

    /**
     * Method to set the rudder height.
     *
     * @param height
     */
    public void setRudderHeight(double height) {
        this.rudderHeight = height;
    }

    /**
     * Method to get the rudder height.
     *
     * @return rudder height
     */
    public double getRudderHeight() {
        return rudderHeight;
    }

    /**
     * Method to set the rudder area.
     *
     * @param area
     */
    public void setRudderArea(double area) {
        this.rudderArea = area;
    }

    /**
     * Method to get the rudder area. If no area is set, it is computed from
     * the height and the root and tip chords.
     *
     * @return rudder area
     */
    public double getRudderArea() {
        // Zero means no area was set, so a trapezoid area is returned without being stored. For
        // example, height 3.8 with both chords 2.33 gives 8.854.
        if (this.rudderArea == 0) {
            return this.rudderHeight*(this.rudderRootChord+this.rudderTipChord)/2.0;
        } else {
            this.rudderArea = rudderArea;
        }
        return this.rudderArea;
    }

    /**
     * Method to set the propeller diameter.
     *
     * @param diameter
     */
    public void setPropellerDiameter(double diameter) {
        this.propDiameter = diameter;
    }

    /**
     * Method to get the propeller diameter.
     *
     * @return propeller diameter
     */
    public double getPropellerDiameter() {
        return propDiameter;
    }

    /**
     * Method to set the distance between the propeller and the rudder.
     *
     * @param dist
     */
    public void setDistancePropellerRudder(double dist) {
        this.xPropRudder = dist;
    }
    
    /**
     * Method to get the distance between the propeller and the rudder.
     *
     * @return distance between the propeller and the rudder
     */
    public double getDistancePropellerRudder() {
        return this.xPropRudder;
    }

    /**
     * Method to set the distance between the propeller centrum and the rudder
     * top.
     *
     * @param dist
     */
    public void setDistancePropellerCentrumRudderTop(double dist) {
        this.distancePropellerRudderTop = dist;
    }

    /**
     * Method to get the distance between the propeller centrum and the rudder
     * top.
     *
     * @return distance from propeller centrum to rudder top
     */
    public double getDistancePropellerCentrumRudderTop() {
        return this.distancePropellerRudderTop;
    }

    /**
     * Method to set the density of the fluid (water)
     *
     * @param rho
     */
    public void setRho(double rho) {
        this.rho = rho;
    }

    /**
     * Method to get the density of the fluid (water)
     *
     * @return density of the fluid (water)
     */
    public double getRho() {
        return this.rho;
    }

    /**
     * Method to set the thrust.
     *
     * @param th
     */
    public void setThrust(double th) {
        this.thrust = th;
    }

    /**
     * Method to get the thrust.
     *
     * @return thrust
     */
    public double getThrust() {
        return this.thrust;
    }

    /**
     * Method to set rudderangle. Automatically checks the limits of the rudder
     * angle
     *
     * @param angle
     */
    public void setRudderAngle(double angle) {
        // The angle is wrapped first and then clamped, so a wrapped value of 60 is stored as 45.
        angle = MyMath.mapTo180(angle);

        if (angle > maxAngle) {
            rudderAngle = maxAngle;
        } else if (angle < minAngle) {
            rudderAngle = minAngle;
        } else {
            rudderAngle = angle;
        }

    }

    /**
     * Method to get rudderangle.
     *
     * @return rudderAngle
     */
    public double getRudderAngle() {
        return rudderAngle;
    }

    /**
     * Method to set the inflow velocity.
     *
     * @param va
     */
    public void setInflowVelocity(double va) {
        this.inflowVelocity = va;
    }

    /**
     * Method to get the inflow velocity.
     *
     * @return inflow velocity at the rudder
     */
    public double getInflowVelocity() {
        return this.inflowVelocity;
    }

    /**
     * Method to set the sideways inflow velocity.
     *
     * @param newVy
     */
    public void setVy(double newVy) {
        this.vy = newVy;
    }

    /**
     * Method to get the sideways inflow velocity.
     *
     * @return sideways inflow velocity at the rudder
     */
    public double getVy() {
        return this.vy;
    }

    /**
     * Method to set the wake factor.
     * 
     * @param newWakeFactor 
     */
    public void setWakeFactor(double newWakeFactor) {
        this.wakeFactor=newWakeFactor;
    }

    /**
     * Method to get the wake factor.
     * 
     * @return wake factor
     */
    public double getWakeFactor() {
        return this.wakeFactor;
    }

    /**
     * Method to set the thrustDeductionFactor.
     * 
     * @param newThrustDeductionFactor 
     */
    public void setThrustDeductionFactor(double newThrustDeductionFactor) {
        this.thrustDeductionFactor=newThrustDeductionFactor;
    }

    /**
     * Method to get the thrustDeductionFactor.
     * 
     * @return thrust deduction factor
     */
    public double getThrustDeductionFactor() {
        return this.thrustDeductionFactor;
    }

    /**
     * Method to set the characteristic of your rudder.
     *
     * @param alfa array of rudder alfas
     * @param cl lift coefficients for the rudder alfas
     * @param cd drag coefficients for the rudder alfas
     */
    public void setCharacteristic(double[] alfa, double[] cl, double[] cd) {
        // The arrays are kept by reference, not copied. All three must have the same length.
        this.alfaTab = alfa;
        this.clTab = cl;
        this.cdTab = cd;
    }

    /***
     * Method to get the minimum angle of your rudder characteristic
     * @return minimum rudder angle
     */
    public double getAlfaMin() {
        // Assumes alfaTab is ascending and non-empty. An empty array throws
        // ArrayIndexOutOfBoundsException.
        return this.alfaTab[0];
    }

    /***
     * Method to get the maximum angle of your rudder characteristic
     * @return maximum rudder angle
     */
    public double getAlfaMax() {
        return this.alfaTab[alfaTab.length - 1];
    }

    /**
     * Method to set the rudder area correction factor
     *
     * @param newAreaFactor The correction factor.
     */
    public void setRudderAreaCorrectionFactor(double newAreaFactor) {
        this.area_factor = newAreaFactor;
    }

    /**
     * Method to get lift based on the rudder scenario. This does not take into
     * account a possible heel angle, nor does it include leeway
     *
     * @return lift
     */
    public double getLift(double thrust, double angle, double va) {

        // This stores the clamped angle as a side effect. The velocity must be computed before
        // getEffectiveInflowAngle, because that step stores the value the angle reads.
        setRudderAngle(angle);
        double area = getRudderArea();
        double vel = getVelocityOverRudder(thrust,va);
        double cl = MyMath.linpol(alfaTab, clTab, getEffectiveInflowAngle());
        // L = 0.5·cl·rho·A·V². For example, cl 0.5, rho 1025, A 8.85 and V 5 give about 56,695 N,
        // before area_factor.
        double lift = 0.5 * cl * rho * area * Math.pow(vel, 2) * (area_factor);
        return lift;
    }

    /**
     * Uses the stored thrust, rudder angle and inflow velocity.
     */
    public double getLift() {
        return getLift(thrust, rudderAngle, inflowVelocity);
    }

    /**
     * Method to get drag based on the rudder scenario. This does not take into
     * account a possible heel angle or a nearby keel, nor does it include
     * leeway.
     *
     * @return drag
     */
    public double getDrag(double thrust, double angle, double va) {

        setRudderAngle(angle);
        double area = getRudderArea();
        double vel = getVelocityOverRudder(thrust,va);
        double cd = MyMath.linpol(alfaTab, cdTab, getEffectiveInflowAngle());
        double drag = 0.5 * cd * rho * area * Math.pow(vel, 2) * (area_factor);
        return drag;
    }

    public double getDrag() {
        return getDrag(thrust, rudderAngle, inflowVelocity);
    }

    /**
     * Approximates velocity at infinity from the velocity at the rudder, thrust
     * and propeller diameter.
     *
     * @param va Ship speed.
     * @param t Thrust at the rudder.
     * @param rho Fluid (water) density.
     * @param dp Propeller diameter.
     * @return Velocity at infinity in metres per second.
     */
    protected static double vInf(double va, double t, double rho, double dp) {
        // V∞ = sqrt(va² + 8T/(π·rho·D²)). For example, va 3 with a thrust term of 16 gives 5.
        return Math.sqrt(va * va + 8 / Math.PI * (t / (rho * dp * dp)));
    }

    /**
     * Approximates the radius of the column after the thruster at infinite
     * distance.
     *
     * @param dp Propeller diameter.
     * @param va Ship speed.
     * @param vInf Velocity at infinity
     * @return Column radius
     */
    protected static double rInf(double dp, double va, double vInf) {
        // For a near-zero V∞ the propeller radius is returned, so the ratio va/vInf is never
        // taken.
        if (Math.abs(vInf) > 1e-4) {
            if (propellerType == "Ducted") {
                double ssc_tau = 0.5;
                // The ducted case with τ 0.5 reduces to D/2·sqrt((va+V∞)/V∞). At va 0 this gives
                // exactly D/2.
                return dp / 2.0 * Math.sqrt((va + vInf) / (2 * ssc_tau * vInf));
            } else {
                // Open case: at va 0 the radius contracts to D/2·0.707.
                return dp / 2.0 * Math.sqrt((0.5 * (1 + va / vInf)));
            }
        }
        return dp / 2;
    }

    /**
     * Radius of the slipstream just behind the rudder
     *
     * @return rx
     *
     */
    protected static double rX(double dp, double r_inf, double x) {
        // Blends from r_0 at x 0 toward r_inf far downstream. At x 0 the ratio nom/denom is 1, so
        // the result is r_0.
        double r_0 = dp / 2.0;

        // Zero diameter gives a zero radius rather than dividing by r_0.
        if (Math.abs(r_0) < 1e-6) {
            return 0.0;
        }
        double nom = 0.14 * Math.pow(((r_inf / r_0)), 3) + (r_inf / r_0) * Math.pow((x / r_0), 1.5);
        double denom = 0.14 * Math.pow(((r_inf / r_0)), 3) + 1.0 * Math.pow((x / r_0), 1.5);

        if (Math.abs(denom) > 1E-7) {
            return (r_0 * nom / denom);
        }
        return 0.0;

    }

    /**
     * Velocity of the slipstream at just behind the rudder
     *
     * @return vx
     *
     */
    protected static double vX(double v_inf, double r_inf, double r_x) {
        if (Math.abs(r_x) > 1e-5) {
            // Continuity keeps v·r² constant. For example, r_inf/r_x 0.9 gives v_x 0.81·v_inf. A
            // near-zero radius returns the sentinel -1.
            return v_inf * Math.pow((r_inf / r_x), 2);
        }
        return -1;
    }

    /**
     * Calculates the radius increase of the slipstream just behind the rudder,
     * limited to 10% of the slipstream radius
     *
     * @return deltaR
     *
     */
    protected static double dR(double v_x, double v_a, double x, double r_x) {
        if (Math.abs(v_a + v_x) > 1e-5) {
            // For example, x 2, v_x 6 and v_a 2 give 0.15·2·4/8 = 0.15. Only growth above 10% of
            // r_x is capped, so negative values pass through.
            double dr = 0.15 * x * ((v_x - v_a) / (v_x + v_a));

            double ratio_dR_r = dr / r_x;
            if (ratio_dR_r > 0.1) {
                dr = 0.1 * r_x;
            }
            return dr;
        }
        return 0.0;
    }

    /**
     * Calculates the axial slipstream speed averaged across the rudder,
     * excluding exterior water
     *
     * @return V_Corr
     *
     */
    protected static double vCorr(double v_x, double v_a, double r_x, double dr) {
        // Spreads the excess speed over the widened radius. With dr = 0.1·r_x the excess is scaled
        // by 1/1.21, about 0.826.
        return (v_x - v_a) * Math.pow((r_x / (r_x + dr)), 2) + v_a;
    }

    /**
     * Velocity at the hull assuming thrust deduction factor
     *
     * @return V_xh
     *
     */
    protected static double vXh(double v_corr, double th_dud_fac,
            double v_a) {
        double v_xh;
        v_xh = (Math.pow(v_corr, 2) + th_dud_fac * Math.pow(v_a, 2)) / (v_corr + 1E-7); // Assures that v_xh non-zero
        return v_xh;
    }

    /**
     * The effective slipstream radius at the hull
     *
     * @return r_xh
     *
     */
    protected static double rXh(double r, double dr, double v_corr, double v_xh) {
        double r_xh;
        r_xh = (r + dr) * Math.sqrt(v_corr / (v_xh + 1E-5)); // avoids division by zero
        
        return r_xh;
    }

    /**
     * Calculates the rudder area above the propeller slipstream
     *
     * @return A_above
     *
     */
    protected static double aAbove(double dr, double root_chord, double tip_chord, double height, double distPropRudderTop) {
        // Height of blade between the top and the slipstream band. Callers pass the widened
        // slipstream radius as dr.
        double h_a = distPropRudderTop - dr;
        // Chord at distance h_a from the root, interpolated linearly toward the tip.
        double c = root_chord - (h_a / height) * (root_chord - tip_chord);
        double area_above = 0.5 * (root_chord + c) * h_a;
        return area_above;
    }

    /**
     * Calculates the rudder area below the propeller slipstream
     *
     * @param dr radius of the slipstream at the rudder
     * @param root_chord chord length at the root of the rudder
     * @param tip_chord chord length at the tip of the rudder
     * @param height height of the rudder blade
     * @param distPropRudderTop height of the propeller centrum from the rudder
     * top
     * @return area_below
     *
     */
    protected static double aBelow(double dr, double root_chord, double tip_chord, double height, double distPropRudderTop) {
        // Height of blade between the slipstream band and the tip.
        double h_b = height - (distPropRudderTop + dr);
        double c = root_chord - (h_b / height) * (root_chord - tip_chord);
        double area_below = 0.5 * (tip_chord + c) * h_b;

        return area_below;
    }

    /**
     * Method to get the thrust loading coefficient based on the propeller
     * diameter, thrust and ships speed
     *
     * @return ct
     *
     */
    private double ctCalc(double totalThrust, double va, double propdia) {
        // Ct = T/(0.5·rho·(π/4)·D²·va²). The 1e-5 keeps it finite at va 0, where the huge Ct
        // drives tau to its 0.56 floor.
        double ct0 = totalThrust / (0.5 * this.rho * (Math.PI / 4) * Math.pow(propdia, 2) * Math.pow((va + 1e-5), 2));
        return ct0;

    }

    /**
     * Method to get the fraction of thrust used by the propeller based on the
     * thrust loading coefficient, limited to the range [0.56, 1]
     *
     * @return tau
     *
     */
    private double tauCalc(double thrustloadingcoeff) {
        // Tau reaches 1 for Ct below about 0.19 and the 0.56 floor for Ct above about 94.5.
        double tau = 0.8576 * Math.pow(thrustloadingcoeff, -0.0937);
        if (tau > 1) {
            tau = 1.0;
        } else if (tau < 0.56) {
            tau = 0.56;
        }
        return tau;

    }

    /**
     * Method to get the propeller thrust based on the fraction of thrust used
     * by the propeller and the total thrust generated by the propeller
     *
     * @return propellerThrust
     *
     */
    private double propellerThrustCalc(double tau, double totalthrust) {
        double propellerThrust = totalthrust * tau;
        return propellerThrust;
    }

    /**
     * This method is used to get the velocity above, below and inside the
     * chopped rudder. The result is used to obtain the local inflow velocity
     * (lift, drag) at the rudder.
     *
     * @return the inflow velocity at the rudder
     *
     */
    protected double getVelocityOverRudder(double thrust, double v_a) {
        // Divides the weighted sum below. A zero area, with no area or chords set, makes the
        // result non-finite.
        double area = getRudderArea(); // rudder area
        double thrDedFac = this.getThrustDeductionFactor(); // thrust deduction factor

        // any inflow velocity with non-negative thrust; negative inflow is treated as zero
        if (!Double.isNaN(v_a) && thrust >= 0.0) {
            // Negative inflow with non-negative thrust is handled as zero ship speed.
            if (v_a < 0.0) {
                v_a = 0.0;
            }
            double dp = propDiameter;
            double x = xPropRudder;
            double th = 0.0;
            if (thrust >= 0.0) {
                double thrloadCoeff = this.ctCalc(thrust, v_a, dp);
                double tau = this.tauCalc(thrloadCoeff);
                th = tau * thrust;
            }
            // Each slipstream step feeds the next, so the order of these calls matters.
            double v_inf = vInf(v_a, th, this.rho, dp);
            double r_inf = rInf(dp, v_a, v_inf);
            double r_x = rX(dp, r_inf, x);
            double v_x = vX(v_inf, r_inf, r_x);
            double dr = dR(v_x, v_a, x, r_x);
            // Slipstream radius at the rudder including spread. It serves as the half-height of
            // the band around the propeller centre.
            double r_corr = r_x + dr;
            double v_corr = vCorr(v_x, v_a, r_x, dr);
            double v_xh = vXh(v_corr, thrDedFac, v_a);
            double r_xh = rXh(r_x, dr, v_corr, v_xh);

            // effective rudder chord at the height of the propeller centrum (taking taper into account)
            double ch = rudderRootChord - (distancePropellerRudderTop / rudderHeight) * (rudderRootChord - rudderTipChord);

            double a_above = aAbove(r_corr, rudderRootChord, rudderTipChord, rudderHeight, distancePropellerRudderTop);
            double a_below = aBelow(r_corr, rudderRootChord, rudderTipChord, rudderHeight, distancePropellerRudderTop);
            // Slipstream band area: chord at the centre height times the band height 2·r_corr.
            double a_inside = ch * 2 * r_corr;
            // Area-weighted mean of squared speeds. Outside the band the wake-reduced speed
            // v_a(1-w) applies, inside it v_corr. Averaging squares matches forces that scale with
            // V².
            double v_r2 = (a_above * Math.pow(v_a * (1.0 - wakeFactor), 2) + a_below * Math.pow(v_a * (1.0 - wakeFactor), 2) + a_inside * Math.pow(v_corr, 2)) / area;
            v_r = Math.sqrt( v_r2 );
            double v_r_lin = (a_above * (v_a * wakeFactor) + a_below * (v_a * wakeFactor) + a_inside * v_corr) / area;
            // getEffectiveInflowAngle reads this stored value through getVrLin.
            this.setVrLin(v_r);
            return v_r;
        } else if (v_a > 0.0 && thrust < 0.0 ) {
            double dp = propDiameter;
            double x = xPropRudder;
            double th = 0.0;
            if (thrust >= 0.0) {
                double thrloadCoeff = this.ctCalc(thrust, v_a, dp);
                double tau = this.tauCalc(thrloadCoeff);
                th = tau * thrust;
            }
            double v_inf = vInf(v_a, th, this.rho, dp);
            double r_inf = rInf(dp, v_a, v_inf);
            double r_x = rX(dp, r_inf, x);
            double v_x = vX(v_inf, r_inf, r_x);
            double dr = dR(v_x, v_a, x, r_x);
            double r_corr = r_x + dr;
            double v_corr = vCorr(v_x, v_a, r_x, dr);
            double v_xh = vXh(v_corr, thrDedFac, v_a);
            double r_xh = rXh(r_x, dr, v_corr, v_xh);

            double ch = rudderRootChord - (distancePropellerRudderTop / rudderHeight) * (rudderRootChord - rudderTipChord);
            double a_above = aAbove(r_corr, rudderRootChord, rudderTipChord, rudderHeight, distancePropellerRudderTop);
            double a_below = aBelow(r_corr, rudderRootChord, rudderTipChord, rudderHeight, distancePropellerRudderTop);
            double a_inside = ch * 2 * r_corr;

            double v_r2 = (a_above * Math.pow(v_a * (1.0 - wakeFactor), 2) + a_below * Math.pow(v_a * (1.0 - wakeFactor), 2) + a_inside * Math.pow(v_corr, 2)) / area;
            v_r = Math.sqrt( v_r2 );
            double v_r_lin = (a_above * (v_a * wakeFactor) + a_below * (v_a * wakeFactor) + a_inside * v_corr) / area;
            this.setVrLin(v_r);
            return v_r;
        } else {
            v_r=0.0;
            return v_r;
        }
    }

    /**
     * Returns the last computed value without recomputing it.
     */
    public double getVelOverRudder() {
        return v_r;
    }

    private void setVrLin(double newVrLin) {
        this.vr_lin = newVrLin;
    }

    private double getVrLin() {
        return this.vr_lin;
    }

    /**
     * Effective inflow angle in degrees: the rudder angle corrected for the
     * sideways inflow, limited to the range of the default characteristic.
     */
    public double getEffectiveInflowAngle() {
        double rudderAngle = getRudderAngle();
        // Subtracts the drift angle atan2(vy, vr). For example, vy 1 and vr 1 give 45°, so a
        // rudder angle of 30 gives -15.
        double effectiveInflowAngle= MyMath.mapTo180(rudderAngle - Math.toDegrees(Math.atan2(getVy(), getVrLin()))); // unit is degrees
        
        // Setting to maximum rudder deflection limits.
        if (effectiveInflowAngle < defaultAlfa[0]) {
            effectiveInflowAngle = defaultAlfa[0];
        } else if (effectiveInflowAngle > defaultAlfa[defaultAlfa.length-1]) {
            effectiveInflowAngle = defaultAlfa[defaultAlfa.length-1];
        }

        return effectiveInflowAngle;
    }

    public static void main(String[] args) {

        SimpleRudderModel simpleRudderModel = new SimpleRudderModel();

        simpleRudderModel.setRho(1025.0);
        simpleRudderModel.setWakeFactor(0.12);
        simpleRudderModel.setRudderRootChord(2.33);
        simpleRudderModel.setRudderTipChord(2.33);
        simpleRudderModel.setDistancePropellerCentrumRudderTop(2.068);
        simpleRudderModel.setRudderHeight(3.8);
        simpleRudderModel.setRudderArea(8.85);

        simpleRudderModel.setDistancePropellerRudder(2.264);
       
        simpleRudderModel.setPropellerDiameter(3.9);
        simpleRudderModel.setThrust(200000);

        // Sweeps angles 45 to 64, which all clamp to 45, and speeds -1 to 18.
        for (int i = 0; i < 20; i++) {
            double angle = 45 + i;
            simpleRudderModel.setRudderAngle(angle);
            double va = -1.0 + 1 * i; // testing also in reverse modes (negative speeds)
            simpleRudderModel.setInflowVelocity(va);
            simpleRudderModel.setVy(0.0);
            System.out.println(va + "  " + simpleRudderModel.getLift() + "  " + simpleRudderModel.getDrag() + "  " + simpleRudderModel.getVelocityOverRudder(simpleRudderModel.getThrust(), va) + " " + simpleRudderModel.getEffectiveInflowAngle());
        }

    }

}
