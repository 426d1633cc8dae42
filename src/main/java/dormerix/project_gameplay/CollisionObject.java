/*
 * Represents one collidable shape as a polygon of control points placed relative to a position,
 * and tests a ball's path segment from start to stop against it. CreateTransformPoints must run
 * after the points are added: it moves each vertex along its corner bisector, away from its two
 * neighbours, by 1.4 times the ball radius and closes the ring. Only these expanded points take
 * part in hit tests, so the ball can be treated as a point. CheckCollisionWithMe walks each edge
 * and keeps the earliest hit fraction along the path with a mirrored direction; an object with a
 * nonzero offset uses the variant that shifts the path end by that offset. Each edge test writes
 * into class-wide static vectors that the caller copies before the next test.
 */
package dormerix.project_gameplay;

import dormerix.core.MathExt;
import dormerix.core.VectorF2;

import java.util.Vector;

class CollisionObject
{
	// Position
	public double m_fX;
	public double m_fY;
	
	// Offsets
	public double m_fDX;
	/**
	 * Together with m_fDX, a nonzero value on either axis switches CheckCollisionWithMe to the
	 * moving test, which pulls the path end back by (m_fDX, m_fDY).
	 */
	public double m_fDY;
	
	// Points of collision object
	private Vector m_arrPoints; 
	/**
	 * Null until CreateTransformPoints runs; it holds the expanded, closed ring that the hit tests
	 * and the centre and width helpers read, while m_arrPoints keeps the raw vertices.
	 */
	private Vector m_arrTransformPoints;
	
	public int m_nObjectID; // the paddle has ID 1000000
	
	/**
	 * Inactive objects report -1 from CheckCollisionWithMe; nothing in this class sets the flag
	 * back to true after Inactive.
	 */
	public boolean m_bActive;
	public boolean isPowerUp;
	public boolean isPaddle;
	public boolean isPortal;
	public boolean isOrdinary;
	public boolean isBorder;
	public boolean isDurableWithoutShield;
	public int		BorderID;

	// static
	static VectorF2 vecOutPos = new VectorF2();
	/**
	 * vecOutPos and vecOutDir are shared by every instance and overwritten by each edge test, so a
	 * caller must copy them before the next edge or object is tested.
	 */
	static VectorF2 vecOutDir = new VectorF2();

	public CollisionObject()
	{
		m_fX = 0.0;
		m_fY = 0.0;
		m_fDX = 0.0;
		m_fDY = 0.0;
		m_arrPoints = null;
		m_arrTransformPoints = null;
		m_nObjectID = -1;
		m_bActive = true;
		isPowerUp = false;
		isPaddle = false;
		isPortal = false;
		isOrdinary = false;
		isBorder = false;
		isDurableWithoutShield = false;
		BorderID = -1;

		m_arrPoints = new Vector();
		m_bActive = true;
	}

	public void Inactive()
	{
		m_bActive = false;
	}

	public void Destroy()
	{
		// Afterwards the point list is null, so GetSize, Get, Add and CreateTransformPoints throw
		// NullPointerException; the transform points are kept.
		m_arrPoints.removeAllElements();
		m_arrPoints = null;
	}

	public int GetSize()
	{
		return m_arrPoints.size();
	}

	public ControllPoint Get(int nIndex)
	{
		// Out-of-range indexes return null instead of throwing.
		if (nIndex>=0 && nIndex<m_arrPoints.size())
		{ return (ControllPoint)m_arrPoints.elementAt(nIndex); }
		return null;
	}

	public void Add(double x,double y)
	{
		ControllPoint p = new ControllPoint();
		p.m_fX = x;
		p.m_fY = y;
		m_arrPoints.addElement(p);
	}

	public void Render()
	{
		CGEngineRenderer.RenderCollisionObject(this,m_fX,m_fY);
	}

	/**
	 * Tests the path against transform edge nIndex to nIndex+1, both shifted by the object
	 * position, so nIndex must be below GetTransformSize()-1. It returns -1 for no hit, otherwise
	 * the CheckSections fraction along the path, and fills vecOutPos and vecOutDir.
	 */
	protected double CheckCollisionWithLine(int nIndex,double fStartX,double fStartY,double fStopX,double fStopY)
	{
		double fRet = -1.0;

		double x1 = GetTransform(nIndex).m_fX + m_fX;
		double y1 = GetTransform(nIndex).m_fY + m_fY;
		double x2 = GetTransform(nIndex+1).m_fX + m_fX;
		double y2 = GetTransform(nIndex+1).m_fY + m_fY;

		// Calculate
		VectorF2.vecTmp6.x = -(y2 - y1);
		VectorF2.vecTmp6.y = (x2 - x1);
		VectorF2.vecTmp6.Normalize();
		VectorF2.vecTmp7.x = (fStopX - fStartX);
		VectorF2.vecTmp7.y = (fStopY - fStartY);
		VectorF2.vecTmp7.Normalize();
		double fDot = VectorF2.vecTmp6.x * VectorF2.vecTmp7.x + VectorF2.vecTmp6.y * VectorF2.vecTmp7.y;
		// Edges whose normal (-dy, dx) points against the motion are skipped, so which side of the
		// ring faces the ball follows the winding order of the points.
		if (fDot < 0.0)
		{
			fRet = -1.0;
		}
		else
		{
			fRet = MathExt.CheckSections(fStartX, fStartY, fStopX, fStopY, x1, y1, x2, y2);
			if (fRet >= 0.0)
			{
				// Position
				vecOutPos.x = (fStopX - fStartX) * fRet + fStartX;
				// The hit point lies on the ball path: if CheckSections returns 0.5 for a path
				// from (5,-5) to (5,5), vecOutPos is (5,0).
				vecOutPos.y = (fStopY - fStartY) * fRet + fStartY;

				VectorF2.vecTmp3.x = fStopX - fStartX;
				VectorF2.vecTmp3.y = fStopY - fStartY;
				VectorF2.vecTmp3.Normalize();

				VectorF2.vecTmp4.x = -(y2 - y1);
				VectorF2.vecTmp4.y = (x2 - x1);
				VectorF2.vecTmp4.Normalize();

				// Mirror rule d - 2n(d·n): for edge (0,0)-(10,0) the normal is (0,1); a path
				// moving along (0,1) gives dot 1 and leaves along (0,-1).
				double dot = VectorF2.vecTmp3.x * VectorF2.vecTmp4.x + VectorF2.vecTmp3.y * VectorF2.vecTmp4.y;
				vecOutDir.x = VectorF2.vecTmp3.x - 2.0 * VectorF2.vecTmp4.x * dot;
				vecOutDir.y = VectorF2.vecTmp3.y - 2.0 * VectorF2.vecTmp4.y * dot;
				vecOutDir.Normalize();

			}
			else
			{ fRet = -1.0; }
		}
		return fRet;
	}

	/**
	 * Returns the smallest fraction in [0,1] over all edges and copies that edge's hit point and
	 * bounce into the caller's vectors, which are written only on a hit. 2.0 means no hit; -1
	 * means no transform points or an inactive object.
	 */
	protected double CheckCollisionWithMe(double fStartX,double fStartY,double fStopX,double fStopY,VectorF2 vecPosition,VectorF2 vecDirection)
	{
		if (m_arrTransformPoints==null||m_arrTransformPoints.size()==0 || !m_bActive) return -1.0;

		if ((m_fDX!=0.0 || m_fDY!=0.0))
		{ return CheckCollisionWithMeMove(fStartX,fStartY,fStopX,fStopY,vecPosition,vecDirection); }
		double fMinRes = 2.0;

		int nS = GetTransformSize();
		// Each edge runs from one transform point to the next; the closing point from
		// CreateTransformPoints makes the last edge return to the start.
		for (int i=0;i<nS-1;i++)
		{
			double fRet = CheckCollisionWithLine(i,fStartX,fStartY,fStopX,fStopY);
			if (fRet>=0.0 && fRet<=1.0 && fRet<fMinRes)
			{
				fMinRes = fRet;
				vecPosition.x = vecOutPos.x;
				vecPosition.y = vecOutPos.y;
				vecDirection.x = vecOutDir.x;
				vecDirection.y = vecOutDir.y;
			}
		}
		return fMinRes;
	}

	/**
	 * Same as CheckCollisionWithLine, except that the segment given to CheckSections ends at stop
	 * minus the object offset; the hit point and bounce still use the unshifted path with that
	 * fraction.
	 */
	protected double CheckCollisionWithLine2(int nIndex,double fStartX,double fStartY,double fStopX,double fStopY)
	{
		double fRet = -1.0;

		double x1 = GetTransform(nIndex).m_fX + m_fX;
		double y1 = GetTransform(nIndex).m_fY + m_fY;
		double x2 = GetTransform(nIndex+1).m_fX + m_fX;
		double y2 = GetTransform(nIndex+1).m_fY + m_fY;

		// Calculate
		VectorF2.vecTmp6.x = -(y2 - y1);
		VectorF2.vecTmp6.y = (x2 - x1);
		VectorF2.vecTmp6.Normalize();
		VectorF2.vecTmp7.x = (fStopX - fStartX);
		VectorF2.vecTmp7.y = (fStopY - fStartY);
		VectorF2.vecTmp7.Normalize();
		double fDot = VectorF2.vecTmp6.x * VectorF2.vecTmp7.x + VectorF2.vecTmp6.y * VectorF2.vecTmp7.y;
		if (fDot < 0.0)
		{
			fRet = -1.0;
		}
		else
		{
			fRet = MathExt.CheckSections(fStartX, fStartY, fStopX - m_fDX, fStopY - m_fDY, x1, y1, x2, y2);
			if (fRet >= 0.0)
			{
				// Position
				vecOutPos.x = (fStopX - fStartX) * fRet + fStartX;
				vecOutPos.y = (fStopY - fStartY) * fRet + fStartY;

				VectorF2.vecTmp3.x = fStopX - fStartX;
				VectorF2.vecTmp3.y = fStopY - fStartY;
				VectorF2.vecTmp3.Normalize();

				VectorF2.vecTmp4.x = -(y2 - y1);
				VectorF2.vecTmp4.y = (x2 - x1);
				VectorF2.vecTmp4.Normalize();

				double dot = VectorF2.vecTmp3.x * VectorF2.vecTmp4.x + VectorF2.vecTmp3.y * VectorF2.vecTmp4.y;
				vecOutDir.x = VectorF2.vecTmp3.x - 2.0 * VectorF2.vecTmp4.x * dot;
				vecOutDir.y = VectorF2.vecTmp3.y - 2.0 * VectorF2.vecTmp4.y * dot;
				vecOutDir.Normalize();

			}
			else
			{ fRet = -1.0; }
		}
		return fRet;
	}

	/**
	 * Unlike the static loop, any non-negative edge result is accepted with no upper bound of 1;
	 * CollisionScene drops results above 1.
	 */
	protected double CheckCollisionWithMeMove(double fStartX,double fStartY,double fStopX,double fStopY,VectorF2 vecPosition,VectorF2 vecDirection)
	{
		double fMinRes = 2.0;

		int nS = GetTransformSize();
		for (int i=0;i<nS-1;i++)
		{
			double fRet = CheckCollisionWithLine2(i,fStartX,fStartY,fStopX,fStopY);
			if (fRet>=0.0 && fRet<fMinRes)
			{
				fMinRes = fRet;
				vecPosition.x = vecOutPos.x;
				vecPosition.y = vecOutPos.y;
				vecDirection.x = vecOutDir.x;
				vecDirection.y = vecOutDir.y;
			}
		}
		return fMinRes;
	}

	/**
	 * Needs at least one control point, since the closing step reads the first and last transform
	 * points. Example: for square (0,0),(10,0),(10,10),(0,10) and radius 5, corner (0,0) has
	 * bisector (0.707,0.707) and moves 7 back along it to about (-4.95,-4.95).
	 */
	public void CreateTransformPoints(float fBallRadius)
	{
		m_arrTransformPoints = new Vector();

		for (int i=0;i<GetSize();i++)
		{
			ControllPoint p = Get(i);
			// Neighbour indexes wrap, so the first and last points count as adjacent.
			ControllPoint pNext = Get((i+1)%GetSize());
			ControllPoint pPrev = Get((i-1<0) ? (GetSize()-1) : (i-1));

			VectorF2.vecTmp1.x = pNext.m_fX - p.m_fX;
			VectorF2.vecTmp1.y = pNext.m_fY - p.m_fY;
			VectorF2.vecTmp1.Normalize();
			VectorF2.vecTmp2.x = pPrev.m_fX - p.m_fX;
			VectorF2.vecTmp2.y = pPrev.m_fY - p.m_fY;
			VectorF2.vecTmp2.Normalize();

			VectorF2.vecTmp1.x += VectorF2.vecTmp2.x;
			VectorF2.vecTmp1.y += VectorF2.vecTmp2.y;
			VectorF2.vecTmp1.Normalize();
			ControllPoint pNew = new ControllPoint();
			pNew.m_fX = p.m_fX - VectorF2.vecTmp1.x * fBallRadius * 1.4f;
			pNew.m_fY = p.m_fY - VectorF2.vecTmp1.y * fBallRadius * 1.4f;

			m_arrTransformPoints.addElement(pNew);
		}

		ControllPoint pFirst = GetTransform(0);
		ControllPoint pLast = GetTransform(GetTransformSize()-1);
		// The loop yields one point per vertex, so this normally appends a copy of the first,
		// giving GetSize()+1 points; with a single point first equals last, nothing is added, and
		// there are no edges.
		if (pFirst.m_fX!=pLast.m_fX || pFirst.m_fY!=pLast.m_fY)
		{
			ControllPoint pNew = new ControllPoint();
			pNew.m_fX = pFirst.m_fX;
			pNew.m_fY = pFirst.m_fY;
			m_arrTransformPoints.addElement(pNew);
		}
	}

	public int GetTransformSize()
	{
		return m_arrTransformPoints.size();
	}

	public ControllPoint GetTransform(int nIndex)
	{
		if (nIndex>=0 && nIndex<m_arrTransformPoints.size())
		{ return (ControllPoint)m_arrTransformPoints.elementAt(nIndex); }
		return null;
	}

	/**
	 * Averages X over all transform points, including the closing copy of the first, so that
	 * vertex counts twice; an empty list gives NaN from 0/0.
	 */
	public double GetCurrentCenterX()
	{
		double fCenterX = 0.0;
		for (int i=0;i<m_arrTransformPoints.size();i++)
		{
			ControllPoint cp = (ControllPoint)m_arrTransformPoints.elementAt(i);
			fCenterX += cp.m_fX;
		}
		fCenterX /= (double)m_arrTransformPoints.size();
		return m_fX+fCenterX;
	}

	/**
	 * Returns the X span of the first transform edge, which is the width only when the first two
	 * points are the left and right ends of a horizontal edge; needs at least two transform
	 * points.
	 */
	public double GetCurrentWidth()
	{
		ControllPoint cp0 = (ControllPoint)m_arrTransformPoints.elementAt(0);
		ControllPoint cp1 = (ControllPoint)m_arrTransformPoints.elementAt(1);
		return (cp1.m_fX-cp0.m_fX);
	}
};
