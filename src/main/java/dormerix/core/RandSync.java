package dormerix.core;

/**
 * Seeded pseudo-random numbers (a linear congruential generator), so a start value gives the same
 * sequence every time.
 */
public class RandSync
{
	/**
	 * One sequence shared by every caller.
	 */
	private static long m_lSeed = 1;

	public static void Init()
	{
		m_lSeed = 1;
	}

	public static void SetStartValue(int nValue)
	{
		// The seed is kept to 48 bits.
		m_lSeed = (nValue ^ 0x5DEECE66DL) & ((1L << 48) - 1);
	}

	/** Never negative. */
	public static int nextInt()
	{
		m_lSeed = (m_lSeed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
		// The top 31 of the 48 bits, so the result is 0..2^31-1.
		return (int)(m_lSeed >>> 17);
	}

	/** 0 .. nMax-1. */
	public static int nextInt(int nMax)
	{
		// nMax must be positive; 0 throws ArithmeticException.
		return nextInt() % nMax;
	}
}
