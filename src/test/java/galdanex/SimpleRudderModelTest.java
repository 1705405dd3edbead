/*
 * Exercises SimpleRudderModel on one configured rudder. It covers lift and drag under mirrored
 * angles and astern inflow, lift and drag from explicit arguments, the mapping and clipping of the
 * rudder angle, and the area fallback.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SimpleRudderModelTest {

    /** The rudder of SimpleRudderModel's main. */
    private static SimpleRudderModel mainRudder() {
        SimpleRudderModel rudder = new SimpleRudderModel();
        rudder.setRho(1025.0);
        rudder.setWakeFactor(0.12);
        rudder.setRudderRootChord(2.33);
        rudder.setRudderTipChord(2.33);
        rudder.setDistancePropellerCentrumRudderTop(2.068);
        rudder.setRudderHeight(3.8);
        // This given area wins over height × chord (3.8 × 2.33 = 8.854), as the last test checks.
        rudder.setRudderArea(8.85);
        rudder.setDistancePropellerRudder(2.264);
        rudder.setPropellerDiameter(3.9);
        rudder.setThrust(200000);
        return rudder;
    }

    @Test
    void sweepLiftMirrorsWithTheAngleAndAsternInflowCountsAsNone() {
        SimpleRudderModel rudder = mainRudder();
        rudder.setInflowVelocity(4.0);
        rudder.setRudderAngle(20);
        double lift = rudder.getLift();
        double drag = rudder.getDrag();
        // Confirms that 20° at 4 m/s ahead gives real, non-zero forces before the mirror checks.
        assertTrue(lift > 0 && drag > 0);
        rudder.setRudderAngle(-20);
        assertEquals(-lift, rudder.getLift(), 1e-6);
        // Lift changes sign with the angle while drag stays the same.
        assertEquals(drag, rudder.getDrag(), 1e-6);

        rudder.setInflowVelocity(0.0);
        double still = rudder.getLift();
        rudder.setInflowVelocity(-1.0);
        // A negative (astern) inflow is expected to give the same lift as no inflow.
        assertEquals(still, rudder.getLift(), 1e-9);

        // the angle given to the lift and drag is the one they are computed for, not the rudder's own
        assertEquals(lift, rudder.getLift(200000, 20, 4.0), 1e-6);
        // A zero angle gives zero drag in this model.
        assertEquals(0, rudder.getDrag(200000, 0, 4.0), 1e-9);
    }

    @Test
    void theRudderAngleIsMappedToPlusMinus180AndClippedAt45() {
        SimpleRudderModel rudder = new SimpleRudderModel();
        rudder.setRudderAngle(60);
        assertEquals(45, rudder.getRudderAngle());
        rudder.setRudderAngle(200);
        // 200° maps to −160°, which then clips to −45°.
        assertEquals(-45, rudder.getRudderAngle());
        rudder.setRudderAngle(370);
        // 370° maps to 10°, inside the limit.
        assertEquals(10, rudder.getRudderAngle(), 1e-9);
    }

    @Test
    void withoutAGivenAreaTheAreaComesFromHeightAndChords() {
        SimpleRudderModel rudder = new SimpleRudderModel();
        rudder.setRudderHeight(4);
        rudder.setRudderRootChord(3);
        rudder.setRudderTipChord(2);
        // Without a set area the area is height × mean chord = 4 × (3 + 2) / 2 = 10.
        assertEquals(10, rudder.getRudderArea(), 1e-12);
        assertEquals(8.85, mainRudder().getRudderArea(), 1e-12);
    }
}
