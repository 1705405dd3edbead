/*
 * Low-pass filter for angles in degrees. Like LPFilter, but each step turns actual toward setPoint
 * the short way round the circle and keeps it on [0, 360).
 */
package mathtools;

// Low pass filter for angles, keeping its output between 0 - 360deg
public final class LPFilter0to360 {
  
    public double stepLength;
    public double actual;
    public double Tc;
    public double Sat;
    public double setPoint;

    public LPFilter0to360() { }
    
    public LPFilter0to360(double Tc, double Sat) { 
        this.Tc = Tc;
        this.Sat = Sat;
    }
    
    public void setPoint(double s) {
        setPoint = s;
    }
    

    
    public double getActual() { 
      // actual is public and can be set out of range, so it is mapped again here.
      return  MyMath.angle0to360(actual);
    }
    
    public void setStepLength(double step_length) {
        stepLength =step_length;
    }
    
    public void oneStep() {
        double actualOld = actual;
        actual = MyMath.angle0to360(actualOld + stepLength * dot (actualOld));
    }
    
    double dot(double no){ 
        double step;

        // Picks the shorter direction: setPoint 10 and actual 350 give +20, while setPoint 350 and
        // actual 10 give 340, which is over 180, so -20. An exact 180 difference turns positive.
        if (MyMath.angle0to360(setPoint-no)>180) { 
            step = (-1) * MyMath.angle0to360(no-setPoint);
        } else {
            step = MyMath.angle0to360(setPoint-no);
        }
        
        double dot = step / Tc;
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
//------------------ LPFilter0to360 -----------------------
