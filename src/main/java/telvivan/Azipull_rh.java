/*
 * Computes the x and y forces, shaft torque and power of a pulling azimuth thruster from advance
 * velocity, shaft speed, diameter, water density, azimuth angle and pitch ratio. The constructors
 * and the setters for Va, n and D run signAndAngles and jaCalc. Those two steps cache the folded
 * azimuth, three sign factors and the clamped advance number that every force getter reads, so
 * inputs must change through the setters. The static Ktx, Kty and Kq each evaluate a 7-by-9 grid
 * of polynomials in the advance number, with rows for pitch ratios and columns for azimuths. Each
 * then finds the bracketing cell with linpol and passes its four corners to
 * MyMath.interpolateBilinear. Azimuths beyond ±90 degrees are mirrored onto the forward half with
 * the advance number and x force reversed, and below a shaft speed of 0.01 in magnitude the x
 * force becomes a drag term.
 */
package telvivan;

import mathtools.MyMath;

/**
 * Holds one operating point; getters recompute forces on each call but read the cached J_A,
 * azimuth_dum and sign factors, so writing the protected fields directly from a subclass leaves
 * that cache stale until a setter runs.
 */
public class Azipull_rh {

	/**=========================================================================
	 * Pull azimuth thruster model:
	 * Thrust and torque coefficients are evaluated as polynomials in the advance
	 * number and interpolated bilinearly over azimuth angle and pitch ratio.
	 * The torque tables hold the torque coefficient multiplied by 10.
	 * ======================================================================== 
	 */

	private double J_A;					// Advance number
	
	/**
	 * Also the numerator of the advance number Va/(n*D), and squared with its sign kept in the
	 * idle drag of getFx_ship.
	 */
	protected double Va;				/* Propeller advance velocity [m/s] */ 
	/**
	 * Squared in every force and torque, so its sign only reaches the results through J_A and
	 * through getPower.
	 */
	protected double n;					/* Propeller rotational speed */
	/**
	 * Enters the forces as D^4, the torque as D^5 and the idle drag as the disc area pi/4*D^2.
	 */
	protected double D;					/* Propeller Diameter [m] */
	/**
	 * Pure output scale; no cached value depends on it.
	 */
	protected double rho;				/* Water density [kg/m3] */
	/**
	 * Degrees, as passed through MyMath.mapTo180; the branches of signAndAngles are written for
	 * -180..180.
	 */
	protected double azimuth;			/* Azimuth angle */
	/**
	 * For azimuth within -180..180, signAndAngles keeps this within -90..90, and within -35..35
	 * when the pitch ratio exceeds 1.067.
	 */
	protected double azimuth_dum;		/* Azimuth angle - within valid boundary */
	/**
	 * Clamped by signAndAngles to -0.5..1.36, the ends of the P_D grids.
	 */
	protected double pitchRatio;		/* Propeller pitch ratio */
	
	/**
	 * Set to -1 for azimuths beyond ±90 degrees and to 1 otherwise.
	 */
	private int sign_fx;				/* Dimensionless thrust data can either be positive or negative 
	 * 										along the ship x-axis */
	private int sign_fy;				// Dimensionless thrust data can either be positive or negative along ship y-axis
	/**
	 * Multiplied into the advance number inside Ktx, Kty and Kq, so a rear-facing thruster reads
	 * the tables at the negated advance number.
	 */
	private int sign_ja;				// Sign applied to the advance number
	/**
	 * Lower clamp applied by jaCalc to the advance number.
	 */
	private static final double JA_min = -0.7;
	/**
	 * Upper clamp in jaCalc, and also the value advanceNumber returns for n equal to 0, which
	 * jaCalc then replaces with 0.
	 */
	private static final double JA_max = 1.3;
	
	/**
	 * Scales both force components in their active form; the idle drag in getFx_ship ignores it.
	 */
	private double beta_t = 1;			/* Thrust loss factor: [ ] 1 = nominal thrust 0 = no thrust */
	/**
	 * Used only by getQ, and through it by getPower.
	 */
	private double beta_q = 1; 			/* Torque loss factor: [ ] 1 = nominal torque 0 = no torque */
	
	/**
	 * Holds the last magnitude computed by getPropellerThrust; no other method reads it.
	 */
	private double propellerThrust;		// Propeller thrust value
	
	/**
	 * Read only by getPropellerRaceDirection and never by the force methods; it stays 0 until
	 * setGeometricAzimuthAngle is called.
	 */
	private double geometric_azimuth;
	/**
	 * Stores the unmapped angle; the getter returns it after MyMath.mapTo180.
	 */
	private double propellerRaceDirection;
	
	/**
	 * Only its magnitude is used, so the sign passed to setDragNonActiveOn has no effect; the
	 * default 0 gives zero idle x force.
	 */
	private double drag_coeff = 0;		// If a thruster is not active, the stream resistance can be computed
										// with this drag coefficient

	public Azipull_rh() {
		// With n and D at 1 and Va at 0, the advance number comes out as 0 and the shaft speed is
		// above the idle threshold of getFx_ship.
		this.Va = 0;
		this.n = 1;
		this.D = 1;
		this.rho = 1;
		this.azimuth = 0;
		this.pitchRatio = 1;
		
		// Must run before any force getter because it sets azimuth_dum and the three sign factors.
		signAndAngles();
		// Shares no state with signAndAngles, since it reads only Va, n and D, so the order of
		// these two calls is free.
		jaCalc();
	}

	public Azipull_rh(double Va, double n, double D, double rho, double azimuth,
			double pitchRatio) {
		this.Va = Va;
		this.n = n;
		this.D = D;
		this.rho = rho;
		// Normalised before signAndAngles folds it; the default constructor skips this because 0
		// needs no mapping.
		this.azimuth = MyMath.mapTo180(azimuth);
		this.pitchRatio = pitchRatio;	
		
		signAndAngles();
		jaCalc();
	}

	public double getVa() {
		return Va;
	}

	public double getN() {
		return n;
	}

	public double getDiameter() {
		return D;
	}

	public double getRho() {
		return rho;
	}

	public double getAzimuthAngle() {
		// Converted with MyMath.angle0to360 on the way out, while the constructor and
		// setAzimuthAngle store it through mapTo180.
		return MyMath.angle0to360(azimuth);
	}
	
	public double getPitchRatio() {
		// Returns the clamped value, since signAndAngles overwrites pitchRatio; for example,
		// setting 1.5 reads back 1.36.
		return pitchRatio;
	}

	public void setVa(double Va) {
		this.Va = Va;		
		// Reruns both cache steps so J_A reflects the new advance velocity.
		signAndAngles();
		jaCalc();
	}

	public void setN(double n) {
		// n also chooses between the drag and active branches of getFx_ship; an n of exactly 0
		// makes jaCalc set J_A to 0.
		this.n = n;
		signAndAngles();
		jaCalc();
	}

	public void setDiameter(double D) {
		this.D = D;		
		signAndAngles();
		jaCalc();
	}
	
	public void setRho(double rho) {
		// Needs no recomputation because rho only scales the outputs.
		this.rho = rho;
	}

	public void setAzimuthAngle(double azimuth) {
		this.azimuth = MyMath.mapTo180(azimuth);
		// J_A does not depend on the angle, so only signAndAngles reruns; it refolds azimuth_dum
		// and resets the three signs.
		signAndAngles();
	}
	
	public void setGeometricAzimuthAngle(double geometric_azimuth) {
		// Affects only getPropellerRaceDirection; forces and torque use azimuth.
		this.geometric_azimuth = geometric_azimuth;
	}
	
	/**
	 * Computes both forces through getPropellerThrust to pick a branch. That thrust is a
	 * square-root magnitude and never negative, so the +180 branch is taken whenever either force
	 * is nonzero, and the plain angle is kept only when both are zero. Example: geometric azimuth
	 * 30 with nonzero thrust stores 210 before mapTo180.
	 */
	public double getPropellerRaceDirection() {
		// Positive thrust: the race points opposite to the geometric azimuth
		if(Math.signum(getPropellerThrust())==1) {
			propellerRaceDirection = geometric_azimuth + 180;
		} else {
			propellerRaceDirection = geometric_azimuth; 
		}
		return MyMath.mapTo180(propellerRaceDirection);
	}
	
	/**=================================================================== *
	 * setPitchRatio method:
	 * The propeller pitch ratio gives the ratio between pitch and propeller 
	 * diameter. The value is limited to the range of the coefficient tables.
	 * @param pitchRatio 
	 *--------------------------------------------------------------------- */
	public void setPitchRatio(double pitchRatio) {
		// signAndAngles clamps the stored value right after; J_A is not recomputed because the
		// advance number does not involve pitch.
		this.pitchRatio = pitchRatio;
		signAndAngles();
	}
	
	/**=================================================================== *
	 * setThrustLossFactor method:
	 * Loss factor for the dimensionless thrust coefficient, which varies  
	 * between 0 (no thrust) and 1 (nominal thrust).
	 * @param newThrustLossFactor 
	 *--------------------------------------------------------------------- */
	public void setThrustLossFactor(double newThrustLossFactor) {
		// Not range-checked here; any value scales the active x force and the y force linearly.
		beta_t = newThrustLossFactor;
	}
	
	/**=================================================================== *
	 * setTorqueLossFactor method:
	 * Loss factor for the dimensionless torque coefficient, which varies  
	 * between 0 (no torque) and 1 (nominal torque).
	 * @param newTorqueLossFactor 
	 *--------------------------------------------------------------------- */
	public void setTorqueLossFactor(double newTorqueLossFactor) {
		// Not range-checked here; it scales getQ and therefore getPower linearly.
		beta_q = newTorqueLossFactor;
	}
	
	/**
	 * Caches the clamped pitch ratio, the folded azimuth and the sign factors. From -90 to 90
	 * degrees the angle passes through with every sign +1. Beyond that it is mirrored about ±90,
	 * and sign_ja and sign_fx become -1, so a thruster turned backwards reuses the forward tables
	 * with reversed inflow and reversed x force. sign_fy is set to 1 in all four branches.
	 */
	private void signAndAngles() {
		/* Limit pitch ratio to the table range */
		if(pitchRatio>1.36) {
			// The limits equal the first and last entries of P_D in Ktx, Kty and Kq.
			pitchRatio = 1.36;
		} else if(pitchRatio<-0.5) {
			pitchRatio = -0.5;
		}
		
		// The first two branches produce the same result; together they cover -90..90 inclusive.
		if(azimuth>=0 && azimuth<=90) {
			azimuth_dum = azimuth;
			sign_ja = 1;
			sign_fx = 1;
			sign_fy = 1;
		} else if(azimuth>=-90 && azimuth<0) {
			azimuth_dum = azimuth;
			sign_ja = 1;
			sign_fx = 1;
			sign_fy = 1;
		} else if(azimuth>90 && azimuth<=180) {
			// Example: azimuth 120 gives azimuth_dum 60, and 180 gives 0.
			azimuth_dum = -(azimuth-180);	
			sign_ja = -1;
			sign_fx = -1;
			sign_fy = 1;
		} else {
			// Reached for azimuths below -90; for example, -120 gives -60 and -180 gives 0.
			azimuth_dum = -(azimuth+180);
			sign_ja = -1;
			sign_fx = -1;
			sign_fy = 1;
		}
		/* Limit azimuth angle for high pitch ratios */
		if(pitchRatio>1.067 && azimuth_dum>=35) {
			// The pitch rows 1.22 and 1.36 hold zero polynomials at ±45 and ±90, so above 1.067
			// the angle is held at ±35, the widest column with data in those rows. Example: pitch
			// 1.2 with azimuth 50 gives azimuth_dum 35.
			azimuth_dum = 35;
		} 
		if(pitchRatio>1.067 && azimuth_dum<=-35) {
			azimuth_dum = -35;
		}
	}
	
	
	/**
	 * The coefficient is read only by getFx_ship, and only while |n| is below 0.01.
	 */
	public void setDragNonActiveOn(double drag_coeff) {
		// Drag used when the propeller is not active
		this.drag_coeff = drag_coeff;
	}

	// Calculation of propeller forces *******************************
	public double getFx_ship() {
		// If a propeller is not active, the stream resistance does not equal zero
		if (n<0.01 & n>-0.01)
		{
			// Idle case, chosen when n is strictly between -0.01 and 0.01: quadratic drag on the
			// disc area, signed against Va. Example: drag_coeff 1, rho 1025, D 2 and Va 2 give
			// 0.5*(-1)*1025*pi*4, about -6440.
			double cd_x = -Math.abs(drag_coeff); // For x-direction drag is always negative
			return 0.5*cd_x*rho*Math.PI/4*Math.pow(D,2)*Math.pow(Va, 2) * Math.signum(Va);
		} else {
			// Active case: beta_t * sign_fx * rho * D^4 * n^2 * Ktx. Example: rho 1025, D 2, n 2
			// and Ktx 0.3 give 1025*16*4*0.3 = 19680.
			return beta_t*sign_fx*rho*Math.pow(D,4)*Math.pow(n, 2)*Ktx(sign_ja,J_A,azimuth_dum,pitchRatio);
		}
	}

	public double getFy_ship() {
		// Has no idle branch; at n equal to 0 the n^2 factor makes the force zero. sign_fy is
		// always 1 here, so the sign comes from Kty.
		return beta_t*sign_fy*rho*Math.pow(D, 4)*Math.pow(n, 2)*Kty(sign_ja,J_A,azimuth_dum,pitchRatio);
	}
	
	public double getFx() {
		// Delegates to getFx_ship, so it includes the idle drag.
		return getFx_ship();
	}
	
	public double getPropellerThrust() {
		double propellerThrustX = getFx();
		double propellerThrustY = getFy();
		// Magnitude of the force vector in the plane, never negative; for example, Fx 300 and Fy
		// 400 give 500. Each call recomputes both components.
		propellerThrust = Math.sqrt(Math.pow(propellerThrustX, 2) + Math.pow(propellerThrustY, 2));
		return propellerThrust;
	}
	
	public double getFy() {
		return getFy_ship();
	}
	
	public double getQ() {
		// Uses D^5 where the forces use D^4, and applies no sign factor of its own; sign_ja acts
		// only through the advance number.
		return beta_q*rho*Math.pow(D, 5)*Math.pow(n, 2)*Kq(sign_ja,J_A,azimuth_dum,pitchRatio);
	}
	
	public double getPower() {
		// The n^2 inside getQ drops the sign of n, but this factor n keeps it. Example: n 2 and Q
		// 100 give about 1257.
		return 2*Math.PI*n*getQ();
	}
	
	/**
	 * Example: Va 3, n 2 and D 2 give 0.75, kept as is; Va 10, n 1 and D 2 give 5, clamped to 1.3;
	 * Va -4, n 1 and D 2 give -2, clamped to -0.7.
	 */
	private void jaCalc() {
		J_A = advanceNumber(Va,n,D);
		
		if(J_A<JA_min) {
			J_A = JA_min;
		} else if(J_A>JA_max && n!=0) {
			J_A = JA_max;
		} else if(n==0) {
			// For n equal to 0 advanceNumber returned exactly JA_max, which passes both tests
			// above, so this branch sets J_A to 0.
			J_A = 0;
		}
	}
	
	/**
	 * Returns Va/(n*D), except for n exactly 0, where it returns JA_max instead of dividing. A
	 * negative n yields a value of opposite sign to Va.
	 */
	protected static double advanceNumber(double Va, double n, double D) {
		if(n==0) {
			return JA_max;
		} else {
			return Va/(n*D);
		}
	}
	
	/**
	 * Works only on its arguments: builds the full grid with 63 polyval calls, then uses four
	 * entries. The parameters are local copies, so the clamping below never reaches the caller's
	 * fields.
	 */
	public static double Ktx(int signJA, double advanceNumber, double azimuth_dum, double pitchRatio) {
		// signJA is -1 for rear-facing azimuths; for example, 0.5 with signJA -1 evaluates every
		// polynomial at -0.5.
		double J_A = advanceNumber*signJA;
		
		/* Coefficient tables */
		/* Dimensionless thrust (Kt) along x: polynomial coefficients in J_A
		 * for each pitch ratio and azimuth angle
		 */
		double Ktx_PD_05_a_90[] = {-0.1257, -0.6146, 0.1288, -0.2503, -0.0012};
		// Each array lists coefficients from the highest power down to the constant, as polyval
		// expects, and the lengths differ, so the degree varies by table. The slot each array is
		// assigned to in KtxArr below decides its pitch and angle, not its name.
		double Ktx_PD_05_a_45[] = {-0.1681,-0.6133,-0.0131,-0.2908,-0.1295};
		double Ktx_PD_05_a_35[] = {0.5928, 0.894, -0.603, -1.2067, 0.0251, -0.1581, -0.1404};
		double Ktx_PD_05_a_15[] = {1.3343, 1.2739, -1.0061, -1.3073, 0.0199, -0.0665, -0.1679};
		double Ktx_PD_05_a0[] = {-0.001165501, 1.361965812, -2.07245338, 0.317908897, -0.181005828};
		double Ktx_PD_05_a15[] = {-0.1279,1.2148,0.1079,-1.3551,-0.1823,-0.0244,-0.1602};
		double Ktx_PD_05_a35[] = {-0.6192,1.358,0.4165,-1.6111,-0.1937,-0.048,-0.1286};
		double Ktx_PD_05_a45[] = {-0.1882,1.517,0.0417,-1.7785,-0.0929,-0.0662,-0.1102};
		double Ktx_PD_05_a90[] = {-0.1257, -0.6146, 0.1288, -0.2503, -0.0012};
		
		double Ktx_PD01_a_90[] = {-0.2535,0.4798,0.2018,-0.8594,-0.0189,-0.1972,0.0021};
		double Ktx_PD01_a_45[] = {-0.3996,1.1093,0.3275,-1.2945,-0.044,-0.1081,0.0061};
		double Ktx_PD01_a_35[] = {-0.3275, 0.9756, 0.3625, -1.1613, -0.1183, -0.0971, 0.0083};
		double Ktx_PD01_a_15[] = {-0.5191, 0.5281,0.5297,-0.7443,-0.2116,-0.0808,0.0111};
		double Ktx_PD01_a0[] = {-0.006410256, 0.01025641, -0.463152681, -0.068759907, 0.016599767};
		double Ktx_PD01_a15[] = {0.1143, 0.3153, 0.0346, -0.5958, -0.12, -0.1006, 0.01};
		double Ktx_PD01_a35[] = {-0.7059, 0.842, 0.6273, -1.0793, -0.1672, -0.1033, 0.0093};
		double Ktx_PD01_a45[] = {-1.0176, 0.9638,0.7827,-1.1726,-0.1229,-0.1258,0.0081};
		double Ktx_PD01_a90[] = {-0.2535, 0.4798,0.2018,-0.8594,-0.0189,-0.1972,0.0021};
		
		double Ktx_PD05_a_90[] = {1.1428, 0.2247, -0.501, -0.3955, -0.0872, -0.5142, -0.0005};
		double Ktx_PD05_a_45[] = {-3.061, 0.1721, 3.0894, -0.5763, -0.8483, -0.2005, 0.1664};
		double Ktx_PD05_a_35[] = {-2.2431, 0.3909, 2.4144, -0.7257, -0.7485, -0.119, 0.1868};
		double Ktx_PD05_a_15[] = {-1.4493, -0.4052, 1.9652, -0.1353, -0.8475, -0.1158, 0.2347};
		double Ktx_PD05_a0[] = {0.00032051, 0.05402422, -0.35878681, -0.22614626, 0.24089946};
		double Ktx_PD05_a15[] = {-0.5605, -1.1707, 1.4308, 0.433, -0.8115, -0.2136, 0.2381};
		double Ktx_PD05_a35[] = {-1.052, -0.6691, 1.7138, 0.1484, -0.7667, -0.2993, 0.197};
		double Ktx_PD05_a45[] = {-2.3794,0.0215, 2.9161, -0.3629,-1.0115,-0.2868,0.1746};
		double Ktx_PD05_a90[] = {1.1428, 0.2247, -0.501, -0.3955, -0.0872, -0.5142, -0.0005};
		
		double Ktx_PD08_a_90[] = {-0.1541, 0.6448, 0.2686, -0.858, -0.1325, -0.3818, 0.0164};
		double Ktx_PD08_a_45[] = {-1.3719, 0.3687, 2.1006, -0.6536, -0.8943, -0.1289, 0.2684};
		double Ktx_PD08_a_35[] = {-0.3974, -0.3372, 1.1543, -0.0902, -0.6684, -0.2019, 0.3098};
		double Ktx_PD08_a_15[] = {-0.0414, -0.8406, 0.9858, 0.3892, -0.7704, -0.1892, 0.3842};
		double Ktx_PD08_a0[] = {-0.003205128, -0.206468531, 0.111850233, -0.39649475, 0.402934965};
		double Ktx_PD08_a15[] = {0.3561, -1.1773, 0.5933, 0.7446, -0.7331, -0.2956, 0.4044};
		double Ktx_PD08_a35[] = {0.6062, -1.3284, 0.3219, 0.8668, -0.6432, -0.4386, 0.3487};
		double Ktx_PD08_a45[] = {-0.5821,-0.41,1.2204,0.2797,-0.6836,-0.3672,0.3049};
		double Ktx_PD08_a90[] = {-0.4688, 0.4247, 0.6313, -0.4868, -0.278, -0.6021, 0.0325};
		
		double Ktx_PD1067_a_90[] = {0.0141, 0.0058, 0.0293, -0.8575, -0.0478};
		double Ktx_PD1067_a_45[] = {0.9007, -0.489, -2.6244, 1.0538, 2.5951, -0.9014, -0.9754, -0.1715, 0.3703};
		double Ktx_PD1067_a_35[] = {0.5785, -0.0419, -2.045, 0.1456, 2.3933, -0.3898, -1.0319, -0.1535, 0.4477};
		double Ktx_PD1067_a_15[] = {-0.039, 0.6998, -0.7857, -1.3749, 1.7373, 0.5087, -1.0292, -0.1772, 0.5416};
		double Ktx_PD1067_a0[] = {-0.3884, 1.0715, -0.0167, -2.1326, 1.2615, 0.9665, -0.9874, -0.2376, 0.564};
		double Ktx_PD1067_a15[] = {-0.7027, 1.3947, 0.6841, -2.7805, 0.8177, 1.3417, -0.9341, -0.3473, 0.553};
		double Ktx_PD1067_a35[] = {-0.9663, 1.5857, 1.3694, -3.177, 0.2975, 1.5805, -0.8303, -0.5334, 0.4831};
		double Ktx_PD1067_a45[] = {-0.9518, 1.4673, 1.461, -2.9559, 0.1181, 1.4813, -0.7539, -0.619, 0.4227};
		double Ktx_PD1067_a90[] = {0.1719, -0.0596, -0.1972, -0.8206, 0.0578};
		
		// All-zero tables evaluate to 0 for any advance number.
		double Ktx_PD122_a_90[] = {0,0,0,0};
		double Ktx_PD122_a_45[] = {0,0,0,0};
		double Ktx_PD122_a_35[] = {0.3592, -0.7797, 0.5368, -0.7668, 0.5737};
		double Ktx_PD122_a_15[] = {-0.2123, 0.5268, -0.4503, -0.3488, 0.6335};
		double Ktx_PD122_a0[] = {-0.234430276, 0.583707665, -0.47711451, -0.358840614, 0.67169834};
		double Ktx_PD122_a15[] = {-0.2425, 0.5806, -0.4331, -0.4207, 0.6127};
		double Ktx_PD122_a35[] = {-0.2576, 0.4826, -0.2852, -0.6139, 0.4988};
		double Ktx_PD122_a45[] = {0,0,0,0};
		double Ktx_PD122_a90[] = {0,0,0,0};
		
		double Ktx_PD136_a_90[] = {0,0,0,0};
		double Ktx_PD136_a_45[] = {0,0,0,0};
		double Ktx_PD136_a_35[] = {0.1627, -0.3766, -0.1966, 1.0076, -0.7721, -0.4216, 0.6045};
		double Ktx_PD136_a_15[] = {-0.1053, 0.2764, -0.2532, -0.4222, 0.6908};
		double Ktx_PD136_a0[] = {-0.138711778, 0.353861389, -0.284874309, -0.416052527, 0.739398203};
		double Ktx_PD136_a15[] = {-0.0983, 0.2679, -0.2345, -0.4708, 0.6704};
		double Ktx_PD136_a35[] = {0.585, -2.727, 4.4654, -2.7197, 0.1315, -0.441, 0.5776};
		double Ktx_PD136_a45[] = {0,0,0,0};
		double Ktx_PD136_a90[] = {0,0,0,0};
		
		// Angle grid in degrees; it must stay ascending for linpol and match the column order in
		// KtxArr.
		double Azimuth[]={-90, -45, -35, -15, 0, 15, 35, 45, 90};
		// Pitch grid, ascending, matching the row order in KtxArr; its ends equal the clamp limits
		// in signAndAngles.
		double P_D[] = {-0.5,0.1, 0.5, 0.8, 1.067, 1.22, 1.36};
		// Row index follows P_D and column index follows Azimuth.
		double KtxArr[][] = new double[7][9];

		// Evaluate the coefficient polynomials at the current advance number

		KtxArr[0][0]=polyval(Ktx_PD_05_a_90,J_A);
		KtxArr[0][1]=polyval(Ktx_PD_05_a_45,J_A);
		KtxArr[0][2]=polyval(Ktx_PD_05_a_35,J_A);
		KtxArr[0][3]=polyval(Ktx_PD_05_a_15,J_A);
		KtxArr[0][4]=polyval(Ktx_PD_05_a0,J_A);
		KtxArr[0][5]=polyval(Ktx_PD_05_a15,J_A);
		KtxArr[0][6]=polyval(Ktx_PD_05_a35,J_A);
		KtxArr[0][7]=polyval(Ktx_PD_05_a45,J_A);
		KtxArr[0][8]=polyval(Ktx_PD_05_a90,J_A);

		KtxArr[1][0]=polyval(Ktx_PD01_a_90,J_A);
		KtxArr[1][1]=polyval(Ktx_PD01_a_45,J_A);
		KtxArr[1][2]=polyval(Ktx_PD01_a_35,J_A);
		KtxArr[1][3]=polyval(Ktx_PD01_a_15,J_A);
		KtxArr[1][4]=polyval(Ktx_PD01_a0,J_A);
		KtxArr[1][5]=polyval(Ktx_PD01_a15,J_A);
		KtxArr[1][6]=polyval(Ktx_PD01_a35,J_A);
		KtxArr[1][7]=polyval(Ktx_PD01_a45,J_A);
		KtxArr[1][8]=polyval(Ktx_PD01_a90,J_A);

		KtxArr[2][0]=polyval(Ktx_PD05_a_90,J_A);
		KtxArr[2][1]=polyval(Ktx_PD05_a_45,J_A);
		KtxArr[2][2]=polyval(Ktx_PD05_a_35,J_A);
		KtxArr[2][3]=polyval(Ktx_PD05_a_15,J_A);
		KtxArr[2][4]=polyval(Ktx_PD05_a0,J_A);
		KtxArr[2][5]=polyval(Ktx_PD05_a15,J_A);
		KtxArr[2][6]=polyval(Ktx_PD05_a35,J_A);
		KtxArr[2][7]=polyval(Ktx_PD05_a45,J_A);
		KtxArr[2][8]=polyval(Ktx_PD05_a90,J_A);

		KtxArr[3][0]=polyval(Ktx_PD08_a_90,J_A);
		KtxArr[3][1]=polyval(Ktx_PD08_a_45,J_A);
		KtxArr[3][2]=polyval(Ktx_PD08_a_35,J_A);
		KtxArr[3][3]=polyval(Ktx_PD08_a_15,J_A);
		KtxArr[3][4]=polyval(Ktx_PD08_a0,J_A);
		KtxArr[3][5]=polyval(Ktx_PD08_a15,J_A);
		KtxArr[3][6]=polyval(Ktx_PD08_a35,J_A);
		KtxArr[3][7]=polyval(Ktx_PD08_a45,J_A);
		KtxArr[3][8]=polyval(Ktx_PD08_a90,J_A);

		KtxArr[4][0]=polyval(Ktx_PD1067_a_90,J_A);
		KtxArr[4][1]=polyval(Ktx_PD1067_a_45,J_A);
		KtxArr[4][2]=polyval(Ktx_PD1067_a_35,J_A);
		KtxArr[4][3]=polyval(Ktx_PD1067_a_15,J_A);
		KtxArr[4][4]=polyval(Ktx_PD1067_a0,J_A);
		KtxArr[4][5]=polyval(Ktx_PD1067_a15,J_A);
		KtxArr[4][6]=polyval(Ktx_PD1067_a35,J_A);
		KtxArr[4][7]=polyval(Ktx_PD1067_a45,J_A);
		KtxArr[4][8]=polyval(Ktx_PD1067_a90,J_A);

		KtxArr[5][0]=polyval(Ktx_PD122_a_90,J_A);
		KtxArr[5][1]=polyval(Ktx_PD122_a_45,J_A);
		KtxArr[5][2]=polyval(Ktx_PD122_a_35,J_A);
		KtxArr[5][3]=polyval(Ktx_PD122_a_15,J_A);
		KtxArr[5][4]=polyval(Ktx_PD122_a0,J_A);
		KtxArr[5][5]=polyval(Ktx_PD122_a15,J_A);
		KtxArr[5][6]=polyval(Ktx_PD122_a35,J_A);
		KtxArr[5][7]=polyval(Ktx_PD122_a45,J_A);
		KtxArr[5][8]=polyval(Ktx_PD122_a90,J_A);

		KtxArr[6][0]=polyval(Ktx_PD136_a_90,J_A);
		KtxArr[6][1]=polyval(Ktx_PD136_a_45,J_A);
		KtxArr[6][2]=polyval(Ktx_PD136_a_35,J_A);
		KtxArr[6][3]=polyval(Ktx_PD136_a_15,J_A);
		KtxArr[6][4]=polyval(Ktx_PD136_a0,J_A);
		KtxArr[6][5]=polyval(Ktx_PD136_a15,J_A);
		KtxArr[6][6]=polyval(Ktx_PD136_a35,J_A);
		KtxArr[6][7]=polyval(Ktx_PD136_a45,J_A);
		KtxArr[6][8]=polyval(Ktx_PD136_a90,J_A);

		// Interpolate Kt for current azimuth with set pitch ratio

		//==========================================//
		// Linear Interpolation //
		if(pitchRatio>P_D[P_D.length-1]) {
			// Clamps to the grid ends so linpol always finds a bracket; for instance state
			// signAndAngles already does this, so it matters for direct static calls.
			pitchRatio = P_D[P_D.length-1];
		} else if(pitchRatio<P_D[0]) {
			pitchRatio = P_D[0];
		}
		
		// Clamped to ±90 for the same reason; negating later keeps the value inside the grid.
		if (azimuth_dum>Azimuth[Azimuth.length-1]) {
			azimuth_dum = Azimuth[Azimuth.length-1];
		} else if(azimuth_dum<Azimuth[0]) {
			azimuth_dum = Azimuth[0];
		}		
		
		// linpol returns the upper index of the bracketing pair; for example, pitch 0.9 scans past
		// 0.1, 0.5 and 0.8 and stops at 1.067, giving 4.
		int pd_index = linpol(P_D, pitchRatio);
		double signAzm = -1;
		// The lookup uses the negated angle, so a positive azimuth_dum reads the negative-angle
		// columns. Example: azimuth_dum 20 looks up -20, between -35 and -15, giving index 3.
		int az_index = linpol(Azimuth, azimuth_dum*signAzm);

		// Fraction of the way across the angle bracket; for example, -20 gives (-20+35)/(-15+35) =
		// 0.75, and a value equal to the grid start gives 0.
		double azfrac = (azimuth_dum*signAzm-Azimuth[az_index-1])/(Azimuth[az_index]-Azimuth[az_index-1]);
		// Example: pitch 0.9 gives (0.9-0.8)/(1.067-0.8), about 0.375.
		double pdfrac = (pitchRatio-P_D[pd_index-1])/(P_D[pd_index]-P_D[pd_index-1]);

		// tab11 and tab12 come from the lower pitch row, tab21 and tab22 from the upper one;
		// within each pair the second entry is the higher-angle column.
		double tab11 = KtxArr[pd_index-1][az_index-1];
		double tab12 = KtxArr[pd_index-1][az_index];
		double tab21 = KtxArr[pd_index][az_index-1];
		double tab22 = KtxArr[pd_index][az_index];	
		
		// Corners go in with the angle fraction before the pitch fraction; unlike Kty, the result
		// is returned without a sign flip.
		return MyMath.interpolateBilinear(tab11, tab12, tab21, tab22, azfrac, pdfrac);	
	}
	
	/**
	 * Uses the same lookup as Ktx on the sideways tables, but each row is filled inside its own
	 * try block and the final result is negated.
	 */
	public static double Kty(int signJA, double advanceNumber, double azimuth_dum, double pitchRatio) {
		double J_A = advanceNumber*signJA;
		
		/* Coefficient tables */
		/* Dimensionless sideway thrust (Kt) along y: polynomial coefficients
		 * in J_A for each pitch ratio and azimuth angle
		 */
		double Kty_PD_05_a_90[] = {0.113, -0.073, -0.1739, 0.0163, -0.1325};
		double Kty_PD_05_a_45[] = {-0.1625, -0.1036, 0.3399, -0.0575, 0.1223};
		double Kty_PD_05_a_35[] = {0.5208, -0.1589, -0.7184, -0.0534, 0.4278, -0.0574, 0.0896};
		double Kty_PD_05_a_15[] = {0.0149, -0.1736, -0.1231, 0.0471, 0.1789, -0.0632, 0.0398};
		double Kty_PD_05_a0[] = {-0.3603, 0.075, 0.3036, -0.1082, -0.1409, 0.0033, 0.0026};
		double Kty_PD_05_a15[] = {0.0838,0.641,0.2323,-0.443,-0.3496,0.0689,-0.0414};
		double Kty_PD_05_a35[] = {-0.7234,0.9367, 1.1057, -0.5863, -0.6436, 0.1203, -0.0877};
		double Kty_PD_05_a45[] = {-0.0271,0.848,0.4128,-0.5958, -0.4985, 0.1568, -0.1092};
		double Kty_PD_05_a90[] = {0.113, -0.073, -0.1739, 0.0163, -0.1325};
		
		double Kty_PD01_a_90[] = {0.8876,-0.0138, -0.8275, -0.0273, 0.3587, 0.0205, 0.0145};
		double Kty_PD01_a_45[] = {0.1363, 0.1791, -0.3906, -0.2393, 0.2978, -0.0435, -0.0259};
		double Kty_PD01_a_35[] = {0.2971, 0.1047, -0.5795, -0.238, 0.312, -0.0565, -0.0148};
		double Kty_PD01_a_15[] = {-0.1808, 0.0209, 0.139, 0.0125, 0.1072, -0.0497, -0.0038};
		double Kty_PD01_a0[] = {-0.2526, -0.2476, 0.2712, 0.2071, -0.0925, -0.0257, 0.0005};
		double Kty_PD01_a15[] = {0.4521, -0.19, -0.2476, 0.1395, -0.1375, 0.012, 0.0041};
		double Kty_PD01_a35[] = {0.3295,0.2335, -0.2408, 0.0607, 0.0113};
		double Kty_PD01_a45[] = {1.3643, -0.1696, -0.9665, 0.2661, 0.0084, 0.0225, 0.0117};
		double Kty_PD01_a90[] = {0.8876,-0.0138, -0.8275, -0.0273, 0.3587, 0.0205, 0.0145};
		
		double Kty_PD05_a_90[] = {-0.28,-1.0124,-0.1229,0.6647,0.4064, -0.0686, 0.2177};
		double Kty_PD05_a_45[] = {-1.5135, -0.358, 1.4315, 0.4721, -0.3783, -0.3585, -0.1652};
		double Kty_PD05_a_35[] = {-2.5188, -0.0228, 2.2895, 0.1156, -0.4374, -0.2861, -0.1319};
		double Kty_PD05_a_15[] = {-2.2982, 0.6993, 2.0836, -0.5094, -0.4418, -0.0314, -0.0498};
		double Kty_PD05_a0[] = {-0.4281, 0.2846, 0.3248, -0.1543, -0.0929, 0.0089, 0.0114};
		double Kty_PD05_a15[] = {1.0758, -0.4898, -0.8872, 0.361, 0.1035, 0.0472, 0.0792};
		double Kty_PD05_a35[] = {-0.3192, -1.7607, -0.2081, 1.1835, 0.1521, 0.098, 0.1546};
		double Kty_PD05_a45[] = {-2.8789, -1.8274,1.9207, 0.9868, -0.1241, 0.1859, 0.1822};
		double Kty_PD05_a90[] = {-0.28,-1.0124,-0.1229,0.6647,0.4064, -0.0686, 0.2177};
		
		// The terms near 1e-10 add almost nothing for advance numbers within -1.3..1.3.
		double Kty_PD080_a_90[] = {-0.5901, -2e-10, 0.5866, 2e-11, -0.4228, -8e-10, -0.3876};
		double Kty_PD080_a_45[] = {0.3258, -0.181, -0.4636, 0.1883, 0.1228, -0.2579, -0.2753};
		double Kty_PD080_a_35_interpl[] = {0.1208, 0.0683, -0.2491, -0.0561, 0.0448, -0.2785, -0.2311};
		double Kty_PD080_a_15_interpl[] = {0.136, 0.0051, -0.2292, -0.0503, 0.0896, -0.1184, -0.1035};
		double Kty_PD080_a0[] = {-0.1042929, 0.09281, -0.042021, 0.02115, 0.020836};
		double Kty_PD080_a15_interpl[] = {-0.1813, -0.0228, 0.3122, 0.0697, -0.0765, 0.1136, 0.1018};
		double Kty_PD080_a35_interpl[] = {0.14, -0.3467, -0.0602, 0.3619, 0.1348, 0.2373, 0.2463};
		double Kty_PD080_a45[] = {0.3921, 0.3232, -0.325, -0.4427, 0.0149, 0.2856, 0.3004};
		double Kty_PD080_a90[] = {1.0195, 3e-10, -1.1333, -7e-10, 0.5227, 6e-10, 0.4204};
		
		double Kty_PD1067_a_90_NoFin[] = {-0.0242, -0.0867, 0.2049, 0.1848, -0.4549, -0.1397, -0.5541}; 
		double Kty_PD1067_a_45_NoFin[] = {0.0182, -0.0118, -0.0358, 0.1255, -0.1137, -0.4011, -0.3986}; 
		double Kty_PD1067_a_35[] = {-0.0132, 0.0412, 0.0184, -0.0021, -0.0986, -0.3363, -0.3181}; 
		double Kty_PD1067_a_15[] = {-0.0427, 0.0708, 0.0869, -0.1287, -0.0751, -0.1168, -0.1357}; 
		double Kty_PD1067_a0[] = {-0.07272, 0.01534, 0.15802, -0.0765, -0.00457};
		double Kty_PD1067_a15[] = {-0.0618, -0.0148, 0.1771, 0.0223, -0.0565, 0.1749, 0.1545};
		double Kty_PD1067_a35[] = {0.0568, -0.1209, -0.1048, 0.1646, 0.1801, 0.3201, 0.3447};
		double Kty_PD1067_a45_NoFin[] = {0.095, -0.1299, -0.2011, 0.1558, 0.2509, 0.3403, 0.4252}; 
		double Kty_PD1067_a90_NoFin[] = {0.1702, -0.1141,-0.4446 ,0.1385, 0.5829,-0.0031, 0.5565}; 
		
		double Kty_PD122_a_90[] = {0,0,0,0};
		double Kty_PD122_a_45[] = {0,0,0,0};
		double Kty_PD122_a_35[] = {-0.1515, 0.6431, -0.4694, -0.4839, -0.3188};
		double Kty_PD122_a_15[] = {0.0234, 0.0197, -0.1075, -0.1686, -0.1232};
		double Kty_PD122_a0[] = {-0.1598, 0.4136, -0.3608, 0.1021, 0.0422};
		double Kty_PD122_a15[] = {-0.084, 0.1869, -0.0881, 0.172, 0.2184};
		double Kty_PD122_a35[] = {0.1275, -0.0045, -0.0208, 0.3975, 0.4107};
		double Kty_PD122_a45[] = {0,0,0,0};
		double Kty_PD122_a90[] = {0,0,0,0};
		
		double Kty_PD136_a_90[] = {0,0,0,0};
		double Kty_PD136_a_45[] = {0,0,0,0};
		double Kty_PD136_a_35[] = {0.0272, -0.1331, 0.1686, 0.133, -0.2511, -0.3412, -0.4113};
		double Kty_PD136_a_15[] = {0.7733, -4.0791, 7.6679, -6.0541, 1.823, -0.3971, -0.1523};
		double Kty_PD136_a0[] = {0.001, -0.0478, 0.1142, -0.0081, -0.1124, 0.0102, 0.0581};
		double Kty_PD136_a15[] = {0.3726, -1.739, 2.8869, -2.0909, 0.706, 0.1291, 0.2182};
		double Kty_PD136_a35[] = {-0.0233, 0.1512, -0.2893, 0.0185, 0.2854, 0.3188, 0.4634};
		double Kty_PD136_a45[] = {0,0,0,0};
		double Kty_PD136_a90[] = {0,0,0,0};
		
		// These grids repeat those in Ktx and Kq; a change must be made in all three copies.
		double Azimuth[]={-90, -45, -35, -15, 0, 15, 35, 45, 90};
		double P_D[] = {-0.5, 0.1, 0.5, 0.8, 1.067, 1.22, 1.36};

		double KtyArr[][] = new double[7][9];

		// If a polyval call in a block throws, the stack trace is printed and the rest of that row
		// keeps the array default 0; the method still returns a value.
		try {
			// This entry enters the grid with its sign flipped.
			KtyArr[0][0]=-polyval(Kty_PD_05_a_90,J_A);
			KtyArr[0][1]=polyval(Kty_PD_05_a_45,J_A);
			KtyArr[0][2]=polyval(Kty_PD_05_a_35,J_A);
			KtyArr[0][3]=polyval(Kty_PD_05_a_15,J_A);
			KtyArr[0][4]=polyval(Kty_PD_05_a0,J_A);
			KtyArr[0][5]=polyval(Kty_PD_05_a15,J_A);                  
			KtyArr[0][6]=polyval(Kty_PD_05_a35,J_A);
			KtyArr[0][7]=polyval(Kty_PD_05_a45,J_A);                  
			KtyArr[0][8]=polyval(Kty_PD_05_a90,J_A);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		try {
		KtyArr[1][0]=polyval(Kty_PD01_a_90,J_A);
		KtyArr[1][1]=polyval(Kty_PD01_a_45,J_A);
		KtyArr[1][2]=polyval(Kty_PD01_a_35,J_A);
		KtyArr[1][3]=polyval(Kty_PD01_a_15,J_A);
		KtyArr[1][4]=polyval(Kty_PD01_a0,J_A);
		KtyArr[1][5]=polyval(Kty_PD01_a15,J_A);
		KtyArr[1][6]=polyval(Kty_PD01_a35,J_A);
		KtyArr[1][7]=polyval(Kty_PD01_a45,J_A);
		KtyArr[1][8]=polyval(Kty_PD01_a90,J_A);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
		KtyArr[2][0]=polyval(Kty_PD05_a_90,J_A);
		KtyArr[2][1]=polyval(Kty_PD05_a_45,J_A);
		KtyArr[2][2]=polyval(Kty_PD05_a_35,J_A);
		KtyArr[2][3]=polyval(Kty_PD05_a_15,J_A);
		KtyArr[2][4]=polyval(Kty_PD05_a0,J_A);
		KtyArr[2][5]=polyval(Kty_PD05_a15,J_A);
		KtyArr[2][6]=polyval(Kty_PD05_a35,J_A);
		KtyArr[2][7]=polyval(Kty_PD05_a45,J_A);
		KtyArr[2][8]=polyval(Kty_PD05_a90,J_A);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
		KtyArr[3][0]=polyval(Kty_PD080_a_90,J_A);
		KtyArr[3][1]=polyval(Kty_PD080_a_45,J_A);
		KtyArr[3][2]=polyval(Kty_PD080_a_35_interpl,J_A);                  
		KtyArr[3][3]=polyval(Kty_PD080_a_15_interpl,J_A);
		KtyArr[3][4]=polyval(Kty_PD080_a0,J_A);
		KtyArr[3][5]=polyval(Kty_PD080_a15_interpl,J_A);
		KtyArr[3][6]=polyval(Kty_PD080_a35_interpl,J_A);
		KtyArr[3][7]=polyval(Kty_PD080_a45,J_A);
		KtyArr[3][8]=polyval(Kty_PD080_a90,J_A);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
		KtyArr[4][0]=polyval(Kty_PD1067_a_90_NoFin,J_A);
		KtyArr[4][1]=polyval(Kty_PD1067_a_45_NoFin,J_A);
		KtyArr[4][2]=polyval(Kty_PD1067_a_35,J_A);
		KtyArr[4][3]=polyval(Kty_PD1067_a_15,J_A);                  
		KtyArr[4][4]=polyval(Kty_PD1067_a0,J_A);
		KtyArr[4][5]=polyval(Kty_PD1067_a15,J_A);
		KtyArr[4][6]=polyval(Kty_PD1067_a35,J_A);                  
		KtyArr[4][7]=polyval(Kty_PD1067_a45_NoFin,J_A);
		KtyArr[4][8]=polyval(Kty_PD1067_a90_NoFin,J_A);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
		KtyArr[5][0]=polyval(Kty_PD122_a_90,J_A);
		KtyArr[5][1]=polyval(Kty_PD122_a_45,J_A);
		KtyArr[5][2]=polyval(Kty_PD122_a_35,J_A);
		KtyArr[5][3]=polyval(Kty_PD122_a_15,J_A);
		KtyArr[5][4]=polyval(Kty_PD122_a0,J_A);
		KtyArr[5][5]=polyval(Kty_PD122_a15,J_A);
		KtyArr[5][6]=polyval(Kty_PD122_a35,J_A);
		KtyArr[5][7]=polyval(Kty_PD122_a45,J_A);
		KtyArr[5][8]=polyval(Kty_PD122_a90,J_A);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
		KtyArr[6][0]=polyval(Kty_PD136_a_90,J_A);
		KtyArr[6][1]=polyval(Kty_PD136_a_45,J_A);
		KtyArr[6][2]=polyval(Kty_PD136_a_35,J_A);
		KtyArr[6][3]=polyval(Kty_PD136_a_15,J_A);
		KtyArr[6][4]=polyval(Kty_PD136_a0,J_A);
		KtyArr[6][5]=polyval(Kty_PD136_a15,J_A);
		KtyArr[6][6]=polyval(Kty_PD136_a35,J_A);
		KtyArr[6][7]=polyval(Kty_PD136_a45,J_A);
		KtyArr[6][8]=polyval(Kty_PD136_a90,J_A);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	
		// Linear Interpolation
		if (pitchRatio>P_D[P_D.length-1]) {
			pitchRatio = P_D[P_D.length-1]; 
		} else if (pitchRatio<P_D[0]) {
			pitchRatio = P_D[0];
		} 
		
		if (azimuth_dum>Azimuth[Azimuth.length-1]) {
			azimuth_dum = Azimuth[Azimuth.length-1];
		} else if (azimuth_dum<Azimuth[0]) {
			azimuth_dum = Azimuth[0];
		}
		
		int pd_index = linpol(P_D, pitchRatio);
		double signAzm = -1;
		// Same negated-angle lookup as in Ktx.
		int az_index = linpol(Azimuth,azimuth_dum*signAzm);

		double azfrac = (azimuth_dum*signAzm-Azimuth[az_index-1])/(Azimuth[az_index]-Azimuth[az_index-1]);
		double pdfrac = (pitchRatio-P_D[pd_index-1])/(P_D[pd_index]-P_D[pd_index-1]);

		double tab11 = KtyArr[pd_index-1][az_index-1];
		double tab12 = KtyArr[pd_index-1][az_index];
		double tab21 = KtyArr[pd_index][az_index-1];
		double tab22 = KtyArr[pd_index][az_index];	
		
		// The mirrored lookup is matched by negating the result, so an interpolated 0.2 returns as
		// -0.2.
		return MyMath.interpolateBilinear(tab11, tab12, tab21, tab22, azfrac, pdfrac)*signAzm;
	}
	
	/**
	 * Uses the same lookup as Ktx on the torque tables, with no sign flip on the result; the
	 * interpolated value is divided by 10 before it is returned.
	 */
	public static double Kq(int signJA, double advanceNumber, double azimuth_dum, double pitchRatio) {
		double J_A = advanceNumber*signJA;
		
		/* Coefficient tables */
		/* Dimensionless torque (10*Kq): polynomial coefficients in J_A
		 * for each pitch ratio and azimuth angle
		 */
		double Kq10_PD_05_a_90[] = {0.0737, 0.0633, 0.1082, -0.0092, 0.349};
		double Kq10_PD_05_a_45[] = {0.2386, 0.3576, 0.0868, 0.1168, 0.3666};
		double Kq10_PD_05_a_35[] = {-0.7244, -0.225, 0.834, 0.5401, -0.0657, 0.0981, 0.3543};
		double Kq10_PD_05_a_15[] = {-1.9411, -0.7912, 1.6644, 0.8399, -0.2825, 0.0726, 0.3567};
		double Kq10_PD_05_a0[] = {-0.064102564, -0.301476301, 0.992715618, -0.172043512, 0.36190676};
		double Kq10_PD_05_a15[] = {-0.6823, -0.7404, 0.7441, 0.9667, -0.0716, 0.0224, 0.3516};
		double Kq10_PD_05_a35[] = {0.2894, -1.3088, -0.2616, 1.3926, 0.2922, -0.0556, 0.3373};
		double Kq10_PD_05_a45[] = {-0.9216, -1.4275, 0.7717, 1.4837, 0.1162, -0.0789, 0.354};
		double Kq10_PD_05_a90[] = {0.0737, 0.0633, 0.1082, -0.0092, 0.349};
		
		double Kq10_PD01_a_90[] = {0.2084, -0.0322, -0.1796, 0.0206, 0.0254, -0.0067, 0.0798};
		double Kq10_PD01_a_45[] = {0.4932, 0.0643, -0.5061, -0.0964, 0.1665, 0.0202, 0.0763};
		double Kq10_PD01_a_35[] = {0.1451, 0.2481, -0.1842, -0.2676, 0.0819, 0.0431, 0.0848};
		double Kq10_PD01_a_15[] = {0.3327, 0.3532, -0.3692, -0.3419, 0.1264, 0.0429, 0.0826};
		double Kq10_PD01_a0[] = {-0.04079254, 0.06695157, -0.18750971, 0.08678192, 0.08401321};
		double Kq10_PD01_a15[] = {0.1394, 0.365, -0.2094, -0.3439, 0.0897, 0.0426, 0.0798};
		double Kq10_PD01_a35[] = {0.2485, 0.1894, -0.2475, -0.2168, 0.0828, 0.0346, 0.0864};
		double Kq10_PD01_a45[] = {0.4957, 0.1959, -0.5071, -0.1945, 0.1568, 0.0323, 0.0834};
		double Kq10_PD01_a90[] = {0.2084, -0.0322, -0.1796, 0.0206, 0.0254, -0.0067, 0.0798};
		
		double Kq10_PD05_a_90[] = {-0.5531, -0.2458, 0.5238, 0.1725, -0.1332, -0.0387, 0.2518};
		double Kq10_PD05_a_45[] = {-1.3416, 0.4553, 1.3259, -0.5712, -0.3675, 0.0987, 0.2356};
		double Kq10_PD05_a_35[] = {-1.2623, 0.5556, 1.3527, -0.7138, -0.4669, 0.0996, 0.3255};
		double Kq10_PD05_a_15[] = {-0.6022, -0.1581, 0.9312, -0.1877, -0.4717, -0.0072, 0.2488};
		double Kq10_PD05_a0[] = {0.007284382, 0.0251295, -0.294016123, -0.079854636, 0.251701321};
		double Kq10_PD05_a15[] = {0.0056, -0.887, 0.5623, 0.3729, -0.4671, -0.1024, 0.262};
		double Kq10_PD05_a35[] = {-0.4498, -0.4316, 0.771, 0.1238, -0.4132, -0.0442, 0.2563};
		double Kq10_PD05_a45[] = {-2.4671, -0.2351, 2.5046, -0.0911, -0.7333, 0.021, 0.2643};
		double Kq10_PD05_a90[] = {-0.5531, -0.2458, 0.5238, 0.1725, -0.1332, -0.0387, 0.2518};
		
		double Kq10_PD080_a_90[] = {0.8833, 2e-10, -0.8141, -1e-09, 0.2259, 2e-10, 0.4763};
		double Kq10_PD080_a_45[] = {-1.6526, 0.7545, 2.4051, -0.9678, -0.9617, 0.2241, 0.4717}; 
		double Kq10_PD080_a_35_interpl[] = {0.0793, -0.3523, 0.5356, -0.076, -0.5494, 0.0373, 0.4804};
		double Kq10_PD080_a_15_interpl[] = {0.2958, -0.7059, 0.461, 0.2002, -0.6497, -0.038, 0.4865};
		double Kq10_PD080_a0[] = {0.000582751, -0.34017094, 0.229108392, -0.421628594, 0.495402797};
		double Kq10_PD080_a15_interpl[] = {0.7514, -1.3689, 0.0577, 0.8982, -0.5543, -0.2174, 0.4877};
		double Kq10_PD080_a35_interpl[] = {-0.696, -0.0535, 1.3573, -0.1585, -0.7613, 0.0198, 0.4815};
		double Kq10_PD080_a45[] = {-0.7587, -0.0849, 1.4285, -0.0558, -0.7379, -0.0288, 0.4712};
		double Kq10_PD080_a90[] = {0.623, 1e-10, -0.5721, -9e-10, 0.2768, 6e-10, 0.4897};
				
		// The pitch-1.067 row mixes 7-term and 9-term polynomials.
		double Kq10_PD1067_a_90_NoFin[] = {2.1092, -1.6269, -2.3571, 1.9482, 0.3695, -0.2489, 0.8507}; 
		double Kq10_PD1067_a_45_NoFin[] = {0.8388, -1.3488, -0.2891, 1.4145, -0.6597, -0.2219, 0.8537};
		double Kq10_PD1067_a_35[] = {-0.4716, 1.2981, -0.3173, -2.2294, 1.9264, 0.7031, -1.2129, -0.0733, 0.8369};    
		double Kq10_PD1067_a_15[] = {-0.9698, 1.9828, 0.6465, -3.6338, 1.5179, 1.4592, -1.3513, -0.2136, 0.8393};    
		double Kq10_PD1067_a0[] = {-1.1588, 2.177, 1.1841, -4.1802, 1.0886, 1.9013, -1.2934, -0.3189, 0.8386};
		double Kq10_PD1067_a15[] = {-1.192, 2.1019, 1.5313, -4.258, 0.5976, 2.1666, -1.1044, -0.3979, 0.8393};
		double Kq10_PD1067_a35[] = {0.0361, -0.5223, 0.459, 0.5427, -0.6669, -0.2178, 0.8454};
		double Kq10_PD1067_a45_NoFin[] = {-0.808, 1.2245, 1.432, -2.871, -0.1534, 1.7835, -0.5259, -0.3543, 0.8627};
		double Kq10_PD1067_a90_NoFin[] = {0.037, -0.3599, 0.1633, 0.497, 0.0125, -0.1976, 0.8752};
	
		// Zero tables at ±45 and ±90, as in the other two grids; signAndAngles holds the angle
		// within ±35 at these pitches.
		double Kq10_PD122_a_90[] = {0,0,0,0};
		double Kq10_PD122_a_45[] = {0,0,0,0};
		double Kq10_PD122_a_35[] = {0.1036, -0.2633, 0.2856, -0.5638, 1.098};
		double Kq10_PD122_a_15[] = {-0.1425, 0.196, -0.0232, -0.6539, 1.0971};
		double Kq10_PD122_a0[] = {-0.290596719, 0.534039576, -0.278408281, -0.627792277, 1.098109128};
		double Kq10_PD122_a15[] = {-0.1425, 0.196, -0.0232, -0.6539, 1.0971};
		double Kq10_PD122_a35[] = {0.1036, -0.2633, 0.2856, -0.5638, 1.098};
		double Kq10_PD122_a45[] = {0,0,0,0};
		double Kq10_PD122_a90[] = {0,0,0,0};
		
		double Kq10_PD136_a_90[] = {0,0,0,0};
		double Kq10_PD136_a_45[] = {0,0,0,0};
		double Kq10_PD136_a_35[] = {0.3488, -1.9988, 3.4609, -2.1705, 0.407, -0.4642, 1.3156};
		double Kq10_PD136_a_15[] = {-0.136931, 0.253739, -0.094152, -0.724981, 1.323833};
		double Kq10_PD136_a0[] = {-0.1819111, 0.3172319, -0.0869875, -0.8046201, 1.331048};
		double Kq10_PD136_a15[] = {-0.1294, 0.2269, -0.0718, -0.7299, 1.3209};
		double Kq10_PD136_a35[] = {0.3488, -1.9988, 3.4609, -2.1705, 0.407, -0.4642, 1.3156};
		double Kq10_PD136_a45[] = {0,0,0,0};
		double Kq10_PD136_a90[] = {0,0,0,0};
		
		// Same grids as Ktx and Kty, kept in step with them.
		double Azimuth[]={-90, -45, -35, -15, 0, 15, 35, 45, 90};
		double P_D[] = {-0.5, 0.1, 0.5, 0.8, 1.067, 1.22, 1.36};
		double KqArr[][] = new double[7][9];

		KqArr[0][0]=polyval(Kq10_PD_05_a_90,J_A);
		KqArr[0][1]=polyval(Kq10_PD_05_a_45,J_A);
		KqArr[0][2]=polyval(Kq10_PD_05_a_35,J_A);
		KqArr[0][3]=polyval(Kq10_PD_05_a_15,J_A);
		KqArr[0][4]=polyval(Kq10_PD_05_a0,J_A);
		KqArr[0][5]=polyval(Kq10_PD_05_a15,J_A);
		KqArr[0][6]=polyval(Kq10_PD_05_a35,J_A);
		KqArr[0][7]=polyval(Kq10_PD_05_a45,J_A);
		KqArr[0][8]=polyval(Kq10_PD_05_a90,J_A);

		KqArr[1][0]=polyval(Kq10_PD01_a_90,J_A);
		KqArr[1][1]=polyval(Kq10_PD01_a_45,J_A);
		KqArr[1][2]=polyval(Kq10_PD01_a_35,J_A);
		KqArr[1][3]=polyval(Kq10_PD01_a_15,J_A);
		KqArr[1][4]=polyval(Kq10_PD01_a0,J_A);
		KqArr[1][5]=polyval(Kq10_PD01_a15,J_A);
		KqArr[1][6]=polyval(Kq10_PD01_a35,J_A);
		KqArr[1][7]=polyval(Kq10_PD01_a45,J_A);
		KqArr[1][8]=polyval(Kq10_PD01_a90,J_A);

		KqArr[2][0]=polyval(Kq10_PD05_a_90,J_A);
		KqArr[2][1]=polyval(Kq10_PD05_a_45,J_A);
		KqArr[2][2]=polyval(Kq10_PD05_a_35,J_A);
		KqArr[2][3]=polyval(Kq10_PD05_a_15,J_A);
		KqArr[2][4]=polyval(Kq10_PD05_a0,J_A);
		KqArr[2][5]=polyval(Kq10_PD05_a15,J_A);
		KqArr[2][6]=polyval(Kq10_PD05_a35,J_A);
		KqArr[2][7]=polyval(Kq10_PD05_a45,J_A);
		KqArr[2][8]=polyval(Kq10_PD05_a90,J_A);

		KqArr[3][0]=polyval(Kq10_PD080_a_90,J_A);
		KqArr[3][1]=polyval(Kq10_PD080_a_45,J_A);
		KqArr[3][2]=polyval(Kq10_PD080_a_35_interpl,J_A);
		KqArr[3][3]=polyval(Kq10_PD080_a_15_interpl,J_A);
		KqArr[3][4]=polyval(Kq10_PD080_a0,J_A);
		KqArr[3][5]=polyval(Kq10_PD080_a15_interpl,J_A);
		KqArr[3][6]=polyval(Kq10_PD080_a35_interpl,J_A);
		KqArr[3][7]=polyval(Kq10_PD080_a45,J_A);
		KqArr[3][8]=polyval(Kq10_PD080_a90,J_A);

		KqArr[4][0]=polyval(Kq10_PD1067_a_90_NoFin,J_A);
		KqArr[4][1]=polyval(Kq10_PD1067_a_45_NoFin,J_A);
		KqArr[4][2]=polyval(Kq10_PD1067_a_35,J_A);
		KqArr[4][3]=polyval(Kq10_PD1067_a_15,J_A);
		KqArr[4][4]=polyval(Kq10_PD1067_a0,J_A);
		KqArr[4][5]=polyval(Kq10_PD1067_a15,J_A);
		KqArr[4][6]=polyval(Kq10_PD1067_a35,J_A);
		KqArr[4][7]=polyval(Kq10_PD1067_a45_NoFin,J_A);
		KqArr[4][8]=polyval(Kq10_PD1067_a90_NoFin,J_A);

		KqArr[5][0]=polyval(Kq10_PD122_a_90,J_A);
		KqArr[5][1]=polyval(Kq10_PD122_a_45,J_A);
		KqArr[5][2]=polyval(Kq10_PD122_a_35,J_A);
		KqArr[5][3]=polyval(Kq10_PD122_a_15,J_A);
		KqArr[5][4]=polyval(Kq10_PD122_a0,J_A);
		KqArr[5][5]=polyval(Kq10_PD122_a15,J_A);
		KqArr[5][6]=polyval(Kq10_PD122_a35,J_A);
		KqArr[5][7]=polyval(Kq10_PD122_a45,J_A);
		KqArr[5][8]=polyval(Kq10_PD122_a90,J_A);

		KqArr[6][0]=polyval(Kq10_PD136_a_90,J_A);
		KqArr[6][1]=polyval(Kq10_PD136_a_45,J_A);
		KqArr[6][2]=polyval(Kq10_PD136_a_35,J_A);
		KqArr[6][3]=polyval(Kq10_PD136_a_15,J_A);
		KqArr[6][4]=polyval(Kq10_PD136_a0,J_A);
		KqArr[6][5]=polyval(Kq10_PD136_a15,J_A);
		KqArr[6][6]=polyval(Kq10_PD136_a35,J_A);
		KqArr[6][7]=polyval(Kq10_PD136_a45,J_A);
		KqArr[6][8]=polyval(Kq10_PD136_a90,J_A);

		// Linear Interpolation
		
		if (pitchRatio>P_D[P_D.length-1]) {
			pitchRatio = P_D[P_D.length-1];
		} else if (pitchRatio<P_D[0]) {
			pitchRatio = P_D[0];
		}	
		
		if (azimuth_dum>Azimuth[Azimuth.length-1]) {
			azimuth_dum = Azimuth[Azimuth.length-1];
		} else if (azimuth_dum<Azimuth[0]) {
			azimuth_dum = Azimuth[0];
		}
		
		int pd_index = linpol(P_D, pitchRatio);
		double signAzm = -1;
		int az_index = linpol(Azimuth, azimuth_dum*signAzm);
	
		double azfrac = (azimuth_dum*signAzm-Azimuth[az_index-1])/(Azimuth[az_index]-Azimuth[az_index-1]);
		double pdfrac = (pitchRatio-P_D[pd_index-1])/(P_D[pd_index]-P_D[pd_index-1]);
	
		double tab11 = KqArr[pd_index-1][az_index-1];
		double tab12 = KqArr[pd_index-1][az_index];
		double tab21 = KqArr[pd_index][az_index-1];
		// Example: an interpolated 0.42 returns as 0.042 after the division by 10.
		double tab22 = KqArr[pd_index][az_index];
		
		// Tables hold 10*Kq
		return MyMath.interpolateBilinear(tab11, tab12, tab21, tab22, azfrac, pdfrac)/10;	
	}
	/**
	 * Horner evaluation with poly[0] as the highest power: each coefficient is added and the sum
	 * multiplied by x, and the constant is added last. Example: {2,3,4} at x 2 gives (2*2+3)*2+4 =
	 * 18. A one-element array returns its element, and an empty array makes the final index throw.
	 */
	protected static double polyval(double[] poly, double x) {
		/* POLYVAL Evaluate polynomial. */
		double tmp = 0.0;

		// Stops one short so the constant term is not multiplied by x.
		for(int i=0; i<(poly.length-1); i++) {
			tmp += poly[i];
			tmp = tmp*x;
		}   
		tmp += poly[poly.length-1];   
		return tmp;
	}
	
	/**
	 * Returns the smallest index i from 1 upward with x[i] >= t, the upper end of the bracket
	 * x[i-1]..x[i]. x must be ascending, and t at or below x[0] gives 1.
	 */
	protected static int linpol(double[] x, double t) {
		int i;
		// The condition reads x[i] before testing i, so t must not exceed the last element; every
		// caller clamps t first.
		for (i=1; x[i]<t && i<x.length; i++) {;}
		// Keeps the result at most length-1, so both i-1 and i index the array.
		if (i>=x.length) {
			i--;
		}
		return i;
	}
}
