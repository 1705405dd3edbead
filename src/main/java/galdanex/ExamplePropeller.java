/*
 * Exposes the same setters and force, torque and power getters as the propulsor models, but
 * ignores every input and returns 0.0.
 */
package galdanex;

public class ExamplePropeller {
    public void setRho(double rho){}
    public void setDiameter(double diameter){}
    public void setPitchRatio(double pitchRatio){}
    public void setAzimuthAngle(double azimuth){}
    public void setVa(double va){}
    public void setN(double n){}
    public double getQ(){return 0.0;}
    public double getPower(){return 0.0;}
    public double getFx(){return 0.0;}
    public double getFy(){return 0.0;}    
}
