/*
 * Checks, for nine force generator classes built directly rather than through PropulsionLibrary,
 * that reading state back between steps leaves the outputs unchanged. Each run takes one baseline
 * step, then reads the ShipX DP description and steps again, then feeds the read static input back
 * in and steps a third time. Both later output lists must equal the baseline.
 */
package telvivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static telvivan.PluginRun.floats;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import no.marintek.propulsion.IPropulsionClient;
import no.marintek.propulsion.PropulsorOutputElement;

/** What the host reads from a force generator between two steps, its static input data or its ShipX DP input description, leaves the next step as it was. */
class StaticInputReadBackTest {

    /**
     * Keeps only the output values, in order, so the comparison is by position; List.equals uses
     * Float.equals, so the values must match bit for bit, with no tolerance.
     */
    private static List<Float> step(IPropulsionClient client, float[] dynamicInput) {
        client.performCalculation(floats(dynamicInput));
        List<Float> values = new ArrayList<Float>();
        for (Object element : client.getOutputData()) {
            values.add(((PropulsorOutputElement) element).getValue());
        }
        return values;
    }

    private static void assertReadBackKeepsTheStep(IPropulsionClient client, float[] staticInput, float... dynamicInput) {
        client.setStaticInputData(floats(staticInput));
        // These are the same not-for-GUI values that PluginRun passes.
        client.setStaticInputNotForGUIData(floats(1025f, 100f));
        List<Float> before = step(client, dynamicInput);
        // The returned list is ignored; only a side effect of the call could change the next step.
        client.getStaticInputDescriptionShipXDP();
        assertEquals(before, step(client, dynamicInput), "DP description, id " + client.getUniqueID());
        // Round trip: whatever getStaticInputData returns must be accepted by setStaticInputData
        // and must give the same step as the original input.
        client.setStaticInputData(client.getStaticInputData());
        assertEquals(before, step(client, dynamicInput), "static input read back, id " + client.getUniqueID());
    }

    @Test
    void eachForceGeneratorKeepsItsStaticInput() {
        // The 14 dynamic values are shared by the first five units, whose static lists hold 14,
        // 13, 11, 11 and 7 values.
        float[] azimuthStep = {150f, 1f, 30f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        assertReadBackKeepsTheStep(new RRMAzipull1(), new float[] {0, 3, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1, 1, 1, 0}, azimuthStep);
        assertReadBackKeepsTheStep(new RRMAzipull_Scandlines(), new float[] {0, 3, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1, 1, 1}, azimuthStep);
        assertReadBackKeepsTheStep(new RRMOpenPushingAzimuthThruster(), new float[] {0, 3, 0, 2, 0.1f, 0, 0.3f, 0, 0, 1, 1}, azimuthStep);
        assertReadBackKeepsTheStep(new RRMDuctedPushingAzimuthThruster(), new float[] {0, 3, 0, 2, 0.1f, 0, 0, 0, 0, 1, 1}, azimuthStep);
        assertReadBackKeepsTheStep(new RRMSwingup1(), new float[] {0, 3, 0, 2, 0, 0, 0}, azimuthStep);
        // This list has 13 values, one fewer than azimuthStep, and is used by the next two units.
        float[] step = {150f, 30f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        assertReadBackKeepsTheStep(new RRMAZP35C(), new float[] {0, 3, 0, 2, 0, 0, 0, 1}, step);
        assertReadBackKeepsTheStep(new RRMContaz(), new float[] {0, 0, 0, 2, 0, 0, 0, 0, 0}, step);
        // thrust losses on, with a distance to the hull and two hull angles that must each come back in their place
        float[] tunnel = {0, 3, 0, 2, 1, 2.5f, 1, 0.1f, 0.5f, 20, 10};
        // floats builds a new list on each call, so the two units sharing the tunnel array never
        // share a list object.
        assertReadBackKeepsTheStep(new RRMPMTT(), tunnel, -150f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertReadBackKeepsTheStep(new RRMTunnelThruster1(), tunnel, 150f, 1f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
