package galdanex;

import mathtools.PolyTools;

public class Sunseeker {

	public void setDiameter(double diameter) {
	}

	public void setRho(double rho) {
	}

	public void setVa(double va) {
	}

	public void setN(double n) {
	}

	public void setAzimuthAngle(double azimuth) {
	}

	public double getPower() {
		return 0.0;
	}

	public double getQ() {
		return 0.0;
	}

	public double getFx() {
		return 0.0;
	}

	public double getFy() {
		return 0.0;
	}

	public double getPropellerThrust() {
		return 0.0;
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
