/*
 * Performs one station-keeping force calculation with the propulsion library and writes every step
 * to standard output. It loads the propulsor catalogue from a fixed XML path and prints each
 * simulator ID with its name. For one hard-coded force generator it then lists the static,
 * not-for-GUI and dynamic input descriptions. Three hand-filled Float lists follow: the two static
 * groups are stored, the dynamic one drives the calculation, and at most 24 output elements are
 * printed.
 */
package telvivan;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import no.marintek.propulsion.PropulsionLibrary;
import no.marintek.propulsion.PropulsorInputElement;
import no.marintek.propulsion.PropulsorOutputElement;

public class ShipXTesting3 {

	public void genericTest_StationKeepingCalculationRRM(){
		//Station keeping
		//Configure library
		PropulsionLibrary propLib = new PropulsionLibrary();
		// Each doubled backslash is one Java escape, so configureLibrary gets a single absolute
		// path with ordinary separators.
		String libraryXMLPath = "C:\\Program Files (x86)\\ShipX\\lib\\propulsors.xml";

		propLib.configureLibrary(libraryXMLPath);
		
		
        // The raw Iterator gives Object values; the Integer cast below throws ClassCastException
        // if the library returns anything else.
        Iterator itUniqueID = propLib.getUniqueIDAllSimulator().iterator();
        while ( itUniqueID.hasNext()){
        	// This Integer lives only inside the loop body, so the int uniqueID declared after the
        	// loop does not conflict with it.
        	Integer uniqueID  = (Integer) itUniqueID.next(); 
        	String name = propLib.getName(uniqueID);
        	System.out.println("ID = " + uniqueID + ", name = " + name);
        }		
		
		// Force generator
		int uniqueID = 3992;
		
		int mode = 0;
		System.out.println("Force generator selected = " + uniqueID);
		
        //Get item parameters, its allow to change them from default input
        System.out.println("** Input description");
        
		// Two no-break space escapes indent every detail line printed in this section.
		System.out.println("\u00a0\u00a0 Number of input for force generator = " +  propLib.getNumberOfStaticInput(uniqueID));
		List inputDescription = propLib.getStaticInputDescription(uniqueID);
        
        Iterator itInput = inputDescription.iterator();
        while ( itInput.hasNext()){
        	PropulsorInputElement dummyIn = (PropulsorInputElement) itInput.next();
        	System.out.println("\u00a0\u00a0 " + dummyIn.getDescription() + " " + dummyIn.getDefaultValue() +
        						 " " + dummyIn.getUnit() + ", max = " + dummyIn.getMaxValue() +
        						 ", min = " + dummyIn.getMinValue() + ", numdec = " + dummyIn.getNumberOfDecimals());
        }
		        
        // Thirteen static values with no names attached; their meaning comes only from position,
        // so compare any edit with the order of the description list printed above.
        List staticInput  = new LinkedList();
        // This double literal is narrowed to float by the constructor, so 1.799 is stored as its
        // nearest float.
        staticInput.add(new Float(1.799));
        staticInput.add(new Float(4.0));
        staticInput.add(new Float(2.5));
        staticInput.add(new Float(2.0));
        staticInput.add(new Float(0.0));
        staticInput.add(new Float(3.0));
        staticInput.add(new Float(0.0));
        staticInput.add(new Float(0.3));
        staticInput.add(new Float(0.3));
        staticInput.add(new Float(0.0));
        staticInput.add(new Float(0.0));
        staticInput.add(new Float(0.0));
        staticInput.add(new Float(0.0));

        
        
		System.out.println("\u00a0\u00a0 Number of input (not for GUI) for force generator = " +  propLib.getNumberOfStaticInputNotForGUI(uniqueID));
		List inputDescriptionNFG = propLib.getStaticInputNotForGUIDescription(uniqueID);
        
        Iterator itInputNFG = inputDescriptionNFG.iterator();
        while ( itInputNFG.hasNext()){
        	PropulsorInputElement dummyInNFG = (PropulsorInputElement) itInputNFG.next();
        	System.out.println("\u00a0\u00a0 " + dummyInNFG.getDescription() + " " + dummyInNFG.getDefaultValue() +
        						 " " + dummyInNFG.getUnit() + ", max = " + dummyInNFG.getMaxValue() +
        						 ", min = " + dummyInNFG.getMinValue() + ", numdec = " + dummyInNFG.getNumberOfDecimals());
        }
		        
        List staticInputNFG  = new LinkedList();
        staticInputNFG.add(new Float(1025.0));
        staticInputNFG.add(new Float(40.0));

        System.out.println("\u00a0\u00a0 Number of dynamic input for force generator = " +  propLib.getNumberOfDynamicInput(uniqueID));
		List dynamicInputDescription = propLib.getDynamicInputDescription(uniqueID);
        
        Iterator itDynamicInput = dynamicInputDescription.iterator();
        while ( itDynamicInput.hasNext()){
        	PropulsorInputElement dummyDynIn = (PropulsorInputElement) itDynamicInput.next();
        	System.out.println("\u00a0\u00a0 " + dummyDynIn.getDescription() + " " + dummyDynIn.getDefaultValue() +
						 " " + dummyDynIn.getUnit() + ", max = " + dummyDynIn.getMaxValue() +
						 ", min = " + dummyDynIn.getMinValue() + ", numdec = " + dummyDynIn.getNumberOfDecimals());
        }

        // Thirteen dynamic values are passed directly to performCalculation, not stored through a
        // setter.
        List dynamicInput = new LinkedList();
        dynamicInput.add(new Float(244.0));
        // Narrowed from double like the others, so -1.225 is held as the nearest float value.
        dynamicInput.add(new Float(-1.225));
        dynamicInput.add(new Float(0.0));
        dynamicInput.add(new Float(0.0));
        // Float keeps this value as negative zero; it compares equal to 0.0 as a float but not
        // through Float.equals.
        dynamicInput.add(new Float(-0.0));
        dynamicInput.add(new Float(0.0));
        dynamicInput.add(new Float(0.0));
        dynamicInput.add(new Float(0.0));
        dynamicInput.add(new Float(0.0));
        dynamicInput.add(new Float(49.545));
        dynamicInput.add(new Float(0.0));
        dynamicInput.add(new Float(1.5));
        dynamicInput.add(new Float(0.0));
        
        //Set data
        propLib.setStaticInputData(uniqueID,staticInput);
        // Both static groups are stored before the calculation call, which receives only the ID
        // and the dynamic list.
        propLib.setStaticInputNotForGUIData(uniqueID,staticInputNFG);
        
        //Perform calculation
        propLib.performCalculation(uniqueID,dynamicInput);
        
        List outputList = propLib.getOutputData(uniqueID);
			       
		//Iterate the items in output list (at most 24) and print out
		int itValueIndex = -1;	
        Iterator it = outputList.iterator();
        System.out.println("Output:");
        
        // hasNext is checked before the increment, so the index moves only when an element is
        // available. Starting at -1, the first element gets index 0, and the 25th pushes it to 24
        // and stops the loop, so at most indices 0 to 23 print.
        while ( it.hasNext() && ++itValueIndex < 24){
        	PropulsorOutputElement dummyOut = (PropulsorOutputElement) it.next();
        	System.out.println(itValueIndex + ": " +  dummyOut.getName() + ", " + dummyOut.getDescription() +
        						 " " + dummyOut.getValue() + " " + dummyOut.getUnit());
        }

        
	}
	
	
	public static void main(String[] args) {
		ShipXTesting3 shipXTesting = new ShipXTesting3();
		shipXTesting.genericTest_StationKeepingCalculationRRM();
	}

}
