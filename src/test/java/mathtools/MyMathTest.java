/*
 * Checks MyMath angle mapping at its edges, the sign of zero, and linpol inside and past its
 * table.
 */
package mathtools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MyMathTest {

    @Test
    void anglesAreMappedAtTheirEdges() {
        assertEquals(350, MyMath.angle0to360(-10.0), 1e-12);
        assertEquals(0, MyMath.angle0to360(360.0), 1e-12);
        assertEquals(0.5, MyMath.angle0to360(720.5), 1e-12);
        assertEquals(350f, MyMath.angle0to360(-10f), 1e-5f);
        assertEquals(180, MyMath.mapTo180(180), 1e-12);
        // The range is (−180, 180], so −180 comes back as 180.
        assertEquals(180, MyMath.mapTo180(-180), 1e-12);
        assertEquals(-179, MyMath.mapTo180(181), 1e-12);
    }

    @Test
    void signCountsZeroAsPositive() {
        // Zero counts as positive.
        assertEquals(1, MyMath.sign(0.0));
        assertEquals(-1, MyMath.sign(-0.1));
    }

    @Test
    void linpolInterpolatesAtTheTableEndsAndExtrapolatesPastThem() {
        double[] x = {0, 1, 2};
        double[] y = {0, 10, 30};
        assertEquals(0, MyMath.linpol(x, y, 0), 1e-12);
        assertEquals(20, MyMath.linpol(x, y, 1.5), 1e-12);
        assertEquals(30, MyMath.linpol(x, y, 2), 1e-12);
        // Past the ends the end segment is extended: slope 20 gives 50 at x = 3, and slope 10
        // gives −10 at x = −1.
        assertEquals(50, MyMath.linpol(x, y, 3), 1e-12);
        assertEquals(-10, MyMath.linpol(x, y, -1), 1e-12);
    }
}
