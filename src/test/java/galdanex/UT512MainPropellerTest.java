/*
 * Checks UT512MainPropeller forces and power at P/D 1, where each K_T and K_Q polynomial collapses
 * to the sum of its coefficients.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UT512MainPropellerTest {

    @Test
    void forcesAndPowerAtPitchRatioOneAreTheSumsOfThePolynomialCoefficients() {
        // n = −2, D = 1 and ρ = 1000, so ρn²D⁴ = 4000; K_T = 0.5223 and K_Q = 0.045.
        UT512MainPropeller propeller = new UT512MainPropeller(0, -2, 1, 1000, 0, 1);
        double kt = -0.1155 + 0.2784 + 0.1072 + 0.2560 - 0.0038;
        double kq = 0.0228 - 0.0282 + 0.0495 - 0.0029 + 0.0038;
        assertEquals(-kt * 1000 * 4, propeller.getFx(), 1e-9);
        assertEquals(-kt * 1000 * 4, propeller.getPropellerThrust(), 1e-9);
        assertEquals(kq * 1000 * 4, propeller.getQ(), 1e-9);
        // Thrust takes the sign of n and torque does not; power is Q · 2π · |n|.
        assertEquals(kq * 1000 * 4 * 2 * Math.PI * 2, propeller.getPower(), 1e-9);
    }
}
