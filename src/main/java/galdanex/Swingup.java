/*
 * Computes propeller thrust, torque and power from fixed polynomials in the pitch ratio, scaled by
 * density, speed n and diameter. The fields hold one operating point. Each force or power getter
 * recomputes from the current field values, so setters can be called in any order. Thrust
 * multiplies n² by MyMath.sign(n), so only thrust can follow the direction of n. Torque uses n²
 * alone, and the side force is fixed at zero.
 */
package galdanex;

import mathtools.MyMath;
import mathtools.PolyTools;

public class Swingup {
	double va = 0.0;
	double n = 1.0;
	double diameter = 1.0;
	double rho = 1.0;
	double azimuth = 0.0;	
	double pitchRatio = 1.0;
 
        
	public Swingup(){
	}
	
	public Swingup(double va, double n, double diameter, double ro, double delta, double pitchRatio ){
		
		this.va = va;
		this.n = n;
		this.diameter = diameter;
		this.rho = ro;
		azimuth = MyMath.angle0to360(delta);	
		this.pitchRatio =pitchRatio;
	}
	
	public double getVa(){
		return(va);
	}
	
	public double getN(){
		return(n);
	}
	
	public void setDiameter(double dp){
		diameter = dp;
	}
	
	public double getDiameter(){
		return(diameter);
	}
	
	public double getRho(){
		return(rho);
	}
	
	public double getAzimuthAngle(){
		return(azimuth);
	}
	
	public double getPitchRatio(){
		return(pitchRatio);
	}
	
	public void setVa(double va){
		this.va = va;
	}
	
	public void setRho(double rho){
		this.rho = rho;
	}
	
	public void setAzimuthAngle(double azimuth){
		this.azimuth = MyMath.angle0to360(azimuth);
	}
	
	public void setPitchRatio(double pitchRatio){		
		this.pitchRatio = pitchRatio;
	}
	
	/**
	 * Polynom for calculating Kt at a specific pitch
	 * @param pitch
	 * @return Kt
	 */
	public static double kt (double pitch){
					
		// PolyTools.polyval evaluates these coefficients at the pitch ratio itself, not at an
		// angle.
		double[] kt_poly = {0.0686, -0.1636, -0.0805, 0.3903, 0.0293, 0.2592, -0.0017};
		return(PolyTools.polyval(kt_poly, pitch)); 
	}
	
	/**
	 * Polynom for calculating Kq at a specific pitch
	 * @param pitch
	 * @return Kq
	 */
	public static double kq (double pitch){
		
		double[] kq_poly = {-0.0025, -0.0888, 0.2313, -0.0953, 0.4141,  -0.0694, 0.0475};
		return(PolyTools.polyval(kq_poly, pitch));
	}
        
	public double getFx(){				
                // Thrust scales with n² and D⁴. For example, raising n from 1 to 2 multiplies the
                // result by 4, and raising the diameter from 1 to 2 multiplies it by 16.
                return(kt(pitchRatio)*rho*Math.pow(n,2)*Math.pow(diameter, 4)*MyMath.sign(n));
	}
        
        /**
         * getPropellerThrust
         * @return thrust
         */
        public double getPropellerThrust(){
           double a;
           
           a = getFx();
           
           if (a>0)
               return(a);
           else
               return(a);
        }
	
	public double getFy(){
		return(0.0);
	}
	
	public double getPower(){
		// Q() has no sign factor, so its n² cannot follow the sign of n. The product
		// n·MyMath.sign(n) supplies the third power of speed here.
		return(Q()*2*Math.PI*n*MyMath.sign(n));
	}
	
	/**
	 * Torque from the Kq polynomial, scaled by 0.1
	 * @return torque
	 */
	
	public double Q(){
		
		// D⁵ makes torque grow fast with size: diameter 2 gives 32 times the torque of diameter 1.
		return(0.1*kq(pitchRatio)*rho*Math.pow(n, 2)*Math.pow(diameter, 5)); 
	}
        
    public double getQ() {
        return(Q());
    }
    
    public void setN(double n){
        this.n=n;
    }
    
}
