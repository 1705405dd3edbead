// Stand-in for ShipX's propulsion library (no.marintek.propulsion), which can't be had here:
// the force generator interface that PropulsionLibrary drives, with the methods the plug-ins override.
package no.marintek.propulsion;

import java.util.List;

public interface IPropulsionClient {

    int getUniqueID();
    String getName();
    String getDescription();
    int getDefaultPropulsorCategory();
    String getVersion();
    boolean getValidForDP();
    boolean getValidForQ1();
    boolean getValidForQ2();
    boolean getValidForQ3();
    boolean getValidForQ4();
    boolean getIsCurrentAware();
    boolean getValidForSimulator();
    String getInfo();

    List getStaticInputDescription();
    void setStaticInputData(List input);
    List getStaticInputData();
    List getStaticInputNotForGUIDescription();
    void setStaticInputNotForGUIData(List input);
    List getStaticInputNotForGUIData();
    List getDynamicInputDescription();
    void performCalculation(List dynamicInput);
    List getOutputData();

    double getForceSurge();
    double getForceSway();
    double getForceHeave();
    double getForceXPos();
    double getForceYPos();
    double getForceZPos();

    boolean getConfiguredForShipXDP();
    int getTypeShipXDP();
    List getStaticInputDescriptionShipXDP();
    void setStaticInputDataShipXDP(List input);
    void performCalculationShipXDP(int mode);
}
