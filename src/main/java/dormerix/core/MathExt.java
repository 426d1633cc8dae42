package dormerix.core;

public class MathExt
{
	public static double acos(float f)
	{
		return Math.acos(f);
	}

	/**
	 * Where segment A-B crosses segment C-D: the fraction 0..1 along A-B, or -1 when they do not
	 * cross (parallel segments never cross).
	 */
	public static double CheckSections(double ax, double ay, double bx, double by, double cx, double cy, double dx, double dy)
	{
		double rx = bx - ax, ry = by - ay;
		double sx = dx - cx, sy = dy - cy;
		// Zero for parallel or collinear segments, and for segments of zero length.
		double fDenom = rx * sy - ry * sx;
		if (fDenom == 0.0)
			return -1.0;
		double t = ((cx - ax) * sy - (cy - ay) * sx) / fDenom;
		double u = ((cx - ax) * ry - (cy - ay) * rx) / fDenom;
		// Endpoints count as crossing. A(0,0)-B(2,0) and C(1,-1)-D(1,1) give denominator 4 and t =
		// u = 0.5.
		if (t < 0.0 || t > 1.0 || u < 0.0 || u > 1.0)
			return -1.0;
		return t;
	}
}
