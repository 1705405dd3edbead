/*
 * Computes the forces, torque and power of an azimuthing propulsor from small single-hidden-layer
 * neural-network coefficient models. Callers set density, diameter, rate, inflow speed, pitch
 * ratio and azimuth, then read getFx, getFy, getQ or getPower. Each getter scales a dimensionless
 * coefficient by rho, n squared and a power of D. Every coefficient method first normalises its
 * inputs through getPitchRatio, getAzimuth and getAdvanceNumber, then passes them to getY_ann.
 * Those three calls overwrite shared fields as a side effect: pitchRatio, azimuth_dum, the sign
 * fields and advanceNumber. The sign fields therefore hold meaningful values only after some
 * coefficient method has run.
 */
package galdanex;

import mathtools.MyMath;

/**
 * Open azimuth propulsor with four thruster quadrants.
 * Thrust, side force and torque coefficients are estimated by ANN models
 * in pitch ratio, azimuth angle and advance number.
 */
public class AzimuthOpen {

    /**
     * Overwritten with the clamped value whenever a coefficient method runs, so a value set
     * outside -0.5..1.1 is later read back clamped.
     */
    private double pitchRatio=0.0; 
    /**
     * Azimuth as stored by setAzimuthAngle; it feeds the coefficient models and also drives the
     * rotation of thrust and side force in getFx and getFy.
     */
    private double azimuth=0.0;
    /**
     * Last advance number written by getAdvanceNumber, after clamping but before the sign_ja flip.
     */
    private double advanceNumber=0.0; 
    protected double Va=0.0;
    protected double n;
    protected double D;
    protected double rho;
    /**
     * Azimuth folded into -90..90 by getAzimuth, e.g. 120 becomes 60.
     */
    protected double azimuth_dum=0.0;
    /**
     * Stays 0 until getAzimuth first runs; every branch there sets sign_fx to 1, sign_fy to -1 and
     * sign_ja to 1 or -1.
     */
    private int sign_fx;
    private int sign_fy;
    /**
     * Set to -1 when the azimuth lies beyond ±90, which flips the sign of the advance number
     * passed to the models.
     */
    private int sign_ja;
    private double propellerRaceDirection=0.0;
    private double propellerThrust=0.0;
    private double totalThrust=0.0;
    private double fx=0.0;
    private double fy=0.0;
    /**
     * Written only by setGeometricAzimuthAngle and read only by getPropellerRaceDirection; it is
     * independent of azimuth.
     */
    private double geometric_azimuth;

    public AzimuthOpen() {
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

    public double getRho(){
        return rho;
    }
    
    public double getAzimuthAngle(){
        return MyMath.angle0to360(azimuth);
    }
    
    /**
     * 
     * @return propellerRaceDirection, opposite to the geometric azimuth for positive propeller thrust
     */
    public double getPropellerRaceDirection(){
        // Strictly positive thrust points the race 180 degrees from the geometric azimuth, while
        // zero or negative thrust returns the geometric azimuth unchanged. The sum is not wrapped,
        // so 270 gives 450.
        if (Math.signum(getPropellerThrust()) == 1.0){
            propellerRaceDirection=geometric_azimuth+180;
        }
        else{
            propellerRaceDirection=geometric_azimuth;
        }
        return propellerRaceDirection;
    }
    
    public double getPitchRatio(){
        return pitchRatio;
    }

    public void setVa(double Va) {
        this.Va = Va;
    }

    public void setN(double n){
        this.n=n;
    }
    
    public void setDiameter(double D){
        this.D=D;
    }
    
    public void setRho(double rho) {
        this.rho = rho;
    }

    public void setGeometricAzimuthAngle(double geometric_azimuth) {
        this.geometric_azimuth = geometric_azimuth;
    }
    public void setAzimuthAngle(double azimuth){
        this.azimuth=MyMath.mapTo180(azimuth);
    }
    public void setPitchRatio(double pitchRatio){
        this.pitchRatio=pitchRatio;
    }
    
    public double getTotalThrust(){
        // Adds the two thrust coefficients before scaling by rho·D^4·n^2; because n is squared,
        // its sign does not change the scale.
        return rho*Math.pow(D,4)*Math.pow(n, 2)*
                (getKTG_open(pitchRatio, azimuth, Va, n, D) +
                getKTP_open(pitchRatio, azimuth, Va, n, D));
    }
    
    public double getSideForce(){
        return rho*Math.pow(D,4)*Math.pow(n, 2)*
                 getKS_open(pitchRatio, azimuth, Va, n, D);
    }
    
    public double getFx(){
        // Rotates total thrust T and side force S by the stored azimuth: at 0 degrees Fx equals T,
        // and at 90 degrees Fx equals S.
        double c=Math.cos(Math.toRadians(azimuth));
        double s=Math.sin(Math.toRadians(azimuth));
        // sign_fx is read after getTotalThrust and getSideForce have run, because Java evaluates
        // left to right, so it holds the value their getAzimuth calls just set.
        fx=( c*getTotalThrust()+s*getSideForce())*sign_fx;
        return fx;
    }
    
    public double getPropellerThrust(){
        // Covers only the KTP part of the thrust; sign_fx is again read after getKTP_open has set
        // it.
        propellerThrust = rho*Math.pow(D,4)*Math.pow(n, 2)*
                getKTP_open(pitchRatio, azimuth, Va, n, D)*sign_fx;
        return propellerThrust;
    }

    public double getFy(){
        double c=Math.cos(Math.toRadians(azimuth));
        double s=Math.sin(Math.toRadians(azimuth));
        // With sign_fy fixed at -1, Fy equals -S at azimuth 0 and equals T at 90 degrees.
        fy=(-s*getTotalThrust()+c*getSideForce())*sign_fy;
        return fy;
    }
    
    public double getQ(){
        // Multiplies the model output by 0.1, then scales by rho·D^5·n^2, one power of D more than
        // the force getters use.
        return 0.1*rho*Math.pow(D, 5)*Math.pow(n, 2)*
                getKQ10_open(pitchRatio, azimuth, Va, n, D);
    }
    
    public double getPower(){
        // P = 2πnQ, so a negative n with a positive Q gives negative power.
        return 2*Math.PI*n*this.getQ();
    }

    protected static double advanceNumber(double Va, double n, double D) {
        // A zero rate returns 0 instead of dividing by zero. Otherwise J = Va/(nD), e.g. Va 2, n
        // 2, D 2 gives 0.5; a negative n or Va gives a negative J.
        if (n == 0) {
            return (0);
        } else {
            return (Va / (n * D));
        }
    }
    
    /**
     * Evaluates a single hidden layer ANN with tanh activation.
     * @param imax number of hidden neurons
     * @param h hidden layer weights
     * @param Dk input scaling factors
     * @param x inputs
     * @param Ek input offsets
     * @param ai hidden layer biases
     * @param Oi output weights
     * @param C output offset
     * @param G output offset
     * @param L output scaling
     * @return (C + output - G) / L
     */
    public double getY_ann(int imax,
                             double[] h,
                             double[] Dk,
                             double[] x,
                             double[] Ek,
                             double[] ai,
                             double[] Oi,
                             double C, 
                             double G, 
                             double L) {
        // Each hidden neuron i sums the three scaled inputs Dk[k]*x[k]+Ek[k], adds bias ai[i],
        // applies tanh and adds Oi[i] times the result to ol.
        double ol = 0;
        for (int i = 0; i < (imax); i++) {
            double il = 0;
            // Exactly three inputs are read, so x, Dk and Ek need at least three entries each.
            for (int k = 0; k < 3; k++) {
                // h must hold 3*imax weights grouped by input: the first imax belong to x[0], the
                // next imax to x[1], and the last imax to x[2].
                double hterm=h[k* imax + i];
                il+= hterm * (Dk[k] * x[k] + Ek[k]);
            }
            ol += Oi[i] * Math.tanh(ai[i] + il);
        }

        // C and G act as opposite offsets and L divides the sum, so L must be nonzero.
        return (C+ol-G) / L;
    }

    public double getPitchRatio(double pd) {
        // Clamps to -0.5..1.1 and stores the result in the pitchRatio field as a side effect, e.g.
        // 1.5 becomes 1.1.
        if (pd < -0.5) {
            pitchRatio = -0.5;
        } else if (pd > +1.1) {
            pitchRatio = +1.1;
        } else {
            pitchRatio = pd;
        }
        return pitchRatio;
    }

    public double getAzimuth(double azm){
       // Angles within ±90 pass through with sign_ja 1. Angles beyond that are reflected about
       // ±180 with sign_ja -1: 120 gives 60 and -120 gives -60.
       if ((azm>=0) && (azm<=90)){
           azimuth_dum=azm;
           sign_ja=1;    //Positive advance number for rotation prop one.
           sign_fx=1;
           sign_fy=-1;
       }
       else if ((azm>=-90) && (azm<0)){
            azimuth_dum=azm;
            sign_ja=1;   //Positive advance number for rotation prop one.
            sign_fx=1;
            sign_fy=-1;
        }
        else if ((azm>90) && (azm <=180)){
            azimuth_dum=-(azm-180);
            sign_ja=-1;
            sign_fx=1;
            sign_fy=-1;
        }
        else{
            azimuth_dum=-(azm+180);
            sign_ja=-1;
            sign_fx=1;
            sign_fy=-1;
        }
        return azimuth_dum;
    }
    
    /**
     * Limits the advance number to the range covered by the ANN models.
     * @param pd 
     * @param azm 
     * @param va 
     * @param n 
     * @param diam 
     * @return  advance number
     */
    public double getAdvanceNumber(double pd,double azm,double va,double n,double diam){
        double ja;
        double minJ;
        double maxJ;
        // The bounds below use the raw pd and azm passed in, not the clamped or folded values.
        ja=advanceNumber(va,n,diam);
        // Near-zero azimuth with pd above 0.3 gives an upper bound that grows with pitch, e.g. pd
        // 1.1 gives 0.6*1.1+0.42 = 1.08.
        if ((Math.abs(azm)<0.01) && (pd>0.3)){
            minJ=-0.5;
            maxJ=0.6*pd+0.42;
            advanceNumber=Math.min(Math.max(ja,minJ),maxJ);
        }
        else if ((Math.abs(azm)<0.01) && (pd<=0.3)){
            minJ=-0.5;
            maxJ=0.6;
            advanceNumber=Math.min(Math.max(ja,minJ),maxJ);
        }
         else if ((Math.abs(azm)>0.01) && (pd>=0.6)){
            minJ=-0.5;
            maxJ=0.75;
            advanceNumber=Math.min(Math.max(ja,minJ),maxJ);
        }
         else if ((Math.abs(azm)>0.01) && (pd<0.6)){
            minJ=-0.5;
            maxJ=0.6;
            advanceNumber=Math.min(Math.max(ja,minJ),maxJ);
        }
         else {
            advanceNumber=ja;
        }
        return advanceNumber;
    }
    
    /**
     * 
     * @param pd
     * @param azm
     * @param va
     * @param n
     * @param diam
     * @return ktp
     */
    public double getKTP_open(double pd,
                        double azm,
                        double va,
                        double n,
                        double diam) {
        double ktp;
        double newPD ;
        double newAzm ;
        double newJa ;
        
        // These three calls must run before x is built, because getAzimuth sets sign_ja, which
        // scales the advance-number input.
        newPD=getPitchRatio(pd);
        newAzm=getAzimuth(azm);
        newJa=getAdvanceNumber(pd,azm,va,n,diam);
        /**
         * x: [3x1] = [pd;az;ja]
         */
        double[] x = {newPD,
                      newAzm,
                      newJa*sign_ja};

        int imax = 9;
        // Maps the clamped pitch range -0.5..1.1 to -0.9..0.9 (1.125*1.1-0.3375 = 0.9) and azimuth
        // ±90 to ±0.9.
        double Dk[] = {  1.125,
                    0.01,
                    0.891393698138  };
        double Ek[] = {  -0.3375,
                    0,
                    -0.227613028144  };
        double L = 1.560201481923;
        double G = -0.277749202168;
        double C = 0.058821310977;
        double Oi[]=new double[] {  1.368047081424,
            -0.931971967563,
            1.513764192779,
            -1.156609070132,
            1.214219765316,
            -0.062108707958,
            0.339676392601,
            1.326475630816,
            -1.113594825119  };
        
        double []ai=new double[] {  0.271909871734,
            -1.586324718628,
            1.298951927120,
            -0.205699302225,
            -1.847030171921,
            0.749242403302,
            -0.175042352514,
            -0.926775959973,
            0.847784558721  };
        
        // Holds 27 = 3*9 weights for imax 9; the rows of three are layout only, since getY_ann
        // reads h[k*imax+i].
        double []h=new double[]   { -0.323170319703,-0.350995320133,  0.593766762592,
                                    -0.303253505966,-0.655232945263, -8.101935718406,
                                    -0.805483999715, 0.237477618376, -0.743896114179,
                                    -0.818585307566, 1.000461067812, -1.057664420112,
                                    -1.092166830499, 1.341619587631,  0.311586770465,
                                    -0.926038970521, 1.369615725611,  0.430552726987,
                                    -0.354375142246,-2.731824626365,  0.723059822138,
                                     1.425437899853,-2.373441324005, -3.006512225997,
                                     2.676177577055,-0.218417546024,  -0.459649559139};

        ktp = getY_ann(imax, h, Dk, x, Ek, ai, Oi, C, G, L);
        return ktp;
    }
    
    /**
     * 
     * @param pd
     * @param azm
     * @param va
     * @param n
     * @param diam
     * @return ktg
     */
    public double getKTG_open(double pd,
                        double azm,
                        double va,
                        double n,
                        double diam) {
                double ktg;
        double newPD ;
        double newAzm ;
        double newJa ;

        // Repeats the same input normalisation as getKTP_open, so any coefficient method called on
        // its own refreshes the sign fields.
        newPD=getPitchRatio(pd);
        newAzm=getAzimuth(azm);
        newJa=getAdvanceNumber(pd,azm,va,n,diam);
        double[] x = {newPD,
                      newAzm,
                      newJa*sign_ja};

        int imax = 9;
        // Pitch and azimuth scaling match getKTP_open, but the advance-number scale and offset
        // differ.
        double Dk[] = {       1.125,
                0.01,
                0.999482012894 };
        double Ek[] = { -0.3375,
                0,
                -0.146080956733};
        double L = 18.604024106226;
        double G = 0.401537191599;
        double C = 10.960553348220;
        double Oi[]=new double[] { -27.603749208795,
            59.144616125111,
            67.084866561371,
            1.173594871122,
            110.279234763634,
            -1.282861084939,
            -27.795819816015,
            -24.513282036663,
            85.834503717260 };
        
        double []ai=new double[] {  2.024981272259,
            1.595375501936,
            -1.605471069322,
            0.310475740346,
            -0.240306583044,
            1.313858448813,
            -2.020005886647,
            0.036642979937,
            0.288891237507 };
        
        double []h=new double[]   { 0.200434686800,-0.715502197055,  0.605617697822,
                                    0.892193879564, 0.197708587231, -1.350124474191,
                                   -0.205976509264, 0.386345390946, -0.156695671318,
                                   -3.837617134377,-0.405931177334,  0.483115961894,
                                    0.006969496080,-0.550010416181, -0.551148144935,
                                    3.822066456872,-0.293092379611,  0.616973577809,
                                   -0.416891666598, 0.722942717980, -0.745669342857,
                                    1.250304960389, 0.163521465573, -0.481158780989,
                                    0.458487903701,-0.186369071389,  -0.275882175384};
        
        ktg = getY_ann(imax, h, Dk, x, Ek, ai, Oi, C, G, L);
        return ktg;

    }

    /**
     * 
     * @param pd
     * @param azm
     * @param va
     * @param n
     * @param diam
     * @return ks
     */
    public double getKS_open(double pd,
                                    double azm,
                                    double va,
                                    double n,
                                    double diam) {
        double ks;
        double newPD ;
        double newAzm ;
        double newJa ;

        newPD=getPitchRatio(pd);
        newAzm=getAzimuth(azm);
        newJa=getAdvanceNumber(pd,azm,va,n,diam);
        double[] x = {newPD,
                      newAzm,
                      newJa*sign_ja};

        // Eleven hidden neurons, so h must hold 33 weights and Oi and ai eleven each.
        int imax = 11;
        double Dk[] = {       1.125,
            0.01,
            0.891393698138 };
        double Ek[] = { -0.3375,
            0,
            -0.227613028144};
        double L = 2.442158331287;
        double G = 0.151200280321;
        double C = 4.271367609679;
        double Oi[]=new double[] {  0.809805494172,
            2.657121241886,
            -3.145678727995,
            23.043963523472,
            0.215745170710,
            0.889498998491,
            -1.203109801774,
            0.100988859781,
            0.113389608929,
            -1.251828179787,
            -15.525707626697 };
        
        double []ai=new double[] { -1.210665146657,
            0.984690935515,
            -0.307640737716,
            -0.877476569854,
            -0.731556436879,
            -0.376631790202,
            -0.173641378885,
            1.254735421338,
            -2.215203478689,
            0.864560910288,
            -0.884344145729 };
        double []h=new double[]   {  0.053354908012,-0.049612516053,-0.230613261351,
            0.101062883931, 0.034630574373, 0.375293585566,
            0.331920610966,-0.088917294155, 0.885699220078,
            0.478300493789, 0.185114890672,-1.999401437421,
            -1.411678567612, 0.136881977716,0.374425809823,
            -4.069792754099, 0.662911295221,-0.526939744393,
            -5.699474150852,-0.610688539713,-0.348789082719,
            0.321817038908,  0.324808296463,-0.457038653966,
            -0.543719004809,-0.706350896453,-0.817697643572,
            1.368558531918,  1.314974028080, 0.668883978891,
            -3.899548694895,-1.070070612850,-0.904116800941};
    
        ks = getY_ann(imax, h, Dk, x, Ek, ai, Oi, C, G, L);
        return ks;
    }

    /**
     * 
     * @param pd
     * @param azm
     * @param va
     * @param n
     * @param diam
     * @return kq
     */
    public double getKQ10_open(double pd,
                        double azm,
                        double va,
                        double n,
                        double diam) {
        double kq10;
        double newPD ;
        double newAzm ;
        double newJa ;

        newPD=getPitchRatio(pd);
        newAzm=getAzimuth(azm);
        newJa=getAdvanceNumber(pd,azm,va,n,diam);
        double[] x = {  newPD,
                        newAzm,
                        newJa*sign_ja  };

        // Ten hidden neurons: h holds 30 weights, and Oi and ai hold ten each.
        int imax = 10;
        double Dk[] = {   1.125,
                0.01,
                0.999482012894  };
        double Ek[] = {   -0.3375,
                0,
                -0.146080956733  };
        double L = 1.698035005026;
        double G = -0.950679861802;
        double C = -16.168001167048;
        double Oi[]=new double[] { 173.996916739533,
            -74.465927715443,
            127.986960202772,
            -77.858321449625,
            20.950479253764,
            -159.278557181952,
            -21.938120476292,
            -21.599235320251,
            -78.780456173574,
            -29.189180225065  };
        
        double []ai=new double[] { 0.089451067544,
            -0.047891452958,
            -0.010476567097,
            -0.250709930667,
            -1.088900168624,
            0.017158439349,
            0.515332828932,
            0.082069126099,
            -0.417425531392,
            0.901782922610   };
        
        double []h=new double[]   { 0.104532936110,-0.041496462377, 0.074098232621,
            0.232005450462,-0.491975731392, 0.128230154707,
            -0.307993090778, 0.160090762834,-0.120978996517,
            -0.088825473310,-0.367174444565,-0.842638992410,
            -0.738348563753, 0.177261412916,-0.171749300562,
            -0.590141726135,-0.117378491242, 0.919133256258,
            -0.350388601643,-0.703424708365, 0.240740925512,
            1.196536806601, 0.874882195400,  0.224995313135,
            -0.522660749140, 0.529408706801, 0.105574890885,
            -1.431668425663,-0.145910129548,-0.100855950992};
    
       kq10 = getY_ann(imax, h, Dk, x, Ek, ai, Oi, C, G, L);
        return kq10;
    }

    /**
     * 
     * @param pd
     * @param azm
     * @param va
     * @param n
     * @param diam
     * @return kmz10
     */
    public double getKMZ10_open(double pd,
                        double azm,
                        double va,
                        double n,
                        double diam) {
        double kmz10;
        double newPD ;
        double newAzm ;
        double newJa ;

        newPD=getPitchRatio(pd);
        newAzm=getAzimuth(azm);
        newJa=getAdvanceNumber(pd,azm,va,n,diam);
        double[] x = {  newPD,
                        newAzm,
                        newJa*sign_ja  };

        // Nine neurons, with input scaling identical to getKTG_open.
        int imax = 9;
        double Dk[] = {  1.125,
                0.01,
                0.999482012894  };
        double Ek[] = {  -0.3375,
                0,
                -0.146080956733  };
        double L = 2.057030851225;
        double G = 0.006135349586;
        double C = -28.869257202629;
        double Oi[]=new double[] {  -66.805992131642,
            -235.184404571576,
            -1.651046285568,
            -3.570360557445,
            -0.491064627578,
            -78.544715154815,
            191.440656036731,
            16.934900003649,
            -17.242024313233   };
        
        double []ai=new double[] {  -0.406466845577,
            -1.449541991499,
            -0.142523327479,
            0.447283575736,
            0.981323488880,
            0.393653247177,
            -1.611007165611,
            -3.564692578208,
            -3.543585360703   };
        
        double []h=new double[]   {  0.258951620954, 0.028650699575, 0.345556852429,
                                    0.059339313824,-1.124161844394,-0.231100173694,
                                    0.032129042227, 0.445981578985, 0.449519326140,
                                    -0.609958601075,-0.412506641039, 0.760218259232,
                                    -0.393606061212, 0.597625810734, 0.590873544315,
                                    -0.494221832097, 4.652947298846, 4.613135415776,
                                    -0.723181741668,-0.934760824144,-1.999099659264,
                                    1.436738747946,-0.495316823455,  0.787820352726,
                                    -1.082143534102, 1.081443766849, 1.028740141511};
        // Returns the dimensionless model output; no scaling by rho, n or D is applied here.
        kmz10 = getY_ann(imax, h, Dk, x, Ek, ai, Oi, C, G, L);
        return kmz10;
    }

    /**
     * Sweeps azimuth from -180 to 200 degrees in 20-degree steps with Va 0, so every point uses
     * advance number 0. The setAzimuthAngle(40) before the loop is overwritten on the first pass.
     */
    public static void main(String args[]){
        AzimuthOpen ao=new AzimuthOpen();
        ao.setRho(1025);
        ao.setDiameter(2.2);
        ao.setN(200.00/60.00);
        ao.setPitchRatio(1.1);
        ao.setAzimuthAngle(40.00);
        for (int i=0;i<20;i++){
            ao.setAzimuthAngle(-180+i*20);
            ao.setVa(0);
            System.out.println("Fx "+ao.getFx());
            System.out.println("Fy "+ao.getFy());
            System.out.println("Q "+ao.getQ());
            System.out.println(ao.getAzimuthAngle());
            System.out.println("");
        }
        
    }
}
