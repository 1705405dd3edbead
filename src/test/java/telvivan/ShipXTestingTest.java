/*
 * Runs ShipXTesting.main with System.out redirected into a byte buffer, then checks the captured
 * text. Five generator lines must appear and ID 3996 must not. The surge and sway forces printed
 * for the Azipull case must match a separately built Azipull model, negated, within 1 N.
 */
package telvivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import galdanex.Azipull;

class ShipXTestingTest {

    @Test
    void stationKeepingListsTheSimulatorForceGeneratorsAndPrintsTheAzipullForces() {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ShipXTesting.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        String text = printed.toString();

        for (String listed : new String[] {"ID = 3991, name = RRMAzipull", "ID = 3981, name = RRMOpenPushingAzimuthThruster",
                "ID = 3982, name = RRMDuctedPushingAzimuthThruster", "ID = 3171, name = RRMPMTunnelThruster",
                "ID = 3992, name = RRMTunnelThruster"}) {
            // Appending "\n" makes the name end the line, so a longer name that merely starts with
            // it does not pass.
            assertTrue(text.contains(listed + "\n"), listed);
        }
        assertTrue(!text.contains("ID = 3996"), "RRMContaz is not valid for the simulator");

        // The program's case: starboard unit (y = 4), 90 rpm, P/D 0.9, azimuth 25, ship going astern at 0.2 m/s.
        // The inflow comes from astern (180 deg), so the model sees azimuth 25 - 180 and the force is turned back by 180.
        Azipull azipull = new Azipull();
        azipull.setRho(1025);
        azipull.setDiameter(3.2);
        azipull.setPitchRatio(0.9);
        azipull.setAzimuthAngle(25 - 180);
        azipull.setGeometricAzimuthAngle(25);
        azipull.setVa(-0.2);
        // 90 rpm divided by 60 gives 1.5 revolutions per second.
        azipull.setN(1.5);
        // Negating both components is the 180-degree turn, since rotating (x, y) by 180 degrees
        // gives (-x, -y); the 1 N tolerance absorbs rounding in the printed value.
        assertEquals(-azipull.getFx(), printedValue(text, "force_surge"), 1.0);
        assertEquals(-azipull.getFy(), printedValue(text, "force_sway"), 1.0);
    }

    private static double printedValue(String text, String name) {
        // The greedy [^\n]* backtracks, so the group captures the last number before " N" on the
        // first matching line; for example, "2: force_surge, surge 1234.5 N" yields 1234.5.
        Matcher matcher = Pattern.compile("\\d+: " + name + ", [^\\n]* (-?[0-9.E]+) N\\n").matcher(text);
        assertTrue(matcher.find(), name);
        return Double.parseDouble(matcher.group(1));
    }
}
