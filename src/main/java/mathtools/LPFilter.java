/*
 * First-order low-pass filter stepped by explicit Euler: each oneStep moves actual toward setPoint
 * at rate (setPoint - actual) / Tc, limited to plus or minus Sat.
 */
package mathtools;

// Module for basic low pass filtering of data
public final class LPFilter {
    public double stepLength;
    public double actual;
    public double Tc;
    public double Sat;
    public double setPoint;

    public LPFilter() { }
    
    public LPFilter(double Tc, double Sat) { 
        this.Tc = Tc;
        this.Sat = Sat;
    }
    
    public void setPoint(double s) {
        setPoint = s;
    }
    
    public double getActual() { 
        return actual;
    }
    
    public void setStepLength(double step_length) {
        stepLength =step_length;
    }
    
    /**
     * stepLength starts at 0, so steps leave actual unchanged until it is set.
     */
    public void oneStep() {
        double actualOld = actual;
        // With setPoint 10, actual 0, Tc 2, Sat 3 and step 0.1, rate 5 is clamped to 3 and actual
        // becomes 0.3.
        actual = actualOld + stepLength * dot (actualOld);
    }
    
    double dot(double no){
        double dot = (setPoint-no) / Tc;
        if (Math.abs(dot)>Sat) {
            if(dot<0) {
                return -Sat;
            } else {
                return Sat;
            }
        } else {
            return dot;
        }
    }
    
    public void setTc(double tc) { Tc = tc; }
    
    public void setSat(double s) { Sat = s; }
}
