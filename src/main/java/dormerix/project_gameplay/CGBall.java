/*
 * Simulates one ball of a paddle-and-brick game. Each frame, Update moves the ball along its unit
 * direction vecTarget at m_fVelocity units per second and sweeps that path through CGEngine's
 * collision scene. It writes the result into vecNewPos and vecNewTarget, not into the live
 * vectors. ActualizePosAndDir then commits those values, or keeps the ball on the paddle while
 * isReady is false, so it must run after Update. The static flags are shared by every ball, and
 * the particle effect is created lazily and parked at -1000 to hide it.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.particles.CGDynamicObj;

public class CGBall
{
	/**
	 * Static, so one radius serves all balls; it sets the life-loss depth in Update and the floor
	 * in QuickUpdate.
	 */
	public static float eRadius = 10.0f;	
	public static boolean isMagnetoOn = false;	
	public static boolean isSuperBall = false;
	
	protected void Init()
    {
	//dummy
    }
	
	public CGBall()
	{
		vecPos = new VectorF2();
		vecTarget = new VectorF2();

		Init();
	}
	public boolean isReady = false;
	public CGDynamicObj m_BallParticle = null;
    public boolean isPupGlueBall = false;
    public boolean isPupFireBall = false;
    public boolean isPupConfuseBall = false;
    public boolean isPupBlockerBall = false;
    public boolean bRenderBall = true;
    /**
     * Set by Update when the ball drops past the lower limit; nothing in this class clears it.
     */
    private boolean isLifeLost = false;
	public VectorF2 g_vector = new VectorF2();	
	public VectorF2 vecNewPos = new VectorF2();
	public VectorF2 vecNewTarget = new VectorF2();	
	public VectorF2 vecTarget = null;
	public VectorF2 vecPos = null;	
	public static double m_BaseVelocity = 450;
	/**
	 * Offset from the paddle's m_fX, used by ActualizePosAndDir to carry a stuck ball along with
	 * the paddle.
	 */
	public double fXBallSticked = 0;
	public float vecTargetTime = 0;
	public double m_fVelocity = 200;
	public double m_fCurrentCollisionT = 1;
	public int m_nCurrentCollisionObjectID = -1;
	public int m_nDestroyTime = 0;
	
    public boolean isBallFalling = false;

	/**
	 * Sweeps the same segment as Update and returns the hit fraction, without moving the ball or
	 * reacting to the hit. Example: velocity 450, 20 ms and direction (0,-1) test a path 9 units
	 * upward.
	 */
	public double PreUpdate(int nDeltaTimeInMs)
	{
		double fStartX = vecPos.x;
		double fStartY = vecPos.y;
		
		double fNewX = fStartX + vecTarget.x * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
		double fNewY = fStartY + vecTarget.y * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
		
		m_nCurrentCollisionObjectID = -1;
		return CGEngine.m_CollisionScene.CheckCollision(fStartX, fStartY, fNewX, fNewY, VectorF2.vecTmp1, VectorF2.vecTmp2);	
	}
	
	public double Update(int nDeltaTimeInMs)
	{	
		// Speeds up by 2 units per second for every second in flight, and is capped at 650.
		m_fVelocity += 2.0 * nDeltaTimeInMs / 1000.0; // post-shoot ball acceleration 
		if (m_fVelocity > 650)
		{
			m_fVelocity = 650;
		}
		
		double fStartX = vecPos.x;
		double fStartY = vecPos.y;
		
		try{
		// The try block catches any exception from the particle handling so that movement still
		// runs. For example, a blocker ball never gets a particle, so it would fail in the
		// lost-life or pause branches.
		if (m_BallParticle != null)
		{
			m_BallParticle.SetPosition((float)vecPos.x, (float)vecPos.y,0);
			// A ball that has not been shot keeps its particle off screen, overriding the position
			// set just above.
			if(!isReady)
				m_BallParticle.SetPosition(-1000f, -1000f, 0);
		}
		else if (m_BallParticle == null && !isPupBlockerBall)
		{
	        // The fire effect takes precedence over the super effect. The particle starts off
	        // screen and is placed by the next Update.
	        if (!isPupFireBall) {
	                if (isSuperBall) {
	                    m_BallParticle = CGDynamicObj.AddToCurrentDynamics("ball_super_01.do", -1000f, -1000f, 0);
	                } else {
	                    m_BallParticle = CGDynamicObj.AddToCurrentDynamics("ball_normal_01.do", -1000f, -1000f, 0);
	                }
	            } else if (isPupFireBall) {
	                m_BallParticle = CGDynamicObj.AddToCurrentDynamics("ball_fire_01.do", -1000f, -1000f, 0);
	            }
		}
		if(isLifeLost)
		{
			m_BallParticle.SetPosition(-1000f, -1000f, 0);
			m_BallParticle.Stop();
			CGDynamicObj.RemoveFromCurrentDynamics(m_BallParticle, (char)0);
		}
		
	        if (CGEngine.m_bGameOver || CGEngine.m_bPause) 
	        {
	        	 m_BallParticle.SetPosition(-1000f, -1000f, 0);
	        }
		}catch(Exception e){e.printStackTrace();;}
		
		double fNewX = fStartX + vecTarget.x * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
		double fNewY = fStartY + vecTarget.y * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
	
		m_nCurrentCollisionObjectID = -1;
		double fRet = CGEngine.m_CollisionScene.CheckCollision(
				fStartX, fStartY, 
				fNewX, fNewY, 
				VectorF2.vecTmp1, 
				VectorF2.vecTmp2);
			
		// A result in [0,1] is the fraction of the segment travelled before the hit; any other
		// value means no hit.
		if(fRet <= 1 && fRet >= 0)
		{
			int nObjectIndex = CGEngine.m_CollisionScene.m_nCollisionObjectIndex;
			CollisionObject co = CGEngine.m_CollisionScene.Get(nObjectIndex);
			
	               // Returning -1 skips the bounce, so the ball passes through portals and, as a
	               // fire ball, through ordinary and unshielded durable bricks.
	               // m_nCurrentCollisionObjectID still names the object that was hit.
	               if (co.m_nObjectID >= 0) {
		                if (co.isPaddle) {
		                    CGSoundSystem.Play(CGSoundSystemEnums.ePaddleHit, false);
		                }
		                m_nCurrentCollisionObjectID = co.m_nObjectID;	               
		                //Block Portals
		                if (co.isPortal && !isPupBlockerBall) {
		                    return -1;
		                }
		                //Destroy ordinary bricks
		                if (isPupFireBall && co.isOrdinary && !isPupBlockerBall) {
		                    return -1;
		                }
		                //Destroy simple durable bricks
		                if (isPupFireBall && co.isDurableWithoutShield) {
		                    return -1;
		                }
	           }  
		
	     // PADDLE_COLLID is the paddle's object ID; the hit only counts while the
	     // ball is in flight.
	     if (m_nCurrentCollisionObjectID == PaddleObject.PADDLE_COLLID && isReady) {
	               CGEngine.m_PaddleObject.m_nHitAnimTime = 500;
 
	               // A glue ball records its offset on the paddle and stops flying, and
	               // ActualizePosAndDir then pins it there.
	               if(isPupGlueBall)
	           	   {
		               fXBallSticked = vecPos.x - CGEngine.m_PaddleObject.m_fX;
		               isReady = false;	                	
	           	   }
              } else if (co.BorderID!= -1) { // If there was collision with border
                 // Border IDs 1, 2 and 3 spawn hit effects at fixed spots: x=30, y=132 and x=450.
                 int bID = co.BorderID;
			    CGSoundSystem.Play(CGSoundSystemEnums.eBoundaryBallHit, false);
			    if(bID==1 && !isPupBlockerBall)
			       CGDynamicObj.AddToCurrentDynamics("left_border_hit.do",30f, (float)vecPos.y, 0);
			    if(bID==2 && !isPupBlockerBall)
			    	CGDynamicObj.AddToCurrentDynamics("top_border_hit.do",(float)vecPos.x, 132f, 0);
			    if(bID==3 && !isPupBlockerBall)
					CGDynamicObj.AddToCurrentDynamics("right_border_hit.do",450f, (float)vecPos.y, 0);
			    
			}
			
			// vecTmp1 and vecTmp2 are shared static scratch vectors holding the contact point and
			// the outgoing direction. They must be copied before the probe below overwrites them.
			vecNewPos.x = VectorF2.vecTmp1.x;
			vecNewPos.y = VectorF2.vecTmp1.y;

			vecNewTarget.x = VectorF2.vecTmp2.x;
			vecNewTarget.y = VectorF2.vecTmp2.y;
			
			vecNewTarget.Normalize();
			
			// make sure the new position does not intersect anything
			double fRet2 = CGEngine.m_CollisionScene.CheckCollision(
					vecNewPos.x, vecNewPos.y,
					vecNewPos.x + vecNewTarget.x * 0.01, vecNewPos.y + vecNewTarget.y * 0.01, 
					VectorF2.vecTmp1, 
					VectorF2.vecTmp2);
			// A probe 0.01 along the new direction checks whether that spot is clear. If it is
			// clear, the ball steps off the surface by that amount. If it still hits, the live
			// position creeps 0.005 times fRet along the old direction and the live direction is
			// zeroed.
			if(fRet2 < 0 || fRet2 > 1)
			{				
				vecNewPos.x += vecNewTarget.x * 0.01f;
				vecNewPos.y += vecNewTarget.y * 0.01f;
			}
			else
			{
				vecPos.x += 0.5*fRet *vecTarget.x * 0.01;
				vecPos.y += 0.5*fRet *vecTarget.y * 0.01;
				
				vecTarget.x = 0;
				vecTarget.y = 0;
			}		
			
			m_fCurrentCollisionT = fRet;
		}
		else
		{			
			// With no hit, the move is a straight step. The life is lost once y passes 650 +
			// 10*eRadius, which is 750 at radius 10.
			vecNewTarget.x = vecTarget.x;
			vecNewTarget.y = vecTarget.y;
			vecNewPos.y = vecPos.y + vecNewTarget.y * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
			vecNewPos.x = vecPos.x + vecNewTarget.x * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
				
			if(vecNewPos.y > 650+5*(2*eRadius) )
				isLifeLost = true;
			
			m_fCurrentCollisionT = 1;
			fRet = m_fCurrentCollisionT;
		}
		
		return fRet;
	}
	
	/**
	 * Moves the ball without the collision scene and bounces it off a floor at 800 - eRadius. It
	 * adds a random -1, 0 or +1 to x and then renormalizes. For example, (0,1) bounced with +1
	 * becomes (1,-1), about (0.707,-0.707).
	 */
	public void QuickUpdate(int nDeltaTimeInMs)
	{
		vecNewTarget.x = vecTarget.x;
		vecNewTarget.y = vecTarget.y;
		vecNewPos.y = vecPos.y + vecNewTarget.y * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
		vecNewPos.x = vecPos.x + vecNewTarget.x * m_fVelocity * (float) nDeltaTimeInMs / 1000.0f;
		
		if (vecNewPos.y > (800 - eRadius)) {
            vecNewPos.y = (800 - eRadius);
            vecNewTarget.y = -vecNewTarget.y;
            vecNewTarget.x += RandSync.nextInt(3) - 1;
            vecNewTarget.Normalize();
        }
	}
	
	public boolean bIsLifeLost()
	{		
		return isLifeLost;
	}
	
	public void Render()
	{			
		if (bRenderBall) {
            CGEngineRenderer.RenderBall(this, CGEngine.globalTime);
        }
	}
	
	public void SetPos(float x, float y)
	{
		vecPos.x = (double) x;
		vecPos.y = (double) y;
	}
	
	public void SetTarget(double dx, double dy)
	{
		vecTarget.x = dx;
		vecTarget.y = dy;
		
		vecTarget.Normalize();
	}
	
	/**
	 * Sets the speed relative to the base; a multiplier of 1.2 gives 540.
	 */
	public void setBallSpeedByMultiplier(double multiplier){
		m_fVelocity=m_BaseVelocity*multiplier;
	}
	
    public void setSpeedUpPU() 
    {
        // Scales the current speed. A result above 650, such as 450*1.8=810, is cut back to 650 by
        // the next Update.
        m_fVelocity *= 1.8f;
    }
    
    
	void ActualizePosAndDir()
	{
		if (!isReady)
		{
			vecPos.x = CGEngine.m_PaddleObject.m_fX + fXBallSticked;
			vecPos.y = CGEngine.m_PaddleObject.centerYforBall;
		}
		else
		{	
        vecTarget.x = vecNewTarget.x;
        vecTarget.y = vecNewTarget.y;
        vecPos.x = vecNewPos.x;
        vecPos.y = vecNewPos.y;
		}

        // A negative y means moving up, since losses happen at large y; zero or positive counts as
        // falling.
        isBallFalling = vecTarget.y < 0 ? false : true;

        // Magneto PU: pull a falling ball towards the paddle
        if (isBallFalling && isMagnetoOn) {
            // Each frame adds 0.01 toward the paddle centre and 0.01 downward, without
            // renormalizing. A ball exactly at the centre x is left unchanged.
            if (vecPos.x < CGEngine.m_PaddleObject.centerXforBall) {
                vecTarget.x += 0.01;
                vecTarget.y += 0.01;
            } else if (vecPos.x > CGEngine.m_PaddleObject.centerXforBall) {
                vecTarget.x -= 0.01;
                vecTarget.y += 0.01;
            }
        }
	}
	
	public void ShootBall(double x, double y)
	{			
		// Resets to the base speed, so any in-flight acceleration and any earlier multiplier are
		// discarded.
		m_fVelocity = m_BaseVelocity;
		SetTarget(x, y);
		isReady = true;
	}
	
	// Copies the power-up flags of another ball.
	public void cloneSettingsOfBall(CGBall patternBall){
		this.isPupGlueBall=patternBall.isPupGlueBall;		
		this.isPupConfuseBall=patternBall.isPupConfuseBall;
		this.isPupBlockerBall=patternBall.isPupBlockerBall;
		this.isPupFireBall=patternBall.isPupFireBall;
	}
  
}
