// Stand-in for ShipX's propulsion library (no.marintek.propulsion), which can't be had here:
// reads the library's XML file, creates each force generator it lists and hands the calls on by unique id.
package no.marintek.propulsion;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class PropulsionLibrary {

    public static final int FGEN_CATEGORY_UNDEFINED = 0;
    public static final int FGEN_CATEGORY_MAIN_PROPULSION = 1;

    private final Map<Integer, IPropulsionClient> clients = new LinkedHashMap<Integer, IPropulsionClient>();

    /**
     * Reads the force generators listed in the library's XML file, one element a class name.
     * Where no file stands at the given path, the file of the same name is read from the classpath.
     */
    public void configureLibrary(String libraryXMLPath) {
        String fileName = libraryXMLPath.substring(Math.max(libraryXMLPath.lastIndexOf('/'), libraryXMLPath.lastIndexOf('\\')) + 1);
        File file = new File(libraryXMLPath);
        try (InputStream in = file.isFile() ? new FileInputStream(file) : PropulsionLibrary.class.getResourceAsStream("/" + fileName)) {
            NodeList classNames = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("propulsor");
            for (int i = 0; i < classNames.getLength(); i++) {
                String className = classNames.item(i).getTextContent().trim();
                IPropulsionClient client = (IPropulsionClient) Class.forName(className).getDeclaredConstructor().newInstance();
                clients.put(client.getUniqueID(), client);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot configure the propulsion library from " + libraryXMLPath, e);
        }
    }

    public List<Integer> getUniqueIDAllSimulator() {
        List<Integer> uniqueIDs = new LinkedList<Integer>();
        for (IPropulsionClient client : clients.values()) {
            if (client.getValidForSimulator()) {
                uniqueIDs.add(client.getUniqueID());
            }
        }
        return uniqueIDs;
    }

    public String getName(int uniqueID) {
        return clients.get(uniqueID).getName();
    }

    public int getNumberOfStaticInput(int uniqueID) {
        return getStaticInputDescription(uniqueID).size();
    }

    public int getNumberOfStaticInputNotForGUI(int uniqueID) {
        return getStaticInputNotForGUIDescription(uniqueID).size();
    }

    public int getNumberOfDynamicInput(int uniqueID) {
        return getDynamicInputDescription(uniqueID).size();
    }

    public List getStaticInputDescription(int uniqueID) {
        return clients.get(uniqueID).getStaticInputDescription();
    }

    public List getStaticInputNotForGUIDescription(int uniqueID) {
        return clients.get(uniqueID).getStaticInputNotForGUIDescription();
    }

    public List getDynamicInputDescription(int uniqueID) {
        return clients.get(uniqueID).getDynamicInputDescription();
    }

    public void setStaticInputData(int uniqueID, List input) {
        clients.get(uniqueID).setStaticInputData(input);
    }

    public void setStaticInputNotForGUIData(int uniqueID, List input) {
        clients.get(uniqueID).setStaticInputNotForGUIData(input);
    }

    public void performCalculation(int uniqueID, List dynamicInput) {
        clients.get(uniqueID).performCalculation(dynamicInput);
    }

    public List getOutputData(int uniqueID) {
        return clients.get(uniqueID).getOutputData();
    }
}
