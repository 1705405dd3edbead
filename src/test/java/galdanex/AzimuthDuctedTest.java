/*
 * Checks that AzimuthDucted clips a too-small pitch ratio, that at azimuth 0 its Fx and Fy are the
 * total thrust and the reversed side force, and that power is 2π · n · Q.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AzimuthDuctedTest {

    /**
     * Fixed case with no inflow and azimuth 0; only the pitch ratio varies.
     */
    static AzimuthDucted mainCase(double pitchRatio) {
        AzimuthDucted ducted = new AzimuthDucted();
        ducted.setRho(1025.0);
        ducted.setDiameter(1.80);
        ducted.setN(4.05);
        ducted.setPitchRatio(pitchRatio);
        ducted.setAzimuthAngle(0.0);
        ducted.setVa(0.0);
        return ducted;
    }

    @Test
    void aPitchRatioBelowTheRangeIsClippedAndAtAzimuthZeroFxIsTheThrustAndFyTheSideForceReversed() {
        // −1.1 lies below the range; −0.5 is expected to be its lower limit, so both cases give
        // equal Fx and power.
        AzimuthDucted ducted = mainCase(-1.1);
        AzimuthDucted atLimit = mainCase(-0.5);
        assertEquals(atLimit.getFx(), ducted.getFx(), 1e-9);
        assertEquals(atLimit.getPower(), ducted.getPower(), 1e-9);
        assertEquals(ducted.getTotalThrust(), ducted.getFx(), 1e-9);
        assertEquals(-ducted.getSideForce(), ducted.getFy(), 1e-9);
        assertEquals(2 * Math.PI * 4.05 * ducted.getQ(), ducted.getPower(), 1e-9);
    }
}
