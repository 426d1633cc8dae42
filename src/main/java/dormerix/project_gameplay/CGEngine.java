/*
 * Runs the gameplay core of a paddle-and-blocks game through static fields and methods that the
 * rest of the program shares. Load1 fits a 480x800 playfield into the device screen. Load2 then
 * builds the board for story, survival or timed play, the border walls, the paddle and the first
 * ball. Each frame, Update cuts the elapsed time into short steps for UpdateInternal, which
 * advances balls, board, power-ups, tutorials and the end-of-level countdown, while Render draws
 * the same state. The ball array, paddle, collision scene and board are shared, so the ball-loss,
 * respawn and multi-ball helpers all change them in place.
 */
package dormerix.project_gameplay;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.LevelLostScreen;
import dormerix.project_gui.LevelWinScreen;
import dormerix.project_gui.SelectBoostScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.project_gui.TimedScoreScreen;
import dormerix.project_gui.TutorialControlsSlideInfo;
import dormerix.project_gui.TutorialControlsTapInfo;
import dormerix.project_gui.TutorialFirstTimeInfo;
import dormerix.project_gui.TutorialNewBlockInfo;
import dormerix.project_gui.TutorialNewPowerupInfo;
import dormerix.system.Options;

import java.io.DataInputStream;

/**
 * Every member is static, so there is one set of session state and every caller reads and writes
 * the same fields.
 */
public class CGEngine
{
	// main controllers
	/******************************************************************/

	// Control flow of the game

	public static int m_nCurrentGalaxy = 0; // can be from 0 to 2 (it's
											// dependent of the gameMode)
	public static int m_nCurrentLevel = 0; // set before loading CGEngine
											// (count from 0...)
	public static int m_nSurvivalLevel = -1;
	/**
	 * Milliseconds of play, counted by UpdateInternal only while no modal screen is open; story
	 * mode converts it to whole seconds for CGLevelStats.m_nTime and survival for m_nSurvTime.
	 */
	public static int m_nCurrentTimeInLevel = 0; // current values in stats
	/**
	 * Set by the slow-time boost; story level time then advances by 8/10 of each step.
	 */
	public static boolean bIsTimeSlowMotion = false;
	/**
	 * Raised when the last live ball is lost; while it is true, UpdateInternal waits for the
	 * deck_destroy effect to stop before it rebuilds the paddle and ball.
	 */
	public static boolean blevelLost=false;
	/**
	 * Compared against the eGameMode_Story, eGameMode_Survival and eGameMode_Timed constants
	 * below.
	 */
	public static int m_nGameMode = 2; // 1 - simple arcade / 2- survival / 3 =
										// timed
	public static boolean m_bGameActive = false;

	// helpers
	public static boolean m_btut1 = true;

	// camera and synchronyzer

	public static float m_fCameraPosX = 0.0f;
	public static float m_fCameraPosY = 0.0f;
	public static int m_nSterringValue = 0;
	public static int m_nViewMode = 0;
	public static int globalTime = 0;
	/**
	 * Remaining time in milliseconds. Load2 sets it to 1000000 outside timed mode, and
	 * UpdateInternal counts it down only in timed mode, clamping it at zero.
	 */
	public static int m_TimedModeTime = CGBoard.eTimedStartTime;

	// powerUpSystem

	public static float m_PaddleScale = 1.0f; // use to provide to new
												// PaddleObject();
	public static int[] m_nSelectedBoosts = { -1, -1, -1 };
	/**
	 * Value of globalTime when the survival board last moved down; UpdateSurvivalBoard measures
	 * its step interval from here.
	 */
	public static int m_nLastBoardDownTime = 0;

	// external parameters
	/******************************************************************/

	public static int m_nGameResult = 0;
	public static int m_nParams_CurrentLevelInitScore = 0;
	public static int m_nParams_CurrentLevelInitTime = 0;

	/**
	 * Uniform factor from playfield units to screen pixels, chosen in Load1; touch positions are
	 * divided by it after the offsets are subtracted.
	 */
	public static float m_fEngineScale = 1.0f;

	/**
	 * Set by the first EventWin or EventLost call; it blocks any further result and switches
	 * UpdateInternal to the game-over countdown.
	 */
	public static boolean m_bGameOver = false;
	public static float m_fMoveTouchSpeed;
	public static float m_fTouchX;
	public static float m_fTouchY;
	/**
	 * Milliseconds left before the result screen opens; both end events set it to 2000.
	 */
	public static int m_nGameOverDelay;
	/**
	 * While true, UpdateInternal does nothing, but Render still steps particle effects.
	 */
	public static boolean m_bPause = false;
	/**
	 * Reset in Load2 and advanced by m_nUpdateDeltaTime on each active step; the tutorial popups
	 * wait until it reaches 400.
	 */
	public static int m_nEngineTime = 0;
	/**
	 * Last delta handed to Update; Render uses it to step particle effects.
	 */
	protected static int m_nUpdateDeltaTime = 0;

	public static boolean m_bEngineChangeAxis = true;

	public static LevelScenarioSurvivalManager m_LevelScenarioSurvivalManager = null;

	public static CollisionScene m_CollisionScene = null;

	public static CGBoard m_Board = null;
	
	/**
	 * Three ball slots, any of which may be null; Load2 fills only slot 0.
	 */
	public static CGBall m_Ball[] = null;
	
	public static PaddleObject m_PaddleObject = null;

	/**
	 * Level count per galaxy that IncCurrentLevel checks before moving on to the next galaxy.
	 */
	public final static int eLevelsPerWorld = 12;

	/**
	 * Level 11 becomes 12; at 12 the galaxy advances and the level is set to 1.
	 */
	public static void IncCurrentLevel()
	{
		if (m_nCurrentLevel < eLevelsPerWorld)
			m_nCurrentLevel++;
		else
		{
			m_nCurrentGalaxy++;
			m_nCurrentLevel = 1;
		}
	}

	public static final int eGameGalaxy_1 = 0;
	public static final int eGameGalaxy_2 = 1;
	public static final int eGameGalaxy_3 = 2;
	public static final int eGameMode_Story = 1;
	public static final int eGameMode_Survival = 2;
	public static final int eGameMode_Timed = 3;

	public static int Init()
	{	
		return 1;
	}

	/**
	 * Drops the board reference only; Load1 calls it before setting the scale.
	 */
	public static void Destroy()
	{
		m_Board = null;
	}

	public static void InitParams()
	{
	}

	/**
	 * Takes the smaller of the two screen ratios so the whole 480x800 field fits, then centres it
	 * with offsets. On a 720x1280 screen the ratios are 1.5 and 1.6, so the scale is 1.5, the
	 * field covers 720x1200 pixels, and the offsets are 0 and 40.
	 */
	public static void Load1(final DataInputStream is)
	{	
		Destroy();

		m_bEngineChangeAxis = false;		
		
		try
		{
			int nScreenX = 480;
			int nScreenY = 800;

			float fScaleX = ((float) ApplicationData.screenWidth) / nScreenX;
			float fScaleY = ((float) ApplicationData.screenHeight) / nScreenY;
			if (fScaleX < fScaleY)
				m_fEngineScale = fScaleX;
			else
				m_fEngineScale = fScaleY;

			CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale
					* nScreenX) / 2;
			CGEngineRenderer.m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale
					* nScreenY) / 2;
		
			ApplicationData.setGameMode();
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Builds a fresh session. A negative m_nSurvivalLevel selects a story map; otherwise survival
	 * mode gets the survival setup and every other mode gets the timed setup. It then resets the
	 * per-level statics, adds three border walls, and creates the paddle with one unlaunched ball
	 * in slot 0.
	 */
	public static void Load2(final DataInputStream is)
	{
		CGEngineRenderer.loadGameplayTextures();

		m_bGameOver = false;
		m_bPause = false;

		m_CollisionScene = new CollisionScene();

		m_nEngineTime = 0;
		m_nLastBoardDownTime = globalTime;
		if (m_nSurvivalLevel < 0)
		{
			m_LevelScenarioSurvivalManager = null;

			LevelScenario ls = new LevelScenario();

			// Galaxy and level count from 0 while file names count from 1, so galaxy 0, level 0
			// loads /map_1_1.txt.
			String fileName = "/map_" + (m_nCurrentGalaxy + 1) + "_"	+ (m_nCurrentLevel + 1) + ".txt";

			ls.Load(fileName);
			m_Board = new CGBoard(ls);
			m_TimedModeTime = 1000000;
		}
		else if (m_nGameMode == CGEngine.eGameMode_Survival)
		{
			m_Board = new CGBoard();
			m_Board.PrepareSurvival();
			m_TimedModeTime = 1000000;
			m_Board.removeBlockLinesInSurvival(6); // clear lines in survival mode

		}
		else
		{
			m_Board = new CGBoard();
			m_Board.PrepareTimed();
			m_TimedModeTime = CGBoard.eTimedStartTime;
		}

		// Level stats, hits and both power-up lists are cleared before the walls and paddle are
		// added to the new collision scene.
		m_nCurrentTimeInLevel = 0;
		CGLevelStats.Reset();
		CGHit.Reset();
		CGFallingPowerUp.Reset();
		CGActivePowerUp.Reset();

		// Left wall: a 100-unit-wide box from x -70 to 30 that reaches 10000 units above and below
		// the field. Its BorderID is 1; the right wall uses 3 and the top wall 2.
		CollisionObject pCollisionObject = new CollisionObject();

		pCollisionObject.Add(0 - 70, 0 - 10000);
		pCollisionObject.Add(0 - 70 + 100, 0 - 10000);
		pCollisionObject.Add(0 - 70 + 100, 10000);
		pCollisionObject.Add(0 - 70, 10000);
		pCollisionObject.CreateTransformPoints(CGBall.eRadius);

		pCollisionObject.isBorder = true;
		pCollisionObject.BorderID = 1;
		m_CollisionScene.Add(pCollisionObject);

		// Right wall: the same kind of box, from x 450 to 550.
		CollisionObject pCollisionObjectAR = new CollisionObject();
		pCollisionObjectAR.Add(480 - 30, 0 - 10000);
		pCollisionObjectAR.Add(480 - 30 + 100, 0 - 10000);
		pCollisionObjectAR.Add(480 - 30 + 100, 10000);
		pCollisionObjectAR.Add(480 - 30, 10000);
		pCollisionObjectAR.CreateTransformPoints(CGBall.eRadius);

		pCollisionObjectAR.isBorder = true;
		pCollisionObjectAR.BorderID = 3;

		m_CollisionScene.Add(pCollisionObjectAR);
		
		// Top wall: spans x -1000 to 1000 between y 32 and 132; only these three walls are created
		// here.
		CollisionObject pCollisionObject2 = new CollisionObject();

		pCollisionObject2.Add(0 - 1000, 32);
		pCollisionObject2.Add(0 - 1000 + 2000, 32);
		pCollisionObject2.Add(0 - 1000 + 2000, 32 + 100);
		pCollisionObject2.Add(0 - 1000, 32 + 100);
		pCollisionObject2.CreateTransformPoints(CGBall.eRadius);

		pCollisionObject2.isBorder = true;
		pCollisionObject2.BorderID = 2;

		m_CollisionScene.Add(pCollisionObject2);

		m_PaddleObject = new PaddleObject();
		// The paddle starts at (240, 650) with base width 140, scaled by m_PaddleScale;
		// setBallAndDeck and the wide-stick boost use the same call.
		m_PaddleObject.Init(240, 650, 140, 31.200000000000003, 100, PaddleObject.PADDLE_COLLID,m_PaddleScale);		
		// ball
		m_Ball = new CGBall[3];
		// The ball sits on the paddle's ball anchor with isReady false until a tap shoots it.
		m_Ball[0] = new CGBall();
		m_Ball[0].isReady = false;
		m_Ball[0].SetPos((float)m_PaddleObject.centerXforBall,(float)m_PaddleObject.centerYforBall);

		m_bGameActive = true;
		
		CGDynamicObj.ClearCurrentDynamics();
	}

	/**
	 * Takes the lowest non-null slot as the source and replaces the other two slots with new ready
	 * balls at its position. They are shot one radius to either side of the source's target, four
	 * radii toward smaller y, or toward larger y while the source is falling. Nothing happens when
	 * all three slots are null.
	 */
	public static void Create3Balls()
	{
		if(m_Ball[0] != null)
		{
			m_Ball[1] = new CGBall();
			m_Ball[1].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
			m_Ball[1].isReady = true;
			
			m_Ball[2] = new CGBall();
			m_Ball[2].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
			m_Ball[2].isReady = true;

			if(m_Ball[0].isBallFalling == false)
			{
				m_Ball[1].ShootBall(m_Ball[0].vecTarget.x+CGBall.eRadius, m_Ball[0].vecTarget.y - CGBall.eRadius * 4);
				m_Ball[2].ShootBall(m_Ball[0].vecTarget.x-CGBall.eRadius, m_Ball[0].vecTarget.y - CGBall.eRadius * 4);	
			}
			else
			{
				m_Ball[1].ShootBall(m_Ball[0].vecTarget.x+CGBall.eRadius, m_Ball[0].vecTarget.y + CGBall.eRadius * 4);
				m_Ball[2].ShootBall(m_Ball[0].vecTarget.x-CGBall.eRadius, m_Ball[0].vecTarget.y + CGBall.eRadius * 4);	
			}
		}
		else if(m_Ball[1] != null)
		{
			m_Ball[0] = new CGBall();
			m_Ball[0].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
			m_Ball[0].isReady = true;
			
			m_Ball[2] = new CGBall();
			m_Ball[2].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
			m_Ball[2].isReady = true;
			
			if(m_Ball[1].isBallFalling == false)
			{
				m_Ball[0].ShootBall(m_Ball[1].vecTarget.x+CGBall.eRadius, m_Ball[1].vecTarget.y - CGBall.eRadius * 4);
				m_Ball[2].ShootBall(m_Ball[1].vecTarget.x-CGBall.eRadius, m_Ball[1].vecTarget.y - CGBall.eRadius * 4);				
			}
			else
			{
				m_Ball[0].ShootBall(m_Ball[1].vecTarget.x+CGBall.eRadius, m_Ball[1].vecTarget.y + CGBall.eRadius * 4);
				m_Ball[2].ShootBall(m_Ball[1].vecTarget.x-CGBall.eRadius, m_Ball[1].vecTarget.y + CGBall.eRadius * 4);
			}
		}
		else if(m_Ball[2] != null)
		{
			m_Ball[0] = new CGBall();
			m_Ball[0].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
			m_Ball[0].isReady = true;
			
			m_Ball[1] = new CGBall();
			m_Ball[1].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
			m_Ball[1].isReady = true;

			if(m_Ball[2].isBallFalling == false)
			{
				m_Ball[0].ShootBall(m_Ball[2].vecTarget.x+CGBall.eRadius, m_Ball[2].vecTarget.y - CGBall.eRadius * 4);
				m_Ball[1].ShootBall(m_Ball[2].vecTarget.x-CGBall.eRadius, m_Ball[2].vecTarget.y - CGBall.eRadius * 4);
			}
			else
			{
				m_Ball[0].ShootBall(m_Ball[2].vecTarget.x+CGBall.eRadius, m_Ball[2].vecTarget.y + CGBall.eRadius * 4);
				m_Ball[1].ShootBall(m_Ball[2].vecTarget.x-CGBall.eRadius, m_Ball[2].vecTarget.y + CGBall.eRadius * 4);
			}
		}
	}
	
	/**
	 * Adds the frame time to globalTime and the achievement timers, then advances the simulation
	 * in slices of at most 30 ms. A 75 ms frame runs UpdateInternal(30) twice and
	 * UpdateInternal(15) once; a 60 ms frame runs two 30 ms steps and has no remainder.
	 */
	public static void Update(int nDeltaTimeInMs)
	{
		m_nUpdateDeltaTime = nDeltaTimeInMs;

		globalTime += nDeltaTimeInMs;

		// Survival time counts only in generated survival sessions (m_nSurvivalLevel >= 0); timed
		// time counts in any timed session.
		if (m_nSurvivalLevel >= 0 && m_nGameMode == CGEngine.eGameMode_Survival)
		{
			CGAchievements.AddSurvivalTime(nDeltaTimeInMs);
		}
		else if (m_nGameMode == CGEngine.eGameMode_Timed)
		{
			CGAchievements.AddTimedTime(nDeltaTimeInMs);
		}

		// split long frames into steps of at most 30 ms
		if (nDeltaTimeInMs > 30)
		{
			int nT = 0;
			for (nT = 30; nT <= nDeltaTimeInMs; nT += 30)
				UpdateInternal(30);

			nT = (nDeltaTimeInMs % 30);

			if (nT > 0)
				UpdateInternal(nT);
		}
		else
			UpdateInternal(nDeltaTimeInMs);
	}

	/**
	 * Runs one simulation step and does nothing while paused or while there is no board. When the
	 * game is active it runs the mode timers, boosts, board, balls with their collisions,
	 * power-ups and tutorials. After that, whether or not the game is active, it checks for the
	 * end of the level or counts down the game-over delay and opens the result screen.
	 */
	public static void UpdateInternal(int nDeltaTimeInMs)
	{
		if (!m_bPause)
		{
			if (m_Board != null)
			{
				if (m_bGameActive)
				{
					// The survival dead-line particle is created on the first active step, 24
					// units below the board's dead line.
					if (m_Board.m_DeadLineParticle == null && m_nGameMode == CGEngine.eGameMode_Survival)
					{
						m_Board.m_DeadLineParticle = CGDynamicObj.AddToCurrentDynamics("survival_line.do",240.0f, (float)(CGBoard.eSurvivalDeadLineY + 24.0), 0);
					}

					if (m_nGameMode == CGEngine.eGameMode_Timed)
					{
						// When the clock reaches zero the board gets timedModeResult 1, which the
						// end check below turns into EventLost.
						m_TimedModeTime -= nDeltaTimeInMs;

						if (m_TimedModeTime < 0)
							m_TimedModeTime = 0;

						if (m_TimedModeTime <= 0)
							m_Board.timedModeResult = 1; //lost
					}


					if(CGEngine.m_nGameMode==CGEngine.eGameMode_Story)
					{
						// Boosts picked on SelectBoostScreen are applied on a story step; each
						// table entry is cleared once used, so later steps find nothing to apply.
						checkAndActivateBoost();
					}

					m_Board.PreUpdate(nDeltaTimeInMs);

					// fMin starts at 1.0 and keeps the smallest PreUpdate value of any ball. The
					// board then advances by that fraction of the step, while each ball still gets
					// the full step. For a 30 ms step and a smallest value of 0.5, nMS is 15; with
					// no balls, nMS equals the step.
					double fMin = 1.0f, fR = 0.0f;
					int nMS = nDeltaTimeInMs;

					if(m_Ball != null)
					{
						for(int i = 0; i < 3;i++)
						{							
							if(m_Ball[i] != null)
							{
								fR = m_Ball[i].PreUpdate(nDeltaTimeInMs);
								
								if (fR < fMin)
	   								fMin = fR;
							}
						}
						
						nMS = (int)(nDeltaTimeInMs * fMin);
						
						for(int i = 0; i < 3;i++)
						{
							if(m_Ball[i] != null)
							{
								m_Ball[i].Update(nDeltaTimeInMs);
								GameObject go;
								// A collision id of zero or more names a board object. Objects
								// other than unblocked bombs get CollisionAction with the ball
								// index and a flag that is true for a fire ball.
								if(m_Ball[i].m_nCurrentCollisionObjectID >= 0 && (go = m_Board.GetObjectByID(m_Ball[i].m_nCurrentCollisionObjectID)) != null)
								{
									// bomb blocks explode unless hit by a blocker ball
									if(go.m_nType==GameObject.TYPE_EXPLODING && !m_Ball[i].isPupBlockerBall)
									{
										m_Board.RemoveBombBlock(go.m_nID);
									}
									else
									{
										if(m_Ball[i].isPupFireBall)
										{
											go.CollisionAction(i,true);
										}
										else
										{
									  		go.CollisionAction(i,false);
										}
									}
								}

								// Position and direction are committed after this step's collision
								// has been handled.
								m_Ball[i].ActualizePosAndDir();

								// CountBalls skips balls whose life is lost, this one included.
								// Zero therefore means no live ball is left: the player loses a
								// life (never below zero), the paddle and all balls are destroyed,
								// and active power-ups are reset. Otherwise only this ball and its
								// particle are removed.
								if(m_Ball[i].bIsLifeLost())
								{
									if(CountBalls() == 0)
									{
										CGLevelStats.m_nLostBalls++;
										blevelLost = true;								

										destroyBallAndDeck();		
										CGActivePowerUp.Reset();
										if (CGLevelStats.m_nLifes > 0)
											CGLevelStats.m_nLifes--;
									}
									else
									{
										// play sound and remove this ball
										CGSoundSystem.Play(CGSoundSystemEnums.eBallLost, false);
										CGDynamicObj.RemoveFromCurrentDynamics(m_Ball[i].m_BallParticle,(char)0);
										m_Ball[i].m_BallParticle = null;

										m_Ball[i] = null;
									}
								}
							}
						}
					}

					if (blevelLost)
					{
						// restore paddle and ball once the destroy effect has finished
						CGDynamicObj pOj = CGDynamicObj.FindInCurrentDynamics("deck_destroy.do");

						// If no destroy effect is found, the paddle and ball come back on this
						// same step; in both cases nothing is restored once the game is over.
						if (pOj != null)
						{
							if (pOj.IsStoped() && !m_bGameOver)
							{
								setBallAndDeck();							
								blevelLost = false;
							}
						}
						else
							if(!m_bGameOver)
							{
								setBallAndDeck();						
								blevelLost = false;
							}												
					}

					// The board advances by the scaled nMS only after every ball has moved. The
					// survival lowering and the timed-level check follow it.
					m_Board.Update(nMS);
					UpdateSurvivalBoard();
					UpdateTimedBoard();

					CGFallingPowerUp.UpdateAll(nDeltaTimeInMs);
					CGActivePowerUp.UpdateAll(nDeltaTimeInMs);
					CGHit.StepAll(nDeltaTimeInMs);

					// The stats clock counts up and the level clock counts down, both by the full
					// step.
					CGLevelStats.m_nTimeStatsInMs += nDeltaTimeInMs;
					CGLevelStats.m_nTimeInMs -= nDeltaTimeInMs;
					
					m_nEngineTime += m_nUpdateDeltaTime;
					
					// check here tutorials
					
					if (CGUserCareer.newPowerUpIDInfo != -1)
					{
						if (m_nEngineTime >= 400 && CGUserCareer.PowerUpTutorialInfo[CGUserCareer.newPowerUpIDInfo])
						{
							UIScreen.SetNextScreen(new TutorialNewPowerupInfo(CGUserCareer.newPowerUpIDInfo));
							UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());	
							UIScreen.GetCurrentScreen().readyForClose=true;			
							CGUserCareer.newPowerUpIDInfo = -1;
							UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
							UIScreen.SetNextScreen(null);	
						}
					}
					
					if (CGUserCareer.newBlockIDInfo != -1)
					{
						// Block ids start at 10, so id 12 reads BlockTutorialInfo[2] and opens the
						// tutorial for index 2.
						if (m_nEngineTime >= 400 && CGUserCareer.BlockTutorialInfo[CGUserCareer.newBlockIDInfo - 10])
						{							
							UIScreen.SetNextScreen(new TutorialNewBlockInfo(CGUserCareer.newBlockIDInfo - 10 ));	// block IDs start from 10
							UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
							UIScreen.GetCurrentScreen().readyForClose=true;
							CGUserCareer.newBlockIDInfo = -1;
							UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
							UIScreen.SetNextScreen(null);
						}
					}

					// Indexes 0, 1 and 2 of tutorial_FirstTimeModes belong to story, survival and
					// timed play.
					if(CGUserCareer.tutorial_FirstTimeModes[0])
					{
						if (m_nEngineTime >= 400 && m_nGameMode == CGEngine.eGameMode_Story)
						{							
							UIScreen.SetNextScreen(new TutorialFirstTimeInfo(CGEngine.eGameMode_Story));
							UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());	
							UIScreen.GetCurrentScreen().readyForClose=true;
							UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
							UIScreen.SetNextScreen(null);
							CGUserCareer.tutorial_FirstTimeModes[0] = false;
						}
					}

					if(CGUserCareer.tutorial_FirstTimeModes[1])
					{
						if (m_nEngineTime >= 400 && m_nGameMode == CGEngine.eGameMode_Survival)
						{							
							UIScreen.SetNextScreen(new TutorialFirstTimeInfo(CGEngine.eGameMode_Survival));
							UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());	
							UIScreen.GetCurrentScreen().readyForClose=true;
							UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
							UIScreen.SetNextScreen(null);
							CGUserCareer.tutorial_FirstTimeModes[1] = false;
						}
					}


					if(CGUserCareer.tutorial_FirstTimeModes[2])
					{
						if (m_nEngineTime >= 400 && m_nGameMode == CGEngine.eGameMode_Timed)
						{							
							UIScreen.SetNextScreen(new TutorialFirstTimeInfo(CGEngine.eGameMode_Timed));
							UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());	
							UIScreen.GetCurrentScreen().readyForClose=true;
							UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
							UIScreen.SetNextScreen(null);
							CGUserCareer.tutorial_FirstTimeModes[2] = false;
						}
					}
					
				
					// The swipe or tap controls tutorial is chosen by
					// Options.inGameControlsBySwype, so each one opens only under its own control
					// setting.
					if(CGUserCareer.tutorial_Control)
					{
						if (m_nEngineTime >= 400 && Options.inGameControlsBySwype)
						{							
							UIScreen.SetNextScreen(new TutorialControlsSlideInfo());
							UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());	
							UIScreen.GetCurrentScreen().readyForClose=true;
							UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
							UIScreen.SetNextScreen(null);
							CGUserCareer.tutorial_Control = false;
						}
					}


					if(CGUserCareer.tutorial_Control2)
					{
						if (m_nEngineTime >= 400 && !Options.inGameControlsBySwype)
						{														
							UIScreen.SetNextScreen(new TutorialControlsTapInfo());
							UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());	
							UIScreen.GetCurrentScreen().readyForClose=true;
							UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
							UIScreen.SetNextScreen(null);
							CGUserCareer.tutorial_Control2 = false;
						}
					}				
				}

				// The level-end checks run only while no modal screen is open (GetModalScreen() <
				// 1), so the level clock and the end checks stop whenever such a screen is open.
				if (!m_bGameOver)
				{
					if (m_nSurvivalLevel < 0
							&& m_nGameMode == CGEngine.eGameMode_Story
							&& UIScreen.GetCurrentScreen().GetModalScreen() < 1)
					{
						// With slow time on, a 30 ms step adds (30 * 8) / 10 = 24 ms.
						m_nCurrentTimeInLevel += bIsTimeSlowMotion==true?(nDeltaTimeInMs*8)/10:nDeltaTimeInMs;
						CGLevelStats.m_nTime = m_nCurrentTimeInLevel / 1000;
						// A negative result loses the level, a positive one wins it, and zero
						// keeps playing.
						int result = m_Board.CheckGameIsOver();

						if (result < 0)
						{
							stopBallAndDeck();
							CGFallingPowerUp.m_Vector.clear();
							EventLost(true);
						}
						else if (result > 0)
						{
							stopBallAndDeck();
							CGDynamicObj.AddToCurrentDynamics("level_win_01.do",240.0f, 480.0f, 0.0f);
							CGFallingPowerUp.m_Vector.clear();
							EventWin();
						}
					}
					else if (m_nSurvivalLevel >= 0
							&& m_nGameMode == CGEngine.eGameMode_Survival && UIScreen.GetCurrentScreen().GetModalScreen() < 1)
					{
						m_nCurrentTimeInLevel += nDeltaTimeInMs;
						CGLevelStats.m_nSurvTime = m_nCurrentTimeInLevel / 1000;
					}

					else if(m_nGameMode == CGEngine.eGameMode_Timed && UIScreen.GetCurrentScreen().GetModalScreen() < 1
							&& m_Board.timedModeResult > 0)
					{
						// A positive timedModeResult ends the timed run through EventLost, which
						// in timed mode plays the success sound and shows the timed-cleared hit.
						stopBallAndDeck();
						CGDynamicObj.AddToCurrentDynamics("level_win_01.do",240.0f, 480.0f, 0.0f);	
						CGFallingPowerUp.m_Vector.clear();
						EventLost(true);
					}
				}
				else if (m_nGameOverDelay > 0)
				{
					// During the countdown the level time stays at zero. When the countdown ends,
					// a negative result opens the lost, survival score or timed score screen for
					// the mode, and a positive result opens the win screen in story mode only.
					m_nCurrentTimeInLevel = 0;
					m_nGameOverDelay -= nDeltaTimeInMs;

					if (m_nGameOverDelay <= 0)
					{
						m_nGameOverDelay = 0;

						if (m_nGameResult < 0)
						{
							if (m_nGameMode == CGEngine.eGameMode_Story)
								UIScreen.SetCurrentScreen(new LevelLostScreen());
							else if(m_nGameMode == CGEngine.eGameMode_Survival)
								UIScreen
										.SetCurrentScreen(new SurvivalScoreScreen());
							else if(m_nGameMode == CGEngine.eGameMode_Timed)
								UIScreen.SetCurrentScreen(new TimedScoreScreen());
						}
						else if (m_nGameMode == CGEngine.eGameMode_Story)
						{
							UIScreen.SetCurrentScreen(new LevelWinScreen());
						}
					}
				}
			}
		}
	}

	/**
	 * Lowers the survival board at an interval that shrinks by eSurvivalNextStepTimestamp for each
	 * step already taken, but never falls below eSurvivalMinStepTimestamp. The lowering waits
	 * while any ball fails CheckCarePosition; because m_nLastBoardDownTime is not reset in that
	 * case, it is tried again every step. A negative ActionDown result moves away and removes the
	 * dead line, stops paddle and balls, and ends the run through EventLost.
	 */
	protected static void UpdateSurvivalBoard()
	{
		if (m_nSurvivalLevel >= 0 && m_nGameMode == CGEngine.eGameMode_Survival)
		{
			int nCurrentTimestamp = CGBoard.eSurvivalStartStepTimestamp - m_Board.m_nSurvivalStepsCounter * CGBoard.eSurvivalNextStepTimestamp;

			if (nCurrentTimestamp < CGBoard.eSurvivalMinStepTimestamp)
				nCurrentTimestamp = CGBoard.eSurvivalMinStepTimestamp;

			if (globalTime - m_nLastBoardDownTime > nCurrentTimestamp)
			{
				boolean bOK = true;
				for(int i = 0; i < 3; i++)
				{
					if(m_Ball[i] != null)
					if (!m_CollisionScene.CheckCarePosition(m_Ball[i].vecPos.x, m_Ball[i].vecPos.y))
					{
						bOK = false;
						break;
					}
				}
				
				if (bOK)
				{
					int nRes = m_Board.ActionDown();
					m_nLastBoardDownTime = globalTime;

					if (nRes < 0)
					{
						if (m_Board.m_DeadLineParticle != null)
						{
							m_Board.m_DeadLineParticle.SetPosition(-1000, -1000, 0);
							CGDynamicObj.RemoveFromCurrentDynamics(m_Board.m_DeadLineParticle,(char)0);
						}
						stopBallAndDeck();
						CGFallingPowerUp.m_Vector.clear();
						CGDynamicObj.AddToCurrentDynamics("level_win_01.do",240.0f, 480.0f, 0.0f);
						EventLost(true);
					}
				}
			}
		}
	}

	/**
	 * Calls CheckNewTimedLevel on every step of a generated timed session (m_nSurvivalLevel >= 0).
	 */
	protected static void UpdateTimedBoard()
	{
		if (m_nSurvivalLevel >= 0 && m_nGameMode == CGEngine.eGameMode_Timed)
		{
				m_Board.CheckNewTimedLevel();
		}
	}

	/**
	 * Freezes play at level end. It plays teleport effects at both paddle ends and removes the
	 * paddle's two collision objects and its board entry. Each ball is stopped and hidden but
	 * stays in its slot, unlike in destroyBallAndDeck.
	 */
	public static void stopBallAndDeck()
	{
		
		CGDynamicObj.AddToCurrentDynamics("block_teleport_in.do", (float)(m_PaddleObject.m_fX - m_PaddleObject.m_fW / 2), (float)(m_PaddleObject.m_fY), 0.0f);
		CGDynamicObj.AddToCurrentDynamics("block_teleport_out.do", (float)(m_PaddleObject.m_fX + m_PaddleObject.m_fW / 2), (float)(m_PaddleObject.m_fY), 0.0f);
		m_CollisionScene.Remove(m_PaddleObject.m_CollisionObject);
		m_CollisionScene.Remove(m_PaddleObject.m_CollisionObjectAlt);
		m_Board.RemoveByID(PaddleObject.PADDLE_COLLID);
		
		if(m_Ball != null)
		{
			for(int i = 0; i < m_Ball.length; i++)
			{
				if(m_Ball[i] != null)
				{
					CGDynamicObj.AddToCurrentDynamics("block_teleport_in.do", (float)m_Ball[i].vecPos.x, (float)m_Ball[i].vecPos.y, 0.0f);
					m_Ball[i].m_fVelocity = 0.0f;
					m_Ball[i].bRenderBall = false;
				}
			}
		}
	}

	/**
	 * Draws the background, board, balls, falling power-ups and hits only while the game is active
	 * and no modal screen is open. Particle effects are stepped on every call with the last frame
	 * delta, so they keep moving under modal screens and after play stops.
	 */
	public static void Render()
	{
		if(m_bGameActive && UIScreen.GetCurrentScreen().GetModalScreen() < 1)
   		{
			CGEngineRenderer.RenderBackground();

			m_Board.Render();
			for(int i = 0; i < 3; i++)
			{
				if( m_Ball[i] !=null)
					m_Ball[i].Render();
			}
			CGFallingPowerUp.RenderAll();
			
			CGHit.RenderAll();
		}

		CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
	}

	/**
	 * Only the first end event counts. It sets m_bGameOver, a 2000 ms delay and result 1, then
	 * shows the level-cleared hit and plays the success sound; later calls do nothing.
	 */
	public static void EventWin()
	{
		if (!m_bGameOver)
		{
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult = 1;
			CGHit.NewHit(CGHit.eType_LevelCleared,240f, 400f, CGHit.LVL_CLEARED_LENGTH);
			CGSoundSystem.Play(CGSoundSystemEnums.eLevelSucces, false);
		}
	}

	/**
	 * Uses the same guard as EventWin, with result -1. Story mode plays the failure sound and hit;
	 * survival and timed play the success sound and show their own 1400 ms cleared hit.
	 */
	public static void EventLost(boolean bPlaySound)
	{
		if (!m_bGameOver)
		{
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult = -1;

			if (m_nGameMode == CGEngine.eGameMode_Story)
			{
				CGSoundSystem.Play(CGSoundSystemEnums.eLevelFailed, false);
				CGHit.NewHit(CGHit.eType_LevelFailed, 240f, 400f, CGHit.LVL_FAILED_LENGTH);
			}
			else
				if(m_nGameMode == CGEngine.eGameMode_Survival)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eLevelSucces, false);
					CGHit.NewHit(CGHit.eType_SurviCleared,240f, 400f, 1400);
				}
				else
					if(m_nGameMode == CGEngine.eGameMode_Timed)
					{
						CGSoundSystem.Play(CGSoundSystemEnums.eLevelSucces, false);
						CGHit.NewHit(CGHit.eType_TimedCleared,240f, 400f, 1400);
					}
		}
	}

	/**
	 * Returns the angle in degrees between (dx, dy) and (0, -1), turning toward positive x. (1, 0)
	 * gives 90, (0, 1) gives 180, and (-1, 0) gives 360 - 90 = 270. A zero or near-zero vector
	 * returns -3000.
	 */
	public static float AngleFromVector(float dx, float dy)
	{

		float vec1_X = 0;
		float vec1_Y = -1.0f;
		float vec2_X;
		float vec2_Y;
		float fCos;

		float fAngle = -3000.0f;

		if (dx != 0 || dy != 0)
		{
			// Comparing the squared length with 0.000001 rejects vectors shorter than 0.001 before
			// the division.
			float fLength = dx * dx + dy * dy;

			if (fLength <= 0.000001f)
			{
				return fAngle;
			}

			fLength = (float) Math.sqrt(fLength);

			vec2_X = dx / fLength;
			vec2_Y = dy / fLength;

			fCos = vec1_X * vec2_X + vec1_Y * vec2_Y;
			fAngle = (float) MathExt.acos(fCos) * 57.29579f; // radians to degrees

			if (dx < 0.0f)
			{
				fAngle = 360.0f - fAngle;
			}

			if (fAngle < 0.0f)
				fAngle += 360.0f;
		}

		return fAngle;
	}

	/**
	 * Applies each boost chosen in SelectBoostScreen.boostTable, records it in m_nSelectedBoosts
	 * at the same index, and clears the table entry so it is applied once. Each applied boost also
	 * adds a lost ball and removes one life in CGLevelStats.
	 */
	private static void checkAndActivateBoost()
	{

		for (int i = 0; i < SelectBoostScreen.boostTable.length; i++)
		{			
			if (SelectBoostScreen.boostTable[i] != -1)
			{
				//system loss of life
				CGLevelStats.m_nLostBalls++;
				CGLevelStats.m_nLifes--;

				switch (SelectBoostScreen.boostTable[i])
				{
				case 0:
					Log.i("BOOST", "Slow-Motion \u2013 slowdowns the ball by 20%");
					// This changes the base velocity shared by all balls: 400 becomes 320, and
					// resetBoostModifications sets it back to 400.
					CGBall.m_BaseVelocity *= 0.8;					
					m_nSelectedBoosts[i] = 0;
					SelectBoostScreen.boostTable[i] = -1;
					break;
				case 1:
					Log.i("BOOST", "Slow-Time - Slow Time 20%");
					bIsTimeSlowMotion=true;
					m_nSelectedBoosts[i] = 1;
					SelectBoostScreen.boostTable[i] = -1;
					break;
				case 2:
					Log.i("BOOST", "Wide Stick \u2013 the stick is 120% wider");
					// The old paddle's collision objects and board entry are removed before a
					// paddle 1.2 times as wide is built at the start position, so only the new
					// paddle takes part in collisions.
					m_PaddleScale= 1.2f;					
					m_CollisionScene.Remove(m_PaddleObject.m_CollisionObject);
					m_CollisionScene.Remove(m_PaddleObject.m_CollisionObjectAlt);

					m_Board.RemoveByID(PaddleObject.PADDLE_COLLID);

					m_PaddleObject = new PaddleObject();
					m_PaddleObject.Init(240, 650, 140, 31.200000000000003, 100, PaddleObject.PADDLE_COLLID,m_PaddleScale);	
					m_nSelectedBoosts[i] = 2;
					SelectBoostScreen.boostTable[i] = -1;
					break;
				case 3:
					Log.i("BOOST", "Super-Ball \u2013 the ball destroys Durable blocks with only 1 hit");
					m_nSelectedBoosts[i] = 3;
					CGBall.isSuperBall = true;
					SelectBoostScreen.boostTable[i] = -1;
					break;
				case 4:
					Log.i("BOOST", "Magnet \u2013 move a bit the ball toward the stick");	
					m_nSelectedBoosts[i] = 4;					
					CGBall.isMagnetoOn= true;
					SelectBoostScreen.boostTable[i] = -1;
					break;
				}
			}
		}
	}

	/**
	 * Restores the paddle scale, base ball velocity and boost flags that checkAndActivateBoost
	 * changes. Without it, two slow-motion activations would leave the velocity at 400 * 0.8 * 0.8
	 * = 256.
	 */
	public static void resetBoostModifications()
	{
		m_PaddleScale = 1.0f;
		CGBall.m_BaseVelocity = 400.0;
		bIsTimeSlowMotion = false;
		CGBall.isSuperBall=false;
		CGBall.isMagnetoOn=false;
	}

									/**
									 * Blows up the paddle with a sound and deck_destroy effects at
									 * both ends; UpdateInternal waits for these effects before
									 * respawning. The paddle's collision objects and board entry
									 * are removed, but m_PaddleObject stays set for setBallAndDeck
									 * to clear. Each ball slot is emptied after its particle is
									 * moved off screen, stopped and removed.
									 */
									private	static void destroyBallAndDeck() {
		
										CGSoundSystem.Play(CGSoundSystemEnums.ePaddleExplosion, false);

										// deck destroy particles
										CGDynamicObj.AddToCurrentDynamics("deck_destroy.do", (float)(m_PaddleObject.m_fX - m_PaddleObject.m_fW / 2), (float)(m_PaddleObject.m_fY + m_PaddleObject.m_fH / 2), 0.0f);
										CGDynamicObj.AddToCurrentDynamics("deck_destroy.do", (float)(m_PaddleObject.m_fX + m_PaddleObject.m_fW / 2), (float)(m_PaddleObject.m_fY + m_PaddleObject.m_fH / 2), 0.0f);

										m_CollisionScene.Remove(m_PaddleObject.m_CollisionObject);
										m_CollisionScene.Remove(m_PaddleObject.m_CollisionObjectAlt);

										m_Board.RemoveByID(PaddleObject.PADDLE_COLLID);

										for(int i = 0; i < m_Ball.length; i++)
										{
											if(m_Ball[i] != null)
											{
												CGDynamicObj.AddToCurrentDynamics("block_teleport_out.do",(float)m_Ball[i].vecPos.x,(float)m_Ball[i].vecPos.y, 0);
												
												// extracting ball after ship lost
												if (m_Ball[i].m_BallParticle != null)
												{
													m_Ball[i].m_BallParticle.SetPosition(-1000, -1000, 0);
													m_Ball[i].m_BallParticle.Stop();
													CGDynamicObj.RemoveFromCurrentDynamics(m_Ball[i].m_BallParticle, (char)0);
												}
																				
												m_Ball[i] = null;
											}
										}										
									}		

									/**
									 * Respawns after a lost life. It clears any remaining paddle
									 * collision and builds a new paddle at (240, 650) with the
									 * current m_PaddleScale, so a wide-stick boost stays in
									 * effect. It then plays the init effects and puts an
									 * unlaunched ball in slot 0 at the paddle's ball anchor.
									 */
									private static void setBallAndDeck() {

										CGSoundSystem.Play(CGSoundSystemEnums.eInitPaddle, false);	
										
										// recreate the paddle at its start position
										if (m_PaddleObject != null)
										{
											m_CollisionScene.Remove(m_PaddleObject.m_CollisionObject);
											m_CollisionScene.Remove(m_PaddleObject.m_CollisionObjectAlt);

											m_Board.RemoveByID(PaddleObject.PADDLE_COLLID);

											m_PaddleObject = null;
										}								
										m_PaddleObject = new PaddleObject();
										m_PaddleObject.Init(240, 650, 140, 31.200000000000003, 100, PaddleObject.PADDLE_COLLID, m_PaddleScale);

										CGDynamicObj.AddToCurrentDynamics("deck_init.do", (float)(m_PaddleObject.m_fX - m_PaddleObject.m_fW / 2), (float)(m_PaddleObject.m_fY + m_PaddleObject.m_fH / 2), 0.0f);
										CGDynamicObj.AddToCurrentDynamics("deck_init.do", (float)(m_PaddleObject.m_fX + m_PaddleObject.m_fW / 2), (float)(m_PaddleObject.m_fY + m_PaddleObject.m_fH / 2), 0.0f);										

										// create ball and prepare to be shooted with next tap
										m_Ball[0] = new CGBall();
										m_Ball[0].isReady = false;
										m_Ball[0].SetPos((float)m_PaddleObject.centerXforBall,(float)m_PaddleObject.centerYforBall);
										CGDynamicObj.AddToCurrentDynamics("block_teleport_out.do", (float)(m_PaddleObject.centerXforBall), (float)(m_PaddleObject.centerYforBall), 0);
									}

									/**
									 * Launches each unlaunched ball toward the tap point, given in
									 * playfield units, when the tap lies above the paddle's top
									 * (fY < m_fY). Both side checks end in the same ShootBall call
									 * along the vector from ball to tap: a ball at (240, 630) and
									 * a tap at (300, 400) shoot along (60, -230).
									 */
									public static void startBallAfterTap(float fX, float fY)
									{										
										for(int i = 0; i < m_Ball.length; i++)
										{											
											if(m_Ball[i] != null && m_PaddleObject != null&&fY<m_PaddleObject.m_fY)
											{
												//check if the shoot was made on the left side of the ball
												if(fX < m_Ball[i].vecPos.x)
												{
													//if not flying already
													if(m_Ball[i].isReady == false)
														m_Ball[i].ShootBall(-(m_Ball[i].vecPos.x - fX), -(m_Ball[i].vecPos.y - fY));
												}
												else
												{
													//check if the shoot was made on the right side of the ball
													if(fX >= m_Ball[i].vecPos.x)
													{
														//if not flying already
														if(m_Ball[i].isReady == false)
															m_Ball[i].ShootBall(-(m_Ball[i].vecPos.x - fX), -(m_Ball[i].vecPos.y - fY));
													}										
												}												
											}
										}									
									}

									/**
									 * Takes screen pixels. When the tap hits the paddle, each
									 * unlaunched ball is shot at a point made from 180 plus
									 * RandSync.nextInt(120) and 300, converted with the same
									 * offset and scale as a touch. With scale 1.5, offsets 0 and
									 * 40 and a random 60, the target is (160, 173.3).
									 */
									public static void startBallAfterTapOnPaddle(int touchX, int touchY)
									{
										if(IsPaddleTapped(touchX, touchY))
										{
											for(int i = 0; i < m_Ball.length; i++)
											{											
												if(m_Ball[i] != null && m_PaddleObject != null)
												{
													if(m_Ball[i].isReady == false)
													{
														float fViewModeScale = 1.0f * m_fEngineScale;
														float x = (RandSync.nextInt(120) + 180 - CGEngineRenderer.m_fScreenOffsetX)/fViewModeScale;
														float y = (300-CGEngineRenderer.m_fScreenOffsetY)/fViewModeScale;
														m_Ball[i].ShootBall(-(m_Ball[i].vecPos.x - x), -(m_Ball[i].vecPos.y - y));
													}
												}
											}									
										}
									}
									
									/**
									 * Converts screen pixels to playfield units and tests a box
									 * around the paddle that is 15 units larger on every side,
									 * with m_fX as the paddle's centre and m_fY as its top. With
									 * scale 1.5 and y offset 40, a touch at y 1015 maps to 650.
									 * Returns false when there is no paddle or no collision
									 * object.
									 */
									public static boolean IsPaddleTapped(int touchX, int touchY)
									{
										boolean isThePaddleTapped = false;
										
										if (m_PaddleObject != null)
										{
											float fViewModeScale = 1.0f * m_fEngineScale;
											float fX = (touchX-CGEngineRenderer.m_fScreenOffsetX)/fViewModeScale;
											float fY = (touchY-CGEngineRenderer.m_fScreenOffsetY)/fViewModeScale;
										
											if (m_PaddleObject.m_CollisionObject != null)
											{													
												// extra tap margin around the paddle
												int addArea = 15;
												if (fX >= m_PaddleObject.m_fX - m_PaddleObject.m_fW/2-addArea && fX <= m_PaddleObject.m_fX + m_PaddleObject.m_fW/2+addArea && fY >= m_PaddleObject.m_fY-addArea && fY <= m_PaddleObject.m_fY + m_PaddleObject.m_fH+addArea)								
													isThePaddleTapped = true;
											}
										}	
										
										return isThePaddleTapped;
									}
									
									/**
									 * Counts filled slots whose ball has not lost its life, so a
									 * ball that has just fallen is left out even before its slot
									 * is cleared.
									 */
									private static int CountBalls()
									{
										int nC = 0;
										for(int i = 0; i < 3; i++)
										{
											if(m_Ball[i] != null)
											{
												if(!m_Ball[i].bIsLifeLost())
												{
													nC++;
												}
											}												
										}
										
										return nC;
									}
									
	/**
	 * Refills the three slots from the lowest filled slot. With two live balls the one empty slot
	 * gets a copy; with one live ball the other two slots get copies; with zero or three, nothing
	 * changes. Copies take the source's settings and position, and are shot beside its target as
	 * in Create3Balls only when the source isReady; otherwise they stay with it.
	 */
	public static void fillUp3Balls()
	{
		//count balls	
		int balls;
		int ball_ID;
		
		balls = CountBalls();
		
		if(balls >= 1)
		{
			ball_ID = findIDofBall();			
			
			if(ball_ID == 0 && balls == 2)
			{
				//findEmptyBallSlot
				int emptyBallID = findEmptyBallSlot();
				
				//fill up empty slot
				m_Ball[emptyBallID] = new CGBall();
				m_Ball[emptyBallID].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
				m_Ball[emptyBallID].cloneSettingsOfBall(m_Ball[0]);
						
				// shoot the new ball next to the source ball's target
				if(m_Ball[0].isBallFalling == false && m_Ball[0].isReady)
				{
					m_Ball[emptyBallID].ShootBall(m_Ball[0].vecTarget.x+CGBall.eRadius, m_Ball[0].vecTarget.y - CGBall.eRadius * 4);
				}
				else
					if(m_Ball[0].isReady)
					{
						m_Ball[emptyBallID].ShootBall(m_Ball[0].vecTarget.x+CGBall.eRadius, m_Ball[0].vecTarget.y + CGBall.eRadius * 4);
					}
			}
			else
				if(ball_ID == 0 && balls == 1)
				{
					m_Ball[1] = new CGBall();
					m_Ball[2] = new CGBall();
					
					m_Ball[1].cloneSettingsOfBall(m_Ball[0]);
					m_Ball[2].cloneSettingsOfBall(m_Ball[0]);
					
					m_Ball[1].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
					m_Ball[2].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
					
					// shoot the new balls next to the source ball's target
					if(m_Ball[0].isBallFalling == false && m_Ball[0].isReady)
					{
						m_Ball[1].ShootBall(m_Ball[0].vecTarget.x+CGBall.eRadius, m_Ball[0].vecTarget.y - CGBall.eRadius * 4);
						m_Ball[2].ShootBall(m_Ball[0].vecTarget.x-CGBall.eRadius, m_Ball[0].vecTarget.y - CGBall.eRadius * 4);
					}
					else
						if(m_Ball[0].isReady)
						{
							m_Ball[1].ShootBall(m_Ball[0].vecTarget.x+CGBall.eRadius, m_Ball[0].vecTarget.y + CGBall.eRadius * 4);
							m_Ball[2].ShootBall(m_Ball[0].vecTarget.x-CGBall.eRadius, m_Ball[0].vecTarget.y + CGBall.eRadius * 4);
						}
					
				}
				else
					if(ball_ID == 1 && balls == 2)
					{
						//findEmptyBallSlot
						int emptyBallID = findEmptyBallSlot();
						
						//fill up empty slot
						m_Ball[emptyBallID] = new CGBall();					
						m_Ball[emptyBallID].cloneSettingsOfBall(m_Ball[1]);					
						m_Ball[emptyBallID].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
								
						// shoot the new ball next to the source ball's target
						if(m_Ball[1].isBallFalling == false && m_Ball[1].isReady)
						{
							m_Ball[emptyBallID].ShootBall(m_Ball[1].vecTarget.x+CGBall.eRadius, m_Ball[1].vecTarget.y - CGBall.eRadius * 4);
						}
						else
							if(m_Ball[1].isReady)
							{
								m_Ball[emptyBallID].ShootBall(m_Ball[1].vecTarget.x+CGBall.eRadius, m_Ball[1].vecTarget.y + CGBall.eRadius * 4);
							}
					}
					else
						if(ball_ID == 1 && balls == 1)
						{
							m_Ball[0] = new CGBall();
							m_Ball[2] = new CGBall();
							
							m_Ball[0].cloneSettingsOfBall(m_Ball[1]);
							m_Ball[2].cloneSettingsOfBall(m_Ball[1]);
							
							m_Ball[0].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
							m_Ball[2].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
							
							// shoot the new balls next to the source ball's target
							if(m_Ball[1].isBallFalling == false && m_Ball[1].isReady)
							{
								m_Ball[0].ShootBall(m_Ball[1].vecTarget.x+CGBall.eRadius, m_Ball[1].vecTarget.y - CGBall.eRadius * 4);
								m_Ball[2].ShootBall(m_Ball[1].vecTarget.x-CGBall.eRadius, m_Ball[1].vecTarget.y - CGBall.eRadius * 4);
							}
							else
								if(m_Ball[1].isReady)
								{
									m_Ball[0].ShootBall(m_Ball[1].vecTarget.x+CGBall.eRadius, m_Ball[1].vecTarget.y + CGBall.eRadius * 4);
									m_Ball[2].ShootBall(m_Ball[1].vecTarget.x-CGBall.eRadius, m_Ball[1].vecTarget.y + CGBall.eRadius * 4);
								}
						}
						else
							if(ball_ID == 2 && balls == 2)
							{
								//findEmptyBallSlot
								int emptyBallID = findEmptyBallSlot();
								
								//fill up empty slot
								m_Ball[emptyBallID] = new CGBall();							
								m_Ball[emptyBallID].cloneSettingsOfBall(m_Ball[2]);							
								m_Ball[emptyBallID].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
										
								// shoot the new ball next to the source ball's target
								if(m_Ball[2].isBallFalling == false && m_Ball[2].isReady)
								{
									m_Ball[emptyBallID].ShootBall(m_Ball[2].vecTarget.x+CGBall.eRadius, m_Ball[2].vecTarget.y - CGBall.eRadius * 4);
								}
								else
									if(m_Ball[2].isReady)
									{
										m_Ball[emptyBallID].ShootBall(m_Ball[2].vecTarget.x+CGBall.eRadius, m_Ball[2].vecTarget.y + CGBall.eRadius * 4);
									}
							}
							else
								if(ball_ID == 2 && balls == 1)
								{
									m_Ball[0] = new CGBall();
									m_Ball[1] = new CGBall();
									
									m_Ball[0].cloneSettingsOfBall(m_Ball[2]);
									m_Ball[1].cloneSettingsOfBall(m_Ball[2]);
									
									m_Ball[0].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
									m_Ball[1].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
									
									// shoot the new balls next to the source ball's target
									if(m_Ball[2].isBallFalling == false && m_Ball[2].isReady)
									{
										m_Ball[0].ShootBall(m_Ball[2].vecTarget.x+CGBall.eRadius, m_Ball[2].vecTarget.y - CGBall.eRadius * 4);
										m_Ball[1].ShootBall(m_Ball[2].vecTarget.x-CGBall.eRadius, m_Ball[2].vecTarget.y - CGBall.eRadius * 4);
									}
									else
										if(m_Ball[2].isReady)
										{
											m_Ball[0].ShootBall(m_Ball[2].vecTarget.x+CGBall.eRadius, m_Ball[2].vecTarget.y + CGBall.eRadius * 4);
											m_Ball[1].ShootBall(m_Ball[2].vecTarget.x-CGBall.eRadius, m_Ball[2].vecTarget.y + CGBall.eRadius * 4);
										}
								}							
		}						
	}
	
	/**
	 * Returns the lowest filled slot, or 0 when every slot is empty.
	 */
	private static int findIDofBall()
	{
		for(int i = 0; i < 3; i++)
			if(m_Ball[i] != null)
				return i;
		return 0;
	}
	
	/**
	 * Returns the lowest empty slot, or -1 when all three are filled.
	 */
	private static int findEmptyBallSlot()
	{
		for(int i = 0; i < 3; i++)
			if(m_Ball[i] == null)
				return i;
		return -1;
	}
	
};
