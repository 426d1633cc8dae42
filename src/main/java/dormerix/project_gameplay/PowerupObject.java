/*
 * Runs one power-up pickup from its fall to its active effect. Init places it and registers a box
 * collision shape in the shared collision scene. While m_bIsActive is false, Update drops it under
 * gravity and, once it passes y 600, tests the path it moved this frame against the paddle; a
 * catch runs CollisionAction, which hands the object to CGActivePowerUp and removes the falling
 * copy. While m_bIsActive is true, Update applies the effect for its type once, while that type's
 * pending flag is set, and counts the lifetime down. resetCurrPowerUp later undoes the effect on
 * the shared engine balls and paddle.
 */
package dormerix.project_gameplay;

import android.util.Log;
import android.util.SparseBooleanArray;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.particles.CGDynamicObj;

public class PowerupObject extends GameObject {
	public static float eStartSpeed = 5.0f;
	/**
	 * Downward acceleration added to m_fCurrentSpeed each second; from rest, after 0.5 s the speed
	 * is 60.
	 */
	public static float eGravitySpeed = 120.0f;
	
	/**
	 * Fall speed, grown by gravity in Update; Init does not reset it.
	 */
	public float m_fCurrentSpeed;
	public int m_nCurrentCollisionObjectID = -1;
	
	/**
	 * Milliseconds left for the active effect. Effects are applied only while it is above zero,
	 * and Update lowers it by each frame's time while active.
	 */
	public int m_nActivePowerUpLifeTime = 0;
	
	public boolean m_bIsActive = false;
	
	public boolean bisPowerDown = false;
	public boolean bisPowerUp = false;
	
	/**
	 * Keyed by power-up type; true means that type's effect still has to be applied by
	 * actualizeActivePowerUp.
	 */
	private SparseBooleanArray 	m_EffectPendingByType = new SparseBooleanArray(CGFallingPowerUp.NUM_OF_POWERUPS);
	
	/**
	 * Stores the position and size, and builds a box shape spanning -fW/2 to fW/2 across and 0 to
	 * fH down, centred on the object's x. Setting m_nCollisionCounter to 1 makes the first catch
	 * trigger the pickup.
	 */
	@Override
	public void Init (double fX, double fY, double fW, double fH, int nType, int nID)
	{
		m_fStartX = fX;
		m_fStartY = fY;
		m_fX = fX;
		m_fY = fY;
		m_fW = fW;
		m_fH = fH;
		m_nID = nID;
		m_nType = nType;
		m_bIsActive = false;
		m_nCollisionCounter = 1; // checks if a "catch" (collision) event has occured
		
		// Types 0 to 5 are power-ups and any higher type is a power-down; for example, type 3 sets
		// bisPowerUp and type 7 sets bisPowerDown.
		if(m_nType <= 5)
			bisPowerUp = true;
		else 
			bisPowerDown = true;
		
		// A new shape is made on each Init and added to the global collision scene below.
		m_CollisionObject = new CollisionObject();
		m_CollisionObject.Add(-fW / 2.0, 0.0);
		m_CollisionObject.Add( fW / 2.0, 0.0);
		m_CollisionObject.Add( fW / 2.0, fH);
		m_CollisionObject.Add(-fW / 2.0, fH);
		
		m_CollisionObject.CreateTransformPoints(CGFallingPowerUp.eHalfWidth);
		
		m_CollisionObject.m_nObjectID = nID;
		
		m_CollisionObject.m_fX = fX;
		m_CollisionObject.m_fY = fY;
		
		m_CollisionObject.isPowerUp = true;
		
		// Add to collision system
		CGEngine.m_CollisionScene.Add(m_CollisionObject);
		
		m_fMoveXPerSec = 0.0;
		m_fMoveYPerSec = 0.0;
		
		m_fMaxDX = 0.0;
		m_fMaxDY = 0.0;
	}
	
	@Override
	public void Update(int deltaTimeInMs) 
	{
		super.Update(deltaTimeInMs);
		
		if(!m_bIsActive)
		{
			// Frame time in seconds; a 16 ms frame gives 0.016, adding 1.92 to the speed at a
			// gravity of 120.
			float t = deltaTimeInMs / 1000.0f;
			// The old y is kept so the paddle test covers the whole segment moved this frame, and
			// a fast pickup still hits the paddle even if it moves past it in one step.
			final double old_fY = m_fY;
			
			// Speed is updated before position, so the new speed moves the pickup this frame.
			m_fCurrentSpeed += eGravitySpeed * t;	
			
			m_fY += m_fCurrentSpeed * t;	
			m_nCurrentCollisionObjectID = -1;
			
			// No collision query is made until the pickup is below y 600.
			if(m_fY > 600.0)	
			{
				// Tests a vertical segment through the pickup's horizontal centre, from last
				// frame's y to this frame's y.
				double fRet = CGEngine.m_CollisionScene.CheckCollisionWithPaddle(
						    	 m_fX + m_fW / 2.0, old_fY, m_fX + m_fW / 2.0, m_fY,
						    	 VectorF2.vecTmp1, VectorF2.vecTmp2);

				 // Only a result from 0 to 1 counts as a hit; any other value means no catch.
				 if((fRet <= 1.0) && (fRet >= 0.0))	
				 {
					// The scene records which object was hit during the check, so this index must
					// be read straight after the call.
					int nObjectIndex = CGEngine.m_CollisionScene.m_nCollisionObjectIndex;
					CollisionObject co = CGEngine.m_CollisionScene.Get(nObjectIndex);
					if(co.m_nObjectID >= 0)
					{
						CollisionAction();
					}
				 }
			}
		}
		else
		{
			// The effect is applied before the lifetime is lowered.
			actualizeActivePowerUp();
			m_nActivePowerUpLifeTime -= deltaTimeInMs;
		}
	}

	/**
	 * Counts the catch down from the 1 set in Init; only the call that reaches 0 does the work,
	 * and later calls push the counter below zero and do nothing.
	 */
	@Override
	public void CollisionAction() 
	{
		m_nCollisionCounter--;
		
		if(m_nCollisionCounter == 0)	
		{
			CGActivePowerUp.NewActivePowerUp(this);
			DestroyPowerUp();
			
			// Types up to 5 and POWER_ADDTIME get the power-up sound, types 6 to 9 get the
			// power-down sound, and any other type gets only the stats flag. Each one that plays a
			// sound also gets a burst at the pickup's centre and a "power_N.do" animation at (240,
			// 600); type 3, for example, loads "power_3.do".
			if(m_nType <= 5)
			{
				CGSoundSystem.Play(CGSoundSystemEnums.ePowerUpActiv, false);
				CGDynamicObj.AddToCurrentDynamics("take_powerup.do", (float)(m_fX + m_fW / 2.0), (float)(m_fY + m_fH / 2.0), 0.0f);
			
				CGDynamicObj.AddToCurrentDynamics("power_"+ m_nType + ".do", 240.0f, 600.0f, 0.0f);	
			}
			else if(m_nType > 5 && m_nType < 10)
			{	
				CGSoundSystem.Play(CGSoundSystemEnums.ePowerDownActiv, false);
				CGDynamicObj.AddToCurrentDynamics("take_powerdown.do", (float)(m_fX + m_fW / 2.0), (float)(m_fY + m_fH / 2.0), 0.0f);
			    
				CGDynamicObj.AddToCurrentDynamics("power_"+ m_nType + ".do", 240.0f, 600.0f, 0.0f);	
			}
			else if(m_nType == CGFallingPowerUp.POWER_ADDTIME)
			{
				CGSoundSystem.Play(CGSoundSystemEnums.ePowerUpActiv, false);
				CGDynamicObj.AddToCurrentDynamics("take_powerup.do", (float)(m_fX + m_fW / 2.0), (float)(m_fY + m_fH / 2.0), 0.0f);
			
				CGDynamicObj.AddToCurrentDynamics("power_"+ m_nType + ".do", 240.0f, 600.0f, 0.0f);	
			}
			
			CGLevelStats.m_bDidAnyPowersTaken = true;
		}
	}
	
	/**
	 * Removes the falling pickup by ID only while it is not active.
	 */
	public void DestroyPowerUp ()
	{
		if (!m_bIsActive)
		{
			CGFallingPowerUp.RemoveByID (m_nID);
			Log.i("INFO", "***** POWERUP DESTROYED *****");
		}
	}
	/**
	 * Leaves the active list only when active, but always plays an end sound: types above 5 other
	 * than POWER_ADDTIME get the power-down sound, and the rest get the power-up sound.
	 */
	public void DestroyActivePowerUp ()
	{
		if (m_bIsActive)
		{
			CGActivePowerUp.RemoveByID (m_nID);
			Log.i("INFO", "***** ACTIVE POWERUP HAS ENDED *****");
		}
		if (m_nType > 5 && m_nType != CGFallingPowerUp.POWER_ADDTIME)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.ePowerDownDeactiv, false);
		}
		else
			CGSoundSystem.Play(CGSoundSystemEnums.ePowerUpDeactiv, false);
	}
	
	
	/**
	 * Only the falling pickup is drawn; an active power-up draws nothing here.
	 */
	@Override
	public void Render()
	{
		if (!m_bIsActive)
		{
			CGEngineRenderer.RenderFallingPowerUp (m_nTime, m_nType, (float)m_fX, (float)m_fY);
		}
	}
	
	/**
	 * Reads this type's pending flag once. The branch for the type applies the effect only while
	 * lifetime is positive and the flag is true, then clears the flag, so later frames skip it
	 * until the flag is set again.
	 */
	private void actualizeActivePowerUp(){
		
		boolean flague = m_EffectPendingByType.get(m_nType);
		
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_3BALL && flague == true) {
				CGEngine.Create3Balls();
				setPowerUpFlagueState(false);
			}
		
			// speed up power up
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_SPEEDUP && flague == true){
				
				// Scans all three ball slots and skips any empty slot.
				for(int i = 0; i < 3; i++ ) {
						if(CGEngine.m_Ball[i] != null) {
							CGEngine.m_Ball[i].setSpeedUpPU();
						}
				}
				
				setPowerUpFlagueState(false);
			}
			
			// laser power up effect
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_LASER && flague == true){
				CGEngine.m_PaddleObject.bIsLaserPaddle = true;
				setPowerUpFlagueState(false);
			}
			
			// slow down balls
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_SLOWBALL && flague == true){
				
				for(int i = 0; i < 3; i++ ) {
					if(CGEngine.m_Ball[i] != null) {
						// Slows balls to 0.7 of their speed; resetCurrPowerUp sets the multiplier
						// back to 1.
						CGEngine.m_Ball[i].setBallSpeedByMultiplier(0.7);
					}
				}
				
				setPowerUpFlagueState(false);
			}
			
			// paddle widen power up
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_DOUBLE && flague == true){
				CGEngine.m_PaddleObject.DoubleWidthOfPaddle(CGEngine.m_PaddleObject.m_fX, CGEngine.m_PaddleObject.m_fY);
				setPowerUpFlagueState(false);
			}
			
			// paddle narrow power down
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_SHRINK && flague == true){
				CGEngine.m_PaddleObject.ShrinkWidthOfPaddle(CGEngine.m_PaddleObject.m_fX, CGEngine.m_PaddleObject.m_fY);
				setPowerUpFlagueState(false);
			}
			
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_INVERT && flague == true){
				CGEngine.m_PaddleObject.SetInvertedStearing(true);
				setPowerUpFlagueState(false);
			}
			
			// blocker ball power down, applied to all balls
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_BLOCKER && flague == true){
				for(int i = 0; i < 3; i++ ) {
					if(CGEngine.m_Ball[i] != null) {
						CGEngine.m_Ball[i].isPupBlockerBall = true;
						// The ball's trail particle is removed from the dynamics list and the
						// reference cleared.
						CGDynamicObj.RemoveFromCurrentDynamics(
								CGEngine.m_Ball [i].m_BallParticle, (char)0);
			
						CGEngine.m_Ball [i].m_BallParticle = null;
					}
				}
				setPowerUpFlagueState(false);
			}

			// fire ball power up effect, applied to all balls
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_FIREBALL && flague == true){
				for(int i = 0; i < 3; i++ ) {
					if(CGEngine.m_Ball[i] != null) {
						CGEngine.m_Ball[i].isPupFireBall = true;
						CGDynamicObj.RemoveFromCurrentDynamics(
								CGEngine.m_Ball [i].m_BallParticle, (char)0);
			
						CGEngine.m_Ball [i].m_BallParticle = null;
					}
				}
				
				setPowerUpFlagueState(false);
			}
			
			// type 10 has no ongoing effect, only clear the flag
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_ADDTIME && flague == true){
				
				setPowerUpFlagueState(false);
			}
			
			// glue ball power up effect
			if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_GLUE && flague == true){
				for(int i = 0; i < 3; i++ ) {
					if(CGEngine.m_Ball[i] != null) {
						
						CGEngine.m_Ball[i].isPupGlueBall = true;
					}
				}
				setPowerUpFlagueState(false);
			}
	}
	
	/**
	 * Undoes the effect of this object's type; a type with no case, such as POWER_ADDTIME, changes
	 * nothing.
	 */
	public void resetCurrPowerUp() {
		
		switch (m_nType) {
		case CGFallingPowerUp.POWER_LASER:	
			CGEngine.m_PaddleObject.bIsLaserPaddle = false;
			break;
	
		case CGFallingPowerUp.POWER_FIREBALL:
			for(int i = 0; i < 3; i++ )  {
				if(CGEngine.m_Ball[i] != null) {
					CGEngine.m_Ball[i].isPupFireBall = false;
					
					CGDynamicObj.RemoveFromCurrentDynamics(
							CGEngine.m_Ball [i].m_BallParticle, (char)0);
		
					CGEngine.m_Ball [i].m_BallParticle = null;
				}
			}
			break;
		case CGFallingPowerUp.POWER_GLUE:
			for(int i = 0; i < 3; i++ ) {		
				if(CGEngine.m_Ball[i] != null) {
					CGEngine.m_Ball[i].isPupGlueBall = false;
					
					// A glued ball that is not ready is shot off toward a point near the top
					// middle.
					if(CGEngine.m_Ball[i].isReady == false) {
						float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;
		                // With no screen offset, a scale of 1 and a random value of 50, the target
		                // is (230, 300); ShootBall gets the target minus the ball's position as
		                // its direction.
		                float fX = (180 + RandSync.nextInt(120) - (CGEngineRenderer.m_fScreenOffsetX)) / fViewModeScale;
		                float fY = (300 - (CGEngineRenderer.m_fScreenOffsetY)) / fViewModeScale;
		
		                CGEngine.m_Ball[i].ShootBall(-(CGEngine.m_Ball[i].vecPos.x - fX), 
		                							 -(CGEngine.m_Ball[i].vecPos.y - fY));
					}
				}
			}
				break;
		case CGFallingPowerUp.POWER_DOUBLE:
			// Both the widen and the shrink effect end by resetting the paddle to the engine's
			// paddle scale.
			CGEngine.m_PaddleObject.ResetWidthOfPaddle(CGEngine.m_PaddleObject.m_fX,
											 CGEngine.m_PaddleObject.m_fY,
											 CGEngine.m_PaddleScale);
			break;
				
		case CGFallingPowerUp.POWER_3BALL:
			powerup3ballsDeactivation();
			break;
		
		case CGFallingPowerUp.POWER_SLOWBALL:
			for(int i = 0; i < 3; i++ )  {
				if(CGEngine.m_Ball[i] != null) {	
					// The slow and speed-up effects both end by setting the multiplier to 1.
					CGEngine.m_Ball[i].setBallSpeedByMultiplier(1);
				}
			}
			break;
		
		case CGFallingPowerUp.POWER_INVERT:
			CGEngine.m_PaddleObject.SetInvertedStearing(false);
			break;
			
		case CGFallingPowerUp.POWER_SPEEDUP:
			for(int i = 0; i < 3; i++ )  {
				if(CGEngine.m_Ball[i] != null)
				{	
					CGEngine.m_Ball[i].setBallSpeedByMultiplier(1);
				}
			}			
			break;
			
		case CGFallingPowerUp.POWER_BLOCKER:
			for(int i = 0; i < 3; i++ )  {
				if(CGEngine.m_Ball[i] != null) {
					CGEngine.m_Ball[i].isPupBlockerBall = false;
					CGDynamicObj.RemoveFromCurrentDynamics(
							CGEngine.m_Ball [i].m_BallParticle, (char)0);
					
					CGEngine.m_Ball [i].m_BallParticle = null;
				}
			}
			break;
		
		case CGFallingPowerUp.POWER_SHRINK:
			CGEngine.m_PaddleObject.ResetWidthOfPaddle(CGEngine.m_PaddleObject.m_fX,
			CGEngine.m_PaddleObject.m_fY,
			CGEngine.m_PaddleScale);
			break;
		}
	}
	
	public void setLifeTimeOfActivePowerUp() {
		// Every activation lasts a fixed 10000 ms, about 625 frames at 16 ms.
		m_nActivePowerUpLifeTime = 10000;	
	}
	
	/**
	 * Writes the flag under this object's current type, which actualizeActivePowerUp reads.
	 */
	public void setPowerUpFlagueState(boolean nState) {
			m_EffectPendingByType.put(m_nType,nState);
	}
	
	/**
	 * First counts the balls that still exist and have not lost a life. Then it removes balls from
	 * index 0 upward while that count is above one. A ball whose life was lost is left to the
	 * engine, which removes it, so only live balls are counted down.
	 */
	private void powerup3ballsDeactivation() {
		
		int nC = 0;
		//checking for active balls
		for(int i = 0; i < 3; i++) {
			if(CGEngine.m_Ball[i] != null) {
				if(!CGEngine.m_Ball[i].bIsLifeLost()) {
					nC++;
				}
			}
		}
		
		// leaving just one ball
		for(int i = 0; i < 3; i++ )  {
			
			// With live balls in all three slots, nC starts at 3, so slots 0 and 1 are removed and
			// slot 2 is kept.
			if(CGEngine.m_Ball[i] != null && !CGEngine.m_Ball[i].bIsLifeLost() && nC > 1) {
				
				// A teleport-out effect is shown at the ball's position before the ball and its
				// trail are removed.
				CGDynamicObj.AddToCurrentDynamics (
	            "block_teleport_out.do", (float)CGEngine.m_Ball[i].vecPos.x,
	            (float)CGEngine.m_Ball[i].vecPos.y, 0.0f);
				
				CGDynamicObj.RemoveFromCurrentDynamics(
						CGEngine.m_Ball [i].m_BallParticle, (char)0);
				
				CGEngine.m_Ball [i].m_BallParticle = null;
				CGEngine.m_Ball[i] = null;
				nC--;
			}	
		}
	}
}
