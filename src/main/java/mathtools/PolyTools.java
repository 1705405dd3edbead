package mathtools;

public final class PolyTools {
    
    /*---------- polyval -----------
    Description
     
	Function to evaluate a polynomial given in vector form
	[pn, pn-1, ..., p1, p0] at a single value x. The Horner scheme is
	used which reduces the operation count to n multiplications and
	additions for an nth-order polynomial.

        Use:
        Write PolyTools.polyval(polynomial, value to evaluate at as double)

    Notes
     
	This function does not work on an array argument and the array relating
	to polynomial must be sorted in descending order by power.
     */
      
    public static double polyval(double[] poly, double x) {
        double tmp = 0;
        // The last coefficient is added without multiplying. Example: [2,3,4] at x=2 gives
        // ((2)*2+3)*2+4 = 18. An empty array throws on the index below.
        for (int i = 0; i < poly.length-1; i++) {
            tmp = (tmp+poly[i])*x;
        }
        tmp = tmp+poly[(poly.length-1)];
        return tmp;
    }
    
}
