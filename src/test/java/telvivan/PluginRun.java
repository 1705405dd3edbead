package telvivan;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import no.marintek.propulsion.PropulsionLibrary;
import no.marintek.propulsion.PropulsorOutputElement;

/** Drives one force generator through the propulsion library configured from propulsors.xml, as the ShipXTesting programs do. */
final class PluginRun {

    private final PropulsionLibrary library = new PropulsionLibrary();
    private final int uniqueID;

    /** Static input as given; not-for-GUI input rho 1025 kg/m3, lpp 100 m. */
    PluginRun(int uniqueID, float... staticInput) {
        // With no file at this path, the PropulsionLibrary in this tree reads propulsors.xml from
        // the classpath.
        library.configureLibrary("C:\\Program Files (x86)\\ShipX\\lib\\propulsors.xml");
        this.uniqueID = uniqueID;
        library.setStaticInputData(uniqueID, floats(staticInput));
        library.setStaticInputNotForGUIData(uniqueID, floats(1025f, 100f));
    }

    /** Performs the calculation on the dynamic input and returns the outputs by name. */
    Map<String, Float> step(float... dynamicInput) {
        library.performCalculation(uniqueID, floats(dynamicInput));
        Map<String, Float> outputs = new HashMap<String, Float>();
        // The output list is untyped, so each element is cast and any other type throws
        // ClassCastException.
        for (Object element : library.getOutputData(uniqueID)) {
            PropulsorOutputElement output = (PropulsorOutputElement) element;
            // A repeated output name keeps only its last value, and the map keeps no order.
            outputs.put(output.getName(), output.getValue());
        }
        return outputs;
    }

    /**
     * Boxes the floats in order, since the library takes a List; no values give an empty list.
     */
    static List<Float> floats(float... values) {
        List<Float> list = new LinkedList<Float>();
        for (float value : values) {
            list.add(value);
        }
        return list;
    }
}
