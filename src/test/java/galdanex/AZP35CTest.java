/*
 * Checks the AZP35C force, torque and power figures at one propeller speed, and its drag and side
 * force with the propeller stopped.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AZP35CTest {

    @Test
    void sweepFiguresAt300RpmComeFromTheForwardPolynomials() {
        AZP35C azp = new AZP35C();
        // 5 rev/s is 300 rpm; the polynomials take rpm, so 27e6 and 9e4 are 300³ and 300².
        azp.setN(300 / 60.0);
        assertEquals(-1.1398e-06 * 27e6 + 0.1506 * 9e4 - 2.7686 * 300 - 6.1101e-12, azp.getFx(), 1e-6);
        assertEquals(1.7464e-05 * 27e6 + 0.0018 * 9e4 + 1.1907 * 300 - 3.8931e-13, azp.getFy(), 1e-6);
        double torque = -(-0.0301 * 9e4 + 0.487 * 300 - 0.5584);
        assertEquals(torque, azp.getQ(), 1e-6);
        // Power is 2π · n · Q with n in rev/s, here 10π · Q.
        assertEquals(2 * Math.PI * 5 * torque, azp.getPower(), 1e-6);
    }

    @Test
    void nearZeroRevsTheUnitIsADragAgainstTheInflowAndALiftOverTheAzimuth() {
        AZP35C azp = new AZP35C();
        azp.setDiameter(2);
        azp.setN(0);
        azp.setAzimuthAngle(10);
        azp.setVa(-3);
        // Va = −3 enters squared (9), so the stopped unit's Fx comes out positive, about 28 981 N.
        assertEquals(0.5 * 1025 * 2 * Math.PI / 4 * 4 * 9, azp.getFx(), 1e-6);
        // The side force grows with the 10° azimuth at 0.02 per degree, about −922.5 N.
        assertEquals(-0.5 * 1025 * 0.02 * 10 * 9, azp.getFy(), 1e-6);
    }
}
