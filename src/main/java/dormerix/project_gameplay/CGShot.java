/*
 * Models one upward shot from the paddle. While its charge animation runs, the shot follows the
 * paddle's ball x. Once the last frame is reached, the shot moves up and tests each move against
 * the shared collision scene. Update returns the collision fraction and records the hit object's
 * id, or returns -1 when nothing is hit.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;

import java.util.Vector;

public class CGShot
{
	public double			m_fX;
	public double			m_fY;
	public double			m_fCurrentCollisionT;
	public int				m_nCurrentCollisionObjectID;
	public boolean bLaunched;
	
	public float			m_fCurrentSpeed;
	public boolean bisLaserShot;
	public int				m_nTime;
	public int 				currFrame;
	public static Vector <CGShot> laserVector = new Vector<CGShot>();

	public static float		eStartSpeed				= 15.0f;
	public static float		eHalfWidth				= 25.0f;
	public static float		eHalfHeight				= 25.0f;

	public CGShot()
	{
		m_fCurrentCollisionT = 1.0;
		m_nCurrentCollisionObjectID = -1;
		bLaunched = false;
		bisLaserShot = true;

	}

	public void Init(double x, double y)
	{
		m_fX = x;
		m_fY = y;

		m_nTime = 0;
		currFrame = 0;
		
		m_fCurrentSpeed = eStartSpeed;
	}

	public void Destroy()
	{
	}

	public double Update(int nDeltaTimeInMs)
	{
		
		m_nTime += nDeltaTimeInMs;
		
		m_fCurrentSpeed = eStartSpeed;
		
		// The frame advances every 50 ms. For example, with 4 shot textures, 150 ms gives frame 3,
		// the last one, which launches the shot.
		currFrame = 	(m_nTime / 50) %  CGEngineRenderer.m_ShotTexture.length;
		if(currFrame>=CGEngineRenderer.m_ShotTexture.length-1){
			bLaunched=true;
			currFrame = CGEngineRenderer.m_ShotTexture.length - 1;
		}
		if(bLaunched){
			double fStartX = m_fX, fStartY = m_fY;
			currFrame = CGEngineRenderer.m_ShotTexture.length - 1;
			// The speed is applied per Update call, not scaled by the delta time, so the distance
			// moved depends on the frame rate.
			m_fY -= m_fCurrentSpeed;
			double fNewX = fStartX, fNewY = fStartY - m_fCurrentSpeed;

			m_nCurrentCollisionObjectID = -1;
			double d = CGEngine.m_CollisionScene.CheckCollision(fStartX, fStartY, fNewX, fNewY, VectorF2.vecTmp1, VectorF2.vecTmp2);
			// d is the fraction of the segment from the old position to the new one at which
			// contact happens; only a value in [0, 1] counts as a hit during this step.
			if(d <= 1.0f && d >= 0)
			{
				int nObjectIndex = CGEngine.m_CollisionScene.m_nCollisionObjectIndex;
				CollisionObject co = CGEngine.m_CollisionScene.Get(nObjectIndex);
				// Objects with a negative id are ignored, and the shot keeps flying.
				if(co.m_nObjectID >= 0)
				{
					m_nCurrentCollisionObjectID = co.m_nObjectID;
					return d;
				}
			}
		}
		else if(!bLaunched){
			
			m_fX=CGEngine.m_PaddleObject.centerXforBall;
		}
		return -1;
	}

	public void Render()
	{		
		CGEngineRenderer.RenderShot((float) m_fX, (float) m_fY, currFrame);
	}
}
