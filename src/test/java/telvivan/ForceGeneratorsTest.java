/*
 * Runs each thruster plug-in by unique ID through PluginRun and compares its outputs with the
 * matching galdanex model called directly on the case in the class comment. Static inputs carry
 * the thruster's y, the diameter, the thrust deduction and the wake; step inputs carry the revs,
 * pitch ratio, azimuth and ship motion. The plug-in is expected to scale the surge force by one
 * minus the deduction. Outputs are floats, so every comparison has a tolerance.
 */
package telvivan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import galdanex.AZP35C;
import galdanex.AzimuthDucted;
import galdanex.AzimuthOpen;
import galdanex.Azipull;
import galdanex.Azipull_Scandlines;
import galdanex.Contaz;
import galdanex.PMTT;
import galdanex.Swingup;
import galdanex.TunnelThruster2;

/**
 * Each force generator through the propulsion library, checked against its galdanex model called directly on the same
 * case: diameter 2 m, rho 1025, 150 rpm (2.5 rev/s), ship at rest, so the inflow angle is 0 and the force is not turned.
 */
class ForceGeneratorsTest {

    /** rpm 150, P/D 1, the given azimuth, no motion, CG at the origin. */
    private static float[] atRest(float azimuth) {
        // The eleven trailing zeros leave the ship's velocities, rates and CG position at zero.
        return new float[] {150f, 1f, azimuth, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    private static void assertForces(double surge, double sway, Map<String, Float> out) {
        // A relative 1e-5 plus an absolute 1e-3 absorb float rounding in the plug-in.
        assertEquals(surge, out.get("force_surge"), 1e-5 * Math.abs(surge) + 1e-3);
        assertEquals(sway, out.get("force_sway"), 1e-5 * Math.abs(sway) + 1e-3);
    }

    @Test
    void rrmAzipull1RunsAzipullOnStarboardAndAzipullRhOnPort() {
        // y = 3 (starboard), D = 2, and a thrust deduction of 0.1 in the fifth static input.
        Map<String, Float> out = new PluginRun(3991, 0, 3, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1, 1, 1, 0).step(atRest(30));
        Azipull azipull = new Azipull();
        azipull.setRho(1025);
        azipull.setDiameter(2);
        azipull.setPitchRatio(1);
        azipull.setAzimuthAngle(30);
        azipull.setVa(0);
        azipull.setN(2.5);
        // Surge gets 1 − 0.1 = 0.9 of the model's Fx; sway is left as is.
        assertForces(azipull.getFx() * 0.9, azipull.getFy(), out);
        assertEquals(azipull.getPropellerThrust(), out.get("thrust"), 0.1);
        // a pushing thrust sends the race opposite to the azimuth, on the first step too
        assertEquals(-150f, out.get("propracedir"));

        // y = −3 puts the same plug-in on port, where Azipull_rh is expected.
        out = new PluginRun(3991, 0, -3, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1, 1, 1, 0).step(atRest(30));
        Azipull_rh port = new Azipull_rh();
        port.setRho(1025);
        port.setDiameter(2);
        port.setPitchRatio(1);
        port.setAzimuthAngle(30);
        port.setVa(0);
        port.setN(2.5);
        assertForces(port.getFx() * 0.9, port.getFy(), out);
    }

    @Test
    void rrmAzipullScandlinesRunsAzipullScandlines() {
        Map<String, Float> out = new PluginRun(3990, 0, 3, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1, 1, 1).step(atRest(30));
        Azipull_Scandlines azipull = new Azipull_Scandlines();
        azipull.setRho(1025);
        azipull.setDiameter(2);
        azipull.setPitchRatio(1);
        azipull.setAzimuthAngle(30);
        azipull.setVa(0);
        azipull.setN(2.5);
        assertForces(azipull.getFx() * 0.9, azipull.getFy(), out);
        // Power is compared within 1 W.
        assertEquals(azipull.getPower(), out.get("power"), 1.0);
    }

    @Test
    void theAzipullPlugInsAtHighPitchTurnedAsternPushAstern() {
        // Azimuth 150° is 30° mirrored astern: the cosine changes sign and the sine does not.
        float[] ahead = {150f, 1.2f, 30f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        float[] astern = {150f, 1.2f, 150f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (int uniqueID : new int[] {3991, 3990}) {
            for (float y : new float[] {3, -3}) {
                PluginRun run = new PluginRun(uniqueID, 0, y, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1, 1, 1, 0);
                Map<String, Float> out = run.step(ahead);
                // The astern step on the same run must give the ahead surge negated and the same
                // sway, for both IDs on both sides.
                assertForces(-out.get("force_surge"), out.get("force_sway"), run.step(astern));
            }
        }
    }

    @Test
    void rrmOpenPushingAzimuthThrusterRunsAzimuthOpen() {
        // Unique ID 3981 with eleven static inputs and a deduction of 0.1.
        Map<String, Float> out = new PluginRun(3981, 0, 3, 0, 2, 0.1f, 0, 0.3f, 0, 0, 1, 1).step(atRest(30));
        AzimuthOpen open = new AzimuthOpen();
        open.setRho(1025);
        open.setDiameter(2);
        open.setAzimuthAngle(30);
        open.setVa(0);
        open.setN(2.5);
        open.setPitchRatio(1);
        assertForces(open.getFx() * 0.9, open.getFy(), out);
        assertEquals(open.getPower(), out.get("power"), 1.0);
    }

    @Test
    void rrmDuctedPushingAzimuthThrusterRunsAzimuthDucted() {
        // Unique ID 3982, the same case run on the ducted model.
        Map<String, Float> out = new PluginRun(3982, 0, 3, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1).step(atRest(30));
        AzimuthDucted ducted = new AzimuthDucted();
        ducted.setRho(1025);
        ducted.setDiameter(2);
        ducted.setAzimuthAngle(30);
        ducted.setVa(0);
        ducted.setN(2.5);
        ducted.setPitchRatio(1);
        assertForces(ducted.getFx() * 0.9, ducted.getFy(), out);
        assertEquals(ducted.getPropellerThrust(), out.get("thrust"), 0.1);
    }

    @Test
    void rrmSwingup1SplitsTheSwingupThrustByTheAzimuth() {
        // With no deduction here, the thrust is split as it is.
        Map<String, Float> out = new PluginRun(3993, 0, 3, 0, 2, 0, 0, 0).step(atRest(30));
        Swingup swingup = new Swingup();
        swingup.setRho(1025);
        swingup.setDiameter(2);
        swingup.setPitchRatio(1);
        swingup.setN(2.5);
        double thrust = swingup.getFx();
        // 30° splits the Swingup thrust into 0.866 of it in surge and 0.5 in sway.
        assertForces(thrust * Math.cos(Math.PI / 6), thrust * Math.sin(Math.PI / 6), out);
        assertEquals(swingup.getQ(), out.get("torque"), 0.1);
    }

    @Test
    void rrmAZP35CTurnsTheAzp35cForcesByTheAzimuth() {
        // This plug-in's step has no pitch-ratio input: 150 rpm, then the azimuth of 30°.
        Map<String, Float> out = new PluginRun(3997, 0, 3, 0, 2, 0, 0, 0, 1)
                .step(150f, 30f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        AZP35C azp = new AZP35C();
        azp.setRho(1025);
        azp.setDiameter(2);
        azp.setN(2.5);
        azp.setAzimuthAngle(30);
        azp.setRotationalDir(1);
        double c = Math.cos(Math.PI / 6);
        double s = Math.sin(Math.PI / 6);
        // The model's (Fx, Fy) is rotated by the azimuth; heave is Fz, not rotated.
        assertForces(azp.getFx() * c - azp.getFy() * s, azp.getFx() * s + azp.getFy() * c, out);
        assertEquals(azp.getFz(), out.get("force_heave"), 0.01);
    }

    @Test
    void rrmContazPutsTheWholeThrustIntoSwayAtAzimuth90() {
        Map<String, Float> out = new PluginRun(3996, 0, 0, 0, 2, 0, 0, 0, 0, 0)
                .step(150f, 90f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Contaz.kt takes the inflow first; ρn²D⁴ = 1025 × 6.25 × 16.
        double thrust = Contaz.kt(0, 2.5, 2) * 1025 * 2.5 * 2.5 * 16;
        assertEquals(thrust, out.get("propeller_thrust"), 0.1);
        // At 90° the surge is 0 and the whole thrust is sway.
        assertForces(0, thrust, out);
    }

    @Test
    void rrmContazAppliesThrustDeductionToTheSurgeForceAndWakeToTheInflow() {
        Map<String, Float> out = new PluginRun(3996, 0, 0, 0, 2, 0.2f, 0.3f, 0, 0, 0)
                .step(150f, 0f, 2f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Wake of 0.3 in the sixth static input: 2 × (1 − 0.3) = 1.4 m/s inflow.
        assertEquals(1.4, out.get("inflow_velocity"), 1e-5);
        assertEquals(Contaz.kt(1.4, 2.5, 2) * 1025 * 2.5 * 2.5 * 16, out.get("propeller_thrust"), 0.1);
        // A deduction of 0.2 makes the surge 0.8 of the propeller thrust, with sway 0 at azimuth
        // 0.
        assertForces(0.8 * out.get("propeller_thrust"), 0, out);
    }

    @Test
    void rrmPMTTGivesTheThrustOfItsCoefficientWithTheSignOfTheRevs() {
        Map<String, Float> out = new PluginRun(3171, 0, 3, 0, 2, 0, 2.5f, 0, 0.1f, 0, 0, 0)
                .step(-150f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // −150 rpm is −2.5 rev/s, and the thrust takes the minus sign.
        double thrust = -PMTT.kt(0) * 1025 * 2.5 * 2.5 * 16;
        assertEquals(thrust, out.get("thrust"), 0.1);
        // A tunnel unit puts its whole thrust into sway.
        assertForces(0, thrust, out);
    }

    @Test
    void rrmTunnelThruster1PutsTheTunnelThruster2ThrustIntoSway() {
        Map<String, Float> out = new PluginRun(3992, 0, 3, 0, 2, 0, 2.5f, 0, 0.1f, 0, 0, 0)
                .step(150f, 1f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        TunnelThruster2 tunnel = new TunnelThruster2();
        tunnel.setRho(1025);
        tunnel.setDiameter(2);
        tunnel.setPitchRatio(1);
        tunnel.setN(2.5);
        // TunnelThruster2's Fx is expected as the sway force, with no surge.
        assertForces(0, tunnel.getFx(), out);
        assertEquals(tunnel.getPower(), out.get("power"), 1.0);
    }
}
