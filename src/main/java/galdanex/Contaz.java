/*
 * Computes forces, torque and power of an azimuthing propeller from fixed polynomial thrust and
 * torque coefficients in the advance number. Setters store inflow speed, rate, diameter, density
 * and azimuth. Each getter recomputes the advance number through jaCalc, evaluates the polynomial
 * with PolyTools.polyval and scales it by rho, n squared and a power of the diameter. Fx and Fy
 * split that thrust by the cosine and sine of the azimuth.
 */
package galdanex;

import mathtools.MyMath;
import mathtools.PolyTools;

/**
 * Azimuth propulsor with thrust and torque coefficients given as
 * polynomials in the advance number.
 */
public class Contaz {

    double va = 0.0;
    /**
     * With defaults of 1 for n, diameter and rho, results are finite even before any setter is
     * called.
     */
    double n = 1.0;
    double diameter = 1.0;
    double rho = 1.0;
    double azimuth = 0.0;
    double pitchRatio = 1.0;

    public Contaz() {
    }

    public double getVa() {
        return va;
    }

    public double getN() {
        return n;
    }

    public void setDiameter(double dp) {
        this.diameter = dp;
    }

    public double getDiameter() {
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

    public void setVa(double va) {
        this.va = va;
    }

    public void setRho(double rho) {
        this.rho = rho;
    }

    public void setAzimuthAngle(double azimuth) {
        this.azimuth = MyMath.angle0to360(azimuth);
    }

    public void setPitchRatio(double pitchRatio) {
        this.pitchRatio = pitchRatio;
    }

    /**
     * Thrust coefficient as a polynomial in the advance number.
     * @param va
     * @param n
     * @param diameter
     * @return kt
     */
    public static double kt(double va, double n, double diameter) {
        double kt_poly[]={-0.419994,2.645673,-6.63577,8.23028,-5.06749,0.567922,1.104946};
        double advance_number = jaCalc(va, n, diameter);
        return (PolyTools.polyval(kt_poly, advance_number));
    }

    /**
     * Torque coefficient as a polynomial in the advance number.
     * @param va
     * @param n
     * @param diameter
     * @return kq
     */
    public static double kq(double va, double n, double diameter) {
        double kq_poly[]={0.045056,-0.14532,-0.096534,0.341422,0.043359,-1.451954,2.273296};
        double advance_number = jaCalc(va, n, diameter);
        return (PolyTools.polyval(kq_poly, advance_number));
    }

    public double getFx() {
        // All thrust acts along the azimuth, with no side-force term: at 0 degrees Fx is the full
        // thrust and Fy is zero.
        return (kt(va, n, diameter) * rho * Math.pow(n, 2) * Math.pow(diameter, 4) * MyMath.sign(n) * Math.cos(azimuth * Math.PI / 180));
    }

    public double getFy() {
        return (kt(va, n, diameter) * rho * Math.pow(n, 2) * Math.pow(diameter, 4) * MyMath.sign(n) * Math.sin(azimuth * Math.PI / 180));
    }

    public double getPropellerThrust() {
        return (kt(va, n, diameter) * rho * Math.pow(n, 2) * Math.pow(diameter, 4) * MyMath.sign(n));
    }

    public double getPower() {
        return (Q() * 2 * Math.PI * n * MyMath.sign(n));
    }

    public double Q() {
        // Applies a factor of 0.1 to the polynomial output, with the diameter raised to the fifth
        // power.
        return (0.1 * kq(va, n, diameter) * rho * Math.pow(n, 2) * Math.pow(diameter, 5));
    }

    public double getQ() {
        return (Q());
    }

    public void setN(double n) {
        this.n = n;
    }

    /**
     * Calculates the advance number, limited to 1.9
     * @param va
     * @param n
     * @param diameter
     * @return advance number
     */
    protected static double jaCalc(double va, double n, double diameter) {
        // The 1.0e-8 keeps n = 0 from dividing by zero, and abs makes J ignore the signs of va and
        // n. For example, va 5.01, n 100.4/60 ≈ 1.673 and D 3.3 give J ≈ 0.907.
        double advance_number = Math.abs(va / ((n + 1.0e-8) * diameter));
        // Large speeds, or n near zero with nonzero va, all evaluate the polynomials at 1.9.
        if (advance_number > 1.9) {
            advance_number = 1.9;
        }
        return (advance_number);
    }

    public static void main(String args[]) {
        Contaz contaz = new Contaz();
        contaz.setDiameter(3300e-3);
        contaz.setRho(1025);
        contaz.setVa(5.01);
        contaz.setN(100.4/60.0);
        // Prints Fx and Fy in kN and power in kW for each whole degree.
        for (int i = 0; i < 360; i++) {
            contaz.setAzimuthAngle(i);
            System.out.println("Fx: " + contaz.getFx() / 1000.0 + " kN Fy: " + contaz.getFy() / 1000.0 + " kN Power: " + contaz.getPower() / 1000.0 + " kW");
        }
    }
}
