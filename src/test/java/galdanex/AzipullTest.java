/*
 * Checks that each Azipull variant gives the same forces whether its azimuth comes from the
 * constructor or the setter, negative angles included, and that the propeller race points opposite
 * to the geometric azimuth.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import telvivan.Azipull_rh;

/** The Azipull models: built with an azimuth, against the same models given the azimuth by its setter; their race direction. */
class AzipullTest {

    @Test
    void aNegativeAzimuthInTheConstructorIsTheSameAngleAsThroughTheSetter() {
        Azipull azipull = new Azipull();
        azipull.setAzimuthAngle(-30);
        // The fifth constructor argument is the azimuth; −30 must become the same angle the setter
        // makes of it.
        Azipull built = new Azipull(0, 1, 1, 1, -30, 1);
        assertEquals(azipull.getFx(), built.getFx(), 1e-12);
        assertEquals(azipull.getFy(), built.getFy(), 1e-12);

        Azipull_rh port = new Azipull_rh();
        port.setAzimuthAngle(-30);
        assertEquals(port.getFx(), new Azipull_rh(0, 1, 1, 1, -30, 1).getFx(), 1e-12);

        Azipull_Scandlines scandlines = new Azipull_Scandlines();
        scandlines.setAzimuthAngle(-30);
        assertEquals(scandlines.getFx(), new Azipull_Scandlines(0, 1, 1, 1, -30, 1).getFx(), 1e-12);

        Azipull_rh_Scandlines scandlinesPort = new Azipull_rh_Scandlines();
        scandlinesPort.setAzimuthAngle(-30);
        assertEquals(scandlinesPort.getFx(), new Azipull_rh_Scandlines(0, 1, 1, 1, -30, 1).getFx(), 1e-12);
    }

    @Test
    void aPushingThrustSendsTheRaceOppositeToTheGeometricAzimuthWithoutTheThrustAskedFirst() {
        Azipull azipull = new Azipull();
        azipull.setGeometricAzimuthAngle(30);
        // 30° − 180° = −150°, expected on a fresh instance before any force getter has been
        // called.
        assertEquals(-150, azipull.getPropellerRaceDirection(), 1e-9);
        Azipull_rh port = new Azipull_rh();
        port.setGeometricAzimuthAngle(30);
        assertEquals(-150, port.getPropellerRaceDirection(), 1e-9);
    }
}
