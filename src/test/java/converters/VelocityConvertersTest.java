/*
 * Pins down how three converters turn ship surge, sway and yaw rate into the inflow speed and
 * angle at a thruster placed off the CG. The two VelocityConverter classes get the same scenario:
 * full lever-arm velocities, then wake and clipped rectification factors, then a negative sway
 * that must wrap into 0–360°. VC is probed through a helper that reads the sway back from the
 * inflow angle.
 */
package converters;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** VelocityConverter, VelocityConverter1 and VC: inflow velocity and angle at a thruster. */
class VelocityConvertersTest {

    // u = 2 m/s, r = 10 deg/s, thruster 5 m ahead of and 3 m starboard of the CG
    private static final double U_AT_THRUSTER = 2 - Math.toRadians(10) * 3;
    /**
     * Yaw rate in rad/s times the lever arms: 0.1745 × 3 ≈ 0.524 m/s is taken off the surge (≈
     * 1.476 m/s), and 0.1745 × 5 ≈ 0.873 m/s is the sway at the thruster.
     */
    private static final double V_AT_THRUSTER = Math.toRadians(10) * 5;

    @Test
    void velocityConverterAppliesWakeAndYawLeverArmAndKeepsRectificationWithin0And1() {
        VelocityConverter converter = new VelocityConverter();
        converter.setShipU(2);
        // The yaw rate is set in deg/s; the expected values convert it to rad/s.
        converter.setShipR(10);
        converter.setXPos(5);
        converter.setYPos(3);
        // A factor of 1.5 is expected to act as 1, giving the full lever-arm values asserted next.
        converter.setYawRectificationFactor(1.5);
        assertEquals(Math.hypot(U_AT_THRUSTER, V_AT_THRUSTER), converter.getVa(), 1e-12);
        assertEquals(Math.toDegrees(Math.atan2(V_AT_THRUSTER, U_AT_THRUSTER)), converter.getInflowAngle(), 1e-9);
        // Clipped to 0, the yaw sway vanishes and Va is the surge alone: 2 × (1 − 0.25) − 0.524 ≈
        // 0.976 m/s.
        converter.setYawRectificationFactor(-0.5);
        converter.setWakeFactor(0.25);
        assertEquals(2 * 0.75 - Math.toRadians(10) * 3, converter.getVa(), 1e-12);
        converter.setShipR(0);
        converter.setShipV(-1);
        converter.setSwayRectificationFactor(2);
        // With r = 0 the surge is 1.5 and the sway −1 (factor 2 acting as 1); atan2 gives about
        // −33.7°, so the angle is expected as 326.3°.
        assertEquals(360 + Math.toDegrees(Math.atan2(-1, 1.5)), converter.getInflowAngle(), 1e-9);
    }

    /**
     * Same scenario and expectations as the test above, run on VelocityConverter1.
     */
    @Test
    void velocityConverter1AppliesWakeAndYawLeverArmAndKeepsRectificationWithin0And1() {
        VelocityConverter1 converter = new VelocityConverter1();
        converter.setShipU(2);
        converter.setShipR(10);
        converter.setXPos(5);
        converter.setYPos(3);
        converter.setYawRectificationFactor(1.5);
        assertEquals(Math.hypot(U_AT_THRUSTER, V_AT_THRUSTER), converter.getVa(), 1e-12);
        assertEquals(Math.toDegrees(Math.atan2(V_AT_THRUSTER, U_AT_THRUSTER)), converter.getInflowAngle(), 1e-9);
        converter.setYawRectificationFactor(-0.5);
        converter.setWakeFactor(0.25);
        assertEquals(2 * 0.75 - Math.toRadians(10) * 3, converter.getVa(), 1e-12);
        converter.setShipR(0);
        converter.setShipV(-1);
        converter.setSwayRectificationFactor(2);
        assertEquals(360 + Math.toDegrees(Math.atan2(-1, 1.5)), converter.getInflowAngle(), 1e-9);
    }

    /** Sway velocity at the thruster, from the inflow angle with u = 1 m/s. */
    private static double swayAtThruster(double y, double v) {
        VC converter = new VC();
        // Inner and outer factors differ so the returned sway shows which one was used.
        converter.setSwayRectificationFactorInner(0.5);
        converter.setSwayRectificationFactorOuter(0.8);
        converter.setShipU(1);
        converter.setShipV(v);
        converter.setYPos(y);
        // With u = 1 m/s, the tangent of the inflow angle is the sway at the thruster itself.
        return Math.tan(Math.toRadians(converter.getInflowAngle()));
    }

    @Test
    void vcTakesOuterFactorsOnTheSideTheDriftComesFromAndInnerOnTheOther() {
        // Same sign of y and v takes the outer factor (0.8 · v); opposite signs take the inner one
        // (0.5 · v).
        assertEquals(0.8, swayAtThruster(3, 1), 1e-12);
        assertEquals(-0.5, swayAtThruster(3, -1), 1e-12);
        assertEquals(0.5, swayAtThruster(-3, 1), 1e-12);
        assertEquals(-0.8, swayAtThruster(-3, -1), 1e-12);
    }
}
