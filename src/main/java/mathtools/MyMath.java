package mathtools;

// Module for some simple semi-complex math operations not supplied in the ordinary Java.math


public final class MyMath {
    
    /**
     * Returns the sign of x, ie +1 for x >=0 and -1 for x<0.
     * @param x
     * @return the sign integer
     */
    
    public static int sign(double x){
        // Zero counts as positive. NaN fails both tests and returns 0.
        int sign=0;
        if(x<0){sign=-1;} 
        if(x>=0){sign=+1;}
        return(sign);
    }
    
    /**
     * Returns an angle on the interval [0 360> correspondingly to arctan2 function.
     * The angles are measured clockwise, meaning that: North is 0, east 90,
     * south 180 and west 270 deg.
     * @param angle 
     * @return The mapped angle
     */
    
    public static double angle0to360(double angle) {
        // Java % keeps the sign of the dividend, so -30 % 360 is -30. Adding 360 and taking %
        // again gives 330, and 360 maps to 0.
        return ((angle % 360 + 360) % 360);
    }
    
    /**
     * Returns an angle on the interval [0 360> correspondingly to arctan2 function.
     * The angles are measured clockwise, meaning that: North is 0, east 90,
     * south 180 and west 270 deg.
     * This is just an abbriviation of the angle0to360 function
     * @param angle 
     * @return The mapped angle
     */
    
    public static double mapTo360(double angle) {
        return angle0to360(angle);
    }
    
    /**
     * Returns an angle on the interval <-180 180].
     * @param angle 
     * @return The mapped angle
     */
    
    public static double mapTo180(double angle) {
            double tmp = mapTo360(angle);
            // 180 stays 180, while 181 becomes -179.
            if (tmp<=180) return tmp;
            else return tmp-360;
    }
    
    /**
     * Returns an angle on the interval [0 360> correspondingly to arctan2 function.
     * The angles are measured clockwise, meaning that: North is 0, east 90,
     * south 180 and west 270 deg.
     * @param angle 
     * @return The mapped angle
     */    
    
    public static float angle0to360(float angle) {
        return ((angle % 360 + 360) % 360);
    }
    
    
    /**
     * x must be ascending with at least two points. A t beyond either end extrapolates along the
     * first or last segment. Example: x={0,10}, y={0,100}, t=15 gives 150.
     */
    public static double linpol(double[] x, double[] y, double t)
    { 
        int i=1;
        while (i<x.length && x[i]<t) i++;    // find pointers
        if (i >= x.length) i--;
        double dy=y[i]-y[i-1];
        // Equal neighbouring x values make dx zero, which divides by zero.
        double dx=x[i]-x[i-1];
        return y[i-1]+dy/dx*(t-x[i-1]);      // interpolation  
    }//end linpol
    
    public static double interpolateBilinear(double s00, double s01, 
            double s10, double s11, double xfrac, double yfrac) {
        // s00 is at xfrac=0, yfrac=0, s01 at xfrac=1, and s10 at yfrac=1. With both fractions 0.5
        // the result is the mean of the four.
        return (1-yfrac)*((1-xfrac)*s00+xfrac*s01) + 
                yfrac*((1-xfrac)*s10+xfrac*s11);
    }
}
