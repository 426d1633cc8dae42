/*
 * Draws the gameplay scene from static texture tables, using shared scale and offset values to
 * turn board positions into screen rectangles. The static initializer only allocates the tables;
 * Init loads the block and paddle frames, and loadGameplayTextures loads the power-up, ball, bomb
 * and shot frames. Until those loaders run, the affected entries stay null. Each Render method
 * picks a texture, often an animation frame taken from a time or frame counter. It scales the
 * board position by CGEngine.m_fEngineScale and adds m_fScreenOffsetX/Y, then draws through
 * Graphic2D.DrawRegion or DrawImage.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class CGEngineRenderer
{
	/**
	 * Indexed as [power-up type][animation frame 0..7]; loadGameplayTextures fills every frame of
	 * the eleven types it names.
	 */
	public static CGTexture[][] m_FallingPowerUpTextures;
	public static CGTexture m_NormalBallTexture;
	public static CGTexture m_SuperBallTexture;
	
	/**
	 * Ball textures with eight animation frames each, picked in RenderBall by the elapsed time.
	 */
	public static CGTexture m_ConfuseBallTexture[];
	public static CGTexture m_FireBallTexture[];
	public static CGTexture m_BlockerBallTexture[];

	public static CGTexture[] m_ShotTexture;
	public static CGTexture[] m_BlockTexture;
	/**
	 * Indexed as [animation type][frame]. The 4x18 allocation in the static block is replaced row
	 * by row in Init with rows of exactly 17, 15, 15 and 10 frames, so a frame index must fit the
	 * row's real length.
	 */
	public static CGTexture[][] m_PaddleTexture;
	public static CGTexture m_BlockIndestructableTexture;
	public static CGTexture m_BlockRubberTexture;
	public static CGTexture m_BlockHorizontTexture;
	public static CGTexture m_BlockVerticalTexture;
	public static CGTexture[] m_BlockShieldTexture;

	public static int selectedMenuBackground;
	public static CGTexture m_BackGroundTexture;
	public static CGTexture[] m_BlockPortalTexture;
	public static float middleX;
	public static CGTexture[] m_BlockBombTexture;
	/**
	 * Maps a running frame counter to an index into m_BlockBombTexture. Neither end frame is
	 * repeated, so the loop turns smoothly: counter 9 gives 9 % 14 = 9 and frame 5, and counter 14
	 * wraps to 0 and frame 0.
	 */
	public static int[] bomb_frames; 
	
	/**
	 * Added to y only in RenderHit, before scaling, so it shifts hit effects in board units.
	 */
	public static float m_fBoardStartY;
	/**
	 * Screen-space offsets added after scaling; no assignment in this class sets them, so they
	 * hold Java's default of zero until set elsewhere.
	 */
	public static float m_fScreenOffsetX;
	public static float m_fScreenOffsetY;
	
	static
	{
		middleX = -1;
		selectedMenuBackground = 0;
		m_fBoardStartY = 0.0f;
		
		// The first dimension takes its size from CGFallingPowerUp.NUM_OF_POWERUPS, so every
		// power-up type constant used as an index must be below it.
		m_FallingPowerUpTextures = new CGTexture[CGFallingPowerUp.NUM_OF_POWERUPS][8];
		m_ConfuseBallTexture = new CGTexture[8];
		m_FireBallTexture = new CGTexture[8];
		m_BlockerBallTexture = new CGTexture[8];
		m_ShotTexture = new CGTexture[5];
		m_BlockTexture = new CGTexture[9];
		m_PaddleTexture = new CGTexture[4][18];
		m_BlockShieldTexture = new CGTexture[3];
		// The two single-frame ball textures stay null until loadGameplayTextures runs.
		m_NormalBallTexture = null;
		m_SuperBallTexture = null;
	  m_BackGroundTexture = null;
	  m_BlockPortalTexture = new CGTexture[4];
	  m_BlockBombTexture = new CGTexture[8];
	  // Placeholder objects that Init overwrites with loaded textures.
	  m_BlockIndestructableTexture = new CGTexture();
	  m_BlockRubberTexture = new CGTexture();
	  m_BlockHorizontTexture = new CGTexture();
	  m_BlockVerticalTexture = new CGTexture();
		
		// bomb animation plays forward and then back again
		bomb_frames = new int[14];
		bomb_frames[0] = 0;
		bomb_frames[1] = 1;
		bomb_frames[2] = 2;
		bomb_frames[3] = 3;
		bomb_frames[4] = 4;
		bomb_frames[5] = 5;
		bomb_frames[6] = 6;
		bomb_frames[7] = 7;
		bomb_frames[8] = 6;
		bomb_frames[9] = 5;
		bomb_frames[10] = 4;
		bomb_frames[11] = 3;
		bomb_frames[12] = 2;
		bomb_frames[13] = 1;
	}

	public static final int PADDLE_IDDLE_FRAMES = 17;
	public static final int PADDLE_SIDEWAYS_ANIM_FRAMES = 15;
	public static final int PADDLE_COLL_ANIM_FRAMES = 10;
	public static final int PADDLE_ANIM_TYPES = 2;

	/**
	 * Loads every block texture and paddle frame into the arrays the static initializer allocated.
	 * It must run before RenderBlock or RenderPaddle, or those draw with null or placeholder
	 * textures.
	 */
	public static void Init()
	{
		m_BlockIndestructableTexture = TextureManager.CreateFilteredTexture("/gameplay/block_indestruct.png");
		m_BlockRubberTexture = TextureManager.CreateFilteredTexture("/gameplay/block_rubber.png");
		m_BlockVerticalTexture = TextureManager.CreateFilteredTexture("/gameplay/block_vertical.png");
		m_BlockHorizontTexture = TextureManager.CreateFilteredTexture("/gameplay/block_horizontal.png");
		
		for (int i = 0; i < m_BlockTexture.length; ++i)
		{
			// File names start at 1, so index i loads block_(i+1); RenderBlock reads index
			// nType-1, which maps type 1 to block_1.
			m_BlockTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/normal_block/block_" + (i + 1) + ".png");
		}

		for (int i = 0; i < m_BlockShieldTexture.length; ++i)
		{
			// Index 0..2 loads block_drb_1..3; RenderBlock indexes by collCounter-2, so
			// collCounter 2 draws block_drb_1 and collCounter 4 draws block_drb_3.
			m_BlockShieldTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/block_shield/block_drb_" + (i + 1) + ".png");
		}
		
		for (int i = 0; i < m_BlockPortalTexture.length; ++i)
		{
			// Portal file names start at 0, unlike the block files above.
			m_BlockPortalTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/portal_frames/block_prt_" + (i) + ".png");
		}
		
		// Each row is resized to its real frame count, and the loops below run to each row's own
		// length.
		m_PaddleTexture[0] = new CGTexture[PADDLE_IDDLE_FRAMES];
		m_PaddleTexture[1] = new CGTexture[PADDLE_SIDEWAYS_ANIM_FRAMES];
		m_PaddleTexture[2] = new CGTexture[PADDLE_SIDEWAYS_ANIM_FRAMES];
		m_PaddleTexture[3] = new CGTexture[PADDLE_COLL_ANIM_FRAMES];
		
		for (int i = 0; i < m_PaddleTexture[0].length; ++i)
		{
			m_PaddleTexture[0][i] = TextureManager.CreateFilteredTexture("/gameplay/deck_frames/idle/deck_idle_" + i + ".png");
		}

		// Rows 1 and 2 share PADDLE_SIDEWAYS_ANIM_FRAMES, so row 1's length bounds the filling of
		// both.
		for (int i = 0; i < m_PaddleTexture[1].length; ++i)
		{
			m_PaddleTexture[1][i] = TextureManager.CreateFilteredTexture("/gameplay/deck_frames/anim_left/deck_left_" + i + ".png");
			m_PaddleTexture[2][i] = TextureManager.CreateFilteredTexture("/gameplay/deck_frames/anim_right/deck_right_" + i + ".png");
		}
		
		for (int i = 0; i < m_PaddleTexture[3].length; ++i)
		{
			m_PaddleTexture[3][i] = TextureManager.CreateFilteredTexture("/gameplay/deck_frames/anim_hit/deck_hit_" + i + ".png");
		}
	}

	/**
	 * Draws one falling power-up centred horizontally on x+23 and vertically on y. Its half
	 * extents come from CGFallingPowerUp. nType must be a valid power-up index and nTime must be
	 * non-negative, or the frame index goes out of range.
	 */
	public static void RenderFallingPowerUp(int nTime, int nType, float x, float y)
	{
		// The centre is 23 units right of x, in board units; it is scaled to the screen below.
		float centerX = x + 23.0f;

		// The frame advances every 50 time units and loops over eight frames: nTime 370 gives 7
		// and nTime 420 gives 8 % 8 = 0.
		int nFrame = (nTime / 50) % 8;

		CGTexture texture = m_FallingPowerUpTextures[nType][nFrame];

		float x0 = (centerX - CGFallingPowerUp.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
		float y0 = (y - CGFallingPowerUp.eHalfHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
		float x1 = (centerX + CGFallingPowerUp.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
		float y1 = (y + CGFallingPowerUp.eHalfHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;

		Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
	}
	
	/**
	 * Draws a ball as a square of side 2*eRadius around its position. The texture is chosen in
	 * priority order: confuse, blocker, fire, the shared super-ball flag, then normal. Only the
	 * first three are animated.
	 */
	public static void RenderBall(CGBall ball, int nTime)
	{
		// The frame advances every 100 time units: nTime 1250 gives 12 % 8 = 4.
		int nFrame = (nTime / 100) % 8;
		
		if (ball.isPupConfuseBall)
		{
			CGTexture texture = m_ConfuseBallTexture[nFrame];
			// The (int) cast truncates each edge toward zero before scaling, so the ball snaps to
			// whole board units. An edge at 3.9 becomes 3, and one at -0.5 becomes 0.
			float x0 = ((int)(ball.vecPos.x - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y0 = ((int)(ball.vecPos.y - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			float x1 = ((int)(ball.vecPos.x + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = ((int)(ball.vecPos.y + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (ball.isPupBlockerBall)
		{
			CGTexture texture = m_BlockerBallTexture[nFrame];
			float x0 = ((int)(ball.vecPos.x - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y0 = ((int)(ball.vecPos.y - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			float x1 = ((int)(ball.vecPos.x + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = ((int)(ball.vecPos.y + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (ball.isPupFireBall)
		{
			CGTexture texture = m_FireBallTexture[nFrame];
			float x0 = ((int)(ball.vecPos.x - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y0 = ((int)(ball.vecPos.y - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			float x1 = ((int)(ball.vecPos.x + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = ((int)(ball.vecPos.y + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (CGBall.isSuperBall)
		{
			CGTexture texture = m_SuperBallTexture;

			float x0 = ((int)(ball.vecPos.x - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y0 = ((int)(ball.vecPos.y - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			float x1 = ((int)(ball.vecPos.x + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = ((int)(ball.vecPos.y + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;

			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		{
			CGTexture texture = m_NormalBallTexture;
			
			float x0 = ((int)(ball.vecPos.x - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y0 = ((int)(ball.vecPos.y - CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			float x1 = ((int)(ball.vecPos.x + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = ((int)(ball.vecPos.y + CGBall.eRadius)) * CGEngine.m_fEngineScale + m_fScreenOffsetY;

			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
	}

	/**
	 * Draws a laser shot centred on (x, y) with CGShot's half extents; nFrame must lie in 0..4,
	 * the length of m_ShotTexture.
	 */
	public static void RenderShot(float x, float y, int nFrame)
	{
		CGTexture texture = m_ShotTexture[nFrame];

		float x0 = (x - CGShot.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
		float y0 = (y - CGShot.eHalfHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
		float x1 = (x + CGShot.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
		float y1 = (y + CGShot.eHalfHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;

		Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
	}

	public static void RenderCollisionObject(CollisionObject collsionObject, double fX,double fY)
	{

	}

	/**
	 * Draws a block whose top-left corner is (x, y) and whose size is CGBoard's block width and
	 * height. Types that match no branch draw nothing.
	 */
	public static void RenderBlock(float x, float y, int nType, int collCounter, int nCurrentFrame)
	{
		// Ordinary types index m_BlockTexture by nType-1, so they must lie from 1 to the array
		// length of 9.
		if (nType <= GameObject.TYPE_ORDINARY_PINK)
		{
			CGTexture texture = m_BlockTexture[nType-1];
			
			float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
			float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
			float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (nType == GameObject.TYPE_PORTALS)
		{
			CGTexture texture = m_BlockPortalTexture[nCurrentFrame % 4];
			
			float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
			float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
			float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (nType == GameObject.TYPE_EXPLODING)
		{
			// The bomb frame goes through bomb_frames, so the animation plays forward and back as
			// nCurrentFrame keeps rising.
			CGTexture texture = m_BlockBombTexture[bomb_frames[nCurrentFrame % bomb_frames.length]];
			
			float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
			float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
			float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
				
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
	  if (nType == GameObject.TYPE_DURABLE)
		{
			// A durable block draws the base texture while collCounter is at least 1. From 2 up it
			// also draws a shield overlay: collCounter 3 gives the base plus block_drb_2, and 0
			// draws nothing.
			if (collCounter > 0)
			{
				CGTexture texture = m_BlockTexture[0];

				float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
				float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
				float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
				float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
				
				Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
			}

			if (collCounter > 1)
			{
				
				// With three shield textures, collCounter must not exceed 4.
				CGTexture texture = m_BlockShieldTexture[collCounter - 2];
								
				float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
				float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
				float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
				float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
				
				Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
			}
		}
		else
		if (nType == GameObject.TYPE_INDESTRUCTIBLE)
		{
			CGTexture texture = m_BlockIndestructableTexture;
			
			float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
			float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
			float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (nType == GameObject.TYPE_RUBBER)
		{
			CGTexture texture = m_BlockRubberTexture;

			float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
			float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
			float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (nType == GameObject.TYPE_TRAVEL_HORIZONT)
		{
			CGTexture texture = m_BlockHorizontTexture;

			float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
			float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
			float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
		else
		if (nType == GameObject.TYPE_TRAVEL_VERTICAL)
		{
			CGTexture texture = m_BlockVerticalTexture;

			float x0 = CGEngine.m_fEngineScale * x + m_fScreenOffsetX;
			float y0 = CGEngine.m_fEngineScale * y + m_fScreenOffsetY;
			float x1 = (x + CGBoard.eBlockWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX;
			float y1 = (y + CGBoard.eBlockHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY;
			
			Graphic2D.DrawRegion(texture, x0, y0, 0.0f, 0.0f, x1, y1, 1.0f, 1.0f);
		}
	}

	/**
	 * Treats m_fX as the paddle's horizontal centre and m_fY as its top edge. The division by 2.0
	 * makes the sums double, so each corner is cast back to float. currentFrame must fit the row
	 * chosen by m_nAnimType.
	 */
	public static void RenderPaddle(PaddleObject paddle)
	{
		Graphic2D.DrawRegion(m_PaddleTexture[paddle.m_nAnimType][paddle.currentFrame],
				(float)((paddle.m_fX - paddle.m_fW/2.0) * CGEngine.m_fEngineScale + m_fScreenOffsetX),
				(float)(paddle.m_fY  * CGEngine.m_fEngineScale + m_fScreenOffsetY),	0.0f,  0.0f, 
				(float)((paddle.m_fX + paddle.m_fW/2.0) * CGEngine.m_fEngineScale + m_fScreenOffsetX), 
				(float)((paddle.m_fY + paddle.m_fH)   * CGEngine.m_fEngineScale + m_fScreenOffsetY),	1.0f, 1.0f);
	}


	public static void RenderHit(CGHit hit, float x, float y)
	{
	  	// A null frame is skipped, so hit types or frames without a texture draw nothing.
	  	CGTexture frame = CGHit.m_HitTextures[hit.m_nType][hit.m_nCurrentFrame];

	   if (frame != null)
	   {
		   // Adding 0.5 before truncating rounds non-negative values to the nearest pixel. With
		   // scale 1.5, x 10.4 gives 15.6 + 0.5 = 16.1, so 16. The offset is truncated separately
		   // and then added.
		   int xx = (int) ((CGEngine.m_fEngineScale * x) + 0.5f) + (int) m_fScreenOffsetX;
		   int yy = (int) (((m_fBoardStartY + y) * CGEngine.m_fEngineScale) + 0.5f) + (int) m_fScreenOffsetY;
		   
		   // keep this hit type fully on screen horizontally
		   if (hit.m_nType == CGHit.eType_Combo)
		   {
			   // DrawImage below anchors at the horizontal centre, so half the frame width is the
			   // smallest centre that keeps the left edge on screen. For a 120-wide frame, xx 30
			   // is moved to 60.
			   if (xx < (frame.GetWidth() / 2)) 
			   {
				   xx = (frame.GetWidth() / 2);
			   } 
			   else 
			   if (xx > (ApplicationData.screenWidth - (frame.GetWidth() / 2))) 
			   {
				   xx = ApplicationData.screenWidth - (frame.GetWidth() / 2);
			   }
		   }

		   Graphic2D.DrawImage(frame, xx, yy, Graphic2D.HCENTER | Graphic2D.TOP);
	   	}
	}

	/**
	 * Stretches the background over the whole screen; m_BackGroundTexture is never loaded in this
	 * class and starts null.
	 */
	public static void RenderBackground()
	{
		Graphic2D.DrawRegion(m_BackGroundTexture, 0, 0, 0.0f,  0.0f, (float)ApplicationData.screenWidth, (float)ApplicationData.screenHeight,	1.0f,1.0f);
	}
	
	/**
	 * Draws a world object only while m_bVisible is set. A single-frame object is drawn whole. Any
	 * other m_nAnimSize takes its frame's cell from a grid on one texture sheet, may be mirrored,
	 * and has the camera subtracted before scaling rather than after.
	 */
	public static void RenderWorldObject(WorldObject worldObject)
	{
		if (worldObject.m_bVisible)
		{
			if (worldObject.m_nAnimSize == 1)
			{
				if (CGEngine.m_bEngineChangeAxis)
				{
					// With swapped axes the object's centre turns a quarter turn: the new x is 480
					// minus the centre's y and the new y is the centre's x. A centre at (100, 50)
					// therefore draws at (430, 100), centred on that point.
					float xx = worldObject.m_fX + worldObject.m_fW / 2;
					float yy = worldObject.m_fY + worldObject.m_fH / 2;

					float fTmp = yy;

					yy = xx;
					xx = 480 - fTmp;

					// In this branch the camera position is subtracted after scaling, so it counts
					// in screen pixels.
					Graphic2D.DrawImage(worldObject.m_Texture[0], (int)((CGEngine.m_fEngineScale * xx)) + (int)m_fScreenOffsetX -  (int)CGEngine.m_fCameraPosX, 
						(int)((CGEngine.m_fEngineScale * yy)) + (int)m_fScreenOffsetY - (int)CGEngine.m_fCameraPosY, Graphic2D.HCENTER | Graphic2D.VCENTER);
				}
				else
				{
					if (worldObject.m_Texture[0] != null)
					{
						Graphic2D.DrawRegion(worldObject.m_Texture[0], 
							worldObject.m_fX * CGEngine.m_fEngineScale + m_fScreenOffsetX - (int)CGEngine.m_fCameraPosX,
				            worldObject.m_fY * CGEngine.m_fEngineScale + m_fScreenOffsetY - (int)CGEngine.m_fCameraPosY,
				            0.0f,  0.0f, 
				            (worldObject.m_fX + worldObject.m_fW) * CGEngine.m_fEngineScale + m_fScreenOffsetX - (int)CGEngine.m_fCameraPosX, 
				            (worldObject.m_fY + worldObject.m_fH) * CGEngine.m_fEngineScale + m_fScreenOffsetY - (int)CGEngine.m_fCameraPosY, 1.0f, 1.0f);
					}
				}
			}
			else
			{
				// Here the truncated camera position is subtracted before scaling, so it counts in
				// board units.
				float fX = worldObject.m_fX - (int)CGEngine.m_fCameraPosX;
				float fY = worldObject.m_fY - (int)CGEngine.m_fCameraPosY;
				
		        float u1 = 0.0f;
		        float v1 = 0.0f;
		        float u2 = 1.0f;
		        float v2 = 1.0f;
		        // Frames run row by row across a grid that is m_nAnimGridX wide. In a 4x2 grid,
		        // frame 5 gives nX 1 and nY 1, so u spans 0.25..0.5 and v spans 0.5..1.0. An
		        // m_nAnimSize of 0 or less keeps the whole texture.
		        if (worldObject.m_nAnimSize > 1)
		        {
		        	int nCurrentFrame = worldObject.m_nCurrentFrame;
		        	int nX = nCurrentFrame % worldObject.m_nAnimGridX;
		        	int nY = nCurrentFrame / worldObject.m_nAnimGridX;
		        	
		        	u1 = (float)nX / (float)worldObject.m_nAnimGridX;
		        	v1 = (float)nY / (float)worldObject.m_nAnimGridY;
		        	u2 = u1 + 1.0f / (float)worldObject.m_nAnimGridX;
		        	v2 = v1 + 1.0f / (float)worldObject.m_nAnimGridY;
		        }

		        // m_nMirror selects the mirroring: 1 horizontal, 2 vertical, 3 both
		        if (worldObject.m_nMirror == 1)
		        {
		        	// Mirroring swaps texture coordinates, not screen corners, so the drawn
		        	// rectangle stays put while the image flips.
		        	Graphic2D.DrawRegion(worldObject.m_Texture[0], m_fScreenOffsetX + CGEngine.m_fEngineScale * fX, m_fScreenOffsetY + CGEngine.m_fEngineScale * fY, u2, v1, m_fScreenOffsetX + (worldObject.m_fW + fX) * CGEngine.m_fEngineScale, m_fScreenOffsetY + (worldObject.m_fH + fY) * CGEngine.m_fEngineScale, u1, v2);
		        }
		        else
		        if (worldObject.m_nMirror == 2)
		        {
		        	Graphic2D.DrawRegion(worldObject.m_Texture[0], m_fScreenOffsetX + CGEngine.m_fEngineScale * fX, m_fScreenOffsetY + CGEngine.m_fEngineScale * fY, u1, v2, m_fScreenOffsetX + (worldObject.m_fW + fX) * CGEngine.m_fEngineScale, m_fScreenOffsetY + (worldObject.m_fH + fY) * CGEngine.m_fEngineScale, u2, v1);
		        }
		        else
		        if (worldObject.m_nMirror == 3)
		        {
		        	Graphic2D.DrawRegion(worldObject.m_Texture[0], m_fScreenOffsetX + CGEngine.m_fEngineScale * fX, m_fScreenOffsetY + CGEngine.m_fEngineScale * fY, u2, v2, m_fScreenOffsetX + (worldObject.m_fW + fX) * CGEngine.m_fEngineScale, m_fScreenOffsetY + (worldObject.m_fH + fY) * CGEngine.m_fEngineScale, u1, v1);
		        }
		        else
		        {
		        	Graphic2D.DrawRegion(worldObject.m_Texture[0], m_fScreenOffsetX + CGEngine.m_fEngineScale * fX, m_fScreenOffsetY + CGEngine.m_fEngineScale * fY, u1, v1, m_fScreenOffsetX + (worldObject.m_fW + fX) * CGEngine.m_fEngineScale, m_fScreenOffsetY + (worldObject.m_fH + fY) * CGEngine.m_fEngineScale, u2, v2);
		        }
			}
		}
	}

	/**
	 * Loads the animated power-up, bomb and ball frames, the shot frames and the two single ball
	 * textures. It must run before RenderFallingPowerUp, RenderBall, RenderShot or the bomb branch
	 * of RenderBlock.
	 */
	public static void loadGameplayTextures()
	{
		// All of these animations have exactly eight frames, which is why one loop of 8 fills them
		// together and the render methods take frames modulo 8.
		for (int i = 0; i < 8; ++i)
		{
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_LASER][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_laser_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_FIREBALL][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_fball_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_GLUE][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_glue_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_DOUBLE][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_dstick_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_3BALL][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_tball_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_SLOWBALL][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_slow_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_INVERT][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_icontrols_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_SPEEDUP][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_speedup_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_BLOCKER][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_blocker_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_SHRINK][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_shrink_" + i + ".png");
			m_FallingPowerUpTextures[CGFallingPowerUp.POWER_ADDTIME][i] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_time_" + i + ".png");
			m_BlockBombTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/bomb/block_bomb_" + i + ".png");
			
			m_ConfuseBallTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/confuse/confuseball_" + i + ".png");
			m_FireBallTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/fireball/fireball_" + i + ".png");
			m_BlockerBallTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/blocker/blockerball_"+i+".png");
			
		}
		
		for (int i = 0; i < m_ShotTexture.length; ++i)
		{
			// Shot file names start at 1, so index 0 loads laser_1.
			m_ShotTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/laser/laser_" + (i + 1) + ".png");
		}
		
		m_NormalBallTexture = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/normal/ball.png");
		m_SuperBallTexture = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/superball/superball.png");
	}
}
