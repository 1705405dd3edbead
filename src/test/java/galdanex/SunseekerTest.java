/*
 * Checks Sunseeker forces, torque and power at azimuth 10° with reversed revs.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SunseekerTest {

    @Test
    void forcesTorqueAndPowerFromTheAzimuthPolynomialsWithTheSignOfTheRevs() {
        Sunseeker sunseeker = new Sunseeker();
        sunseeker.setDiameter(1);
        sunseeker.setRho(1000);
        sunseeker.setVa(1);
        sunseeker.setN(-2);
        sunseeker.setAzimuthAngle(10);
        // ktx(10) = 0.6984, kty(10) = 0.1678, kq(10) = 1.3264
        assertEquals(-2793.6, sunseeker.getFx(), 1e-6);
        assertEquals(-671.2, sunseeker.getFy(), 1e-6);
        assertEquals(530.56, sunseeker.getQ(), 1e-6);
        // Power is 2π · |n| · Q = 4π · Q, positive for reversed revs; thrust is |(Fx, Fy)| ≈
        // 2873.1 N.
        assertEquals(530.56 * 4 * Math.PI, sunseeker.getPower(), 1e-6);
        assertEquals(Math.sqrt(2793.6 * 2793.6 + 671.2 * 671.2), sunseeker.getPropellerThrust(), 1e-6);
    }
}
