/*
 * Checks the rate saturation of LPFilter and the short-way turning and wrap of LPFilter0to360.
 */
package mathtools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LPFilterTest {

    @Test
    void theRateIsSaturated() {
        LPFilter filter = new LPFilter(1.0, 2.0);
        filter.setStepLength(0.1);
        filter.setPoint(1.0);
        // An error of 1 over a time constant of 1 gives a rate of 1, within the limit, so a 0.1 s
        // step moves the output to 0.1.
        filter.oneStep();
        assertEquals(0.1, filter.getActual(), 1e-12);
        filter.setPoint(100.0);
        filter.oneStep();
        // An error of 99.9 is clipped to a rate of 2, which adds 0.2.
        assertEquals(0.3, filter.getActual(), 1e-12);
        filter.setPoint(-100.0);
        filter.oneStep();
        assertEquals(0.1, filter.getActual(), 1e-12);
    }

    @Test
    void theAngleFilterTurnsTheShortWayThroughZero() {
        LPFilter0to360 filter = new LPFilter0to360(1.0, 1000.0);
        filter.setStepLength(0.1);
        filter.actual = 350;
        filter.setPoint(10);
        filter.oneStep();
        // 350 → 10 is +20° the short way: a rate of 20 adds 2° in the step.
        assertEquals(352, filter.getActual(), 1e-9);

        filter.actual = 1;
        filter.setPoint(350);
        filter.setTc(0.1);
        filter.oneStep();
        // −11° at tc 0.1 is a rate of −110, under the 1000 limit; 1 − 11 = −10 wraps to 350.
        assertEquals(350, filter.getActual(), 1e-9);

        filter.setPoint(10);
        filter.setSat(50);
        filter.oneStep();
        // +20° at tc 0.1 is a rate of 200, clipped to 50, which adds 5°.
        assertEquals(355, filter.getActual(), 1e-9);
    }
}
