/*
 * Gives the inflow speed and angle at the point (xpos, ypos, zpos) from the body velocities and
 * rates. The wake factor reduces u, and the sway and yaw factors, kept within [0, 1], scale the
 * transverse part. Inputs must be set before getVa or getInflowAngle are read.
 */
package converters;

import mathtools.MyMath;

public class VelocityConverter1 {
    
    private double wakeFactor = 0;
    private double gammaV = 1;
    private double gammaR = 1;
    private double xpos = 0; private double ypos = 0; private double zpos = 0;
    private double u,v,w,p,q,r;
    
    public void setSwayRectificationFactor(double gammaV){
        // Clamps to [0, 1]: 2.0 stores 1 and -0.5 stores 0, while NaN slips through unchanged.
        if (gammaV > 1) {this.gammaV = 1;}   //protecting against unlogic values
        else if (gammaV < 0) {this.gammaV = 0;}
        else {this.gammaV = gammaV;}
    }
    
    public void setYawRectificationFactor(double gammaR) {
        if (gammaR > 1) {this.gammaR = 1;}
        else if (gammaR < 0) {this.gammaR = 0;}
        else {this.gammaR = gammaR;}
    }
    
    public void setWakeFactor(double wakeFactor){
        this.wakeFactor = wakeFactor;
    }
    
    /* Inputs */
    public void setShipU(double vx){u = vx;}
    public void setShipV(double vy){v = vy;}
    public void setShipW(double vz){w = vz;}
    public void setShipP(double wx){p = wx;}
    public void setShipQ(double wy){q = wy;}
    public void setShipR(double wz){r = wz;}
    
    public void setXPos(double xpos){this.xpos = xpos;}
    public void setYPos(double ypos){this.ypos = ypos;}
    public void setZPos(double zpos){this.zpos = zpos;}
    
    
    private double u_thr() {
        return u*(1-wakeFactor)+(Math.toRadians(q)*zpos-Math.toRadians(r)*ypos);
    }
    
    private double v_thr() {
        // Only v is scaled by gammaV and only the r*xpos term by gammaR; the p*zpos term is left
        // unscaled.
        return v*gammaV+(gammaR*Math.toRadians(r)*xpos-Math.toRadians(p)*zpos);
    }
    
    
    private double w_thr() {
        return w+(Math.toRadians(p)*ypos-Math.toRadians(q)*xpos);
    }
    
    public double getVa() {
            return Math.sqrt(Math.pow(u_thr(),2)+Math.pow(v_thr(),2));
    }
    
    public double getInflowAngle() {
            // atan2 of (v_thr, u_thr) in degrees, mapped onto [0, 360).
            double angle = Math.toDegrees(Math.atan2(v_thr(), u_thr()));
            return MyMath.angle0to360(angle);
    }

    
}
