package galdanex;

/**
 * Tabulated characteristic for a rudder with flap and bulbous profile. The three arrays are
 * index-aligned, with 21 entries each.
 */
public class RudderWithFlapBulbousProfile {

    /**
     * Returns the rudder angles belonging to the lift and drag values of this
     * rudder.
     *
     * @return The rudder angle as double[]
     */
    public double[] getRudderAngle() {

        // Angles are in degrees, ascending from -45 to 45. A new array is built on every call, so
        // a caller may change the result without affecting later calls.
        final double[] defaultAlfa = new double[]{-45, -40, -35, -30, -25, -20, -15, -10, -5, -2, 0, 2, 5, 10, 15, 20, 25,
            30, 35, 40, 45};

        return defaultAlfa;
    }

    /**
     * Returns the lift coefficients at different rudder angles. This set is for
     * a bulbous rudder profile.
     *
     * @return The lift coefficients at the rudder angles as double[]
     */
    public double[] getLiftCoefficients() {

        // Lift is antisymmetric: entry i is minus entry 20-i, and it is zero at 0 degrees.
        final double[] defaultCl = new double[]{-1.028033385, -1.0497524, -1.013554041, -0.948396996, -0.832562248, -0.675361757,
            -0.508343062, -0.340466674, -0.171156565, -0.068703739, 0.0, 0.068703739, 0.171156565, 0.340466674,
            0.508343062, 0.675361757, 0.832562248, 0.948396996, 1.013554041, 1.0497524, 1.028033385};

        return defaultCl;
    }

    /**
     * Returns the drag coefficients at different rudder angles. This set is for
     * a bulbous rudder profile.
     *
     * @return The drag coefficients at the rudder angles as double[]
     */
    public double[] getDragCoefficients() {

        // Drag is symmetric about 0 degrees.
        final double[] defaultCd = new double[]{0.778988677, 0.712383698, 0.635643177, 0.534287773, 0.388046404, 0.292482738,
            0.184611629, 0.108595076, 0.028958687, 0.007239672, 0.0, 0.007239672, 0.028958687, 0.108595076,
            0.184611629, 0.292482738, 0.388046404, 0.534287773, 0.635643177, 0.712383698, 0.778988677};

        return defaultCd;
    }

}
