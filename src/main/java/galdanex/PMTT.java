package galdanex;

import mathtools.MyMath;

/**
 * Class to model a pitch controlled tunnel thruster.
 *
 */
public class PMTT
{

    /* Declaration of class variables */
    protected double n;
    protected double pitchRatio;
    protected double diameter;
    protected double rho;
    protected double azimuth;
    protected double va;
    protected double vx;
    protected double vy;
    protected double vz;
    public int noOfGrid = 0;
    /**
     * Holds the tunnel length to diameter ratio set by setTunnelLengthDiameterRatio, not a length
     * in metres.
     */
    public double tunnelLength = 2.5;

    /* Tables used for calculation end losses counting from tunnel entrance */
    private double[] lengthDiameterRatio =
    {
        1.0, 2.0, 2.5, 3.0, 4.0, 5.0, 6.0, 7.0, 8.0
    };
    private double[] tunnelLengthFactor =
    {
        1.00, 1.01, 1.00, 0.99, 0.96, 0.92, 0.87, 0.82, 0.77
    };
    /* Tables used for calculation of losses due to grid in tunnel */
    private double[] noGrid =
    {
        0.0, 1.0, 2.0, 3.0, 4.0, 5.0, 7.0
    };
    private double[] grid_factor =
    {
        1.00, 0.98, 0.96, 0.95, 0.94, 0.93, 0.92
    };
    public int pos;
    /* Blade area ratio, stored but not used in the calculations */
    private double bladeAreaRatio = 0.67;
    private double inputPower;
    /* Max pitch ratio, from a pitch angle of 32 degrees. */
    private double maxPitch = 0.7 * Math.PI * Math.tan(32 * Math.PI / 180);
    /* Min pitch ratio, from a pitch angle of -32 degrees. */
    private double minPitch = -0.7 * Math.PI * Math.tan(32 * Math.PI / 180);
    private double relativeVelocity = 0.0;
    private double horizontalHullAngle = 0.0;
    private double verticalHullAngle = 0.0;
    private double xPos = 0.0;
    private double mechanicalEfficiency = 1.0;
    private double radiusDiameterFactor = 1.0;
    /**
     * Only the value 1 applies the loss factors in getPropellerThrust.
     */
    private int thrustLossOn = 0;
    private double fx;
    private double propellerRaceDirection;
    private double[] ktPolyTable;
    private double[] kqPolyTable;

    public void setKtPolynom(double[] ktPolyTable)
    {
        this.ktPolyTable = ktPolyTable;
    }

    public void setKqPolynom(double[] kqPolyTable)
    {
        this.kqPolyTable = kqPolyTable;
    }

    /**
     * Set thruster losses on or off?
     *
     * @param newThrustLossOn If zero then thruster losses are off. If one then
     *                        thruster losses are on
     */
    public void setThrustLossEffectsOn(int newThrustLossOn)
    {
        // Any value other than 1, not just zero, leaves losses off.
        thrustLossOn = newThrustLossOn;
    }

    /**
     * Set the blade profile area ratio of the propeller blades.
     *
     * @param newBladeAreaRatio Blade profile area ratio
     */
    public void setBladeAreaRatio(double newBladeAreaRatio)
    {
        bladeAreaRatio = newBladeAreaRatio;
    }

    /**
     * Set the mechanical efficiency to be used in the thruster.
     *
     * @param newMechanicalEfficiency The mechanical efficiency. Value is between
     *                                zero and one.
     */
    public void setMechanicalEfficiency(double newMechanicalEfficiency)
    {
        // getPower divides by this and getMaxPitch and getMinPitch multiply by it. A value of 0
        // makes getPower infinite, or NaN when n is 0.
        mechanicalEfficiency = newMechanicalEfficiency;
    }

    /**
     * Get the blade profile area ratio.
     *
     * @return The blade profile area ratio.
     */
    public double getBladeAreaRatio()
    {
        return bladeAreaRatio;
    }

    /**
     * Set the relative velocity of the vessel that the propeller is mounted on.
     *
     * @param newRelativeVelocity The speed of the vessel in m/s
     */
    public void setRelativeVelocity(double newRelativeVelocity)
    {
        relativeVelocity = newRelativeVelocity;
    }

    /**
     * Get the blade pitch angle based on the pitch ratio.
     *
     * @param newPitchRatio Pitch ratio
     * @return The pitch angle of the blades calculated by using the pitchRatio
     *         value.
     */
    public static double getAlpha(double newPitchRatio)
    {
        // Pitch angle at 0.7 R in degrees. Example: P/D = 1 gives atan(0.4547), about 24.45
        // degrees.
        return Math.atan(newPitchRatio / (0.7 * Math.PI)) * 360 / (2 * Math.PI);
    }

    /**
     * Set the number of grids in the thruster before the propeller. This is
     * used in calculation of losses due to the grids.
     *
     * @param newNoOfGrid number of grids before the propeller.
     */
    public void setNumberOfGrid(int newNoOfGrid)
    {
        // Stored as given. getGridLossFactor clamps it to 0..6 on use.
        noOfGrid = newNoOfGrid;
    }

    /**
     * Clamped to [0, 0.15] only when getTunnelEntranceCorrectionFactor runs, and that call writes
     * the clamped value back.
     */
    public void setTunnelEntranceRadiusDiameter(double newRadiusDiameterFactor)
    {
        radiusDiameterFactor = newRadiusDiameterFactor;
    }

    /**
     * Its sign picks the forward or aft tunnel half in velocityCorrection.
     */
    public void setXpos(double newXpos)
    {
        xPos = newXpos;
    }

    /**
     * Set the tunnel length diameter ratio. The length of the tunnel will
     * influence the end effects on thrust.
     *
     * @param newTunnelLengthDiameterRatio The tunnel length diameter ratio.
     */
    public void setTunnelLengthDiameterRatio(double newTunnelLengthDiameterRatio)
    {
        tunnelLength = newTunnelLengthDiameterRatio;
    }

    /**
     * Calculate the loss of propeller thrust due to the grid in front of the
     * propeller. If this value is multiplied with the propeller thrust the
     * thrust of the thruster is found.
     *
     * @param newNoOfGrid The number of grids in front of the propeller as input.
     *                    Is limited to the interval [0 ... 6]
     * @return The loss factor based on the grid count in front of the propeller.
     */
    private double getGridLossFactor(int newNoOfGrid)
    {
        if (newNoOfGrid < 0)
        {
            newNoOfGrid = 0;
        }
        if (newNoOfGrid > 6)
        {
            newNoOfGrid = 6;
        }
        // Cubic fit: 0 grids give 1.00059, 1 gives 0.97318, and 6 gives 0.90423.
        double tmp = -0.00016 * Math.pow(newNoOfGrid, 3)
                + 0.00339 * Math.pow(newNoOfGrid, 2)
                + -0.03064 * newNoOfGrid
                + 1.00059;
        return tmp;
    }

    /**
     * Calculate the loss factor due to the tunnel length.
     *
     * @param newTunnelLengthDiameterRatio The tunnel length diameter ratio. Is
     *                                     limited to the interval [1 ... 8]
     * @return The loss factor based on the tunnel length diameter ratio.
     */
    private double getTunnelLengthLossFactor(double newTunnelLengthDiameterRatio)
    {
        if (newTunnelLengthDiameterRatio < 1)
        {
            newTunnelLengthDiameterRatio = 1.0;
        }
        if (newTunnelLengthDiameterRatio > 8)
        {
            newTunnelLengthDiameterRatio = 8.0;
        }
        // Sixth-order fit. A ratio of 1 gives about 1.0004.
        double tmp = -0.000031 * Math.pow(newTunnelLengthDiameterRatio, 6) + 0.000853 * Math.pow(newTunnelLengthDiameterRatio, 5)
                + -0.009475 * Math.pow(newTunnelLengthDiameterRatio, 4)
                + 0.054100 * Math.pow(newTunnelLengthDiameterRatio, 3)
                + -0.171721 * Math.pow(newTunnelLengthDiameterRatio, 2)
                + 0.255184 * newTunnelLengthDiameterRatio
                + 0.871460;
        return tmp;
    }

    /**
     * Method to set the hull angle (Position psi and position theta). Hull
     * angles are used in calculation of thruster losses.
     *
     * @param newVerticalHullAngle   Vertical hull angle
     * @param newHorizontalHullAngle Horizontal hull angle
     */
    public void setHullAngles(double newVerticalHullAngle, double newHorizontalHullAngle)
    {
        verticalHullAngle = newVerticalHullAngle;
        horizontalHullAngle = newHorizontalHullAngle;
    }

    /**
     * Calculation of correction factor due to hull angle. This coefficient
     * should be multiplied with thrust.
     *
     * @param newVerticalHullAngle   Vertical hull angle (position theta)
     * @param newHorizontalHullAngle Horizontal hull angle (position psi)
     * @return The correction factor
     */
    private static double getHullAngleCorrection(double newVerticalHullAngle, double newHorizontalHullAngle)
    {

        // Both angles are clamped to [0, 50] before the quadratic fits are applied.
        if (newVerticalHullAngle < 0)
        {
            newVerticalHullAngle = 0;
        }
        if (newHorizontalHullAngle < 0)
        {
            newHorizontalHullAngle = 0;
        }
        if (newVerticalHullAngle > 50)
        {
            newVerticalHullAngle = 50;
        }
        if (newHorizontalHullAngle > 50)
        {
            newHorizontalHullAngle = 50;
        }
        // An angle of 0 gives 1.00042 and 50 gives 0.8695. The example angles 27 and 8 give 0.9597
        // * 0.9957, about 0.955.
        double temp1 = -0.0000482 * Math.pow(newVerticalHullAngle, 2) - 0.0002085 * newVerticalHullAngle + 1.0004182;
        double temp2 = -0.0000482 * Math.pow(newHorizontalHullAngle, 2) - 0.0002085 * newHorizontalHullAngle + 1.0004182;
        double temp3 = temp1 * temp2;
        return temp3;
    }

    /**
     * Get the pitch ratio.
     *
     * @return The pitch ratio (P/D)
     */
    public double getPitchRatio()
    {
        return pitchRatio;
    }

    /**
     * Get the density of water.
     *
     * @return The density of water. The unit is kg/m^3
     */
    public double getRho()
    {
        return rho;
    }

    /**
     * Set the pitch ratio. The value should be limited by the Max pitch angle.
     *
     * @param pitch The new pitch ratio
     */
    public void setPitchRatio(double pitch)
    {
        // Not clamped. kt and kq return constants, so this value changes neither thrust nor power.
        pitchRatio = pitch;
    }

    /**
     * The calculation of Kt. That is the thrust coefficient.
     *
     * @return Kt
     */
    public static double kt(double pitchRatio)
    {
        // Same coefficient for every pitch ratio, so thrust depends only on rho, n and D.
        double THRUSTCOEFF = 0.685;

        return THRUSTCOEFF;
    }

    /**
     * The calculation of the torque coefficient Kq.
     *
     * @return Kq
     */
    public double kq(double pitchRatio)
    {
        double TORQUECOEFF = 0.0768;

        return TORQUECOEFF;
    }

    /**
     * Get the thrust from the propeller in direction to propeller shaft. There
     * is no influence of blade rate in this function.
     *
     * @return The propeller thrust in Newtons.
     */
    public double getFx()
    {
        // n^2 loses the direction, so sign(n) restores it. The result is cached in fx for
        // getPropellerRaceDirection and getPropellerThrust. Example from main: 0.685 * 1025 *
        // 5.2667^2 * 1.6^4 is about 1.28e5 N.
        fx = kt(pitchRatio) * rho * Math.pow(n, 2) * Math.pow(diameter, 4) * MyMath.sign(n);

        return fx;
    }

    public void setFx(double fx) 
    {
        this.fx = fx;
    }

    public double getPropellerRaceDirection()
    {
        // Reads the cached fx from the last getFx or setFx. Zero or negative thrust gives 90.
        if (Math.signum(fx) == 1)
        {
            propellerRaceDirection = -90;
        } else
        {
            propellerRaceDirection = 90;
        }
        return propellerRaceDirection;
    }

    /**
     * Method to get the thrust from the propeller. When thrust losses are on,
     * the last calculated thrust in X-direction is corrected due to velocity
     * and position relative to entrance end.
     *
     * @return Propeller thrust
     */
    public double getPropellerThrust()
    {
        // Refreshes fx first, because the loss product below multiplies the field.
        getFx();
        if (thrustLossOn == 1)
        {
            // velocityCorrection gets the thrust before losses. The entrance factor call also
            // overwrites radiusDiameterFactor with its clamped value.
            return fx * getGridLossFactor(noOfGrid)
                    * getTunnelLengthLossFactor(tunnelLength)
                    * getHullAngleCorrection(verticalHullAngle, horizontalHullAngle)
                    * velocityCorrection(fx, relativeVelocity, xPos, diameter, rho)
                    * getTunnelEntranceCorrectionFactor(radiusDiameterFactor);

        } else
        {
            return fx;
        }
    }

    /**
     * Get the power consumption based on rate of revolution, n.
     *
     * @return The power consumption in Watts
     */
    public double getPower()
    {
        // n^3 * sign(n) equals |n|^3, so power is positive in both rotation directions. The values
        // in main give about 7.98e5 W, just under the 800 kW set there.
        return 2 * Math.PI * kq(pitchRatio) * rho * Math.pow(n, 3) * Math.pow(diameter, 5) * MyMath.sign(n) / mechanicalEfficiency;
    }

    /**
     * Get the force from the propeller in the Y-direction. This is always zero.
     *
     * @return The force in y-direction. Unit is Newtons.
     */
    public double getFy()
    {
        return 0;
    }

    /**
     * Get the torque from the propeller. Is based on Kq.
     *
     * @return The torque from the propeller in NewtonMetres.
     */
    public double getQ()
    {
        // Signed torque: n^2 * sign(n) keeps the direction of rotation.
        return kq(pitchRatio) * rho * Math.pow(n, 2) * Math.pow(diameter, 5)
                * MyMath.sign(n);
    }

    /**
     * Get the azimuth angle of the propeller. The tunnel thruster has no
     * azimuth, so this is not set by the model.
     *
     * @return The azimuth angle.
     */
    public double getAzimuthAngle()
    {
        // setAzimuthAngle stores nothing, so this stays 0.0.
        return azimuth;

    }

    /**
     * Get the propeller diameter in meters.
     *
     * @return The propeller diameter in m.
     */
    public double getDiameter()
    {
        return diameter;
    }

    /**
     * Get the shaft rate of revolution. Unit is revolutions per second.
     *
     * @return The shaft rate of revolution in revolutions/second
     */
    public double getN()
    {
        return n;
    }

    /**
     * Get the velocity at the propeller in the direction of the propeller shaft.
     * The unit is m/s.
     *
     * @return The velocity at the propeller shaft
     */
    public double getVa()
    {
        return va;
    }

    /**
     * The angular position of the propeller. This method is to have the same
     * usage as other thruster models. This method does not do anything!
     *
     * @param delta
     */
    public void setAzimuthAngle(double delta)
    {
    }

    /**
     * Set the propeller diameter
     *
     * @param D The propeller diameter in m.
     */
    public void setDiameter(double D)
    {
        diameter = D;
    }

    /**
     * Set the shaft rate of revolution. Unit is revolutions per second.
     *
     * @param n
     */
    public void setN(double n)
    {
        this.n = n;
    }

    /**
     * Set the water density. Actual value is given in kg/m^3.
     *
     * @param rho
     */
    public void setRho(double rho)
    {
        this.rho = rho;
    }

    /**
     * Set the inflow velocity to the propeller. This is the velocity in
     * direction of the propeller shaft.
     *
     * @param va
     */
    public void setVa(double va)
    {
        this.va = va;
    }

    private static double getPitchAngle(double pd)
    {
        return 360 / (2 * Math.PI) * Math.atan(pd / (0.7 * Math.PI));
    }

    /**
     * Get the jet velocity of the propeller that is calculated based on the
     * thrust. The propeller jet velocity is based on the diameter of the
     * propeller.
     *
     * @return The propeller jet velocity. The unit is m/s.
     */
    private double getPropellerJetVelocity()
    {
        // Momentum jet speed from T = rho * (pi D^2/4) * U^2. Example: T = 1.28e5 N, rho = 1025
        // and D = 1.6 give about 7.9 m/s. This also refreshes fx.
        return Math.sqrt(Math.abs(getFx()) / (rho * Math.PI / 4
                * Math.pow(diameter, 2)));
    }

    /**
     * Get the thrust loss factor based on inflow velocity and the propeller jet
     * velocity.
     *
     * @return The factor to be used to calculate thrust loss factor.
     */
    public double getThrustLossFactor()
    {
        double[] velFraction =
        {
            0, 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.1, 1.2,
            1.3, 1.4, 1.5, 100000000000.0
        };
        double[] lossFactor =
        {
            1.0, 0.98, 0.65, 0.45, 0.37, 0.32, 0.30, 0.31, 0.33, 0.34, 0.37,
            0.39, 0.41, 0.45, 0.48, 0.50, 0.53, 0.53
        };
        // 1E-7 keeps the denominator non-zero when thrust is zero. va = 0 gives vfrac = 0.
        double vfrac = Math.abs(getVa() / (getPropellerJetVelocity() + 1E-7));
        return MyMath.linpol(velFraction, lossFactor, vfrac);
    }

    /**
     * Velocity correction. The method's output is a correction factor that is
     * to be multiplied with the thrust.
     *
     * @param THRUST The current thrust from propeller in N
     * @param U      The speed of the ship that thruster is fitted to in (m/s)
     * @param XPOS   X position relative to transverse tunnel centre in m,
     *               negative value is position aft of transverse centre of tunnel
     * @param DIAM   Diameter of tunnel propeller in m, used for velocity jet of
     *               propeller thrust
     * @param RHO    Water density where thruster is mounted
     * @return The correction factor BYT that is based on X position, speed U,
     *         and Thrust T.
     */
    private static double velocityCorrection(double THRUST, double U, double XPOS,
            double DIAM, double RHO)
    {
        double BYT;
        double UJET;
        double ULIMTH;
        // Same jet speed as getPropellerJetVelocity. 1E-9 keeps the square root finite when rho is
        // 0.
        UJET = (1 / DIAM) * Math.sqrt((4 * Math.abs(THRUST)) / (Math.PI * RHO + 1E-9));
        // Zero thrust gives a ratio of 0 instead of a division by zero.
        if (UJET < 1E-7)
        {
            ULIMTH = 0.00;
        } else
        {
            // UJET is never negative, so ULIMTH carries the sign of U.
            ULIMTH = U / UJET;
        }
        // The U <= 0 branches mirror the U > 0 curves with ULIMTH negated, so the forward and aft
        // roles swap going astern. XPOS exactly 0 always gets the aft-half curve. At U = 0 every
        // path returns 1.0.
        if (U > 0)
        {
            //U Positiv, vanlig tilfelle:   
            if (XPOS > 0)
            {
                //Fremre tunellhalvdel:           
                if (ULIMTH >= 2.21)
                {
                    BYT = (1.00);
                } else if (ULIMTH > 0.4)
                {
                    // The curve meets the linear piece near 0.37 at ULIMTH 0.4 and reaches about
                    // 0.996 at 2.21, so the factor stays close to continuous.
                    BYT = (0.333 * Math.pow(ULIMTH, 2) - 0.525 * ULIMTH + 0.53);
                } else if (ULIMTH > 0.1)
                {
                    BYT = (1.00 - 2.10 * (ULIMTH - 0.1));
                } else
                {
                    BYT = (1.00);
                }
            } else
            {
                //Bakre tunellhalvdel:
                if (ULIMTH > 2.00)
                {
                    BYT = (1.00);
                } else if (ULIMTH >= 0.00)
                {
                    // Example: ULIMTH 1 gives 0.827, and ULIMTH 2 gives about 1.01.
                    BYT = -0.10323 * Math.pow(ULIMTH, 3) + 0.48882 * Math.pow(ULIMTH, 2) - 0.55861 * ULIMTH + 1.0;
                } else
                {
                    BYT = (1.00);
                }
            }
        } else
        {
            //U <= 0
            if (XPOS >= 0)
            {
                //Bakre tunellhalvdel:          
                if (ULIMTH <= -2.00)
                {
                    BYT = (1.00);
                } else if (ULIMTH < 0.00)
                {
                    BYT = 0.10323 * Math.pow(ULIMTH, 3) + 0.48882 * Math.pow(ULIMTH, 2) + 0.55861 * ULIMTH + 1.0;
                } else
                {
                    BYT = (1.00);
                }
            } else
            {
                //Fremre tunellhalvdel

                if (ULIMTH < -2.21)
                {
                    BYT = (1.00);
                } else if (ULIMTH < -0.4)
                {
                    BYT = (0.333 * Math.pow(Math.abs(ULIMTH), 2) - 0.525 * Math.abs(ULIMTH) + 0.53);
                } else if (ULIMTH < -0.1)
                {
                    BYT = (1.00 - 2.10 * (Math.abs(ULIMTH) - 0.1));
                } else
                {
                    BYT = (1.00);
                }
            }
        }
        return BYT;
    }

    /**
     * To correct for tunnel entrance thrust effects by radius/diameter
     * equation.
     *
     * @param newRadiusDiameterFactor Tunnel entrance radius/Diameter factor
     * @return The correction factor effect
     */
    public double getTunnelEntranceCorrectionFactor(double newRadiusDiameterFactor)
    {
        radiusDiameterFactor = newRadiusDiameterFactor;
        if (radiusDiameterFactor < 0)
        {
            radiusDiameterFactor = 0;
        }
        if (radiusDiameterFactor > 0.15)
        {
            radiusDiameterFactor = 0.15;
        }

        // A factor of 0 gives 0.9029, 0.1 gives 1.0000, and 0.15 gives 0.9919.
        double temp = 17.77778 * Math.pow(radiusDiameterFactor, 3)
                - 12 * Math.pow(radiusDiameterFactor, 2)
                + 1.99365 * radiusDiameterFactor
                + 0.902857;

        return temp;
    }

    /**
     * Set the maximum power available for the propeller.
     *
     * @param inputPower
     */
    public void setMaxPower(double inputPower)
    {
        this.inputPower = inputPower;
    }

    /**
     * Calculate the maximum pitch for the maximum available power applied to
     * the shaft.
     *
     * @return The maximum pitch ratio
     */
    public double getMaxPitch()
    {
        double maxPD = 0.0;
        // Any zero among n, diameter and rho would divide by zero below, so the method returns 0
        // instead.
        if (n != 0 && diameter != 0 && rho != 0)
        {
            // Shaft torque available after mechanical losses. abs(n) keeps it positive.
            double maxTorque = inputPower * mechanicalEfficiency / (2 * Math.PI * Math.abs(n));
            double torqueCoeff = maxTorque / (rho * Math.pow(n, 2) * Math.pow(diameter, 5));
            // Steps up by 0.001 until kq reaches the torque coefficient or maxPitch (about 1.374)
            // is passed, so the result can exceed maxPitch by under one step. With the values in
            // main the coefficient is about 0.0770, above kq = 0.0768, so the search runs to
            // maxPitch.
            while (kq(maxPD) < torqueCoeff && maxPD < maxPitch)
            {
                maxPD = maxPD + 0.001;

            }
        } else
        {
            maxPD = 0;
        }
        return maxPD;
    }

    /**
     * Calculate the minimum pitch for the maximum available power applied to
     * the shaft.
     *
     * @return The minimum pitch ratio
     */
    public double getMinPitch()
    {
        double minPD = 0.0;
        if (n != 0 && diameter != 0 && rho != 0)
        {
            double maxTorque = inputPower * mechanicalEfficiency / (2 * Math.PI * Math.abs(n));
            double torqueCoeff = maxTorque / (rho * Math.pow(n, 2) * Math.pow(diameter, 5));

            // Mirror of getMaxPitch going down to minPitch. With the constant kq the result is the
            // negative of getMaxPitch's.
            while (kq(minPD) < torqueCoeff && minPD > minPitch)
            {
                minPD = minPD - 0.001;

            }
        } else
        {
            minPD = 0;
        }
        return minPD;

    }

    public static void main(String args[])
    {
        PMTT tt = new PMTT();
        tt.setDiameter(1.6);
        tt.setN(316.0/60.0);
        tt.setVa(0.0);
        tt.setRho(1025.0);
        tt.setBladeAreaRatio(0.7);
        tt.setMaxPower(800000);
        tt.setMechanicalEfficiency(0.95);
        // Must follow the setters above, because getMaxPitch reads n, diameter, rho, inputPower
        // and mechanicalEfficiency.
        tt.setPitchRatio(tt.getMaxPitch());
        tt.setThrustLossEffectsOn(1);
        tt.setNumberOfGrid(1);
        tt.setTunnelLengthDiameterRatio(1.0);
        tt.setHullAngles(27, 8);
        tt.setTunnelEntranceRadiusDiameter(0.1);
        tt.setRelativeVelocity(0.0);
        tt.setXpos(10.0);

        System.out.println("Fx: " + tt.getFx());
        System.out.println("Propeller thrust: " + tt.getPropellerThrust());
        System.out.println("Fy: " + tt.getFy());
        System.out.println("Power: " + tt.getPower());
        System.out.println("Max pitch: " + tt.getMaxPitch());
        System.out.println("Min pitch: " + tt.getMinPitch());
        System.out.println("Thrust loss factor: " + tt.getThrustLossFactor());
    }
}
