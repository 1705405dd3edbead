package galdanex;

import java.io.IOException;
import java.io.UncheckedIOException;

import mathtools.FilLeser;
import mathtools.MyMath;

/**
 * Open propeller whose thrust and torque come from the Ct and Cq tables, looked up by advance
 * angle beta and pitch ratio and bilinearly interpolated. Until initOpenPropeller has run, the
 * tables hold zeros, so getFx and getQ return zero.
 */
public class OpenPropeller
{

    private double fx;
    private double fy;
    private double propellerThrust;
    private double propellerTorque;
    private double power;
    private double beta;
    /**
     * Row axis of both coefficient tables: 3601 angles from -180 to +180 degrees in 0.1 degree
     * steps, stored in radians.
     */
    private double[] betaTable = new double[3601];
    /**
     * Indexed as [beta index][pitch ratio index], so the sizes must match betaTable (3601) and P_D
     * (101).
     */
    private double[][] CtTable = new double[3601][101];
    private double[][] CqTable = new double[3601][101];
    /**
     * Column axis of the coefficient tables, 101 entries. It must stay strictly ascending, because
     * linpol and the fraction in ctCalc and cqCalc assume that order.
     */
    private final double[] P_D =
    {
        -0.9085, -0.8854, -0.8623, -0.8391, -0.8159, -0.7927, -0.7695, -0.7462, -0.7229, -0.6996, -0.6763, -0.6529, -0.6296, -0.6062, -0.5827, -0.5593,
        -0.5358, -0.5123, -0.4888, -0.4653, -0.4418, -0.4182, -0.3946, -0.3710, -0.3474, -0.3238, -0.3001, -0.2765, -0.2528, -0.2291, -0.2054, -0.1817,
        -0.1580, -0.1342, -0.1105, -0.0867, -0.0629, -0.0391, -0.0153, 0.0085, 0.0323, 0.0561, 0.0799, 0.1037, 0.1276, 0.1514, 0.1753, 0.1991, 0.2230,
        0.2468, 0.2707, 0.2946, 0.3184, 0.3423, 0.3662, 0.3900, 0.4139, 0.4378, 0.4616, 0.4855, 0.5093, 0.5332, 0.5570, 0.5809, 0.6047, 0.6285, 0.6524,
        0.6762, 0.7000, 0.7238, 0.7476, 0.7714, 0.7952, 0.8189, 0.8427, 0.8665, 0.8902, 0.9139, 0.9376, 0.9614, 0.9850, 1.0087, 1.0324, 1.0561, 1.0797,
        1.1033, 1.1269, 1.1505, 1.1741, 1.1977, 1.2212, 1.2448, 1.2683, 1.2918, 1.3153, 1.3388, 1.3622, 1.3857, 1.4091, 1.4325, 1.4558
    };
    private double ct;
    private double cq;
    protected double Va;
    protected double n;
    protected double D;
    protected double rho;
    protected double azimuth;
    protected double azimuth_dum;
    protected double pitchRatio;
    /**
     * Joined directly with the file names in initOpenPropeller, so it needs its trailing slash.
     */
    String path = "/resources/";            //FILSTI
    String ctFileName = "CtCoefficientsOpen050.txt";
    String cqFileName = "CqCoefficientsOpen050.txt";

    /**
     * Constructor
     */
    public OpenPropeller()
    {
        Va = 0;
        n = 1;
        D = 1;
        rho = 1;
        azimuth = 0;
        pitchRatio = 1;
    }

    /**
     * Constructor
     *
     * @param Va Inflow velocity (m/s)
     * @param n Rate of revolution (rps)
     * @param D Propeller diameter (m)
     * @param rho Density (kg/m^3)
     * @param azimuth Propeller angle (degrees)
     * @param pitchRatio Propeller pitch ratio (P/D)
     */
    public OpenPropeller(double Va, double n, double D, double rho,
            double azimuth, double pitchRatio)
    {
        this.Va = Va;
        this.n = n;
        this.D = D;
        this.rho = rho;
        // Pitch ratio is not clamped here. ctCalc and cqCalc clamp it when thrust or torque is
        // asked for.
        this.azimuth = MyMath.angle0to360(azimuth);
        this.pitchRatio = pitchRatio;
    }

    /**
     * Initialize class
     */
    public void initOpenPropeller()
    {
        System.out.println("Start initOpenPropeller");
        for (int k = 0; k < 3601; k++)
        {
            // Example: k = 0 gives -pi, k = 1800 gives 0, and k = 3600 gives +pi.
            betaTable[k] = (k * 0.1 - 180) * Math.PI / 180;
        }

        System.out.println("betaTable OK");
        try
        {
            FilLeser filleserCt = new FilLeser();
            FilLeser filleserCq = new FilLeser();

            System.out.println("Fillesere generert");
            // Dimensions match betaTable and P_D lengths, which ctCalc and cqCalc use as index
            // bounds.
            filleserCt.setDimension(3601, 101);
            filleserCq.setDimension(3601, 101);
            String CtfileName = path + ctFileName;
            String CqfileName = path + cqFileName;

            filleserCt.setFilename(CtfileName);

            System.out.println("Filename: " + CtfileName);

            filleserCq.setFilename(CqfileName);

            System.out.println("Filename: " + CqfileName);

            // Replaces the array built in the field initialiser. If reading Cq fails after this,
            // CtTable is already the new one.
            CtTable = filleserCt.getTable();

            System.out.println("Ct lest");
            CqTable = filleserCq.getTable();

            System.out.println("Cq lest");
            System.out.println("Init metode avslutta");
        } catch (IOException e)
        {
            // Wrapped so callers need not declare IOException.
            throw new UncheckedIOException("Cannot read the coefficient tables", e);
        }

    }

    /**
     * Set propeller diameter (m)
     *
     * @param D The diameter (double)
     */
    public void setDiameter(double D)
    {
        this.D = D;
    }

    /**
     * Get propeller diameter (m)
     *
     * @return The diameter (double)
     */
    public double getDiameter()
    {
        return D;
    }

    /**
     * Set the inflow velocity (m/s)
     *
     * @param Va The inflow velocity (double)
     */
    public void setVa(double Va)
    {
        this.Va = Va;
    }

    /**
     * Get the inflow velocity (m/s)
     *
     * @return The inflow velocity (double)
     */
    public double getVa()
    {
        return Va;
    }

    /**
     * Set the rate of revolution (rps)
     *
     * @param n The rate of revolution (double)
     */
    public void setN(double n)
    {
        this.n = n;
    }

    /**
     * Get the rate of revolution (rps)
     *
     * @return The rate of revolution (double)
     */
    public double getN()
    {
        return n;
    }

    /**
     * Set the pitch ratio
     *
     * @param pd The pitch ratio (double)
     */
    public void setPitchRatio(double pd)
    {
        pitchRatio = pd;
        // Clamped to the ends of P_D so the table lookup always finds an interval.
        if (pitchRatio > P_D[P_D.length - 1])
        {
            pitchRatio = P_D[P_D.length - 1];
        } else if (pitchRatio < P_D[0])
        {
            pitchRatio = P_D[0];
        }
    }

    /**
     * Get the pitch ratio
     *
     * @return The pitch ratio (double)
     */
    public double getPitchRatio()
    {
        return pitchRatio;
    }

    /**
     * Get thrust in x-direction (N)
     *
     * @return The thrust in x-direction (double)
     */
    public double getFx()
    {
        // Only the inflow component along the shaft counts. At an azimuth of 90 degrees vel is
        // about 0.
        double vel = Va * Math.cos(Math.toRadians(azimuth));
        // ctCalc writes the clamped value back into pitchRatio, so getPitchRatio reflects the
        // clamp after this call.
        ct = ctCalc(vel, n, pitchRatio);
        // T = Ct * 1/2 rho (V^2 + (0.7 pi n D)^2) * pi D^2/4. Example: rho = 1025, D = 2, n = 2
        // and vel = 0 give about 1.25e5 * Ct N.
        return ct * (Math.PI * rho * Math.pow(D, 2) / 8.0 * (Math.pow(vel, 2)
                + Math.pow(0.7 * Math.PI * n * D, 2)));
    }

    /**
     * Get the thrust from the propeller (N). This is a repeat of the function
     * getFx().
     *
     * @return The thrust in x-direction (double)
     */
    public double getPropellerThrust()
    {
        return getFx();
    }

    /**
     * Get fy is always zero! Added for compatibility with other elements.
     *
     * @return The fy value (double)
     */
    public double getFy()
    {
        // fy is never assigned, so this returns 0.0.
        return fy;
    }

    /**
     * The get method for propeller torque.
     *
     * @return The torque (double)
     */
    public double getQ()

    {
        double vel = Va * Math.cos(Math.toRadians(azimuth));
        cq = cqCalc(vel, n, pitchRatio);


        // Same dynamic pressure as the thrust, with one more power of D for the torque arm.
        return cq * ((Math.PI * rho * Math.pow(D, 3)) / 8.0 * (Math.pow(vel, 2)
                + Math.pow(0.7 * Math.PI * n * D, 2)));
    }

    /**
     * Get the power applied to the shaft of the propeller (W). Power = 2*Pi*n
     * * Torque
     *
     * @return The power on the shaft (double)
     */
    public double getPower()
    {
        // Both n and Q carry their signs, so power keeps the sign of n * Q.
        return 2 * Math.PI * n * getQ();
    }

    /**
     * Set the azimuth angle of the thruster. The angle will be adjusted to be
     * in the interval (0 to 360). Added for compatibility with other
     * thrusters.
     *
     * @param azimuth The azimuth angle of the thruster.
     */
    public void setAzimuthAngle(double azimuth)
    {
        this.azimuth = MyMath.angle0to360(azimuth);
    }

    /**
     * Get the azimuth angle of the thruster.
     *
     * @return The azimuth angle of the propeller (double)
     */
    public double getAzimuthAngle()
    {
        return azimuth;

    }

    /**
     * Set the density of water.
     *
     * @param newRho The new density that will be used. The unit is kg/m3.
     */
    public void setRho(double newRho)
    {
        rho = newRho;
    }

    /**
     * Get the density of water.
     *
     * @return The density of water. The unit is kg/m3.
     */
    public double getRho()
    {
        return rho;
    }

    /**
     * Calculate the angle beta that is needed to calculate the thrust.
     *
     * @param va Inflow velocity
     * @param n Rate of revolution
     * @return The angle beta in radians
     */
    private double betaCalc(double va, double n)
    {
        // Advance angle at 0.7 R. atan2 keeps the quadrant: Va = 0 with n > 0 gives 0, n = 0 with
        // Va > 0 gives pi/2, and reversed rotation gives angles near +/- pi.
        beta = Math.atan2(va, 0.7 * Math.PI * D * n);
        return beta;
    }

    /**
     * Find value of Ct from lookup-table. The Propeller thrust coefficient is
     * calculated.
     *
     * @param newVa Va
     * @param newN n
     * @param newP_D Pitch / Diameter ratio
     * @return The propeller thrust coefficient
     */
    private double ctCalc(double newVa, double newN, double newP_D)
    {
        int pd_index;
        int beta_index;
        double betafrac;
        double pdfrac;
        double tab11;
        double tab12;
        double tab21;
        double tab22;
        // Writes the field, which is a side effect of getFx and getQ.
        pitchRatio = newP_D;
        beta = betaCalc(newVa, newN);
        if (pitchRatio > P_D[P_D.length - 1])
        {
            pitchRatio = P_D[P_D.length - 1];
        } else if (pitchRatio < P_D[0])
        {
            pitchRatio = P_D[0];
        }
        // Clamped to the table ends so linpol and the neighbour index below it stay valid.
        if (beta > betaTable[betaTable.length - 1])
        {
            beta = betaTable[betaTable.length - 1];
        } else if (beta < betaTable[0])
        {
            beta = betaTable[0];
        }
        // linpol returns an index of at least 1, so index - 1 is always the lower neighbour.
        pd_index = linpol(P_D, pitchRatio);
        beta_index = linpol(betaTable, beta);
        // Fraction in [0, 1] across the beta interval. Beta exactly 0 gives index 1800 and
        // betafrac = 1.
        betafrac = (beta - betaTable[beta_index - 1]) / (betaTable[beta_index]
                - betaTable[beta_index - 1]);
        // Example: pitchRatio 0.6881 gives pd_index 68, so pdfrac = (0.6881 - 0.6762) / 0.0238 =
        // 0.5.
        pdfrac = (pitchRatio - P_D[pd_index - 1]) / (P_D[pd_index] - P_D[pd_index
                - 1]);
        // The first suffix is the beta row and the second is the pitch column, so pdfrac is passed
        // as xfrac and betafrac as yfrac.
        tab11 = CtTable[beta_index - 1][pd_index - 1];
        tab12 = CtTable[beta_index - 1][pd_index];
        tab21 = CtTable[beta_index][pd_index - 1];
        tab22 = CtTable[beta_index][pd_index];
        return OpenPropeller.interpolateBilinear(tab11, tab12, tab21, tab22,
                pdfrac, betafrac);
    }

    /**
     * Find value of Cq from lookup-table. The Propeller torque coefficient is
     * calculated.
     *
     * @param newVa Inflow velocity Va
     * @param newN Rate of revolution n
     * @param newP_D Pitch/Diameter ratio
     * @return The propeller torque coefficient
     */
    private double cqCalc(double newVa, double newN, double newP_D)
    {
        int pd_index;
        int beta_index;
        double betafrac;
        double pdfrac;
        double tab11;
        double tab12;
        double tab21;
        double tab22;
        // Same lookup as ctCalc but on CqTable. Keep the two methods in step.
        pitchRatio = newP_D;
        beta = betaCalc(newVa, newN);
        if (pitchRatio > P_D[P_D.length - 1])
        {
            pitchRatio = P_D[P_D.length - 1];
        } else if (pitchRatio < P_D[0])
        {
            pitchRatio = P_D[0];
        }
        if (beta > betaTable[betaTable.length - 1])
        {
            beta = betaTable[betaTable.length - 1];
        } else if (beta < betaTable[0])
        {
            beta = betaTable[0];
        }
        pd_index = linpol(P_D, pitchRatio);
        beta_index = linpol(betaTable, beta);
        betafrac = (beta - betaTable[beta_index - 1]) / (betaTable[beta_index]
                - betaTable[beta_index - 1]);
        pdfrac = (pitchRatio - P_D[pd_index - 1]) / (P_D[pd_index] - P_D[pd_index
                - 1]);
        tab11 = CqTable[beta_index - 1][pd_index - 1];
        tab12 = CqTable[beta_index - 1][pd_index];
        tab21 = CqTable[beta_index][pd_index - 1];
        tab22 = CqTable[beta_index][pd_index];
        return OpenPropeller.interpolateBilinear(tab11, tab12, tab21, tab22,
                pdfrac, betafrac);
    }

    /**
     * Method to find the upper index of the table interval that holds the
     * input value.
     *
     * @param x Table
     * @param t Input value
     * @return The index of the first table value not below t
     */
    protected static int linpol(double[] x, double t)
    {
        // Starts at 1 so the result always has a lower neighbour. x must be ascending with at
        // least two entries. Callers clamp t to the last value, so the loop stops by the last
        // index. Any t up to x[1] returns 1.
        int i = 1;
        while ((x[i] < t) && (i < x.length))
        {
            i++;
        }
        if (i >= x.length)
        {
            i--;
        }
        return i;
    }

    /**
     * Perform 2-D interpolation. Example, Quad s00 s01 s10 s11
     *
     * @param s00 SW value
     * @param s01 SE value
     * @param s10 NW value
     * @param s11 NE value
     * @param xfrac Fraction in x-direction
     * @param yfrac Fraction in y-direction
     * @return The interpolated value
     */
    public static double interpolateBilinear(double s00, double s01, double s10,
            double s11, double xfrac, double yfrac)
    {
        // xfrac = yfrac = 0 gives s00, and xfrac = 1 with yfrac = 0 gives s01. Example: corners 0,
        // 1, 2 and 3 with both fractions 0.5 give 1.5.
        return ((1 - yfrac) * ((1 - xfrac) * s00 + xfrac * s01) + yfrac * ((1
                - xfrac)
                * s10 + xfrac * s11));
    }
}
