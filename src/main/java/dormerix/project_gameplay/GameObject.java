/*
 * Represents one block on the board and carries it through its life: placement, motion, being hit
 * and removal. Init stores position and size, builds a four-corner collision shape and registers
 * it in the engine's shared collision scene, so Init must run before any other method. Each frame
 * PreUpdate hands the collision object this frame's displacement, then Update moves the block
 * along one axis within a range around its start, syncs the collision object and advances the
 * animation frame. A CollisionAction overload plays type-specific effects and lowers the hit
 * counter. At zero it removes the block from the board and the collision scene and may drop a
 * falling power-up.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.particles.CGDynamicObj;

class GameObject
{
	/**
	 * Types 1 to 9 are the ordinary colours; several checks use m_nType <= TYPE_ORDINARY_PINK to
	 * mean "ordinary block", so a new ordinary type must stay below TYPE_DURABLE.
	 */
	public static final int		TYPE_ORDINARY_GREEN		= 1;
	public static final int		TYPE_ORDINARY_BLUE		= 2;
	public static final int		TYPE_ORDINARY_RED		= 3;
	public static final int		TYPE_ORDINARY_LIGHT_BLUE= 4;
	public static final int		TYPE_ORDINARY_YELLOW	= 5;
	public static final int		TYPE_ORDINARY_WHITE		= 6;
	public static final int		TYPE_ORDINARY_BLACK		= 7;
	public static final int		TYPE_ORDINARY_GOLD		= 8;
	public static final int		TYPE_ORDINARY_PINK		= 9;

	public static final int		TYPE_DURABLE			= 10;
	public static final int		TYPE_INDESTRUCTIBLE		= 11;
	public static final int		TYPE_EXPLODING			= 12;
	public static final int		TYPE_RUBBER				= 13;
	public static final int		TYPE_TRAVEL_HORIZONT	= 14;
	public static final int		TYPE_TRAVEL_VERTICAL	= 15;
	
	public static final int		TYPE_PORTALS			= 16;


	/**
	 * Top-left corner and size in board units; the collision object gets the same corner after
	 * every move.
	 */
	public double			m_fX, m_fY;
	public double			m_fW, m_fH;
	/**
	 * Cached centre, recomputed in Init and Update; effects spawn here and a portal's centre is
	 * where a teleported ball lands.
	 */
	public float			m_CenterX, m_CenterY;

	/**
	 * Half-range of travel: the block stays between start - max and start + max on the axis it
	 * moves along.
	 */
	public double			m_fMaxDX, m_fMaxDY;
	public double			m_fStartX, m_fStartY;
	/**
	 * Speed in units per second; the sign is the direction, and Update negates it at a range edge.
	 */
	public double			m_fMoveXPerSec, m_fMoveYPerSec;
	public int				m_nType;
	/**
	 * Milliseconds accumulated by Update; the animation frame is this divided by 100, so 250 ms
	 * gives frame 2.
	 */
	public int				m_nTime;
	public int 				m_nID;
	public int				m_nCurrentFrame;
	/**
	 * Hits left before removal; Init resets it to 1, each counted hit subtracts one, and zero or
	 * below removes the block.
	 */
	public int				m_nCollisionCounter	= 1;

	CollisionObject			m_CollisionObject;
	
	/**
	 * A permanent block is still removed at zero hits but neither lowers m_DestructableLeft nor
	 * scores.
	 */
	public boolean			m_bPermanent = false;
	
	/**
	 * Grid cell of the block, kept apart from the pixel position; setObjectCords sets it and
	 * incObjectCordsY shifts it.
	 */
	public int              m_nCordOnBoardX = 0;
	public int              m_nCordOnBoardY = 0;
	
	public GameObject()
	{
	}

	/**
	 * Each call creates and registers a new collision object in the shared scene, and leaves the
	 * block stationary.
	 */
	public void Init(double fX, double fY, double fW, double fH, int nType, int nID)
	{
		m_fStartX = fX;
		m_fStartY = fY;
		m_fX = fX;
		m_fY = fY;
		m_fW = fW;
		m_fH = fH;
		m_nID = nID;
		m_nType = nType;

		m_CenterX = (float) (m_fX + m_fW / 2.0);
		m_CenterY = (float) (m_fY + m_fH / 2.0);

		m_nCollisionCounter = 1;

		double	dDistBetweenPoints = fW / 20.0;

		m_CollisionObject = new CollisionObject();
		// Corners are local to the block's top-left, clockwise from (0,0); the world offset comes
		// from m_fX/m_fY set below.
		m_CollisionObject.Add(0, 0);
 		m_CollisionObject.Add(fW, 0);
		m_CollisionObject.Add(fW, fH);
		m_CollisionObject.Add(0, fH);

		m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObject.m_nObjectID = nID;
		
		m_CollisionObject.m_fX = fX;
		m_CollisionObject.m_fY = fY;

		CGEngine.m_CollisionScene.Add(m_CollisionObject);

		// Movement is off until a caller sets a speed and a range after Init.
		m_fMoveXPerSec = 0;
		m_fMoveYPerSec = 0;
		m_fMaxDX = 0;
		m_fMaxDY = 0;
	}

	public void Destroy()
	{
	}

	/**
	 * Gives the collision object the same step Update is about to apply, e.g. 120 units/s over 16
	 * ms is 1.92; it does not apply the clamp at the range edge.
	 */
	public void PreUpdate(int deltaTimeInMs)
	{
		double	fDX = m_fMoveXPerSec * deltaTimeInMs / 1000.0;
		double	fDY = m_fMoveYPerSec * deltaTimeInMs / 1000.0;

		m_CollisionObject.m_fDX = fDX;
		m_CollisionObject.m_fDY = fDY;
	}

	public void Update(int deltaTimeInMs)
	{
		double	fDX = 0;
		double	fDY = 0;

		// X motion wins: the block moves on Y only while its X speed is zero.
		if (m_fMoveXPerSec != 0)
		{
			fDX = m_fMoveXPerSec * deltaTimeInMs / 1000.0;
			m_fX += fDX;

			if (m_fMoveXPerSec > 0)
			{
				// Clamp at the edge and reverse: start 100, range 40, moving right to 143 becomes
				// 140 with the speed negated.
				if (m_fX > (m_fStartX + m_fMaxDX))
				{
					m_fX = (m_fStartX + m_fMaxDX);
					m_fMoveXPerSec = -m_fMoveXPerSec;
				}
			}
			else
			{
				if (m_fX < (m_fStartX - m_fMaxDX))
				{
					m_fX = (m_fStartX - m_fMaxDX);
					m_fMoveXPerSec = -m_fMoveXPerSec;
				}
			}
		}
		else
			if (m_fMoveYPerSec != 0)
			{
				fDY = m_fMoveYPerSec * deltaTimeInMs / 1000.0;
				m_fY += fDY;

				if (m_fMoveYPerSec > 0)
				{
					if (m_fY > (m_fStartY + m_fMaxDY))
					{
						m_fY = (m_fStartY + m_fMaxDY);
						m_fMoveYPerSec = -m_fMoveYPerSec;
					}
				}
				else
				{
					if (m_fY < (m_fStartY - m_fMaxDY))
					{
						m_fY = (m_fStartY - m_fMaxDY);
						m_fMoveYPerSec = -m_fMoveYPerSec;
					}
				}
			}

		// The collision object follows the block only after the move and clamp.
		m_CollisionObject.m_fX = m_fX;
		m_CollisionObject.m_fY = m_fY;

		m_nTime += deltaTimeInMs;
		m_nCurrentFrame = m_nTime / 100;
		
		// The centre must be refreshed before the idle effect below reads it; that effect fires
		// for ordinary types on a draw of 9501 to 9999 (499 of 10000, about 5% per frame), and
		// only when no "normal_idle.do" effect is found already running.
		m_CenterX = (float) (m_fX + m_fW / 2.0);
		m_CenterY = (float) (m_fY + m_fH / 2.0);
		
		// idle animations (on normal ones)
		if(RandSync.nextInt(10000) > 9500)
			if(m_nType <= TYPE_ORDINARY_PINK)
				if(CGDynamicObj.FindInCurrentDynamics("normal_idle.do") == null)
					CGDynamicObj.AddToCurrentDynamics("normal_idle.do", m_CenterX, m_CenterY, 0.0f);
	}

	/**
	 * Variant that reads ball 0's blocker flag for every check and plays no sound; a portal hit
	 * here moves every ball, and a removal gives no score.
	 */
	public void CollisionAction()
	{
		if ((m_nType == TYPE_DURABLE) && (!CGEngine.m_Ball[0].isPupBlockerBall))
		{
			// The effect name comes from the counter: a counter of 3 plays "block_drb_hit_02.do".
			if(m_nCollisionCounter >= 2)
				CGDynamicObj.AddToCurrentDynamics("block_drb_hit_0"+(m_nCollisionCounter-1)+".do", m_CenterX, m_CenterY, 0.0f);
			else if(m_nCollisionCounter == 1)
				CGDynamicObj.AddToCurrentDynamics("block_boom_01.do", m_CenterX, m_CenterY, 0.0f);

			// A super ball collapses the remaining hits to 1, so the decrement below removes the
			// block at once.
			if(m_nCollisionCounter > 0)
				if(CGBall.isSuperBall == true)
					m_nCollisionCounter = 1;

		}
		else if (m_nType == TYPE_PORTALS)
		{
			// played on first(touched) portal
			CGDynamicObj.AddToCurrentDynamics("block_teleport_in.do", m_CenterX, m_CenterY, 0);
			
			// -1 means the portal has no partner, and the ball is left where it is.
			int secondPortalID = CGEngine.m_Board.findSecondPortal(m_nID);
			if (secondPortalID != -1)
			{
				// jump ball to second portal
				if (CGEngine.m_Ball != null)
				{
					for (int i=0; i<CGEngine.m_Ball.length; i++)
					{
						if (CGEngine.m_Ball[i] != null)
						{
							// jump ball to second portal
							CGEngine.m_Ball[i].vecNewPos.x = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterX;
							CGEngine.m_Ball[i].vecNewPos.y = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterY;
							
							// played on second portal
							CGDynamicObj.AddToCurrentDynamics("block_teleport_out.do", (float)CGEngine.m_Ball[i].vecNewPos.x, (float)CGEngine.m_Ball[0].vecNewPos.y, 0.0f);
						}
					}
				}
			}
		}
		else if((m_nType == TYPE_RUBBER) && (!CGEngine.m_Ball[0].isPupBlockerBall))
		{
			if (CGEngine.m_Ball != null)
			{
				for (int i=0; i<CGEngine.m_Ball.length; i++)
				{
					if (CGEngine.m_Ball[i] != null)
					{
						// The rubber block only breaks when the ball's y is not greater than the
						// block's top edge; forcing the counter to 1 lets the decrement below
						// remove it.
						if(CGEngine.m_Ball[i].vecPos.y <= m_fY)
						{
							m_nCollisionCounter = 1;
							
							CGDynamicObj.AddToCurrentDynamics("block_boom_06.do", m_CenterX, m_CenterY, 0.0f);
						}
							
					}
				}
			}
		}
		else if (m_nType <= TYPE_ORDINARY_PINK && !CGEngine.m_Ball[0].isPupBlockerBall)
		{
			// some normal block color hitted
			CGDynamicObj.AddToCurrentDynamics("block_boom_0" + m_nType + ".do", m_CenterX, m_CenterY, 0);
		}
		
		// A blocker ball deals no damage, so the counter is untouched.
		if(!CGEngine.m_Ball[0].isPupBlockerBall)
			m_nCollisionCounter--;
		
		if (m_nCollisionCounter <= 0)
		{
			//Just assume the player has hit this block
			if( !m_bPermanent )
				CGEngine.m_Board.m_DestructableLeft--;

    		CGEngine.m_Board.RemoveByID(m_nID);
			CGEngine.m_CollisionScene.Remove(m_CollisionObject);
			
			// create random power up
			if (CGFallingPowerUp.timeIntervalBetweenPowerUps <= 0)
			{
				// Power-ups share one cooldown: a drop happens only once it has run out, and each
				// drop resets it to POWERUP_TIME_INTERVAL.
				CGFallingPowerUp.NewPowerUp((float)m_CollisionObject.m_fX, (float)m_CollisionObject.m_fY);
				CGFallingPowerUp.timeIntervalBetweenPowerUps = CGBoard.POWERUP_TIME_INTERVAL;
			}
		}
	}

	/**
	 * Per-ball variant with sound and scoring; a blocker ball triggers nothing at all, and
	 * weakerParticles picks a lighter effect for ordinary blocks.
	 */
	public void CollisionAction(int ballID, boolean weakerParticles)
	{
		if (CGEngine.m_Ball[ballID].isPupBlockerBall)
		{
		}
		else
		{	
			if (m_nType == TYPE_DURABLE)
			{
				if(m_nCollisionCounter >= 2)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eDurableHit, false);
					CGDynamicObj.AddToCurrentDynamics("block_drb_hit_0"+(m_nCollisionCounter-1)+".do", m_CenterX, m_CenterY, 0.0f);
				}

				if(m_nCollisionCounter > 0)
					if(CGBall.isSuperBall == true)
						m_nCollisionCounter = 1;

				// A durable block on its last hit (or collapsed by a super ball) becomes ordinary
				// green here, so the ordinary branch below also plays for this same hit before the
				// decrement removes it.
				if(m_nCollisionCounter == 1)
				{
					m_nType = GameObject.TYPE_ORDINARY_GREEN;
				    m_CollisionObject.isDurableWithoutShield = true;
				}
			}
			else if (m_nType == TYPE_PORTALS)
			{
				// played on first(touched) portal
				CGDynamicObj.AddToCurrentDynamics("block_teleport_in.do", m_CenterX, m_CenterY, 0);
				CGSoundSystem.Play(CGSoundSystemEnums.eTeleportHit, false);
				
				int secondPortalID = CGEngine.m_Board.findSecondPortal(m_nID);
				
				if (secondPortalID != -1)
				{
					// jump ball to second portal
					CGEngine.m_Ball[ballID].vecNewPos.x = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterX;
					// The landing point is the partner's centre; the ball's position is not
					// changed here, only vecNewPos.
					CGEngine.m_Ball[ballID].vecNewPos.y = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterY;
					
					// played on second portal
					CGDynamicObj.AddToCurrentDynamics("block_teleport_out.do", (float)CGEngine.m_Ball[ballID].vecNewPos.x, (float)CGEngine.m_Ball[ballID].vecNewPos.y, 0.0f);
				}
			}
			else if (m_nType == TYPE_RUBBER)
			{
				// Hit with the ball's y not greater than the top edge: the block breaks. Any other
				// side plays the rubber bounce instead.
				if(CGEngine.m_Ball[ballID].vecPos.y <= m_fY)
				{
					m_nCollisionCounter = 1;
					
					CGSoundSystem.Play(CGSoundSystemEnums.eBlockDestr_01, false);
					CGDynamicObj.AddToCurrentDynamics("block_boom_06.do", m_CenterX, m_CenterY, 0.0f);
				}
				else
				{
					// rubber hit sound
					CGDynamicObj.AddToCurrentDynamics("block_rubber.do", m_CenterX, m_CenterY, 0.0f);
					CGSoundSystem.Play(CGSoundSystemEnums.eRubberHit, false);
				}
			}
			else if (m_nType == TYPE_INDESTRUCTIBLE)
			{
				// indestructible hit sound
				CGSoundSystem.Play(CGSoundSystemEnums.eIndestructibleHit, false);
				CGDynamicObj.AddToCurrentDynamics("block_indestruct_hit.do", m_CenterX, m_CenterY, 0.0f);
			}
			
			// This is a plain if rather than part of the chain above, so a durable block just
			// turned green gets its particles and sound too.
			if (m_nType <= TYPE_ORDINARY_PINK)
			{
				// ordinary block hit particles
				if(weakerParticles)
					CGDynamicObj.AddToCurrentDynamics("block_weak_boom.do", m_CenterX, m_CenterY, 0);
				else
					CGDynamicObj.AddToCurrentDynamics("block_boom_0" + m_nType + ".do", m_CenterX, m_CenterY, 0);
				
				CGSoundSystem.Play(CGSoundSystemEnums.eBlockDestr_01, false);
			}

			if(!CGEngine.m_Ball[ballID].isPupBlockerBall)
				m_nCollisionCounter--;
			
			// durable block lost its shield
			if(m_nCollisionCounter == 1 && m_nType == TYPE_DURABLE)
			{
				// Counter 2 drops to 1: the block turns ordinary, so the next hit is handled as an
				// ordinary one.
				m_nType = GameObject.TYPE_ORDINARY_GREEN;
				m_CollisionObject.isDurableWithoutShield = true;
			}
			
			if (m_nCollisionCounter <= 0)
			{
				// Just assume the player has hit/destroyed this block
				if(!m_bPermanent)
				{
					CGEngine.m_Board.m_DestructableLeft--;
					
					// calculate collected score
					int          nScoreToAdd = CGBoard.POINTS_NORMAL;
					
					// An active power-up takes precedence over a power-down when picking points;
					// the score effect shown matches the case.
					if (CGActivePowerUp.IsAnyPowerUpActive())
					{
						nScoreToAdd = CGBoard.POINTS_POWERUP;
						
						// indicate collected score (at objects position when destroyed)
						CGDynamicObj.AddToCurrentDynamics("score_50.do", m_CenterX, m_CenterY, 0.0f);
					}
					else if (CGActivePowerUp.IsAnyPowerDownActive())
					{
						nScoreToAdd = CGBoard.POINTS_WITH_POWERDOWN;
						
						// indicate collected score (at objects position when destroyed)
						CGDynamicObj.AddToCurrentDynamics("score_200.do", m_CenterX, m_CenterY, 0.0f);
					}
					else
					{
						// indicate collected score (at objects position when destroyed)
						CGDynamicObj.AddToCurrentDynamics("score_100.do", m_CenterX, m_CenterY, 0.0f);
					}
					
					// Score is added only for non-permanent blocks, before the block is removed.
					CGLevelStats.m_nScore += nScoreToAdd;
				}
				
				CGEngine.m_Board.RemoveByID(m_nID);
				CGEngine.m_CollisionScene.Remove(m_CollisionObject);
				
				
				// create random power up
				if (CGFallingPowerUp.timeIntervalBetweenPowerUps <= 0)
				{
					// The drop spawns at the collision object's top-left, not at the centre.
					CGFallingPowerUp.NewPowerUp((float)m_CollisionObject.m_fX, (float)m_CollisionObject.m_fY);
					CGFallingPowerUp.timeIntervalBetweenPowerUps = CGBoard.POWERUP_TIME_INTERVAL;
				}
			}
		}
	}

	public void setObjectCords(int x, int y)
	{
		m_nCordOnBoardX = x;
		m_nCordOnBoardY = y;
	}
	
	/**
	 * Moves the grid cell one row on; the pixel position is left unchanged.
	 */
	public void incObjectCordsY()
	{
		m_nCordOnBoardY++;
	}
	
	public void Render()
	{
		// The hit counter and frame are passed so the renderer can draw damage and animation
		// state.
		CGEngineRenderer.RenderBlock((float)m_fX, (float)m_fY, m_nType, m_nCollisionCounter, m_nCurrentFrame);
	}
	
	private void playBlockDestructionSounds(int typeOfBlock) {
	}
}
