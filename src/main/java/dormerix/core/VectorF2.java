package dormerix.core;

/**
 * 2D vector. Angles are in degrees, 0 along +x and 90 along +y (down on screen).
 */
public class VectorF2
{
	public double x;
	public double y;

	// Shared scratch vectors; callers must not rely on them across calls of other users.
	public static VectorF2 vecTmp1 = new VectorF2();
	public static VectorF2 vecTmp2 = new VectorF2();
	public static VectorF2 vecTmp3 = new VectorF2();
	public static VectorF2 vecTmp4 = new VectorF2();
	public static VectorF2 vecTmp6 = new VectorF2();
	public static VectorF2 vecTmp7 = new VectorF2();
	public static VectorF2 vecTmp9 = new VectorF2();
	public static VectorF2 vecTmp10 = new VectorF2();

	public double Length()
	{
		return Math.sqrt(x * x + y * y);
	}

	/** A zero vector stays zero. */
	public void Normalize()
	{
		double fLength = Length();
		// Skipping the zero length avoids a division by zero that would give NaN.
		if (fLength > 0.0)
		{
			x /= fLength;
			y /= fLength;
		}
	}

	/** 0 <= angle < 360. */
	public static double AngleFromVector(VectorF2 v)
	{
		double fAngle = Math.toDegrees(Math.atan2(v.y, v.x));
		// atan2 returns -180..180. The vector (0,-1) gives -90, which becomes 270.
		if (fAngle < 0.0)
			fAngle += 360.0;
		return fAngle;
	}

	/** A unit vector at the angle. */
	public static void VectorFromAngle(double fAngleDeg, VectorF2 vOut)
	{
		// 90 gives (about 6e-17, 1); cos is not exactly 0 there.
		double fRad = Math.toRadians(fAngleDeg);
		vOut.x = Math.cos(fRad);
		vOut.y = Math.sin(fRad);
	}
}
