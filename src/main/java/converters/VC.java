/*
 * Turns linear velocities u, v, w and angular rates p, q, r into the inflow speed and angle at the
 * point (xpos, ypos, zpos). Setters store the inputs. getVa and getInflowAngle recompute from the
 * current fields on each call, and v_thr picks inner or outer rectification factors each time.
 */
package converters;

import mathtools.MyMath;

/*
Internal (toward amidships) and external (port, stbd and astern)
rectification factors.
*/

public class VC {
    
    private double wakeFactor;
    private double gammaVInner = 1;
    private double gammaRInner = 1;
    private double gammaVOuter = 1;
    private double gammaROuter = 1;
    private double gammaV = 1;
    private double gammaR = 1;
    private double xpos, ypos, zpos;
    private double u,v,w,p,q,r;
    
    public VC(){
        wakeFactor = 0;
        gammaVInner = 1;
        gammaRInner = 1;
        gammaVOuter = 1;
        gammaROuter = 1;
        xpos = 0; ypos = 0; zpos = 0;
    }
    
    public void setSwayRectificationFactorInner(double gammaVInner){
        this.gammaVInner = gammaVInner;
    }
    
    public void setYawRectificationFactorInner(double gammaRInner){
        this.gammaRInner = gammaRInner;
    }
    public void setSwayRectificationFactorOuter(double gammaVOuter){
        this.gammaVOuter = gammaVOuter;
    }
    
    public void setYawRectificationFactorOuter(double gammaROuter){
        this.gammaROuter = gammaROuter;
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
    
    
    /**
     * Rates are given in degrees and converted to radians; the wake factor scales only u, not the
     * rotation terms.
     */
    private double u_thr() {
        return u*(1-wakeFactor)+(Math.toRadians(q)*zpos-Math.toRadians(r)*ypos);
    }
    
    private double v_thr()  {
        // The drift angle uses unscaled velocities, without wake factor or rectification, so it
        // does not depend on the factors chosen below.
        double u_thr_temp = u+(Math.toRadians(q)*zpos-Math.toRadians(r)*ypos);
        double v_thr_temp = v+(Math.toRadians(r)*xpos-Math.toRadians(p)*zpos);
        double drift_angle = Math.atan2(v_thr_temp, u_thr_temp);
        /* Selecting either inner or outer rectification factors */
        if (ypos >=0 && drift_angle >= 0) {
            gammaV = gammaVOuter;
            gammaR = gammaROuter;
        }else if(ypos >=0 && drift_angle < 0){
            gammaV = gammaVInner;
            gammaR = gammaRInner;
        }else if(ypos < 0 && drift_angle >= 0){
            gammaV = gammaVInner;
            gammaR = gammaRInner;
        }else if(ypos < 0 && drift_angle < 0){
            gammaV = gammaVOuter;
            gammaR = gammaROuter;
        }else{
            gammaV = 1.0;
            gammaR = 1.0;
        }
        // gammaV scales only v and gammaR only the r*xpos term; neither factor is clamped in this
        // class.
        return v*gammaV+(gammaR*Math.toRadians(r)*xpos-Math.toRadians(p)*zpos);
    }
    
    
    private double w_thr() {
        return w+(Math.toRadians(p)*ypos-Math.toRadians(q)*xpos);
    }
    
    /**
     * Speed in the horizontal plane only, with w_thr not included: u 3, v 4, zero rates and no
     * wake give 5.
     */
    public double getVa() {
            return Math.sqrt(Math.pow(u_thr(),2)+Math.pow(v_thr(),2));
    }
    
    /**
     * v -4 and u 3 give atan2 of -53.13 deg, which is returned as 306.87.
     */
    public double getInflowAngle() {
            double angle = Math.toDegrees(Math.atan2(v_thr(), u_thr()));
            return MyMath.angle0to360(angle);
    }
}
