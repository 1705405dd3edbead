/*
 * Checks Contaz at zero advance number and the clip of the advance number at 1.9.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ContazTest {

    @Test
    void sweepFiguresAtZeroAdvanceComeFromTheLastPolynomialCoefficients() {
        Contaz contaz = new Contaz();
        contaz.setDiameter(1);
        contaz.setRho(1000);
        contaz.setVa(0);
        contaz.setN(2);
        // 390° is taken as 30°, so the thrust splits by the cosine and sine of π/6.
        contaz.setAzimuthAngle(390);
        // At Va = 0 the advance number is 0, so K_T is the last coefficient 1.104946; thrust = K_T
        // · ρ · n² · D⁴ ≈ 4419.8 N.
        double thrust = 1.104946 * 1000 * 4;
        double torque = 0.1 * 2.273296 * 1000 * 4;
        assertEquals(thrust * Math.cos(Math.PI / 6), contaz.getFx(), 1e-6);
        assertEquals(thrust * Math.sin(Math.PI / 6), contaz.getFy(), 1e-6);
        assertEquals(torque * 2 * Math.PI * 2, contaz.getPower(), 1e-6);
    }

    @Test
    void theAdvanceNumberIsClippedAt1point9() {
        Contaz contaz = new Contaz();
        contaz.setDiameter(1);
        contaz.setRho(1000);
        contaz.setN(2);
        // J = Va / (n · D) = 3.8 / 2 = 1.9, the limit; Va = 100 gives J = 50, expected to be
        // clipped back to 1.9.
        contaz.setVa(3.8);
        double atLimit = contaz.getPropellerThrust();
        contaz.setVa(100);
        assertEquals(atLimit, contaz.getPropellerThrust(), 1e-3);
    }
}
