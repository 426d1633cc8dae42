/*
 * Runs a horizontally moving paddle that registers two stacked rectangular collision shapes with
 * the engine's collision scene and itself with the board, and optionally fires one laser shot at a
 * time. Each frame PreUpdate must run before Update: PreUpdate clamps the target X, limits the
 * step toward it and stores the result in m_fNewX along with per-shape DX, and Update then commits
 * that position and clears DX. The resize methods rebuild both shapes at a new width, and the
 * steering input, the hit timer and the laser state feed Update's animation choice and shot
 * handling.
 */
package dormerix.project_gameplay;

import dormerix.system.Options;

class PaddleObject extends GameObject {

	public static final double PADDLE_HEIGHT = 650;

	private double m_fNewX;
	/**
	 * Position the paddle slides toward. PreUpdate keeps it so the paddle stays between 30 and 450
	 * given the current width.
	 */
	double m_fTargetX;

	public double deltaX;

	private boolean bisInvertedStearing = false;

	public static final int PADDLE_COLLID = 1000000;
	CollisionObject m_CollisionObjectAlt;
	
	/**
	 * Update sets this to the target X, so a launched laser shot starts where the paddle is
	 * heading. The Y value is set only in Init.
	 */
	public double centerXforBall = 0;
	public double centerYforBall = 0;
	public boolean bIsLaserPaddle = false;

	public CGShot laserShot = null;
	

	public PaddleObject() {
	}

	public void Init(double fX, double fY, double fW, double fH, int nType,
			int nID, float fScale) { // Init
		m_fStartX = fX;
		m_fStartY = fY;
		m_fX = fX;
		m_fY = fY;

		// Only the width is scaled. The height stays as passed.
		m_fW = fScale*fW;
		m_fH = fH;

		m_nID = nID;
		m_nType = nType;
		
		centerXforBall = m_fX;
		centerYforBall = m_fY;

		m_fNewX = fX;
		m_fTargetX = fX;

		m_nCollisionCounter = 100000000;

		m_CollisionObject = new CollisionObject();
		// The rectangle's corners run from -w/2 to +w/2 about the paddle's X and from its Y down
		// by the height.
		m_CollisionObject.Add(-(m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), m_fH); 
		m_CollisionObject.Add(-(m_fW / 2), m_fH); 

		m_CollisionObject.CreateTransformPoints(CGBall.eRadius); 
		
		m_CollisionObject.m_nObjectID = m_nID;

		m_CollisionObject.m_fX = fX;
		m_CollisionObject.m_fY = fY;
		m_CollisionObject.isPaddle = true;

		// creating subobject for collision

		m_CollisionObjectAlt = new CollisionObject();
		// Second shape of the same size, placed m_fH / 5 lower (its m_fY below). It carries m_nID +
		// 1, so hits on it are reported under a different ID from the main shape.
		m_CollisionObjectAlt.Add(-(m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), m_fH); 
		m_CollisionObjectAlt.Add(-(m_fW / 2), m_fH); 
		
		m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObjectAlt.m_nObjectID = m_nID + 1;
		m_CollisionObjectAlt.m_fX = fX;
		m_CollisionObjectAlt.m_fY = fY + m_fH / 5.0;
		m_CollisionObjectAlt.isPaddle = true;

		// also to collision scene
		CGEngine.m_CollisionScene.Add(m_CollisionObject);
		CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);

		m_fMoveXPerSec = 0;
		m_fMoveYPerSec = 0.0;

		m_fMaxDX = 0.0;
		m_fMaxDY = 0.0;

		globalAnimTime = 0;
		CGEngine.m_Board.AddObject(this);
	} // End of Init

	public int m_nHitAnimTime = 0;
	public int m_nAnimType = 0;

	public void DoubleWidthOfPaddle(double fX, double fY) { // DoubleWidthOfPaddle

		m_fX = fX;
		m_fY = fY;

		// The wider paddle is clamped at once. With fX = 400 the right edge would be 512, above
		// 450, so m_fX becomes 338. The shapes below still use the unclamped fX until the next
		// PreUpdate copies m_fX into them.
		m_fW = 224;

		if (m_fX + m_fW / 2.0 > 450) { // If
			m_fX = 450 - m_fW / 2.0;
		}

		else if (m_fX - m_fW / 2.0 < 30) { // Else If
			m_fX = 30 + m_fW / 2.0;
		} // End of Else If

		m_fH = 31.200000000000003;

		// The old shapes are removed first; otherwise they would stay registered in the scene
		// alongside the new ones.
		CGEngine.m_CollisionScene.Remove(m_CollisionObject);
		CGEngine.m_CollisionScene.Remove(m_CollisionObjectAlt);

		m_CollisionObject = new CollisionObject();
		m_CollisionObject.Add(-(m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), m_fH); 
		m_CollisionObject.Add(-(m_fW / 2), m_fH); 

		m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObject.m_nObjectID = m_nID;
		m_CollisionObject.m_fX = fX;
		m_CollisionObject.m_fY = fY;
		m_CollisionObject.isPaddle = true;

		// creating sub object for collision

		m_CollisionObjectAlt = new CollisionObject();
		m_CollisionObjectAlt.Add(-(m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), m_fH); 
		m_CollisionObjectAlt.Add(-(m_fW / 2), m_fH); 
		
		m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObjectAlt.m_nObjectID = m_nID + 1;
		m_CollisionObjectAlt.m_fX = fX;
		m_CollisionObjectAlt.m_fY = fY + m_fH / 5.0;
		m_CollisionObjectAlt.isPaddle = true;

		CGEngine.m_CollisionScene.Add(m_CollisionObject);
		CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);

		m_nCollisionCounter = 100000000;

	} // DoubleWidthOfPaddle

	public void ShrinkWidthOfPaddle(double fX, double fY) { // ShrinkWidthOfPaddle

		m_fX = fX;
		m_fY = fY;

		// Unlike DoubleWidthOfPaddle, this applies no edge clamp here. The target is reclamped for
		// the new width on the next PreUpdate.
		m_fW = 105;

		m_fH = 28.799999999999997;

		CGEngine.m_CollisionScene.Remove(m_CollisionObject);
		CGEngine.m_CollisionScene.Remove(m_CollisionObjectAlt);

		m_CollisionObject = new CollisionObject();
		m_CollisionObject.Add(-(m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), m_fH); 
		m_CollisionObject.Add(-(m_fW / 2), m_fH); 

		m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObject.m_nObjectID = m_nID;
		m_CollisionObject.m_fX = fX;
		m_CollisionObject.m_fY = fY;
		m_CollisionObject.isPaddle = true;

		m_CollisionObjectAlt = new CollisionObject();
		m_CollisionObjectAlt.Add(-(m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), m_fH); 
		m_CollisionObjectAlt.Add(-(m_fW / 2), m_fH); 

		m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObjectAlt.m_nObjectID = m_nID + 1;
		m_CollisionObjectAlt.m_fX = fX;
		m_CollisionObjectAlt.m_fY = fY + m_fH / 5.0;
		m_CollisionObjectAlt.isPaddle = true;

		CGEngine.m_CollisionScene.Add(m_CollisionObject);
		CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);

		m_nCollisionCounter = 100000000;

	} // ShrinkWidthOfPaddle

	/**
	 * Restores the width of 140 scaled by fScale, the base width used by the other size changes.
	 */
	public void ResetWidthOfPaddle(double fX, double fY, float fScale) { // ResetWidthOfPaddle

		m_fX = fX;
		m_fY = fY;

		m_fW = 140 * fScale;

		// Same height as after DoubleWidthOfPaddle, so only the shrunk paddle has a different
		// height.
		m_fH = 31.200000000000003;

		CGEngine.m_CollisionScene.Remove(m_CollisionObject);
		CGEngine.m_CollisionScene.Remove(m_CollisionObjectAlt);

		m_CollisionObject = new CollisionObject();
		m_CollisionObject.Add(-(m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), 0); 
		m_CollisionObject.Add((m_fW / 2), m_fH); 
		m_CollisionObject.Add(-(m_fW / 2), m_fH); 

		m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObject.m_nObjectID = m_nID;
		m_CollisionObject.m_fX = fX;
		m_CollisionObject.m_fY = fY;
		m_CollisionObject.isPaddle = true;

		// collision object alt	

		m_CollisionObjectAlt = new CollisionObject();
		m_CollisionObjectAlt.Add(-(m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), 0); 
		m_CollisionObjectAlt.Add((m_fW / 2), m_fH); 
		m_CollisionObjectAlt.Add(-(m_fW / 2), m_fH); 

		m_CollisionObjectAlt.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObjectAlt.m_nObjectID = m_nID + 1;
		m_CollisionObjectAlt.m_fX = fX;
		m_CollisionObjectAlt.m_fY = fY + m_fH / 5.0;
		m_CollisionObjectAlt.isPaddle = true;

		CGEngine.m_CollisionScene.Add(m_CollisionObject);
		CGEngine.m_CollisionScene.Add(m_CollisionObjectAlt);

		m_nCollisionCounter = 100000000;

	} // ResetWidthOfPaddle

	@Override
	public void Destroy() {
		
	}

	public void Reset() {
		
	} // Reset

	public float globalAnimTime;
	public int currentFrame;

	@Override
	public void PreUpdate(int deltaTimeInMs) { // PreUpdate

		// The shapes are synced to the committed position first, so collision tests this frame
		// start from where the paddle actually is.
		m_CollisionObject.m_fX = m_fX;
		m_CollisionObject.m_fY = m_fY;

		m_CollisionObjectAlt.m_fX = m_fX;
		m_CollisionObjectAlt.m_fY = m_fY + m_fH / 5.0;

		// Clamping uses the current half-width. With a width of 140 the target is kept within
		// 100..380.
		if (m_fTargetX + (m_fW / 2) > 450) { // If

			m_fTargetX = 450 - (m_fW / 2);
		}

		else if (m_fTargetX - (m_fW / 2) < 30) { // Else If
			m_fTargetX = 30 + (m_fW / 2);
		} // End of Else If

		if (m_fX < m_fTargetX) { // If
			double deltaMove;

			// The step is 10 units per millisecond. At 16 ms the paddle may move 160 units, and
			// the branch below caps it at the target so it never overshoots.
			deltaMove = (deltaTimeInMs * 10000.0) / 1000.0;
			m_fNewX = m_fX + deltaMove;
			// The per-frame displacement is given to both shapes, presumably so collision handling
			// in the scene can account for paddle motion.
			m_CollisionObject.m_fDX = m_fNewX - m_fX;
			m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;
			if (m_fNewX > m_fTargetX) { // If
				m_fNewX = m_fTargetX;
				m_CollisionObject.m_fDX = m_fNewX - m_fX;
				m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;
			}

		}

		else if (m_fX > m_fTargetX) { // Else If
			double deltaMove;

			deltaMove = (deltaTimeInMs * 10000.0) / 1000.0;
			m_fNewX = m_fX - deltaMove;
			m_CollisionObject.m_fDX = m_fNewX - m_fX;
			m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;
			if (m_fNewX < m_fTargetX) { // If
				m_fNewX = m_fTargetX;
				m_CollisionObject.m_fDX = m_fNewX - m_fX;
				m_CollisionObjectAlt.m_fDX = m_fNewX - m_fX;
			} // End of If

		}

		else { // Else
			// Already at the target, so the position is committed immediately and DX is zeroed.
			m_fNewX = m_fTargetX;
			m_fX = m_fNewX;
			m_CollisionObject.m_fDX = 0;
			m_CollisionObjectAlt.m_fDX = 0;
		} // End of Else

		m_CollisionObject.m_fDY = 0;
		m_CollisionObjectAlt.m_fDY = 0;
	} // PreUpdate

	@Override
	public void Update(int deltaTimeInMs) { // Update
		// Commits the position PreUpdate computed. DX is cleared because the move is now complete.
		m_fX = m_fNewX;
		m_CollisionObject.m_fX = m_fX;
		m_CollisionObject.m_fDX= 0;

		m_CollisionObjectAlt.m_fX = m_fX;
		m_CollisionObjectAlt.m_fDX = 0;
		
		globalAnimTime += deltaTimeInMs;

		if (CGEngine.m_nSterringValue == 0) {
			m_nAnimType = 0;
			// One frame every 50 ms, wrapped by the frame count. With globalAnimTime 275 and 8
			// frames this gives frame 5.
			currentFrame = (int)(globalAnimTime/50.0F)%CGEngineRenderer.m_PaddleTexture[m_nAnimType].length;
		}
		else if (CGEngine.m_nSterringValue == -1) {
			m_nAnimType = 1;
			currentFrame = (int)(globalAnimTime/50.0F)%CGEngineRenderer.m_PaddleTexture[m_nAnimType].length;
			// With swipe controls off, steering input nudges the target by 10 units per Update, in
			// the direction of the steering value.
			if (!Options.inGameControlsBySwype)
				m_fTargetX -= 10;
		} else if (CGEngine.m_nSterringValue == 1) {
			m_nAnimType = 2;
			currentFrame = (int)(globalAnimTime/50.0F)%CGEngineRenderer.m_PaddleTexture[m_nAnimType].length;
			if (!Options.inGameControlsBySwype)
				m_fTargetX += 10;
		}

		// While the hit timer is positive, the hit animation overrides the steering animation. Its
		// frame comes from the remaining time, which counts down by the frame delta.
		if (m_nHitAnimTime > 0)
		{
			m_nAnimType = 3;
			currentFrame = (int)(m_nHitAnimTime/50.0)%CGEngineRenderer.m_PaddleTexture[m_nAnimType].length;
			m_nHitAnimTime -= deltaTimeInMs;
			if (currentFrame >= CGEngineRenderer.m_PaddleTexture[m_nAnimType].length)
			{
				m_nHitAnimTime = 0;
			}
		}
		
		centerXforBall = m_fTargetX;
		
		// laser paddle shoot
		if (bIsLaserPaddle && laserShot == null)
		{			
			laserShot = new CGShot();
			laserShot.Init(centerXforBall, m_fY - m_fH / 2.0);
			CGSoundSystem.Play(CGSoundSystemEnums.eLaserShot, false);
		}
		else if (laserShot != null)
		{
			laserShot.Update(deltaTimeInMs);
			
			// A non-negative ID means the shot touched a board object. The ID is resolved through
			// the board.
			if (laserShot.m_nCurrentCollisionObjectID >= 0)
			{
				GameObject go = CGEngine.m_Board.GetObjectByID(laserShot.m_nCurrentCollisionObjectID);
				
				if (go != null)
				{
					boolean isAnyBlocker = false;
					// bomb block
					if (go.m_nType == GameObject.TYPE_EXPLODING)
					{
						// An exploding block is removed only when no ball in the array carries the
						// blocker power-up.
						for(int i=0; i < CGEngine.m_Ball.length; i++)
						{							
							if (CGEngine.m_Ball[i] != null)
							{
								if (CGEngine.m_Ball[i].isPupBlockerBall) isAnyBlocker = true;
							}
						}
						if (!isAnyBlocker)
						{
							CGEngine.m_Board.RemoveBombBlock(go.m_nID);
						}
					}
					else
					if (!go.m_bPermanent && go.m_nType != GameObject.TYPE_RUBBER)
					{
						// The hit is credited to the lowest-indexed live ball among the first
						// three. Its CollisionAction runs once and the shot is discarded.
						for(int i=0; i < 3; i++)
						{
							if (CGEngine.m_Ball[i] != null)
							{
								go.CollisionAction(i, false);	
								laserShot = null;
								break;
							}
						}
					}
					else if (go.m_nType == GameObject.TYPE_RUBBER ||
							 go.m_bPermanent ||
							 go.m_nType == GameObject.TYPE_PORTALS)
					{
						for(int i=0; i < 3; i++)
						{
							if (CGEngine.m_Ball[i] != null)
							{
								go.CollisionAction(i, false);	
								laserShot = null;
								break;
							}
						}
					}	
				}
			}
			
			// A shot that has risen above Y = 0 is dropped so the next one can be fired.
			if (laserShot != null && laserShot.m_fY < 0)
			{
				laserShot = null;
			}
		}
	} // Update

	@Override
	public void CollisionAction() { // CollisionAction

	} // CollisionAction

	@Override
	public void Render() { // Render
		CGEngineRenderer.RenderPaddle(this);
		
		// The shot is drawn only while laser mode is on, even if a shot object still exists.
		if (bIsLaserPaddle && laserShot != null)
			laserShot.Render();
	} // Render

	public void SetNewPosX(double x) { //	SetNewPosX
		m_fTargetX = x;
	}

	public void SetInvertedStearing(boolean isInverted)
	{
		bisInvertedStearing = isInverted;
	}

	public boolean GetInvertedStearing()
	{
		return bisInvertedStearing;
	}

	/**
	 * Steps the target 10 units toward x per call and can pass x. With target 100 and x 105, the
	 * target becomes 110.
	 */
	public void SetSmoothlyNewPosX(double x) { //	SetSmoothlyNewPosX
		if (x > m_fTargetX)
			m_fTargetX += 10;
		else
		if (x < m_fTargetX)
			m_fTargetX -= 10;
	}

	public void SetNewPosY(double y) { //	SetNewPosY
		m_fY = y;
		// Only the main shape is updated here. The second shape's Y is refreshed from m_fY on the
		// next PreUpdate.
		m_CollisionObject.m_fY = m_fY;
		m_CollisionObject.m_fDY = 0;
	}

	public double GetNewPosX()
	{
		// Returns the position from the last PreUpdate, which can differ from m_fX until Update
		// commits it.
		return m_fNewX;
	}
} // End of Class PaddleObject
