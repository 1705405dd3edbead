/*
 * Models a tunnel thruster whose thrust and torque coefficients are polynomials in a blade angle
 * computed from the pitch ratio, then scaled by density, speed n and diameter. kt uses only the
 * pitch ratio, while kq also reads the blade area ratio, so setBladeAreaRatio affects getQ and
 * getPower but not getFx. getPropellerThrust reduces getFx by two table factors, one for the grid
 * count and one for the tunnel length-to-diameter ratio. getThrustLossFactor divides the advance
 * velocity by a jet velocity derived from getFx and looks the ratio up in another table.
 */
package galdanex;

import mathtools.MyMath;
import mathtools.PolyTools;

public class TunnelThruster1{
	
	protected double n = 1.0;
	protected double pitchRatio = 1.0;
	protected double diameter = 1.0;
	protected double rho = 1025;
	protected double azimuth = 90.0;
	protected double va = 0.0;	
	protected double vx,vy,vz;
        public int noOfGrid = 0;
        public double tunnelLength = 2.5;
        /**
         * Each ratio here pairs with the tunnelLengthFactor entry at the same index, so the two
         * arrays must stay the same length. The default ratio 2.5 maps to a factor of 1.
         */
        private double[] lengthDiameterRatio = {1,2,2.5,3,4,5,6,7,8};
        private double[] tunnelLengthFactor  = {1, 1.01,1,0.99,0.96,0.92,0.87,0.82,0.77};
	/**
	 * Pairs with grid_factor by index. Count 6 has no entry, so it falls between the points for 5
	 * and 7.
	 */
	private double[] noGrid = {0,1,2,3,4,5,7};
	private double[] grid_factor={1,0.98,0.96,0.95,0.94,0.93,0.92};
	public int pos;
	private double bladeAreaRatio = 0.60;
        
	public TunnelThruster1(){
	}
	
	public TunnelThruster1(double va, double n, double diameter, double rho, double delta, double pitch_ratio){
		
		this.va = va;
		this.n = n;
		this.diameter = diameter;
		this.rho = rho;
		azimuth = MyMath.angle0to360(delta);	
		this.pitchRatio = pitch_ratio;		
	}
	
	public void setBladeAreaRatio(double newBladeAreaRatio){
	 bladeAreaRatio = newBladeAreaRatio;
	 
	}
	
	public double getBladeAreaRatio(){
	 return(bladeAreaRatio);
	}
	
	/*
	 * Pitch angle in degrees for the given pitch ratio
	*/
	public static double getAlpha(double newPitchRatio){
		// The angle is atan(P/(2π·0.35)) converted to degrees. For example, P = 1.0 gives
		// atan(0.4547) ≈ 0.4268 rad, about 24.5°, which is what kt and kq evaluate their
		// polynomials at.
		return(Math.atan(newPitchRatio/(2*Math.PI*0.35)) * (180/Math.PI));
	}
	
        public void setNumberOfGrid(int newNoOfGrid){
            noOfGrid = newNoOfGrid;
        }
	
        public void setTunnelLengthDiameterRatio(double newTunnelLengthDiameterRatio){
            // Holds a length-to-diameter ratio rather than a length, and is matched against
            // lengthDiameterRatio.
            tunnelLength = newTunnelLengthDiameterRatio;
        }
        
        private double getGridLossFactor(int newNoOfGrid){
            return(MyMath.linpol(noGrid, grid_factor, newNoOfGrid));
        }
        
        private double getTunnelLengthLossFactor(double newTunnelLengthDiameterRatio){
            return(MyMath.linpol(lengthDiameterRatio, tunnelLengthFactor, newTunnelLengthDiameterRatio));
        }
	
	public double getPitchRatio(){
		return(pitchRatio);
	}
	
	public double getRho(){
		return(rho);
	}
	
	public void setPitchRatio(double pitch){
		this.pitchRatio = pitch;
	}
	
	/**
	 * Polynom for calculating Kt at a specific pitch
	 * @param pitchRatio
	 * @return Kt
	 */
	public static double kt (double pitchRatio){
		double tmp;
                
                double[] thrust_poly =  {      -0.0,  6.0e-7,  3.08e-5,  -0.0001926, 0.0042792, -0.0049001};
                
		// Evaluated at the blade angle in degrees, not at the pitch ratio directly.
		tmp = PolyTools.polyval(thrust_poly, getAlpha(pitchRatio));
                return(tmp);
	}
	
	/**
	 * Polynom for calculating Kq at a specific pitch
	 * @param pitchRatio
	 * @return Kq
	 */
	public double kq (double pitchRatio){
		
                // This coefficient alone depends on instance state. At the default blade area
                // ratio of 0.60 it is 0.0036, so kq cannot be static the way kt is.
                double dum =0.006*getBladeAreaRatio();
                double [] power_poly = {-3.0e-11,3.0e-10,6.0e-8,9.0e-8,4.0e-5,-1.0e-4,  dum };
		return(PolyTools.polyval(power_poly, getAlpha(pitchRatio)));
				
	}
        
        
	
	public double getFx(){
                return(kt(pitchRatio)*rho*Math.pow(n,2)*Math.pow(diameter, 4)*MyMath.sign(n));
	}
        
    /**
     * getPropellerThrust
     *
     * @return thrust reduced by grid and tunnel length losses
     */
    public double getPropellerThrust() {
        // For example, zero grids and ratio 2.5 (the defaults) both map to 1, so thrust equals
        // getFx(). Three grids (0.95) with ratio 5 (0.92) give 0.874·getFx().
        return(getFx()*getGridLossFactor(noOfGrid)*getTunnelLengthLossFactor(tunnelLength));
    }
        
    public double getPower(){
        // Same value as 2π·n·getQ(). The cube of n keeps its sign and MyMath.sign(n) is multiplied
        // in as well, matching getQ.
        return(2*Math.PI*kq(pitchRatio)*rho*Math.pow(n, 3)*Math.pow(diameter, 5)*MyMath.sign(n));
    }
	@Override
	public String toString(){
		return("rho: "+rho+"\n"+"n: "+n+"\n"+"diameter: "+diameter+"\n"+"pitch: "+pitchRatio+"\n");
	}
	public String toLogline(){
		return("rho: "+rho+"\n"+"n: "+n+"\n"+"diameter: "+diameter+"\n"+"pitch: "+pitchRatio+"\n");
	}
	public double getFy() {
		return(0.0);
	}
	public double getQ() {
                return(kq(pitchRatio)*rho*Math.pow(n, 2)*Math.pow(diameter, 5)*MyMath.sign(n));
	}
	
	public double getAzimuthAngle(){
		return(azimuth);
	}
	
	public double getDiameter(){
		return(diameter);
	}


	
	public double getN(){
		return(n);
	}
	
	public double getVa(){
		return(va);
	}
	
	public void setAzimuthAngle(double delta){
	}

	public void setDiameter(double d){
		diameter = d;
	}

	public void setN(double n){
		this.n = n;
	}

	public void setRho(double rho){
		this.rho = rho;		
	}

	public void setVa(double vel){
		this.va = vel;
	}
        
    
    /**
     * Jet velocity from the thrust over the propeller disc area
     */
    private double getPropellerJetVelocity(){
        // Rearranges thrust = rho·(π/4)·D²·v² for v. Taking |getFx()| makes the jet velocity the
        // same for either sign of n.
        return(Math.sqrt(Math.abs(getFx())/(rho*(Math.PI/4)*Math.pow(diameter,2))));
    }
    
    /**
     * Thrust loss factor interpolated from the ratio of advance velocity to jet velocity
     * @return loss factor
     */
    public double getThrustLossFactor(){
        // The last breakpoint, 1e11, keeps very large velocity ratios within the table.
        double[] velFraction = {0, 0.1 ,0.2,0.3,0.4,0.5,0.6,0.7,0.8,0.9,1.0,1.1,1.2,1.3,1.4,1.5,1e11};
        double[] lossFactor = {1,0.98,0.65,0.45,0.37,0.32,0.30,0.31,0.33,0.34,0.37,0.39,0.41,0.45,0.48,0.50,0.53,0.53};
        
        // Adding 1e-7 avoids dividing by zero when n = 0, so a zero va yields 0 rather than NaN,
        // and abs treats negative va like positive. Example: va = 1 with a jet velocity of 5 gives
        // about 0.2, the point paired with 0.65.
        double vfrac = Math.abs(this.getVa()/(getPropellerJetVelocity()+1e-7));
        return(MyMath.linpol(velFraction, lossFactor, vfrac));
    }
}
