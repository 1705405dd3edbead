/*
 * Models a propeller whose thrust and torque coefficients are polynomials in the pitch ratio, with
 * five fixed coefficients each, evaluated by PolyTools.polyval. Constructors and setters hold the
 * operating state, and the force, torque and power getters scale the coefficients by rho, n and
 * the diameter. getMaxPitch and getMinPitch step the pitch ratio in 0.001 increments until the
 * torque coefficient reaches what the power from setMaxPower allows.
 */
package galdanex;

import mathtools.MyMath;
import mathtools.PolyTools;

public class UT512MainPropeller {
	double va;
	double n;
	double diameter;
	double rho;
	double azimuth;
	double pitchRatio;
	private double maxPitch = 1.162;
	private double minPitch = -0.813;
	private double inputPower;
	public UT512MainPropeller(){
		va = 0;
		n = 1;
		diameter = 1;
		rho = 1;
		azimuth = 0;
		pitchRatio = 1;
	}
	
	public UT512MainPropeller(double va, double n, double diameter, double ro, double delta, double pitchRatio) {
		this.va = va;
		this.n = n;
		this.diameter = diameter;
		this.rho = ro;
		// The angle is stored after passing through MyMath.angle0to360, as setAzimuthAngle also
		// does.
		this.azimuth = MyMath.angle0to360(delta);
		this.pitchRatio = pitchRatio;
	}
	
	public double getVa(){
		return va;
	}
	
	public double getN(){
		return n;
	}
	
	public void setDiameter(double dp) {
        diameter = dp;
    }
	
	public double getDiameter(){
		return diameter;
	}
	
	public double getRho() {
		return rho;
	}
	
	public double getAzimuthAngle() {
		return azimuth;
	}
	
	public double getPitchRatio() {
		return pitchRatio;
	}
	
	public void setVa(double va){
		this.va = va;
	}
	
	public void setRho(double rho) {
		this.rho = rho;
	}
	
	public void setAzimuthAngle(double azimuth){
		this.azimuth = MyMath.angle0to360(azimuth);
	}
	
	public void setPitchRatio(double pitchRatio){
		this.pitchRatio = pitchRatio;
	}
	
	public static double kt(double pitch){
		double kt_poly[] = {-0.1155,	0.2784,	0.1072,	0.2560,	-0.0038};
		return PolyTools.polyval(kt_poly,pitch);
	}
	
	public static double kq(double pitch){
		double kq_poly[] = {0.0228,	-0.0282,	0.0495,	-0.0029,	0.0038};
		return PolyTools.polyval(kq_poly,pitch);
	}
	
	public double getFx() {		
		return kt(pitchRatio)*rho*Math.pow(n,2)*Math.pow(diameter,4)*MyMath.sign(n);
	}
	
	public double getFy() {
		return 0.0;
	}
	
	public double getPropellerThrust(){
		double thrust = getFx();
		if(thrust > 0){
			return thrust;
		}else{
			return thrust;
		}
	}

	public double getPower() {
		// Q carries no sign factor, so n·sign(n) = |n| makes the sign of the power follow kq
		// alone.
		return Q()*2*Math.PI*n*MyMath.sign(n);
	}
	
	public double Q(){
		return kq(pitchRatio)*this.rho*Math.pow(n, 2)*Math.pow(diameter, 5);
	}
	
	public double getQ(){
		return Q();
	}
	
	public void setN(double n){
		this.n = n;
	}
	
	public void setMaxPower(double inputPower) {
		this.inputPower = inputPower;
	}
	
	public double getMaxPitch(){
		double torqueCoeff;
        double maxPD = 0.0;
        double pitchIngrements = 0.001;
        // Unlike the tunnel thruster, there is no efficiency factor, and n enters with its own
        // sign rather than its magnitude.
        double maxTorque = inputPower/(2*Math.PI*n);
		torqueCoeff = maxTorque/(rho*Math.pow(n, 2)*Math.pow(diameter, 5));
		while(kq(maxPD) < torqueCoeff && maxPD < maxPitch){
                    maxPD = maxPD + pitchIngrements;
		}
		return maxPD;
    }
	
	public double getMinPitch(){
		double torqueCoeff;
        double minPD = 0.0;
        double pitchIngrements = 0.001;
        double maxTorque = inputPower/(2*Math.PI*n);
		torqueCoeff = maxTorque/(rho*Math.pow(n, 2)*Math.pow(diameter, 5));
		// Steps down toward -0.813. The two limits differ, so this result is not the mirror of
		// getMaxPitch.
		while(kq(minPD) < torqueCoeff && minPD > minPitch){
                    minPD = minPD - pitchIngrements;
		}
		return minPD;
	}

	
	
}
