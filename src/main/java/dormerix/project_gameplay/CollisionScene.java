/*
 * Holds a list of collision objects and answers queries about a ball path from start to stop
 * against them. The check methods ask each selected object for its earliest hit fraction, keep the
 * smallest one in [0,1], and record the winner's list index in m_nCollisionObjectIndex; 2.0 comes
 * back when nothing is hit. CheckCollision also bends the bounce away from near-vertical and
 * near-horizontal angles, and for the paddle steers it by where the ball struck. CheckCarePosition
 * tests whether a point is clear of all objects other than the paddle and borders.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;

import java.util.Vector;

class CollisionScene
{
	/**
	 * Objects are kept in insertion order; the index in m_nCollisionObjectIndex refers to a
	 * position here, so Remove shifts the indexes of later objects down by one.
	 */
	private Vector m_arrObjects;

	// for results of collision
	public int m_nCollisionObjectIndex;

	// static
	static VectorF2 vecOutPos = new VectorF2();
	static VectorF2 vecOutDir = new VectorF2();

	public CollisionScene() {
		m_arrObjects = null;
		m_nCollisionObjectIndex = -1;
		m_arrObjects = new Vector();
	}
	public void Destroy() {
		// Afterwards every method that reads the list throws NullPointerException.
		m_arrObjects.removeAllElements();
		m_arrObjects = null;
	}

	public int GetSize()
	{
		return m_arrObjects.size();
	}

	public CollisionObject Get(int nIndex)
	{
		if (nIndex>=0 && nIndex<m_arrObjects.size())
		{ return (CollisionObject)m_arrObjects.elementAt(nIndex); }
		return null;
	}

	public void Add(CollisionObject p)
	{
		m_arrObjects.addElement(p);
	}

	/**
	 * Matches by reference and removes only the first occurrence; an object not in the list leaves
	 * it unchanged.
	 */
	public void Remove(CollisionObject o)
	{
		int nS = m_arrObjects.size();
		for (int i=0;i<nS;i++)
		{
			CollisionObject c = (CollisionObject)m_arrObjects.elementAt(i);
			if (c==o)
			{
				m_arrObjects.removeElementAt(i);
				break;
			}
		}
	}

	public void Render()
	{
		int nS = m_arrObjects.size();
		for (int i=0;i<nS;i++)
		{
		}
	}

	/**
	 * m_nCollisionObjectIndex is written only on a hit, so it keeps its earlier value when 2.0 is
	 * returned. Power-ups are still tested, but their hits are ignored.
	 */
	protected double CheckCollision(double fStartX,double fStartY,double fStopX,double fStopY,VectorF2 vecPosition,VectorF2 vecDirection)
	{
		double fMinRes = 2.0;

		int nS = m_arrObjects.size();
		for (int i=0;i<nS;i++)
		{
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
				// only nearby objects, borders, and the paddle when the ball is low
				if ((Math.abs(p.m_fY+12.0-fStartY)<CGBall.eRadius*6 && Math.abs(p.m_fX+35.0-fStartX)<CGBall.eRadius*6) || p.isBorder || (fStartY>600.0 && p.isPaddle))
				{
			 // Nearness is measured from a point offset by (35, 12) from the object position,
			 // within six ball radii on each axis; the paddle is tested only once fStartY exceeds
			 // 600.
			 double fR = p.CheckCollisionWithMe(fStartX, fStartY, fStopX, fStopY, VectorF2.vecTmp9, VectorF2.vecTmp10);
			if (fR >= 0.0 && fR <= 1.0 && fR < fMinRes && !p.isPowerUp)
			{
				vecPosition.x = VectorF2.vecTmp9.x;
				vecPosition.y = VectorF2.vecTmp9.y;
				vecDirection.x = VectorF2.vecTmp10.x;
				vecDirection.y = VectorF2.vecTmp10.y;

				if (p.m_nObjectID!=PaddleObject.PADDLE_COLLID)
				{
					double fMargin = 30.0;
					double fMarginVert = 5.0;
					// Angles just under or over 90 and 270 are pushed to 60, 120, 240 or 300, and
					// those within 5 of 0, 180 or 360 to 5, 175, 185 or 355. For example, 100
					// becomes 120 and 3 becomes 5. Every test reads the original angle, and each
					// new direction is scaled by the old length.
					double angle = VectorF2.AngleFromVector(vecDirection);
					if (angle<90.0 && angle>90.0-fMargin)
					{
						double fLength = vecDirection.Length();
						VectorF2.VectorFromAngle(90.0-fMargin,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
					else
					{
						if (angle>=90.0 && angle<90.0+fMargin)
						{
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(90.0+fMargin,vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}
					}

					if (angle<180.0 && angle>180.0-fMarginVert)
					{
						double fLength = vecDirection.Length();
						VectorF2.VectorFromAngle(180.0-fMarginVert,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
					else
					{
						if (angle>=180.0 && angle<180.0+fMarginVert)
						{
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(180.0+fMarginVert,vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}
					}
					if (angle<360.0 && angle>360.0-fMarginVert)
					{
						double fLength = vecDirection.Length();
						VectorF2.VectorFromAngle(360.0-fMarginVert,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
					else
					{
						if (angle>=0.0 && angle<0.0+fMarginVert)
						{
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(0.0+fMarginVert,vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}
						else
						{
							if (angle<270.0 && angle>270.0-fMargin)
							{
								double fLength = vecDirection.Length();
								VectorF2.VectorFromAngle(270.0-fMargin,vecDirection);
								vecDirection.x *= fLength;
								vecDirection.y *= fLength;
							} else
							{
								if (angle>=270.0 && angle<270.0+fMargin)
								{
									double fLength = vecDirection.Length();
									VectorF2.VectorFromAngle(270.0+fMargin,vecDirection);
									vecDirection.x *= fLength;
									vecDirection.y *= fLength;
								}
							}
						}
					}
				}
				else
				{
					// Correct ball direction by the hit offset from the paddle center
					double fCenterX = p.GetCurrentCenterX();
					double fHalfWidth = p.GetCurrentWidth() / 2.0;
					// Example: centre 100, half width 40 and a hit at x 120 give factor 0.5, which
					// adds 22.5 degrees; hits beyond the ends are capped at ±45.
					double fFactor = (vecPosition.x-fCenterX)/fHalfWidth;
					if (fFactor>1.0) fFactor = 1.0;
					else if (fFactor<-1.0) fFactor = -1.0;
					double fAddAngle = fFactor * 45.0;
					double angle = VectorF2.AngleFromVector(vecDirection);
					// For angle 350 and a hit at the right end, 350+45 is capped at 355; below 180
					// the added angle is only wrapped into [0,360).
					double fLength = vecDirection.Length();
					// A ball sent upward leaves upward, at least 5 degrees off the horizontal
					if (angle>=180.0) angle = Math.max(180.0+5.0, Math.min(360.0-5.0, angle+fAddAngle));
					else angle += fAddAngle;
					// angle to 0<=angle<360
					if (angle<0.0) angle += 360.0;
					else if (angle>=360.0) angle -= 360.0;

					// Margin for values near 90.0
					double fMargin = 30.0;
					// The same 30-degree snapping applies around 90 and 270: for example, 200 plus
					// 45 gives 245, which becomes 240. Any other angle is rebuilt unchanged at the
					// old length.
					if (angle<90.0 && angle>90.0-fMargin)
					{
						VectorF2.VectorFromAngle(90.0-fMargin,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
					else
					if (angle>=90.0 && angle<90.0+fMargin)
					{
						VectorF2.VectorFromAngle(90.0+fMargin,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
					else
					// Margin for values near 270.0
					if (angle<270.0 && angle>270.0-fMargin)
					{
						VectorF2.VectorFromAngle(270.0-fMargin,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
					else
					if (angle>=270.0 && angle<270.0+fMargin)
					{
						VectorF2.VectorFromAngle(270.0+fMargin,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
					else
					{
						VectorF2.VectorFromAngle(angle,vecDirection);
						vecDirection.x *= fLength;
						vecDirection.y *= fLength;
					}
				}

				fMinRes = fR;
				m_nCollisionObjectIndex = i;
			}

		}
		}
		return fMinRes;
	}

	/**
	 * Only the fraction and index come back: hits land in VectorF2.vecTmp9 and vecTmp10 and are
	 * not copied into vecPosition or vecDirection.
	 */
	protected double CheckCollisionWithPaddle(double fStartX,double fStartY,double fStopX,double fStopY,VectorF2 vecPosition,VectorF2 vecDirection)
	{
		double fMinRes = 2.0;

		int nS = m_arrObjects.size();
		for (int i=0;i<nS;i++)
		{
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
			if (p.isPaddle)
			{
				double fR = p.CheckCollisionWithMe(fStartX,fStartY,fStopX,fStopY,VectorF2.vecTmp9,VectorF2.vecTmp10);
				if (fR>=0.0 && fR<=1.0 && fR<fMinRes)
				{
					fMinRes = fR;
					m_nCollisionObjectIndex = i;
				}
			}
		}
		return fMinRes;
	}

	/**
	 * Tests every object except power-ups, with no nearness filter, and returns the raw mirrored
	 * direction with no angle adjustment.
	 */
	protected double CheckCollisionExceptPowerUp(double fStartX,double fStartY,double fStopX,double fStopY,VectorF2 vecPosition,VectorF2 vecDirection)
	{
		double fMinRes = 2.0;

		int nS = m_arrObjects.size();
		for (int i=0;i<nS;i++)
		{
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
			// Power-ups are skipped; the objects after them are still tested.
			if (p.isPowerUp) continue;
			{
				double fR = p.CheckCollisionWithMe(fStartX,fStartY,fStopX,fStopY,VectorF2.vecTmp9,VectorF2.vecTmp10);
				if (fR>=0.0 && fR<=1.0 && fR<fMinRes)
				{
					vecPosition.x = VectorF2.vecTmp9.x;
					vecPosition.y = VectorF2.vecTmp9.y;
					vecDirection.x = VectorF2.vecTmp10.x;
					vecDirection.y = VectorF2.vecTmp10.y;
					fMinRes = fR;
					m_nCollisionObjectIndex = i;
				}
			}
		}
		return fMinRes;
	}

	/**
	 * Returns false when (x,y) is within 48 vertically and 140 horizontally of the offset point of
	 * any object that is neither paddle nor border, and true otherwise or for an empty scene.
	 * Example: an object at (100,200) gives point (135,212), and (200,230) is 18 and 65 away, so
	 * the result is false.
	 */
	protected boolean CheckCarePosition(double x,double y)
	{
		int nS = m_arrObjects.size();
		for (int i=0;i<nS;i++)
		{
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
			if (!p.isPaddle && !p.isBorder)
				if (Math.abs(p.m_fY+12.0-y)<48.0 && Math.abs(p.m_fX+35.0-x)<140.0)
					return false;
		}
		return true;
	}
};
