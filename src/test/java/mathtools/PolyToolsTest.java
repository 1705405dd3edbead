package mathtools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PolyToolsTest {

    @Test
    void polyvalTakesTheCoefficientsHighestPowerFirst() {
        // 1 · 2² + 2 · 2 + 3 = 11; a single coefficient is a constant.
        assertEquals(4 + 4 + 3, PolyTools.polyval(new double[] {1, 2, 3}, 2), 1e-12);
        assertEquals(5, PolyTools.polyval(new double[] {5}, 7), 1e-12);
    }
}
