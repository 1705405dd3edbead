/*
 * Computes the forces, torque and power of a propeller from its diameter, density, rotation rate n
 * and azimuth, all set through setters and zero by default. Each getter recomputes its value from
 * the current fields. The azimuth-dependent coefficients come from fixed polynomials evaluated by
 * PolyTools.polyval. Multiplying n squared by sign(n) restores the direction of rotation.
 */
package galdanex;

import mathtools.MyMath;
import mathtools.PolyTools;

public class Sunseeker {

	double diameter = 0.0;
	double rho = 0.0;
	double va = 0.0;
	double n = 0.0;
	double azimuth = 0.0;

	public void setDiameter(double diameter) {
		this.diameter = diameter;
	}

	public void setRho(double rho) {
		this.rho = rho;
	}

	public void setVa(double va) {
		this.va = va;
	}

	public void setN(double n) {
		this.n = n;
	}

	public void setAzimuthAngle(double azimuth) {
		this.azimuth = azimuth;
	}

	public double getPower() {
		// Multiplying n by sign(n) gives |n|, so the power keeps the sign of getQ even when the
		// rotation is reversed.
		return getQ() * 2 * Math.PI * n * MyMath.sign(n);
	}

	public double getQ() {
		return 0.1 * kq(azimuth) * rho * Math.pow(n, 2) * Math.pow(diameter, 5);
	}

	public double getFx() {
		return ktx(azimuth) * rho * Math.pow(n, 2) * Math.pow(diameter, 4) * MyMath.sign(n);
	}

	public double getFy() {
		return kty(azimuth) * rho * Math.pow(n, 2) * Math.pow(diameter, 4) * MyMath.sign(n);
	}

	public double getPropellerThrust() {
		// Gives the magnitude of the combined force, so Fx 3 and Fy 4 give 5.
		return Math.hypot(getFx(), getFy());
	}

	public static double ktx(double azimuth) {

		double[] ktx_poly = { 3e-7, -1e-4, -7e-4, 0.7151 };

		return PolyTools.polyval(ktx_poly, azimuth);

	}

	public static double kty(double azimuth) {

		double[] kty_poly = { -2e-05, 0.0125, 0.0448 };
		return PolyTools.polyval(kty_poly, azimuth);
	}

	public static double kq(double azimuth) {

		double[] kq_poly = { 3e-8, 1e-7, -4e-05, -1e-04, 1.331 };

		return PolyTools.polyval(kq_poly, azimuth);

	}

}
