package telvivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The azimuth plug-ins' lever arm to the CG and the state they carry from one step to the next. */
class AzimuthPluginStateTest {

    /** Static input: the thruster at y, z, diameter 2 m, no deduction or wake, unit factors after. */
    private static PluginRun azimuthPlugin(int uniqueID, float y, float z) {
        // Static input length depends on the ID: 14 for 3991, 13 for 3990, 11 otherwise. Entries
        // from index 9 on are set to 1.
        int length = uniqueID == 3991 ? 14 : uniqueID == 3990 ? 13 : 11;
        float[] staticInput = new float[length];
        Arrays.fill(staticInput, 9, length, 1f);
        // Index 1 is y, 2 is z and 3 the diameter. Indices 4 to 8 stay 0.
        staticInput[1] = y;
        staticInput[2] = z;
        staticInput[3] = 2f;
        if (uniqueID == 3991) {
            // The last entry of 3991 is 0, overriding the 1 from the fill.
            staticInput[13] = 0f;
        }
        return new PluginRun(uniqueID, staticInput);
    }

    /** 150 rpm, P/D 1, azimuth 0, surge 2 m/s, yaw rate 10 deg/s, CG 50 m forward of AP at cgY. */
    private static float surgeWithYawRate(int uniqueID, float y, float cgY) {
        // Step input by index: rpm, P/D, azimuth, surge, ..., pitch rate at 7, yaw rate at 8, and
        // CG x, y, z at 9 to 11.
        return azimuthPlugin(uniqueID, y, 0f).step(150f, 1f, 0f, 2f, 0, 0, 0, 0, 10f, 50f, cgY, 0, 0, 0).get("force_surge");
    }

    /** The same with a pitch rate of 10 deg/s instead, the thruster at height z and the CG at cgZ. */
    private static float surgeWithPitchRate(int uniqueID, float z, float cgZ) {
        return azimuthPlugin(uniqueID, 0f, z).step(150f, 1f, 0f, 2f, 0, 0, 0, 10f, 0, 50f, 0, cgZ, 0, 0).get("force_surge");
    }

    @Test
    void theThrustersOwnYIsInTheLeverArmOfTheYawRate() {
        for (int uniqueID : new int[] {3991, 3990, 3981, 3982}) {
            float centred = surgeWithYawRate(uniqueID, 0f, 0f);
            // Only the thruster's y minus the CG's y may count. Moving the thruster alone changes
            // surge; moving both together must not.
            assertNotEquals(centred, surgeWithYawRate(uniqueID, 6f, 0f), "thruster moved, id " + uniqueID);
            assertEquals(centred, surgeWithYawRate(uniqueID, 6f, 6f), 1e-3f, "thruster and CG moved together, id " + uniqueID);
        }
    }

    @Test
    void theThrustersHeightAboveTheCGIsInTheLeverArmOfThePitchRate() {
        for (int uniqueID : new int[] {3991, 3990, 3981, 3982}) {
            float level = surgeWithPitchRate(uniqueID, 0f, 0f);
            // The same holds for pitch: the lever arm is z - cgZ.
            assertNotEquals(level, surgeWithPitchRate(uniqueID, 6f, 0f), "thruster raised, id " + uniqueID);
            assertEquals(level, surgeWithPitchRate(uniqueID, 6f, 6f), 1e-3f, "thruster and CG raised together, id " + uniqueID);
        }
    }

    @Test
    void aDropInPitchRatioGivesTheForcesOfAFreshInstance() {
        // After a step at P/D 1.2, a drop to 0.8 must give exactly the forces of a fresh instance
        // at 0.8. Nothing from the earlier step may carry into the forces.
        for (int uniqueID : new int[] {3991, 3990}) {
            PluginRun stepped = azimuthPlugin(uniqueID, 3f, 0f);
            stepped.step(150f, 1.2f, 60f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            Map<String, Float> after = stepped.step(150f, 0.8f, 60f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            Map<String, Float> fresh = azimuthPlugin(uniqueID, 3f, 0f).step(150f, 0.8f, 60f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            assertEquals(fresh.get("force_surge"), after.get("force_surge"), "id " + uniqueID);
            assertEquals(fresh.get("force_sway"), after.get("force_sway"), "id " + uniqueID);
        }
    }
}
