/*
 * Predicts the thrust, side force, torque and power of a ducted azimuth propeller from pitch
 * ratio, azimuth angle, ship speed, shaft speed, diameter and water density. Callers set the
 * inputs through the setters and then ask for a result. Each force, torque or power getter
 * recomputes it by running one or two small tanh networks (the getK…_ducted methods, all sharing
 * getY_ann). It then scales the dimensionless output by rho·D^4·n^2, or by rho·D^5·n^2 for torque.
 * Before running a network, each evaluation clamps the stored pitch ratio in place, reflects
 * azimuths beyond ±90 degrees back toward the forward range, sets the sign fields and clamps the
 * advance number. getFx and getFy rotate thrust and side force by the azimuth and rely on the sign
 * fields those evaluations leave behind.
 */
package galdanex;

import mathtools.MyMath;

/**
 * An instance holds one operating point. The force getters overwrite pitchRatio, azimuth_dum,
 * advanceNumber and the sign fields as they run, so those fields always describe the most recent
 * getter call.
 */
public class AzimuthDucted {
    
   // User's defined parameters
   private double pitchRatio; // P/D ratio
   /**
    * Holds the value after MyMath.mapTo180. The networks receive it through getAzimuth, and getFx
    * and getFy rotate by it directly.
    */
   private double azimuth;    // azimuth propeller - degrees
   /**
    * Last advance number after clamping in getAdvanceNumber, overwritten by every network
    * evaluation.
    */
   private double advanceNumber;
   
   protected double Va; // ship speed (m/s)
   protected double n; // propeller speed (rev/s)
   protected double D; // propeller diameter (m)
   protected double rho; // water density (kg/m3)
   
   /**
    * Network azimuth input chosen by getAzimuth: 45 stays 45, 150 becomes 30 and -120 becomes -60.
    */
   protected double azimuth_dum;  // adjusted azimuth angle
   /**
    * The sign fields stay 0 until the first network evaluation runs getAzimuth. Every branch there
    * sets sign_fx to 1 and sign_fy to -1. sign_ja is 1 for azimuths in [-90,90] and -1 otherwise.
    */
   private int sign_fx;
   private int sign_fy;
   private int sign_ja;
   
   // Internal variables
   private double etaM=1.0; // power efficiency
   /**
    * These fields cache the last value computed by the matching getter, and each getter returns
    * its field straight away.
    */
   private double propellerRaceDirection;
   private double propellerThrust;
   private double totalThrust;
   private double fx;
   private double fy;
   /**
    * Kept unmapped and read only by getPropellerRaceDirection, separately from the azimuth the
    * networks use.
    */
   private double geometric_azimuth; // Unmapped azimuth
   
   
   /**
    * Clamps to [0,1]: 1.3 stores 1.0 and -0.2 stores 0.0.
    */
   public void setEtaM(double newEtaM) {
       if (newEtaM>1.0) {
           etaM=1.0;
       } else if (newEtaM<0.0) {
           etaM=0.0;
       } else {
           etaM=newEtaM;
       } 
   }
   
   public double getEtaM() {
      return etaM; 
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
      // azimuth mapped to [0,360)
      return MyMath.angle0to360(azimuth);  
   }
   
   /**
    * Calls getPropellerThrust, which runs the KTP network and so also refreshes the clamped pitch,
    * the sign fields and the advance number. Strictly positive thrust gives geometric_azimuth+180,
    * so 30 becomes 210. Zero, negative or NaN thrust returns geometric_azimuth unchanged. The sum
    * is not wrapped, so 200 yields 380.
    */
   public double getPropellerRaceDirection() {
       if (Math.signum(getPropellerThrust())==1.0) {
           this.propellerRaceDirection=geometric_azimuth+180.0;
       } else {
           this.propellerRaceDirection=geometric_azimuth;
       }
       return propellerRaceDirection; 
   }
   
   /**
    * Returns the field, which each network evaluation overwrites with its clamped value. After any
    * force call, a set value of -1.10 reads back as -0.5.
    */
   public double getPitchRatio() {
      // Constant pitch needed for the neural network 
      return pitchRatio;
   }
   
   public void setVa(double Va) {
       this.Va=Va;
   }
   
   public void setN(double n) {
       this.n=n;
   }
   
   public void setDiameter(double D) {
       this.D=D;
   }

   public void setRho(double rho) {
       this.rho=rho;
   }
   
   public void setGeometricAzimuthAngle(double geometric_azimuth) {
   
       this.geometric_azimuth=geometric_azimuth;
   }
   
   /**
    * Only this mapped value reaches the networks and the rotations in getFx and getFy.
    */
   public void setAzimuthAngle(double azimuth) {
       this.azimuth=MyMath.mapTo180(azimuth);
   }
   
   /**
    * No check is made here. The range is applied later, when getPitchRatio(double) clamps and
    * overwrites this field during a force evaluation.
    */
   public void setPitchRatio(double pitchRatio) {
       // Range: [-0.5,1.1]
       this.pitchRatio=pitchRatio; 
   }
   
   
   /**
    * Adds the KTPG and KTD network outputs and scales the sum by rho·D^4·n^2. With rho=1025, D=1.8
    * and n=4.05 the factor is 1025·10.498·16.40 ≈ 176,500 per unit coefficient. Because n is
    * squared, reversing the shaft does not flip the factor's sign; only the network output can.
    */
   public double getTotalThrust() {
       
     this.totalThrust=this.rho*Math.pow(this.D,4.0)*Math.pow(this.n,2.0)*
                      (getKTPG_ducted(this.pitchRatio,this.azimuth,Va,n,D)
                      +getKTD_ducted(this.pitchRatio, this.azimuth, Va, n, D));
     return totalThrust;
   }
   /**
    * Uses the same scaling as getTotalThrust but adds the KS and KDS outputs. The result is not
    * cached.
    */
   public double getSideForce() {
     return this.rho*Math.pow(this.D,4.0)*Math.pow(this.n,2.0)*
                      (getKS_ducted(this.pitchRatio,this.azimuth,Va,n,D)
                      +getKDS_ducted(this.pitchRatio, this.azimuth, Va, n, D));
      
   }
   
   /**
    * Rotates the (thrust, side force) pair by the mapped azimuth. At 0 degrees fx equals the total
    * thrust, and at 90 degrees it equals the side force.
    */
   public double getFx() {
       double c=Math.cos(Math.toRadians(this.azimuth));
       double s=Math.sin(Math.toRadians(this.azimuth));
       // Java evaluates the bracket before reading sign_fx, so the two getters have already run
       // getAzimuth and set it. Reading the sign first on a fresh object would give 0.
       this.fx=(c*this.getTotalThrust()+s*this.getSideForce())*this.sign_fx;  
       
       return fx;
   }
   
   /**
    * Uses only the KTP network, unlike getTotalThrust. getPropellerRaceDirection reads the sign of
    * this result.
    */
   public double getPropellerThrust() {
       
     this.propellerThrust=this.rho*Math.pow(this.D,4.0)*Math.pow(this.n,2.0)*
                      (getKTP_ducted(this.pitchRatio,this.azimuth,Va,n,D));
     return propellerThrust;
   }
   
   
   public double getFy() {
       double c=Math.cos(Math.toRadians(this.azimuth));
       double s=Math.sin(Math.toRadians(this.azimuth));
       // This is the rotation complementary to getFx, multiplied by sign_fy, which every
       // getAzimuth branch sets to -1. At azimuth 0, fy = -sideForce; at 90, fy = +totalThrust.
       this.fy=(-s*this.getTotalThrust()+c*this.getSideForce())*this.sign_fy; 
       return fy;
   }
   
   
   /**
    * Torque is 0.1·rho·D^5·n^2·KQ10, so the network output is scaled down by a factor of ten
    * before use.
    */
   public double getQ() {
       double fac=0.1;
       double q=fac*this.rho*Math.pow(this.D,5.0)*Math.pow(this.n,2.0)* 
                getKQ10_ducted(this.pitchRatio,this.azimuth,Va,n,D);
       return q;
   }
   /**
    * Shaft power 2π·n·Q. Since Q grows with n^2, power grows with n^3 and takes the sign of n
    * times the KQ10 output.
    */
   public double getPower() {
       return 2.0*Math.PI*this.n*this.getQ();  
   }
   
   
   /**
    * J = Va/(n·D). Zero shaft speed returns 0 instead of dividing by zero. Example: Va=3, n=4,
    * D=1.5 gives 0.5.
    */
   protected static double advanceNumber(double Va, double n, double D) {
      if (n==0.0)
          return 0.0;
      else
          return Va/(n*D); 
   } 
   
   // Evaluates a single hidden layer tanh network and rescales its output
   private static double getY_ann(int imax,double[]h,double[]dk,double[] xk,double[] ek,double[] ai, 
           double[]oi,double c,double g,double l) {

       double [] y_ann=new double[3];
       double [] w=new double[imax];
       double ol=0.0;
       double il;
       
       // h is laid out input-major: h[k*imax+i] weights input k into hidden unit i. The first imax
       // entries therefore belong to pitch, the next imax to azimuth and the last imax to advance
       // number.
       for (int i=0;i<imax;i++) {
          il=0.0;    
          for (int k=0;k<3;k++) {
              double hterm=h[k*imax+i];
              // Each input is rescaled linearly before weighting. For pitch, dk=1.125 and
              // ek=-0.3375 map the clamped range -0.5..1.1 onto -0.9..0.9.
              il=il+hterm*(dk[k]*xk[k]+ek[k]);
          }
          // Apply activation function
          w[i]=Math.tanh(ai[i]+il);
          // tanh bounds each hidden activation to (-1,1), so ol can never exceed the sum of |oi|
          // in magnitude.
          ol=ol+oi[i]*w[i];
        }
        // The output layer is linear, with a final rescale (c+ol-g)/l. Only element 0 of y_ann is
        // ever used.
        y_ann[0]=(c+ol-g)/l;
        return y_ann[0]; 
   }
   
   /**
    * Clamps pd to [-0.5,1.1] and writes it back into the pitchRatio field as a side effect: -1.10
    * becomes -0.5, and 0.8 stays 0.8.
    */
   @SuppressWarnings("Duplicates")
   private double getPitchRatio(double pd) {
       if (pd<-0.5)
           pitchRatio=-0.5;
       else if (pd>1.1)
           pitchRatio=1.1;
       else
           pitchRatio=pd; 
           
       return pitchRatio;
   }
   
   /**
    * Reflects azimuths beyond ±90 degrees into the forward range and sets the sign fields the
    * callers read. 150 gives 30 and -120 gives -60, both with sign_ja -1, so the advance number
    * input changes sign. The second branch copies this.azimuth rather than azm; these are equal
    * because every caller passes this.azimuth. Any value outside [-90,180], including NaN, falls
    * into the last branch.
    */
   @SuppressWarnings("Duplicates")
   private double getAzimuth(double azm) {
      if (azm>=0.0 && azm<=90.0 ) {
          azimuth_dum=azm;
          this.sign_ja=1;
          this.sign_fx=1;
          this.sign_fy=-1;
      } else if (azm>=-90.0 && azm<0.0) {
           azimuth_dum=this.azimuth;
           this.sign_ja=1;
           this.sign_fx=1;
           this.sign_fy=-1;
       }  else if (azm>90.0 && azm<=180.0) {
           azimuth_dum=-(azm-180.0);
           this.sign_ja=-1;
           this.sign_fx=1;
           this.sign_fy=-1;
      } else {
           azimuth_dum=-(azm+180.0);
           this.sign_ja=-1;
           this.sign_fx=1;
           this.sign_fy=-1;
      }
     
      return azimuth_dum;
      
   }
   
   /**
    * Computes J and clamps it to a box chosen by two tests: whether the azimuth is effectively
    * zero (|azm|<0.01) and the pitch ratio. Straight ahead with pd=1.0, J is capped at
    * 0.6·1.0+0.42=1.02; with pd≤0.3 the cap is 0.6. Turned, the cap is 0.75 for pd≥0.6 and 0.6
    * otherwise. Every clamping branch uses -0.5 as the lower bound. An |azm| of exactly 0.01, or a
    * NaN input, reaches the last branch and keeps J unclamped.
    */
   @SuppressWarnings("Duplicates")
   private double getAdvanceNumber(double pd,double azm, double va, double n,double diam) {
       double ja=advanceNumber(va,n,diam);  
       if (Math.abs(azm)<0.01 && pd>0.3) {
           double maxJ=0.6*pd+0.42;
           double minJ=-0.5;
           advanceNumber=Math.min(Math.max(ja, minJ),maxJ);
           
       } else if (Math.abs(azm)<0.01 && pd<=0.3) {
           double maxJ=0.6;
           double minJ=-0.5;
           advanceNumber=Math.min(Math.max(ja, minJ),maxJ);
           
       } else if (Math.abs(azm)>0.01 && pd>=0.6)  {
           double maxJ=0.75;
           double minJ=-0.5;
           advanceNumber=Math.min(Math.max(ja, minJ),maxJ);
           
       } else if (Math.abs(azm)>0.01 && pd<0.6)  {
           double maxJ=0.6;
           double minJ=-0.5;
           advanceNumber=Math.min(Math.max(ja, minJ),maxJ);
       } else {
           advanceNumber=ja;
       }
       return advanceNumber;  
    }
   
   
    /**
     * Network with 10 hidden units for the KTP coefficient. It returns the raw dimensionless
     * value, which getPropellerThrust scales.
     */
    private double getKTP_ducted(double pd,double azm, double va, double n, double diam) {
    // Characteristic 'Ducted' : KTP
     
    double newPD=getPitchRatio(pd);
    double newAzm=getAzimuth(azm);
    double newJa=getAdvanceNumber(pd,azm,va,n,diam);
     
    
    double xk[]=new double[3];
    xk[0]=newPD;
    xk[1]=newAzm;
    // sign_ja was set by the getAzimuth call just above. Moving that call after this line would
    // apply the sign left by the previous evaluation.
    xk[2]=newJa*sign_ja;
     
    // imax must equal the lengths of oi and ai and one third of the length of h, or getY_ann reads
    // out of bounds.
    int imax=10;
    
    double dk[]=new double[3];
    dk[0]=1.125;
    dk[1]=0.009968212;
    dk[2]=0.999924982;
    
    double ek[]=new double[3];
    // ek[1] is 0, so an azimuth of 0 degrees feeds exactly 0 into the network. Advance number 0
    // feeds about -0.152.
    ek[0]=-0.3375;
    ek[1]=0.0;
    ek[2]=-0.15182546;
    
    double  l=1.620570968;
    double  g=-0.203816264;
    double  c=1.356756092;
    
    double [] oi=new double[imax];
    
    oi[0]=-8.018520831223;
    oi[1]=19.58530181168;
    oi[2]=6.066965738527;
    oi[3]=2.278526447673;
    oi[4]=-7.131728532868;
    oi[5]=-26.793420810475;
    oi[6]=7.553024805147;
    oi[7]=2.645866700417;
    oi[8]=-0.765523764367;
    oi[9]=-24.577977080534;
     
    double [] ai=new double [imax]; 
    
    ai[0]=-0.480977791425;
    ai[1]=-0.322844259986;
    ai[2]=0.415008334878;
    ai[3]=-0.631768548885;
    ai[4]=0.401633619055;
    ai[5]=0.09462165998;
    ai[6]=-0.882087216026;
    ai[7]=1.044598975599;
    ai[8]=-1.833775782003;
    ai[9]=-0.327040932867;
     
    double [] h=new double[(imax)*3];
     
    h[0]=-0.080474914006;
    h[1]=0.243078491421;
    h[2]=0.4560875274;
    h[3]=0.7946749486;
    h[4]=0.438906007527;
    h[5]=-0.041861032482;
    h[6]=-0.015939505184;
    h[7]=0.105771985109;
    h[8]=-1.317376400722;
    h[9]=0.300408730529;
    h[10]=0.715874640213;
    h[11]=0.429965829536;
    h[12]=-1.460102429962;
    h[13]=0.166510432476;
    h[14]=-1.390915596306;
    h[15]=-0.186164270197;
    h[16]=-0.866692435331;
    h[17]=1.238861535129;
    h[18]=0.090379946783;
    h[19]=0.325353290043;
    h[20]=0.464374032942;
    h[21]=-0.039287128271;
    h[22]=1.391831255974;
    h[23]=0.307422579851;
    h[24]=1.223780932485;
    h[25]=-0.401865806866;
    h[26]=-0.481586357147;
    h[27]=-0.331930801113;
    h[28]=1.559764174739;
    h[29]=0.226394919254; 
    
    double ktp=getY_ann(imax,h,dk,xk,ek,ai,oi,c,g,l);
    return ktp; 
   }
   
   /**
    * Network with 11 hidden units built like getKTP_ducted. Its output is the first term of
    * getTotalThrust.
    */
   private double getKTPG_ducted(double pd,double azm, double va, double n, double diam) {
    // Characteristic 'Ducted' : KTPG
     
    double newPD=getPitchRatio(pd);
    double newAzm=getAzimuth(azm);
    double newJa=getAdvanceNumber(pd,azm,va,n,diam);
     
    double xk[]=new double[3];
    xk[0]=newPD;
    xk[1]=newAzm;
    xk[2]=newJa*sign_ja;
    
    int imax=11;
    
    double dk[]=new double[3];
    dk[0]=1.125;
    dk[1]=0.009968212478;
    dk[2]=0.999924981739;
    
    double ek[]=new double[3];
    ek[0]=-0.3375;
    ek[1]=0.0;
    ek[2]=-0.151825459964;
    
    double  l=1.689038870119;
    double  g=-0.15854855438;
    double  c=0.355532979844;
    
    double [] oi=new double [imax];
    
    oi[0]=4.33519393837;
    oi[1]=20.32654322968;
    oi[2]=-4.313367514812;
    oi[3]=-0.75736648813;
    oi[4]=-16.838317551052;
    oi[5]=-2.749866708121;
    oi[6]=17.767714060159;
    oi[7]=21.486126820446;
    oi[8]=-0.119600623376;
    oi[9]=1.965004726053;
    oi[10]=4.316803224055;
       
    double [] ai=new double[imax];
     
    ai[0]=0.583756345807;
    ai[1]=-0.449844493768;
    ai[2]=-0.56120714535;
    ai[3]=2.311188148839;
    ai[4]=0.603465653628;
    ai[5]=0.524014888669;
    ai[6]=0.64465174925;
    ai[7]=0.272763284019;
    ai[8]=1.538742305227;
    ai[9]=0.810478272966;
    ai[10]=-0.55982233626;
    
    double [] h= new double[(imax)*3];
     
    h[0]=0.742949495371;
    h[1]=0.00043746313;
    h[2]=-0.866439520413;
    h[3]=-0.4486612239;
    h[4]=-0.038051796697;
    h[5]=0.941654864978;
    h[6]=-0.001923000384;
    h[7]=-0.02525438397;
    h[8]=1.79706616806;
    h[9]=0.143958843883;
    h[10]=-0.876378495262;
    h[11]=0.256122857309;
    h[12]=-0.532891938479;
    h[13]=1.851721034592;
    h[14]=-0.575498086017;
    h[15]=-0.856722204101;
    h[16]=0.252497953044;
    h[17]=-0.856447352392;
    h[18]=0.375189945752;
    h[19]=-0.034083568699;
    h[20]=1.139319397318;
    h[21]=1.842607284238;
    h[22]=0.154706357124;
    h[23]=-0.694671254244;
    h[24]=-2.004459701532;
    h[25]=-2.3589659814;
    h[26]=-0.100317450004;
    h[27]=-0.004975259261;
    h[28]=-0.367239661425;
    h[29]=0.735478437841;
    h[30]=3.059912777992;
    h[31]=-0.593393245167;
    h[32]=-1.920149299532;
    
    double ktpg=getY_ann(imax,h,dk,xk,ek,ai,oi,c,g,l);
    
    return ktpg;  
   }
   
   /**
    * Network with 20 hidden units. Its output is added to KTPG in getTotalThrust.
    */
   private double getKTD_ducted(double pd,double azm, double va, double n, double diam) {
 
    // Characteristic 'Ducted' : KTD
     
    double newPD=getPitchRatio(pd);
    double newAzm=getAzimuth(azm);
    double newJa=getAdvanceNumber(pd,azm,va,n,diam);
    
    double xk[]=new double[3];
    xk[0]=newPD;
    xk[1]=newAzm;
    xk[2]=newJa*sign_ja;
    
    // With 20 hidden units, h holds 60 weights: entries 0–19 for pitch, 20–39 for azimuth and
    // 40–59 for advance number.
    int imax=20;
    
    double dk[]=new double [3];
    dk[0]=1.125;
    dk[1]=0.009968212478;
    dk[2]=0.999924981739;
    
    double ek[]=new double [3];
    ek[0]=-0.3375;
    ek[1]=0.0;
    ek[2]=-0.151825459964;
    
    double  l=2.149460251484;
    double  g=-0.326900452775;
    double  c=0.968259362411;
    
    double [] oi=new double[imax];
    
    oi[0]=11.319623610816;
    oi[1]=-0.34353829307;
    oi[2]=-4.223850953824;
    oi[3]=-2.625466665227;
    oi[4]=-0.214316740731;
    oi[5]=-4.811051056961;
    oi[6]=-4.861067789605;
    oi[7]=12.098822676497;
    oi[8]=4.569341257818;
    oi[9]=15.520207954105;
    oi[10]=12.691586896038;
    oi[11]=3.576079727801;
    oi[12]=-4.926696447869;
    oi[13]=-0.483453040816;
    oi[14]=-4.647100241201;
    oi[15]=-7.95268265167;
    oi[16]=1.820990160508;
    oi[17]=18.455113801281;
    oi[18]=-6.989866684415;
    oi[19]=-5.775604141176;
    
    double [] ai=new double[imax];
    
    ai[0]=-0.037802525536;
    ai[1]=0.980867316722;
    ai[2]=-0.246918083783;
    ai[3]=0.88408611744;
    ai[4]=0.324022399061;
    ai[5]=-0.176948395443;
    ai[6]=-0.873627672108;
    ai[7]=-0.253938915401;
    ai[8]=0.87374017236;
    ai[9]=0.153539257938;
    ai[10]=-0.673261373123;
    ai[11]=1.401558351778;
    ai[12]=1.212799628335;
    ai[13]=-1.568230545982;
    ai[14]=0.19427768991;
    ai[15]=-0.002059082993;
    ai[16]=-0.113308730733;
    ai[17]=0.008529882633;
    ai[18]=-0.094459390748;
    ai[19]=-0.311695305805;
    
   
    double [] h=new double[(imax)*3];
    
    h[0]=0.35810156607;
    h[1]=1.715519616037;
    h[2]=-0.243101224191;
    h[3]=-0.074124576844;
    h[4]=0.858383718019;
    h[5]=-0.501730745352;
    h[6]=-0.08205952093;
    h[7]=-0.372369174831;
    h[8]=0.087986579477;
    h[9]=-0.056754644504;
    h[10]=-0.012433220054;
    h[11]=-0.903492971394;
    h[12]=-0.765319890921;
    h[13]=-1.120479010119;
    h[14]=0.186299753189;
    h[15]=-0.491453727573;
    h[16]=-0.476396731725;
    h[17]=-0.423875005383;
    h[18]=-0.400288956751;
    h[19]=-0.075402274643;
    h[20]=3.26556513311;
    h[21]=-0.165909847054;
    h[22]=-0.942233824779;
    h[23]=-0.94399323516;
    h[24]=-0.370821988165;
    h[25]=1.510374418192;
    h[26]=3.003103938357;
    h[27]=0.816064206702;
    h[28]=-0.86411113232;
    h[29]=-2.116874620761;
    h[30]=2.62890502446;
    h[31]=-0.382435500473;
    h[32]=-0.376775057242;
    h[33]=2.095623084739;
    h[34]=0.780182730579;
    h[35]=-3.094822765738;
    h[36]=1.756832384844;
    h[37]=-3.147172713507;
    h[38]=0.567924251449;
    h[39]=-2.500997176359;
    h[40]=-0.695050867041;
    h[41]=0.084194650593;
    h[42]=-1.347326065464;
    h[43]=1.853726342276;
    h[44]=-2.808787643685;
    h[45]=-1.47055943806;
    h[46]=0.631771683243;
    h[47]=-0.790352981585;
    h[48]=1.545214297392;
    h[49]=-0.113956445199;
    h[50]=0.318924840077;
    h[51]=0.544900224053;
    h[52]=0.350507101372;
    h[53]=-1.083384156113;
    h[54]=1.359865105459;
    h[55]=1.235041176924;
    h[56]=-1.989617165248;
    h[57]=0.968459542306;
    h[58]=-0.721209093092;
    h[59]=0.041217657667;
     
    double ktd=getY_ann(imax, h, dk, xk, ek, ai, oi, c, g, l);
     
    return ktd;  
  }
   
   
  /**
   * Network with 20 hidden units. Its output is added to KS in getSideForce.
   */
  private double getKDS_ducted(double pd,double azm, double va, double n, double diam) {
 
    // Characteristic 'Ducted' : KDS
     
    double newPD=getPitchRatio(pd);
    double newAzm=getAzimuth(azm);
    double newJa=getAdvanceNumber(pd,azm,va,n,diam);
     
    double xk[]=new double[3];
    xk[0]=newPD;
    xk[1]=newAzm;
    xk[2]=newJa*sign_ja;
    
    int imax=20;
    
    double dk[]=new double[3];
    dk[0]=1.125;
    dk[1]=0.009968212478;
    dk[2]=0.999924981739;
    
    double ek[]=new double[3];
    ek[0]=-0.3375;
    ek[1]=0.0;
    ek[2]=-0.151825459964;
    
    double l=1.294692066134;
    double g=0.180251083775;
    double c=0.48501584357;
    
    double [] oi=new double[imax];
    
    oi[0]=18.611386168348;
    oi[1]=0.264652965402;
    oi[2]=0.539679717509;
    oi[3]=6.682327454912;
    oi[4]=6.543418376562;
    oi[5]=-0.137250184406;
    oi[6]=18.011412315369;
    oi[7]=-7.681574103310;
    oi[8]=1.491214262513;
    oi[9]=-2.926599370098;
    oi[10]=31.883383550757;
    oi[11]=9.344370450584;
    oi[12]=-0.604709350170;
    oi[13]=2.918090055701;
    oi[14]=-13.482269181450;
    oi[15]=-5.722458787134;
    oi[16]=-30.611019235432;
    oi[17]=5.656522136492;
    oi[18]=-11.734067370249;
    oi[19]=20.234718699282;
 
    double [] ai=new double[imax];
     
    ai[0]=0.610162388741;
    ai[1]=-5.689647185245;
    ai[2]=2.522230278342;
    ai[3]=1.320439845720;
    ai[4]=-0.162911161404;
    ai[5]=-13.146615948254;
    ai[6]=0.299901749124;
    ai[7]=1.262305511158;
    ai[8]=-0.424931671763;
    ai[9]=0.601832524092;
    ai[10]=-0.014694446754;
    ai[11]=0.306506117993;
    ai[12]=-0.279036943133;
    ai[13]=1.833592365634;
    ai[14]=0.285481654482;
    ai[15]=-0.450373124776;
    ai[16]=0.149040267466;
    ai[17]=-0.456594435639;
    ai[18]=-0.137178326165;
    ai[19]=-0.586428319187;
     
    double [] h=new double[(imax)*3];
    
    h[0]=-0.221841072131;
    h[1]=1.761389290743;
    h[2]=-1.809161864761;
    h[3]=0.963961045211;
    h[4]=0.381236135608;
    h[5]=2.586424427197;
    h[6]=-0.234663069926;
    h[7]=0.924173482610;
    h[8]=-0.215582998213;
    h[9]=-0.264019488436;
    h[10]=-0.124465373631;
    h[11]=0.021393698795;
    h[12]=0.957570012826;
    h[13]=-0.072993979116;
    h[14]=-0.223874922133;
    h[15]=1.094763076331;
    h[16]=-0.020645392891;
    h[17]=1.065267169886;
    h[18]=-0.220788850624;
    h[19]=0.209138133084;
    h[20]=1.299382325931;
    h[21]=-5.316814865738;
    h[22]=1.277499609963;
    h[23]=1.058512796278;
    h[24]=1.105743518110;
    h[25]=10.487828391623;
    h[26]=-1.349478772407;
    h[27]=0.966659363421;
    h[28]=1.876151952163;
    h[29]=1.315747392142;
    h[30]=1.365570263677;
    h[31]=1.301499018511;
    h[32]=0.817058218335;
    h[33]=1.671307846004;
    h[34]=-1.335917276921;
    h[35]=-0.516682218742;
    h[36]=1.264694530978;
    h[37]=-0.519930142702;
    h[38]=1.531249654079;
    h[39]=-1.163795644248;
    h[40]=0.918713346387;
    h[41]=1.009234908562;
    h[42]=-1.085748614013;
    h[43]=0.410208529622;
    h[44]=-0.532045322724;
    h[45]=3.342748939687;
    h[46]=0.058582076533;
    h[47]=0.476475938516;
    h[48]=0.249509846224;
    h[49]=1.451164882338;
    h[50]=-0.876857265756;
    h[51]=-1.302837662125;
    h[52]=-0.790242490818;
    h[53]=0.860503254716;
    h[54]=-0.142391068230;
    h[55]=0.196576500158;
    h[56]=-1.048200084479;
    h[57]=0.109952104903;
    h[58]=-0.755585164674;
    h[59]=-0.661997705022;
     
    double kds=getY_ann(imax,h,dk,xk,ek,ai,oi,c,g,l);
    
    return kds;  
   }
  
  /**
   * Network with 12 hidden units. Its output is the first term of getSideForce.
   */
  private double getKS_ducted(double pd,double azm, double va, double n, double diam) {
 
    // Characteristic 'Ducted' : KS
    
    double newPD=getPitchRatio(pd);
    double newAzm=getAzimuth(azm);
    double newJa=getAdvanceNumber(pd,azm,va,n,diam);
    
    double xk[]=new double[3];
    xk[0]=newPD;
    xk[1]=newAzm;
    xk[2]=newJa*sign_ja;
    
    int imax=12;
    
    double dk[]=new double[3];
    dk[0]=1.125;
    dk[1]=0.009968212478;
    dk[2]=0.999924981739;
    
    double ek[]=new double[3];
    ek[0]=-0.3375;
    ek[1]=0.0;
    ek[2]=-0.151825459964;
    
    double  l=2.986428142465;
    double  g=-0.002302119491;
    double  c=5.509098325419;
    
    double [] oi=new double[imax];
    
    
    oi[0]=19.99561828523;
    oi[1]=-23.466280762671;
    oi[2]=19.094948623627;
    oi[3]=0.682072110617;
    oi[4]=-24.931888673439;
    oi[5]=20.189923042555;
    oi[6]=0.329578517006;
    oi[7]=-0.939398123834;
    oi[8]=-0.623106233315;
    oi[9]=-5.787612484774;
    oi[10]=-19.547565652369;
    oi[11]=-0.063668365018;
    
    double [] ai=new double[imax];
    
    ai[0]=-1.392113993087;
    ai[1]=-0.698886576567;
    ai[2]=-0.616466367660;
    ai[3]=-0.344449684465;
    ai[4]=0.645756799011;
    ai[5]=1.388722906820;
    ai[6]=0.137781401344;
    ai[7]=-3.630480878693;
    ai[8]=4.863168892435;
    ai[9]=5.925969931666;
    ai[10]=-0.593453801859;
    ai[11]=-1.615963173988;
     
    double [] h=new double[(imax)*3];
     
    h[0]=-0.035332550968;
    h[1]=-0.101877974695;
    h[2]=-0.007062257899;
    h[3]=0.316033499477;
    h[4]=0.100464489860;
    h[5]=0.025691569218;
    h[6]=-0.217938387602;
    h[7]=0.102518095682;
    h[8]=0.167929862195;
    h[9]=3.196120298325;
    h[10]=-0.009029501381;
    h[11]=-1.892520716724;
    h[12]=2.342975930543;
    h[13]=-2.006656357683;
    h[14]=-3.077505364733;
    h[15]=1.347946932839;
    h[16]=1.942326968098;
    h[17]=-2.330094684638;
    h[18]=1.201014338891;
    h[19]=-2.024927957507;
    h[20]=-3.390248067183;
    h[21]=-0.365336070318;
    h[22]=-3.057266154554;
    h[23]=-1.137953056203;
    h[24]=-0.249227488035;
    h[25]=-0.334945879724;
    h[26]=-0.199344980979;
    h[27]=1.506558683241;
    h[28]=0.280603175904;
    h[29]=0.204734559538;
    h[30]=-2.192749308408;
    h[31]=-2.067917075755;
    h[32]=2.719905675613;
    h[33]=-0.185083289687;
    h[34]=-0.163371636495;
    h[35]=-2.938047249789;
    
    double kS=getY_ann(imax,h,dk,xk,ek,ai,oi,c,g,l);
    
    return kS;

   }
   
  
  /**
   * Network with 10 hidden units. getQ multiplies its output by 0.1·rho·D^5·n^2.
   */
  private double getKQ10_ducted(double pd,double azm, double va, double n, double diam) {
 
    // Characteristic 'Ducted' : KQ10
     
    double newPD=getPitchRatio(pd);
    double newAzm=getAzimuth(azm);
    double newJa=getAdvanceNumber(pd,azm,va,n,diam);
    
    double xk[]=new double[3];
    xk[0]=newPD;
    xk[1]=newAzm;
    xk[2]=newJa*sign_ja;
    
    int imax=10;
     
    double dk[]=new double[3];
    dk[0]=1.125;
    dk[1]=0.009968212478;
    dk[2]=0.999924981739;
    
    double ek[]=new double[3];
    ek[0]=-0.3375;
    ek[1]=0.0;
    ek[2]=-0.151825459964;
    
    double l=1.519673202990;
    double g=-0.725420340595;
    double c=4.706626517690;
    
    double [] oi=new double[imax];
    
    oi[0]=-17.757828793589;
    oi[1]=-59.907206797844;
    oi[2]=-19.865228468811;
    oi[3]=-0.542648521215;
    oi[4]=-17.877125324234;
    oi[5]=-17.605341472697;
    oi[6]=-8.723982639418;
    oi[7]=-31.004838858196;
    oi[8]=3.034899893140;
    oi[9]=87.904801938199;
    
    double [] ai=new double[imax]; 
    
    ai[0]=1.163793136253;
    ai[1]=-0.616137026259;
    ai[2]=0.227353865813;
    ai[3]=3.587050197902;
    ai[4]=-0.234258928016;
    ai[5]=-1.166669338633;
    ai[6]=0.358062545709;
    ai[7]=-0.009668473927;
    ai[8]=-1.475312130172;
    ai[9]=-0.377824892279;
     
    double [] h=new double[(imax)*3];
    
    h[0]=-0.401206619666;
    h[1]=0.461829942345;
    h[2]=-0.020052131977;
    h[3]=-2.564078988957;
    h[4]=-0.027094155745;
    h[5]=0.377538257173;
    h[6]=-0.344259545856;
    h[7]=0.477922236238;
    h[8]=-0.952914913564;
    h[9]=0.410133383915;
    h[10]=1.412121565746;
    h[11]=0.591199379241;
    h[12]=-1.235724866905;
    h[13]=0.772763727632;
    h[14]=1.269926616658;
    h[15]=-1.408913860433;
    h[16]=-0.547972330695;
    h[17]=0.615510847271;
    h[18]=-0.516108532515;
    h[19]=0.500218682192;
    h[20]=-0.198677232993;
    h[21]=0.470487623318;
    h[22]=-0.446908994091;
    h[23]=0.490807287853;
    h[24]=0.474294885869;
    h[25]=0.252310788459;
    h[26]=-0.768682691387;
    h[27]=0.462255336311;
    h[28]=-0.207171342514;
    h[29]=0.367461566682;
    
    double kQ10=getY_ann(imax,h,dk,xk,ek,ai,oi,c,g,l);
    
    return kQ10;
   }  
   
   private double getKMZ10_ducted(double pd,double azm, double va, double n, double diam) {
 
    // Characteristic 'Ducted' : KMZ10
     
    double newPD=getPitchRatio(pd);
    double newAzm=getAzimuth(azm);
    double newJa=getAdvanceNumber(pd,azm,va,n,diam);
    
    double xk[]=new double[3];
    xk[0]=newPD;
    xk[1]=newAzm;
    xk[2]=newJa*sign_ja;
    
    int imax=17;
    
    double dk[]=new double[3];
    dk[0]=1.125;
    dk[1]=0.009968212478;
    dk[2]=0.999924981739;
    
    double ek[]=new double[3];
    ek[0]=-0.3375;
    ek[1]=0.0;
    ek[2]=-0.151825459964;
    
    double l=1.661585547294;
    double g=0.189673861718;
    double c=2.056560038603;
    
    double [] oi=new double[imax];
    
    oi[0]=-10.154325310823;
    oi[1]=15.855093432808;
    oi[2]=-5.226519394237;
    oi[3]=0.452133022867;
    oi[4]=24.148135532372;
    oi[5]=-4.193929790144;
    oi[6]=-17.089860247110;
    oi[7]=5.170089854754;
    oi[8]=-15.745482092465;
    oi[9]=-23.140324867790;
    oi[10]=-0.395469013306;
    oi[11]=5.996455595422;
    oi[12]=-0.552318806719;
    oi[13]=1.946365063393;
    oi[14]=-10.439649095073;
    oi[15]=5.870085017210;
    oi[16]=-15.705291933317;
     
    double [] ai=new double[imax]; 
    
    ai[0]=3.333436838494;
    ai[1]=1.809606487230;
    ai[2]=0.256357172170;
    ai[3]=-0.882503650761;
    ai[4]=-0.386178485247;
    ai[5]=1.484028331264;
    ai[6]=-1.053746859315;
    ai[7]=0.268737224677;
    ai[8]=1.822100865741;
    ai[9]=-0.359520767343;
    ai[10]=-1.843988979107;
    ai[11]=1.266395969590;
    ai[12]=3.262310418341;
    ai[13]=1.450754819797;
    ai[14]=-3.362453055178;
    ai[15]=-1.293817326542;
    ai[16]=1.046700850349;
     
    double [] h=new double[(imax)*3];
    
    h[0]=-0.799904076699;
    h[1]=-0.664658273956;
    h[2]=0.263242946034;
    h[3]=1.410448487469;
    h[4]=0.025650238249;
    h[5]=0.465130716178;
    h[6]=-1.314245937711;
    h[7]=0.290286301390;
    h[8]=-0.668651162366;
    h[9]=0.050520999053;
    h[10]=0.405973018060;
    h[11]=2.305585500666;
    h[12]=-1.756988683272;
    h[13]=-0.226263366862;
    h[14]=0.809459377201;
    h[15]=-2.336074799450;
    h[16]=1.351053064429;
    h[17]=-4.003096212341;
    h[18]=3.104526725281;
    h[19]=-1.366519951564;
    h[20]=-1.114163571510;
    h[21]=1.192625163201;
    h[22]=0.776762581764;
    h[23]=-0.774745190120;
    h[24]=-1.395713471151;
    h[25]=3.111166920400;
    h[26]=1.207189260701;
    h[27]=3.096511116550;
    h[28]=-0.972369173389;
    h[29]=2.432990002021;
    h[30]=1.231517879647;
    h[31]=4.002940705750;
    h[32]=0.948992655998;
    h[33]=0.813552034137;
    h[34]=-0.682441331016;
    h[35]=0.719758443277;
    h[36]=5.521588644312;
    h[37]=-1.312677138717;
    h[38]=-1.449568218774;
    h[39]=0.826033604596;
    h[40]=-0.591287484848;
    h[41]=5.569450150319;
    h[42]=0.782020075952;
    h[43]=-1.487867819329;
    h[44]=-2.141972222808;
    h[45]=0.840293793588;
    h[46]=1.332269751556;
    h[47]=1.654293214983;
    h[48]=0.588928629847;
    h[49]=-0.948229440618;
    h[50]=0.538591879074;
    
    double kMZ10=getY_ann(imax,h,dk,xk,ek,ai,oi,c,g,l);
    
    return kMZ10;
   }  
   
   /**
    * Demo at zero ship speed and zero azimuth. J is 0, and the first evaluation clamps the pitch
    * to -0.5. After scaling, the network inputs are -0.9, 0 and about -0.152.
    */
   public static void main(String[] args) {
        
     
     AzimuthDucted ad=new AzimuthDucted();
     ad.setRho(1025.0);
     ad.setDiameter(1.80);
     ad.setN(4.05);
     // Outside [-0.5,1.1]. The first getter clamps it and overwrites the field, so later calls see
     // -0.5.
     ad.setPitchRatio(-1.10);
     ad.setAzimuthAngle(0.0);
     ad.setVa(0.0);
    
     // Each line recomputes its networks. At azimuth 0, Fx repeats the thrust value and Fy prints
     // the negated side force.
     System.out.println("Thrust force "+ad.getTotalThrust());
     System.out.println("Side force "+ad.getSideForce());
     System.out.println("Fx "+ad.getFx());
     System.out.println("Fy "+ad.getFy());
     // With n=4.05, power is 2π·4.05·Q ≈ 25.45·Q.
     System.out.println("Power "+ad.getPower());
   }
     
}
