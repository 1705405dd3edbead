/*
 * Models a tunnel thruster propeller whose thrust and torque coefficients come from curve fits
 * over the blade pitch angle, which is derived from the pitch ratio. Callers first set the
 * diameter, speed n, density, pitch ratio and loss inputs through setters. getFx turns the thrust
 * coefficient into a force and caches it in Fx, which getPropellerRaceDirection and
 * getPropellerThrust read afterwards. With loss effects switched on, the thrust is scaled by grid,
 * tunnel length, hull angle, flow velocity and entrance rounding factors. getMaxPitch and
 * getMinPitch search for the pitch ratio whose torque matches the power set by setMaxPower.
 */
package galdanex;

import mathtools.MyMath;

public class TunnelThruster2 {


    protected double n;
    protected double pitchRatio;
    protected double diameter;
    protected double rho;
    protected double azimuth;
    protected double va;
    protected double vx;
    protected double vy;
    protected double vz;
    public int noOfGrid = 0;
    public double tunnelLength = 2.5;
    private double lengthDiameterRatio[] = {1.0,2.0,2.5,3.0,4.0,5.0,6.0,7.0,8.0};
    private double tunnelLengthFactor[] = {1.0,1.01,1.0,0.99,0.96,0.92,0.87,0.82,0.77};

    private double noGrid[]    =  {0,1,2,3,4,5,7};
    private double grid_factor[] = {1,0.98,0.96,0.95,0.94,0.93,0.92};
    public int pos;
    private double bladeAreaRatio = 0.67;
    private double inputPower;
    /**
     * This is the pitch ratio whose pitch angle from getPitchAngle is exactly 32 degrees: 0.7π·tan
     * 32° ≈ 2.199·0.625 ≈ 1.374. minPitch is its mirror, and together they bound the pitch
     * searches.
     */
    private double maxPitch = 0.7 * Math.PI*Math.tan(32 * Math.PI / 180);
    private double minPitch = -0.7 * Math.PI*Math.tan(32 * Math.PI / 180);
    private double relativeVelocity = 0.0;
    private double horizontalHullAngle = 0.0;
    private double verticalHullAngle = 0.0;
    private double xPos = 0.0;
    private double mechanicalEfficiency = 1.0;
    private double  radiusDiameterFactor = 1.0;
    private double propellerRaceDirection;
    /**
     * Loss factors are applied only when this equals 1; any other value leaves the raw thrust.
     */
    private int thrustLossOn = 0;
    /**
     * Holds the last thrust written by getFx or setFx. getPropellerRaceDirection reads it as
     * stored, so it lags behind setter changes until getFx or getPropellerThrust runs again.
     */
    private double Fx;
    private double ktPolyTable[];
    private double kqPolyTable[];
    
    public void setKtPolynom(double newKtPolyTable[]){
        ktPolyTable = newKtPolyTable;
    }
    public void setKqPolynom(double newKqPolyTable[]){
        kqPolyTable = newKqPolyTable;
    }
    
    public void setThrustLossEffectsOn(int newThrustLossOn){
        thrustLossOn = newThrustLossOn;
    }
    
    
    public void setBladeAreaRatio(double newBladeAreaRatio){
        bladeAreaRatio = newBladeAreaRatio;
    }
    
    public void setMechanicalEfficiency(double newMechanicalEfficiency){
        mechanicalEfficiency = newMechanicalEfficiency;
    }
    
  
    
    public double getBladeAreaRatio(){
        return bladeAreaRatio;
    }
    
  
    public void setRelativeVelocity(double newRelativeVelocity){
        relativeVelocity = newRelativeVelocity;
    }
    
    /**
     * Gives the same angle as getPitchAngle, atan(ratio/(0.7π)) in degrees; a pitch ratio of 0.7π
     * ≈ 2.199 gives 45.
     */
    public static double getAlpha(double newPitchRatio){
        double temp1 = Math.atan(newPitchRatio/(0.7 * Math.PI))*(180/Math.PI);
        return temp1;
    }
    
    public void setNumberOfGrid(int newNoOfGrid){
        noOfGrid = newNoOfGrid;
    }
    
    public void setTunnelEntranceRadiusDiameter(double newRadiusDiameterFactor){
        radiusDiameterFactor = newRadiusDiameterFactor;
    }
    
    public void setXpos(double newXpos){
        xPos = newXpos;
    }
    
    public void setTunnelLengthDiameterRatio(double newTunnelLengthDiameterRatio){
        tunnelLength = newTunnelLengthDiameterRatio;
    }
    
    /**
     * Evaluates a cubic fit in the grid count, with the count clamped to 0..6: 0 grids give
     * 1.00059, and 1 grid gives 1.00059 - 0.03064 + 0.00339 - 0.00016 = 0.97318.
     */
    private double getGridLossFactor(int newNoOfGrid){
        if(newNoOfGrid < 0){
            newNoOfGrid = 0;
        }
        if(newNoOfGrid > 6){
            newNoOfGrid = 6;
        }
        
        double temp2 = -0.00016*Math.pow(newNoOfGrid, 3) + 0.00339*Math.pow(newNoOfGrid, 2)
                - 0.03064*newNoOfGrid + 1.00059;
        
        return temp2;
    }
    
    /**
     * Evaluates a sixth-order fit in tunnel length over diameter, with the ratio clamped to 1..8;
     * at 1 it returns about 1.0004.
     */
    private double getTunnelLengthLossFactor(double newTunnelLengthDiameterRatio){
       
        if(newTunnelLengthDiameterRatio < 1){
            newTunnelLengthDiameterRatio = 1.0;
        }
        
        if(newTunnelLengthDiameterRatio > 8){
            newTunnelLengthDiameterRatio = 8.0;
        }
        
        double temp2 = -0.000031*Math.pow(newTunnelLengthDiameterRatio,6) + 0.000853*Math.pow(newTunnelLengthDiameterRatio,5)
                - 0.009475*Math.pow(newTunnelLengthDiameterRatio,4) + 0.054100*Math.pow(newTunnelLengthDiameterRatio,3)
                - 0.171721*Math.pow(newTunnelLengthDiameterRatio,2) + 0.255184*newTunnelLengthDiameterRatio + 0.871460;
        return temp2;
    }
    
    public void setHullAngles(double newVerticalHullAngle, double newHorizontalHullAngle){
        verticalHullAngle = newVerticalHullAngle;
        horizontalHullAngle = newHorizontalHullAngle; 
    }
    
    /**
     * Multiplies one quadratic fit per hull angle, each angle clamped to 0..50 degrees. At 0 a
     * single factor is 1.0004182, and at 50 it is 1.0004182 - 0.1205 - 0.010425 ≈ 0.8695. Both
     * angles use the same fit, so swapping them leaves the result unchanged.
     */
    private static double getHullAngleCorrection(double newVerticalHullAngle, double newHorizontalHullAngle){
        if(newVerticalHullAngle < 0.0){
            newVerticalHullAngle = 0;
        }
        if(newHorizontalHullAngle < 0.0){
            newHorizontalHullAngle = 0;
        }
        
        if(newVerticalHullAngle > 50.0){
            newVerticalHullAngle = 50.0;
        }
        
        if(newHorizontalHullAngle > 50.0){
            newHorizontalHullAngle = 50.0;
        }
        
        double temp1 = -0.00004820*Math.pow(newVerticalHullAngle, 2)-0.0002085*newVerticalHullAngle+1.0004182;  
        double temp2 = -0.00004820*Math.pow(newHorizontalHullAngle, 2)-0.0002085*newHorizontalHullAngle+1.0004182;
        
        double temp3 = temp1*temp2;
        
        return temp3;
    }
    
    public double getPitchRatio(){
        return pitchRatio;
    }
    
    public double getRho(){
        return rho;
    }
    
    public void setPitchRatio(double pitch){
        pitchRatio = pitch;
    }
    
    // Thrust coefficient as the mean of the pusher and tractor curve fits over the pitch angle in degrees
    public static double kt(double pitchRatio){
        // Only the magnitude of the angle drives both fits, and the sign of the pitch ratio is put
        // back at the end, so kt(-p) = -kt(p) and kt(0) = 0.
        double USEPITCH = getPitchAngle(pitchRatio);
        USEPITCH=Math.abs(USEPITCH);
	double THRUSTCOEFFPUSHER = -1.01e-10*Math.pow(USEPITCH,6) + 3.100325e-8 * Math.pow(USEPITCH, 5) - 1.99928868e-6 * Math.pow(USEPITCH,4)
		+ 4.091251926e-5*Math.pow(USEPITCH, 3) + 0.00027501274661 * Math.pow(USEPITCH, 2) + 0.00403646106531 * USEPITCH ;

	double THRUSTCOEFFTRACTOR = 1.2311461e-7*Math.pow(USEPITCH, 5) - 1.037548999e-5 * Math.pow(USEPITCH, 4) + 0.00029042679122 * Math.pow(USEPITCH, 3)
		- 0.00222323827246 * Math.pow(USEPITCH,2) + 0.00558550808464 * USEPITCH;
		double THRUSTCOEFF=0.5*( THRUSTCOEFFPUSHER+THRUSTCOEFFTRACTOR);
		

		THRUSTCOEFF *= Math.signum(pitchRatio);
		return THRUSTCOEFF;
    }
    
    // Torque coefficient; below 13 degrees a zero-pitch torque share is blended in
    public double kq(double pitchRatio){
        double USEPITCH = getPitchAngle(pitchRatio);
        USEPITCH=Math.abs(USEPITCH);
	double TORQUECOEFFPUSHER = 1.53017e-9 * Math.pow(USEPITCH, 5) - 1.5458288e-7 * Math.pow(USEPITCH, 4) + 5.60152639e-6 * Math.pow(USEPITCH, 3)
		- 1.946825565e-5 * Math.pow(USEPITCH, 2) + 0.00066175835299 * USEPITCH;
	double TORQUECOEFFTRACTOR = -2.15719e-9 * Math.pow(USEPITCH, 5) + 1.1816236e-7 * Math.pow(USEPITCH, 4) + 5.6710287e-7 * Math.pow(USEPITCH, 3)
		+ 5.83546677e-6 * Math.pow(USEPITCH, 2) + 0.00043886041662 * USEPITCH;
		// Unlike kt, the sign of the pitch ratio is not restored, so kq(-p) = kq(p).
		double TORQUECOEFF=0.5*(TORQUECOEFFPUSHER+TORQUECOEFFTRACTOR);
		
		if (USEPITCH < 13){
			double TORQUEZEROPITCH = 0.006*bladeAreaRatio*rho*Math.pow(Math.abs(n),2)*Math.pow(diameter,5);
			// Dividing back by rho·n²·D⁵ leaves about 0.006·bladeAreaRatio, which is 0.00402 for
			// 0.67. The 1e-12 keeps the division finite when n, D or rho is zero, where the term
			// becomes 0.
			double TORQUEZEROPITCH_COEFF = TORQUEZEROPITCH/(rho*Math.pow(n,2)*Math.pow(diameter,5)+1e-12);
			// The blend weight falls linearly from 1 at 0 degrees to 0 at 13 degrees, so the two
			// branches meet at 13.
			TORQUECOEFF=TORQUECOEFF+TORQUEZEROPITCH_COEFF*(13-USEPITCH)/(13);
		}
    
        return TORQUECOEFF;
    }
    
    public double getFx(){
        // Force is kt·rho·n²·D⁴ times the sign of n, so reversing the shaft reverses the thrust.
        // The result is also cached in Fx.
        Fx = kt(pitchRatio)*rho*Math.pow(n,2)*Math.pow(diameter,4)*MyMath.sign(n);
		
		return Fx;
    }
    
    public void setFx(double fx){
        this.Fx = fx;
    }
    
    public double getPropellerRaceDirection(){
        
        // Positive cached thrust gives -90 degrees; zero or negative thrust gives 90.
        if(Math.signum(Fx) == 1.0){
            propellerRaceDirection = -90.0;
        }else{
            propellerRaceDirection = 90.0;
        }
        return propellerRaceDirection;
        
    }
    
    public double getPropellerThrust(){
        // Called for its side effect of refreshing Fx before the factors use it.
        getFx();
        if(thrustLossOn == 1){
            // The velocity factor uses relativeVelocity and xPos, not va. The entrance factor call
            // also rewrites radiusDiameterFactor with its clamped value.
            return Fx*getGridLossFactor(noOfGrid)*getTunnelLengthLossFactor(tunnelLength)
                    *getHullAngleCorrection(verticalHullAngle,horizontalHullAngle)
                    *velocityCorrection(Fx,relativeVelocity,xPos,diameter,rho)
                    *getTunnelEntranceCorrectionFactor(radiusDiameterFactor);
        }else{
            return Fx;
        }
        
        
        
    }
     
    
    public double getPower(){
        // n³ times the sign of n equals |n|³, and kq is even in pitch, so the power keeps one sign
        // for both shaft directions. Dividing by mechanicalEfficiency scales the shaft power up to
        // input power.
        return 2.0*Math.PI*kq(pitchRatio)*rho*Math.pow(n,3)*Math.pow(diameter,5)*MyMath.sign(n)/mechanicalEfficiency;
    }
    
    public double getFy(){
        return 0.0;
    }
    
    public double getQ(){
        // Torque takes the sign of n, unlike getPower.
        return kq(pitchRatio)*rho*Math.pow(n,2)*Math.pow(diameter,5)*MyMath.sign(n);
    }
    
    public double getAzimuthAngle(){
        return azimuth;
    }
   
    
    public double getDiameter(){
        return diameter;
    }
    
    public double getN(){
        return n;
    }
    
    public double getVa(){
        return va;
    }
	
    public void setAzimuthAngle(double delta){
        

	}
    
    public void setDiameter(double D) {  
        diameter = D;
    }
    
    public void setN(double n) {
        this.n = n;
    }
    
    public void setRho(double rho){
        this.rho = rho;
    }
    
    public void setVa(double va){
       this.va = va;
    }
    
    /**
     * Used by kt and kq; a pitch ratio of 1 gives atan(1/2.199) ≈ 24.45 degrees.
     */
    private static double getPitchAngle(double pd) {
        double alpha = 180/Math.PI*Math.atan(pd/(0.7 * Math.PI));
	return alpha;
    }
    
    private double getPropellerJetVelocity(){
        // Jet speed is sqrt(|T|/(rho·A)) with disk area A = πD²/4. It calls getFx, so it also
        // refreshes Fx.
        return  Math.sqrt((Math.abs(getFx()))/(rho*(Math.PI/4)*Math.pow(diameter,2)));
    }
    
    public double getThrustLossFactor(){
        double velFraction[] = {0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.1, 1.2, 1.3, 1.4, 1.5, 100000000000.0};
        double lossFactor[] = {1, 0.98, 0.65, 0.45, 0.37, 0.32, 0.3, 0.31, 0.33, 0.34, 0.37, 0.39, 0.41, 0.45, 0.48,
                0.5, 0.53, 0.53};
        
        double varVel;
        varVel = getVa();
        
        double uJet;
        uJet = getPropellerJetVelocity();
        double velRat;
        // The ratio uses va, whereas getPropellerThrust uses relativeVelocity, and this factor is
        // not part of getPropellerThrust. The 1e-7 keeps the division finite when thrust is zero.
        velRat = Math.abs(varVel/(uJet+1e-7));
         return MyMath.linpol(velFraction, lossFactor, velRat);
        
    }
    
    // Thrust correction for the ratio of the flow velocity to the jet velocity, depending on flow direction and thruster position
    private static double  velocityCorrection(double THRUST,double U,double XPOS,double DIAM,double RHO ){
		// Same jet speed as getPropellerJetVelocity, written as (1/D)·sqrt(4|T|/(π·rho)); the 1e-9
		// keeps a zero density from dividing by zero.
		double UJET = 1/DIAM*Math.sqrt(4*Math.abs(THRUST)/(Math.PI*RHO+1e-9));

		double ULIMTH; 
		// Below 1e-7 the ratio is forced to 0, which yields a factor of 1 in every branch.
		if (UJET < 1e-7){
			ULIMTH = 0;
		}else{
			ULIMTH = U/UJET;
		}
		double BYT;
		double velocityCorrectionFactor;
		// Positive flow with positive XPOS and non-positive flow with negative XPOS share one
		// piecewise fit, mirrored in |ratio|; the other two pairings share a cubic. For example,
		// ratio 0.25 in the first case gives 1 - 2.1·0.15 = 0.685. Its pieces meet near 0.37 at
		// 0.4 and near 1 at 2.21. Zero flow takes the second half and returns 1.
		if(U > 0.0){
			if(XPOS > 0.0){
				if (ULIMTH >= 2.21){
					BYT = 1.0;
				}else if (ULIMTH > 0.4){
					velocityCorrectionFactor = 0.333*Math.pow(ULIMTH,2) - 0.525*ULIMTH + 0.530;
					BYT = velocityCorrectionFactor;
				}else if (ULIMTH > 0.1){
                    BYT = (1 - (2.1*(ULIMTH-0.1)));
				}else{
					BYT = 1.0;
				}
			}else {
				if (ULIMTH > 2.00){
					BYT = 1.0;
				}else if (ULIMTH >= 0.0){
					velocityCorrectionFactor = (-0.10323 * Math.pow(ULIMTH,3) + 0.48882 * Math.pow(ULIMTH,2) - 0.55861 * ULIMTH + 1);
                    BYT = velocityCorrectionFactor;
				}else {
					BYT = 1.0;
				}
			}
		}else {
			if (XPOS >= 0.0){
				if (ULIMTH <= -2.0){
					BYT = 1.0;
				}else if (ULIMTH < 0.0){
					velocityCorrectionFactor=(0.10323*Math.pow(ULIMTH,3) + 0.48882*Math.pow(ULIMTH,2) + 0.55861*ULIMTH + 1);
                    BYT = velocityCorrectionFactor;
				}else {
					BYT = 1.0;
				}
			}else {
				if (ULIMTH < -2.21){ 
					BYT = 1.0;
				}else if (ULIMTH < -0.4){
					BYT = 0.333*Math.pow(Math.abs(ULIMTH),2) - 0.525 * Math.abs(ULIMTH) + 0.53;
				}else if (ULIMTH < -0.1){
					BYT = 1 - (2.1*(Math.abs(ULIMTH)-0.1));
				}else {
					BYT = 1;
				}
			}
		}
		return BYT;
	}
    
    public double getTunnelEntranceCorrectionFactor(double newRadiusDiameterFactor){
        // Writes the clamped value back to the field. The cubic on 0..0.15 gives 0.902857 at 0 and
        // about 1.0 at 0.1.
        radiusDiameterFactor = newRadiusDiameterFactor;
        if(radiusDiameterFactor < 0.0){
            radiusDiameterFactor = 0.0;
        }
        
        if(radiusDiameterFactor > 0.15){
            radiusDiameterFactor = 0.15;
        }
        
        double temp = 17.77778*Math.pow(radiusDiameterFactor, 3) - 12*Math.pow(radiusDiameterFactor, 2) + 1.99365*radiusDiameterFactor + 0.902857;
        return temp;
    }
    
    public void setMaxPower(double inputPower){
        this.inputPower = inputPower;
    }
    
    public double getMaxPitch(){
        double torqueCoeff;
        double maxPD = 0.0;
        double pitchIngrements = 0.001;
        // Zero n, diameter or density returns 0 without searching.
        if(n == 0.0 || diameter == 0.0 || rho == 0.0){
            maxPD = 0;
        }else{
        // The torque available from the set power, P·efficiency/(2π|n|), is turned into a
        // coefficient by dividing by rho·n²·D⁵.
        double maxTorque = inputPower*mechanicalEfficiency/(2*Math.PI*Math.abs(n));
		torqueCoeff = maxTorque/(rho*Math.pow(n, 2)*Math.pow(diameter, 5));
		// Steps up by 0.001 until kq reaches the allowed coefficient or the 32-degree limit, so
		// the result can pass the exact crossing by up to one step. Because kq(0) is already about
		// 0.006·bladeAreaRatio, any allowed coefficient below that, including the default zero
		// power, returns 0.
		while(kq(maxPD) < torqueCoeff && maxPD < maxPitch){
                    maxPD = maxPD + pitchIngrements;
		}
        }
		return maxPD;
	}
    
    public double getMinPitch(){
        double torqueCoeff;
        double minPD = 0.0;
        double pitchIngrements = 0.001;
        if(n == 0.0 || diameter == 0.0 || rho == 0.0){
            minPD = 0;
        }else{
        double maxTorque = inputPower*mechanicalEfficiency/(2*Math.PI*Math.abs(n));
		torqueCoeff = maxTorque/(rho*Math.pow(n, 2)*Math.pow(diameter, 5));
		// Mirrors getMaxPitch downward toward minPitch. Since kq is even in pitch and the limits
		// are symmetric, the result has the same magnitude as getMaxPitch with the opposite sign.
		while(kq(minPD) < torqueCoeff && minPD > minPitch){
                    minPD = minPD - pitchIngrements;
		}
        }
		return minPD;
	}
        
    public static void main(String[] args) {
        TunnelThruster2 tt = new TunnelThruster2();
        tt.setDiameter(2.2);
        tt.setN(244.0/60.0);
        tt.setVa(0.0);
        tt.setRho(1025);
        tt.setBladeAreaRatio(0.7);
        tt.setMaxPower(0.88*1e6);
        tt.setMechanicalEfficiency(0.95);
        // Must follow the diameter, speed, density, blade area, power and efficiency setters,
        // since the search reads all of them.
        tt.setPitchRatio(tt.getMaxPitch());
        tt.setNumberOfGrid(1);
        tt.setTunnelLengthDiameterRatio(1.0);
        tt.setHullAngles(27.0,8.0);
        tt.setTunnelEntranceRadiusDiameter(0.1);
        tt.setRelativeVelocity(0.0);
        tt.setXpos(10.0);
        // With loss effects off, the printed propeller thrust equals Fx.
        tt.setThrustLossEffectsOn(0);
        System.out.println("Fx: " +tt.getFx());
        System.out.println("Propeller thrust: " +tt.getPropellerThrust());
        System.out.println("Fy: " +tt.getFy());
        System.out.println("Power: " +tt.getPower());
        System.out.println("Max pitch: " +tt.getMaxPitch());
        System.out.println("Min pitch: " +tt.getMinPitch());
        System.out.println("Thrust loss factor: " +tt.getThrustLossFactor());
    }
              
}
