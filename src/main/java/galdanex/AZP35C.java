package galdanex;

import mathtools.MyMath;
import mathtools.PolyTools;

/**
 * 
 * A simplified AZP 35C model using a 4 quadrant model (x,y,z oriented
 * hydrodynamic forces), which is simplified to depend only on the inflow
 * speed and the shaft rotational speed of the azipod. 
 * 
 * The polynomial fits take the rotational speed in rpm.
 *
 */
public class AZP35C {


	protected double Va = 0.0;
	protected double n = 1.0;
	protected double D = 1.0;
	protected double rho = 1025.0;
	protected double azimuth = 0.0;
	protected double azimuth_dum;
	protected double pitchRatio = 1.0;
	protected double rotDir;
	
	/**
	 * Give propeller rotation direction.
	 * @param rotDir the rotation direction.
	 */
	public void setRotationalDir(double rotDir) {
		this.rotDir = rotDir;
	}
	
	/**
	 * Get propeller rotational speed direction.
	 * @return the rotation direction.
	 */
	public double getRotationalDir() {
		return rotDir;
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
		return MyMath.angle0to360(azimuth);
	}
	
	public double getPitchRatio(){
		return pitchRatio;
	}
	
	/**
	 * Define propeller diameter.
	 * @param D propeller diameter.
	 */
	public void setDiameter(double D) {
		this.D = D;
	}

	/**
	 * Define water density.
	 * @param rho water density.
	 */
	public void setRho(double rho) {
		this.rho = rho;
	}

	/**
	 * Define the inflow speed.
	 * @param Va propeller inflow speed.
	 */
	public void setVa(double Va) {
		this.Va = Va;
	}

	/**
	 * Define the rotational speed.
	 * @param n the rotational speed.
	 */
	public void setN(double n) {
		this.n = n;
	}
	
	/**
	 * Set the azimuth angle.
	 * @param azimuth the azimuth angle.
	 */
	public void setAzimuthAngle(double azimuth) {
		// Stored through mapTo180 but returned through angle0to360, so the stored angle and the
		// getter's result can be in different ranges; fy reads the stored one.
		this.azimuth = MyMath.mapTo180(azimuth);
	}
	
	/**
	 * <p>Get the total power consumption, using the absolute
	 * rotational speed.</p>
	 * <p>The equation is <i>P = Q&omega;</i>, where
	 * <i>&omega; = 2&pi;n</i>.</p>
	 * @return the power.
	 */
	public double getPower() {
		// The absolute speed means the sign of the power follows getQ alone.
		return 2 * Math.PI * Math.abs(this.getN()) * this.getQ();
	}
	
	/**
	 * Get propeller torque.
	 * @return The torque [Nm].
	 */
	public double getQ() {
		// The torque fit's sign is flipped here, so q and getQ always have opposite signs.
		return -1.0 * AZP35C.q(n);
	}
	
	/**
	 * 
	 * Get the thrust (fx)
	 * @return the fx
	 */
	public double getFx() {
		return fx(n);
	}

	/**
	 * Get the sway force.
	 * @return the fy
	 */
	public double getFy() {
		return fy(n);
	}
	
	/**
	 * Get the heave force.
	 * @return the fz
	 */
	public double getFz() {
		// Flipped like getQ; fz itself keeps the fit's sign.
		return -1.0*fz(n);
	}
	
	
	/**
	 * Get the thrust
	 * @return the thrust [N].
	 */
	public double getPropellerThrust() {
		return 0.0;
	}

	
	
	/**
	 * 
	 * @param n rotational speed
	 * @return fx
	 */
	public double fx(double n) {
		
		double[] ktx_poly;
		double x = 0.0;
		
		// For n < -5.75
		if(n < -5.75) {
			ktx_poly = new double[] {0.1018, 113.5139, 15844.0};
			x = PolyTools.polyval(ktx_poly, n * 60.0);
			
		} // For -5.75 <= n < -0.17
		else if(n >= -5.75 && n < -0.17) {
			ktx_poly = new double[] {-2.4976e-09, -1.1367e-06, 2.2735e-04, 0.0388, 7.5053, 0.0}; 
			x = PolyTools.polyval(ktx_poly, n * 60.0);
			
		} // For -0.17 <= n < 0.17
		else if(n >= -0.17 && n < 0.17) {
			double cd = 2.0;
			// Within about 10 rpm of zero the fit is replaced by drag on the disc area, which
			// ignores n; Va^2 times signum(Va) keeps the inflow direction, and Va = 0 gives zero.
			x = -0.5*rho*cd*(Math.PI/4)*Math.pow(D,2.0)*Math.pow(Va,2.0)*Math.signum(Va);
		} // For n >= 0.17
		else {
			ktx_poly = new double[] {-1.1398e-06,	0.1506,	-2.7686,-6.1101e-12};
			x = PolyTools.polyval(ktx_poly, n * 60.0);
		}
		return x;
	}

	public double fy(double n) {
		double[] kty_poly;
		double y = 0.0;
		
		// For n < -3.33
		if(n < -200.0 / 60.0) {
			kty_poly = new double[] {0.0066, 6.3894, 1018.6};
			y = PolyTools.polyval(kty_poly, n * 60.0);
		} // For -3.33 <= n < -0.17
		else if(n >= -200.0 / 60.0 && n < -0.17) {
			kty_poly = new double[] {-0.0014, -0.3029, 0.0};
			y = PolyTools.polyval(kty_poly, n * 60.0);
		} // For -0.17 <= n < 0.17
		else if(n >= -0.17 && n < 0.17) { // The case for small rps. 
			
			// reference area [m^2]
			double area = 1.0;
			// Lift coefficient gradient for the azimuth angle
			double dLdAlpha = 0.02;
			// Solve propeller inflow lift force.
			y = 0.5 * rho * dLdAlpha * (this.azimuth) * area * Math.pow(Va, 2) * Math.signum(Va);
		}
		else {
			kty_poly = new double[] {1.7464e-05, 0.0018, 1.1907, -3.8931e-13};
			y = PolyTools.polyval(kty_poly, n * 60.0);
		}
		
		return y;
	}

	
	public double fz(double n) {
		double[] ktz_poly;
		double z = 0.0;
		
		// For n < -3.33
		if(n < -200.0 / 60.0) {
			ktz_poly = new double[] {0.0068, 3.1776, 358.8402};
			z = PolyTools.polyval(ktz_poly, n * 60.0);
		} // For -3.33 <= n < 0
		else if(n >= -200.0 / 60.0 && n < 0.0) {
			ktz_poly = new double[] {-0.0004, -0.0497, 0.0};
			z = PolyTools.polyval(ktz_poly, n * 60.0);
		} else {
			ktz_poly = new double[] {-0.0112, -0.0881, 12.3418};
			z = PolyTools.polyval(ktz_poly, n * 60.0);
		}
		return z;
	}
	
	/**
	 * Get the torque polynomial value.
	 * @param n rotational speed
	 * @return the torque.
	 */
	public static double q(double n) {
		double[] kq_poly;
		double q = 0.0;
		
		// For n < -3.33
		if(n < -200.0 / 60.0) {
			kq_poly = new double[] {-0.0103,	-19.6315,	-2718.5};
			q = PolyTools.polyval(kq_poly, n * 60.0);
		} // For -3.33 <= n < 0
		else if(n >= -200.0 / 60.0 && n < 0.0) {
			kq_poly = new double[] {0.0203, 0.0882, 0.0};
			q = PolyTools.polyval(kq_poly, n * 60.0);
		} // For n => 0
		else {
			kq_poly = new double[] {-0.0301,	0.487,	-0.5584};
			q = PolyTools.polyval(kq_poly, n * 60.0);
		}
		return q;
	}
	
	
	public static void main(String[] args) {
		AZP35C azp35C = new AZP35C();
		
		// Steps rpm from -550 to 500 in steps of 50, which passes through the near-zero band.
		for(int i = 0;i < 22;i++){
			double rpm = -550 + i*50;
			azp35C.setN(rpm/60.0);
			System.out.println("Rpm: " + rpm + " Fx: " + azp35C.getFx() +" Fy: " + azp35C.getFy() + " Fz: " + azp35C.getFz() + " Q: " + azp35C.getQ() + " P: " + azp35C.getPower());
		}
	}
		
}
