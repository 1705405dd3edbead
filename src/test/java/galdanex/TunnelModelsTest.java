/*
 * Checks the tunnel thruster models against hand-computed loss polynomials. TunnelThruster2 and
 * PMTT are built with a diameter, revs, density and loss effects switched on. Each loss factor is
 * checked as a ratio to a baseline so that the other factors cancel. Also checked are the inflow
 * correction, the search for the pitch ratio that uses up the available power, and TunnelThruster
 * against TunnelThruster1 on the same case.
 */
package galdanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** TunnelThruster2 and PMTT (their loss factors and pitch limits), and TunnelThruster with its copy TunnelThruster1. */
class TunnelModelsTest {

    /**
     * Builds a 2.2 m thruster at 4 rev/s and P/D 1 with losses on; only the grid count and the
     * tunnel length ratio vary between tests.
     */
    private static TunnelThruster2 tunnelThruster2(int grids, double lengthRatio) {
        TunnelThruster2 tt = new TunnelThruster2();
        tt.setDiameter(2.2);
        tt.setN(4.0);
        tt.setRho(1025);
        tt.setPitchRatio(1.0);
        tt.setNumberOfGrid(grids);
        tt.setTunnelLengthDiameterRatio(lengthRatio);
        tt.setTunnelEntranceRadiusDiameter(0.1);
        tt.setThrustLossEffectsOn(1);
        return tt;
    }

    @Test
    void tunnelThruster2ThrustSignFollowsTheRevsAndLossesScaleIt() {
        TunnelThruster2 tt = tunnelThruster2(0, 1.0);
        // With losses off, the propeller thrust must equal Fx exactly.
        tt.setThrustLossEffectsOn(0);
        double ahead = tt.getPropellerThrust();
        assertEquals(tt.getFx(), ahead, 1e-9);
        // The race points to −90° for positive revs and to +90° once n is reversed.
        assertEquals(-90, tt.getPropellerRaceDirection());
        tt.setN(-4.0);
        assertEquals(-ahead, tt.getPropellerThrust(), 1e-9);
        assertEquals(90, tt.getPropellerRaceDirection());
    }

    @Test
    void gridAndTunnelLengthLossFactorsFollowTheirPolynomialsWithinTheirRanges() {
        // Baseline at 0 grids and length ratio 1; ratios against it isolate one factor.
        double noGrid = tunnelThruster2(0, 1.0).getPropellerThrust();
        // The grid polynomial at 3 grids over its value at 0: 0.93486 / 1.00059 ≈ 0.9343.
        double gridFactor = (-0.00016 * 27 + 0.00339 * 9 - 0.03064 * 3 + 1.00059) / 1.00059;
        assertEquals(gridFactor, tunnelThruster2(3, 1.0).getPropellerThrust() / noGrid, 1e-9);
        // Grid counts past 6 are expected to be held at 6.
        assertEquals(tunnelThruster2(6, 1.0).getPropellerThrust(), tunnelThruster2(9, 1.0).getPropellerThrust(), 1e-9);
        // The length polynomial at L/D = 2 over its value at 1: 1.001456 / 1.00037 ≈ 1.0011.
        double lengthFactor = (-0.000031 * 64 + 0.000853 * 32 - 0.009475 * 16 + 0.0541 * 8 - 0.171721 * 4 + 0.255184 * 2 + 0.87146)
                / (-0.000031 + 0.000853 - 0.009475 + 0.0541 - 0.171721 + 0.255184 + 0.87146);
        assertEquals(lengthFactor, tunnelThruster2(0, 2.0).getPropellerThrust() / noGrid, 1e-9);
        // L/D below 1 is expected to be held at 1, and L/D past 8 at 8 (next line).
        assertEquals(noGrid, tunnelThruster2(0, 0.5).getPropellerThrust(), 1e-9);
        assertEquals(tunnelThruster2(0, 8.0).getPropellerThrust(), tunnelThruster2(0, 10.0).getPropellerThrust(), 1e-9);
    }

    /** The correction for 1 m/s of inflow ahead of a thruster at xPos 0, from the jet velocity of the thrust fx. */
    private static double velocityCorrection(double fx, double diameter) {
        // Jet velocity √(4|T| / (πρ)) / D from the thrust over the disc area; u is 1 m/s divided
        // by it.
        double u = 1.0 / (Math.sqrt(4 * Math.abs(fx) / (Math.PI * 1025)) / diameter);
        // Cubic correction in that ratio; it equals 1 at zero inflow.
        return -0.10323 * Math.pow(u, 3) + 0.48882 * Math.pow(u, 2) - 0.55861 * u + 1;
    }

    @Test
    void theVelocityCorrectionScalesTheThrustOnce() {
        TunnelThruster2 tt = tunnelThruster2(0, 1.0);
        double still = tt.getPropellerThrust();
        tt.setRelativeVelocity(1.0);
        // getFx is expected to stay the uncorrected thrust, so the correction computed from it is
        // applied to the propeller thrust once; the tolerance is relative to the thrust.
        assertEquals(still * velocityCorrection(tt.getFx(), 2.2), tt.getPropellerThrust(), 1e-6 * still);

        // The same check on a 1.6 m PMTT at 5 rev/s.
        PMTT pmtt = new PMTT();
        pmtt.setDiameter(1.6);
        pmtt.setN(5.0);
        pmtt.setRho(1025.0);
        pmtt.setThrustLossEffectsOn(1);
        double pmttStill = pmtt.getPropellerThrust();
        pmtt.setRelativeVelocity(1.0);
        assertEquals(pmttStill * velocityCorrection(pmtt.getFx(), 1.6), pmtt.getPropellerThrust(), 1e-6 * pmttStill);
    }

    @Test
    void tunnelThruster2MaxPitchIsWherePowerReachesTheAvailablePower() {
        TunnelThruster2 tt = tunnelThruster2(0, 1.0);
        tt.setMaxPower(0.88e6);
        tt.setMechanicalEfficiency(0.95);
        // Max pitch is expected where power first reaches the 0.88 MW limit; min pitch mirrors it.
        double maxPitch = tt.getMaxPitch();
        assertEquals(-maxPitch, tt.getMinPitch(), 1e-9);
        tt.setPitchRatio(maxPitch);
        assertTrue(tt.getPower() >= 0.88e6);
        tt.setPitchRatio(maxPitch - 0.001);
        // 0.001 below the result the power is still under the limit, so the crossing lies within
        // that last step.
        assertTrue(tt.getPower() < 0.88e6);
        tt.setN(0);
        // No revs means no power and a max pitch of 0.
        assertEquals(0, tt.getMaxPitch());
    }

    @Test
    void pmttMainThrustIsFxTimesItsLossFactors() {
        PMTT tt = new PMTT();
        tt.setDiameter(1.6);
        tt.setN(5.266666666666667);
        tt.setRho(1025.0);
        tt.setThrustLossEffectsOn(1);
        tt.setNumberOfGrid(1);
        tt.setTunnelLengthDiameterRatio(1.0);
        tt.setHullAngles(27, 8);
        tt.setTunnelEntranceRadiusDiameter(0.1);
        // Fx = K_T · ρ · n² · D⁴ with K_T = 0.685.
        double fx = 0.685 * 1025 * Math.pow(5.266666666666667, 2) * Math.pow(1.6, 4);
        // At 1 grid and L/D 1, the grid and length factors are the sums of their coefficients.
        double grid = -0.00016 + 0.00339 - 0.03064 + 1.00059;
        double length = -0.000031 + 0.000853 - 0.009475 + 0.0541 - 0.171721 + 0.255184 + 0.87146;
        // One quadratic in each hull angle, 27° (27² = 729) and 8° (8² = 64), multiplied together.
        double hull = (-0.0000482 * 729 - 0.0002085 * 27 + 1.0004182) * (-0.0000482 * 64 - 0.0002085 * 8 + 1.0004182);
        // The entrance factor is a cubic in the radius ratio 0.1.
        double entrance = 17.77778 * 0.001 - 12 * 0.01 + 1.99365 * 0.1 + 0.902857;
        assertEquals(fx * grid * length * hull * entrance, tt.getPropellerThrust(), 1e-6);
    }

    @Test
    void pmttMaxPitchIsZeroWithoutPowerAndTheBladeLimitWithAmplePower() {
        PMTT tt = new PMTT();
        tt.setDiameter(1.6);
        tt.setN(5.0);
        tt.setRho(1025.0);
        tt.setMaxPower(1000);
        // 1 kW cannot drive any pitch at 5 rev/s, so max pitch is 0.
        assertEquals(0, tt.getMaxPitch());
        tt.setMaxPower(1e8);
        // P/D of a 32° blade angle at 0.7 R is 0.7π · tan 32° ≈ 1.374; with ample power the blade
        // sets the limit, to within 0.001.
        double bladeLimit = 0.7 * Math.PI * Math.tan(Math.toRadians(32));
        assertEquals(bladeLimit, tt.getMaxPitch(), 0.001);
        assertEquals(-bladeLimit, tt.getMinPitch(), 0.001);
    }

    @Test
    void tunnelThrusterForcesAndPowerComeFromItsPitchAnglePolynomialsAndLossTables() {
        // P/D for a 20° pitch angle at 0.7 R, so the polynomials below are evaluated at the angle
        // 20.
        double pitchRatio = 0.7 * Math.PI * Math.tan(Math.toRadians(20));
        // n = 3, D = 2 and ρ = 1000, so ρn²D⁴ = 1000 · 9 · 16 and ρn³D⁵ = 1000 · 27 · 32.
        TunnelThruster tt = new TunnelThruster(0, 3, 2, 1000, 90, pitchRatio);
        TunnelThruster1 copy = new TunnelThruster1(0, 3, 2, 1000, 90, pitchRatio);
        // K_T is a quartic in the angle, ≈ 0.346 at 20°.
        double kt = 6e-7 * 160000 + 3.08e-5 * 8000 - 0.0001926 * 400 + 0.0042792 * 20 - 0.0049001;
        // K_Q is of degree six in the angle.
        double kq = -3e-11 * 6.4e7 + 3e-10 * 3.2e6 + 6e-8 * 1.6e5 + 9e-8 * 8000 + 4e-5 * 400 - 1e-4 * 20 + 0.006 * 0.6;
        assertEquals(kt * 1000 * 9 * 16, tt.getFx(), 1e-6);
        assertEquals(2 * Math.PI * kq * 1000 * 27 * 32, tt.getPower(), 1e-6);
        tt.setNumberOfGrid(6);
        tt.setTunnelLengthDiameterRatio(5);
        // 6 grids and L/D 5 give the table factors 0.925 and 0.92.
        assertEquals(kt * 1000 * 9 * 16 * 0.925 * 0.92, tt.getPropellerThrust(), 1e-6);
        copy.setNumberOfGrid(6);
        copy.setTunnelLengthDiameterRatio(5);
        // TunnelThruster1 must match on thrust and power.
        assertEquals(tt.getPropellerThrust(), copy.getPropellerThrust(), 1e-9);
        assertEquals(tt.getPower(), copy.getPower(), 1e-9);
    }
}
