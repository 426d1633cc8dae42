/*
 * Prepares, loads and drives one game session on top of the shared CGEngine state. init loads the
 * saved career and achievements, registers particle templates under lookup names, loads HUD
 * textures, seeds RandSync and returns the result of CGEngine.Init. Level loading is spread over
 * startLoading, repeated stepLoading calls and endLoading: one DataInputStream is read in a fixed
 * order (world map, then CGEngine.Load1, then CGEngine.Load2), and endLoading switches to the HUD
 * screen. Each frame, updateLogic and drawGamePlay delegate to CGEngine. Touch input is converted
 * to engine coordinates and turned into a steering value or a direct paddle position, depending on
 * Options.inGameControlsBySwype.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;
import dormerix.system.Options;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

//-------------------------------------------------------------------------
//-------------------------------------------------------------------------

public class MyGame extends Game
{
	/**
	 * Built in loading step 1 from the level stream and drawn under the engine in every
	 * drawGamePlay call.
	 */
	public WorldMap				m_WorldMap					= null;
	/**
	 * Stream shared by the loading steps: opened in step 0, read in steps 1 to 3 and closed at the
	 * end of step 3.
	 */
	protected DataInputStream	m_dis						= null;
	/**
	 * Next loading step to run, from 0 to 4. At 4 no branch matches, so stepLoading does nothing
	 * and reports success.
	 */
	public int					m_nLoadingStepNr			= 0;
	/**
	 * Three entries, filled in init in the order time, item, ball.
	 */
	public CGTexture[]		m_HUDIcon					= null;
	/**
	 * Slot i here and slot i in m_SpecialPowerupsInactiveIcon hold the active and inactive picture
	 * of the same special power-up.
	 */
	public CGTexture[]		m_SpecialPowerupsIcon		= null;
	public CGTexture[]		m_SpecialPowerupsInactiveIcon	= null;
	
	//camera position and horizontal scroll borders
	protected int	currPosCamX = 480/2;
	protected int deltaCamX = 0;
	protected int currentX = 0;
	
	protected final int xMinScreenBorder = 0;
	protected final int xMaxScreenBorder = 480;

	//-------------------------------------------------------------------------
	public int init()
	{
		CGUserCareer.LoadGlobalParams();
		CGUserCareer.Reset();
		CGUserCareer.Load();
		CGAchievements.Load();
		// CGDynamicObj is initialized and configured before any template is registered below.
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		CGDynamicObj.SetGlobalScale(30.0f);
		//block destruction
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_weak_boom.do", "block_weak_boom.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_01.do", "block_boom_01.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_02.do", "block_boom_02.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_03.do", "block_boom_03.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_04.do", "block_boom_04.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_05.do", "block_boom_05.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_06.do", "block_boom_06.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_07.do", "block_boom_07.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_08.do", "block_boom_08.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_boom_09.do", "block_boom_09.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/survival_line.do", "survival_line.do");
		//block drb goes down
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_drb_hit_01.do", "block_drb_hit_01.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_drb_hit_02.do", "block_drb_hit_02.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_drb_hit_03.do", "block_drb_hit_03.do");
		//block idle
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_normal_idle_01.do", "normal_idle.do");
		//indestruct block hit
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_inde_hit_01.do", "block_indestruct_hit.do");
		//teleport
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_teleport_in.do", "block_teleport_in.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_teleport_out.do", "block_teleport_out.do");
		//block explosion
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_exp_boom.do", "block_exp_boom.do");
		//blibk rubber hit
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_rub_hit_01.do", "block_rubber.do");
		//ball
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/ball_fire_01.do", "ball_fire_01.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/ball_normal_01.do", "ball_normal_01.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/ball_super_01.do", "ball_super_01.do");
		//take powerup
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/take_powerup.do", "take_powerup.do");
		//take powerdown
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/take_powerdown.do", "take_powerdown.do");
		//pro menu
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/menu_02.do", "menu_02.do");
		//deck destroy
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_teleport_out.do", "deck_destroy.do");
		//deck initialize
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/block_teleport_out.do", "deck_init.do");
		//BORDER HITS
		//left_border_hit
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/wall_left_hit_01.do", "left_border_hit.do");
		//right_border_hit.do
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/wall_right_hit_01.do", "right_border_hit.do");
		//top_border_hit.do
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/wall_top_hit_01.do", "top_border_hit.do");
		// POWERUPS

		//power-ups
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_laser.do", "power_0.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_fball.do", "power_1.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_glue.do", "power_2.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_dstick.do", "power_3.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_tball.do", "power_4.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_slow.do", "power_5.do");
		//power-down
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pdn_icontrols.do", "power_6.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pdn_speedup.do", "power_7.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pdn_blocker.do", "power_8.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pdn_shrink.do", "power_9.do");

		CGDynamicObj.CreateDynamicObjectTemplate("/DO/pup_time.do", "power_10.do");
		
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/level_win_01.do", "level_win_01.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/menu_05.do", "menu_05.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_200.do", "score_200.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_150.do", "score_150.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_100.do", "score_100.do");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/score_50.do", "score_50.do");
		
		AchievementPopup.Init();

		m_HUDIcon = new CGTexture[3];
		m_HUDIcon[0] = TextureManager.CreateTexture("/menu/hud_ico_time.png");
		m_HUDIcon[1] = TextureManager.CreateTexture("/menu/hud_ico_item.png");
		m_HUDIcon[2] = TextureManager.CreateTexture("/menu/hud_ico_ball.png");

		m_SpecialPowerupsIcon = new CGTexture[3];
		m_SpecialPowerupsIcon[0] = TextureManager.CreateTexture("/menu/hud_ka.png");
		m_SpecialPowerupsIcon[1] = TextureManager.CreateTexture("/menu/hud_sd.png");
		m_SpecialPowerupsIcon[2] = TextureManager.CreateTexture("/menu/hud_tw.png");

		m_SpecialPowerupsInactiveIcon = new CGTexture[3];
		m_SpecialPowerupsInactiveIcon[0] = TextureManager.CreateTexture("/menu/hud_ka_i.png");
		m_SpecialPowerupsInactiveIcon[1] = TextureManager.CreateTexture("/menu/hud_sd_i.png");
		m_SpecialPowerupsInactiveIcon[2] = TextureManager.CreateTexture("/menu/hud_tw_i.png");
		
		// Board and power-up setup runs after the HUD textures are loaded and before the engine
		// itself is initialized.
		CGBoard.Init();
		CGFallingPowerUp.Init();
		CGActivePowerUp.Init();

		RandSync.Init();
		// The millisecond clock is cut to int before the remainder. Java's % keeps the sign of the
		// dividend, so the seed lies in -999..999, for example 123456 gives 456.
		RandSync.SetStartValue( ((int)System.currentTimeMillis())%1000 );
		
		//boosters are kept only in game mode 1
		if (CGEngine.m_nGameMode != CGEngine.eGameMode_Story)
		{
			CGUserCareer.resetBoosters();
		}
		// The engine's init result becomes the result of this method.
		return CGEngine.Init();
	}

	//-------------------------------------------------------------------------
	public void destroy()
	{
		// Dynamic objects are released and the career is saved before the engine is destroyed.
		CGDynamicObj.Uninitialize();
		CGUserCareer.Save();

		CGEngine.Destroy();
	}

	//------------------------------------------------------------------------------
	public int startLoading(String strFile)
	{
		// clear textures
		TextureManager.ClearTextures();
		CGEngineRenderer.Init();

		CGHit.Initialize();

		// Resets the stepping state so that stepLoading starts over from opening the file, after
		// closing the stream of a loading that did not finish.
		if (m_dis != null)
			try { m_dis.close(); } catch (IOException e) {}
		m_dis = null;
		m_nLoadingStepNr = 0;

		return 1;
	}

	/**
	 * Each call runs exactly one step and advances m_nLoadingStepNr. It returns 1 on success and 0
	 * when the file cannot be opened or a step throws. In both failure cases the step number is
	 * left unchanged, so the next call repeats that step. Steps must run in order because every
	 * step reads from where the previous one stopped in m_dis.
	 */
	public int stepLoading(String strFile)
	{
		int nResult = 0;
		try
		{
			if(m_nLoadingStepNr == 0)
			{
				System.out.println("Start loading " + strFile);
				
				// A local file is tried first and a URL second. If both give null, 0 is returned
				// and the next call tries to open the file again.
				InputStream is = FileManager.OpenFile(strFile);
				if(is==null)
				{
					is = FileManager.OpenURLFile(strFile);
				}
				if (is==null)
				{
					return nResult;
				}
				
				m_dis = new DataInputStream(is);

				m_nLoadingStepNr = 1;
			}
			else if(m_nLoadingStepNr == 1)
			{
				if(m_dis!=null)
				{
					m_WorldMap = new WorldMap();
					m_WorldMap.Load(m_dis);
				}

				m_nLoadingStepNr = 2;
			}
			else if(m_nLoadingStepNr == 2)
			{
				if(m_dis!=null)
				{
					CGEngine.Load1(m_dis);
				}

				m_nLoadingStepNr = 3;
			}
			else if(m_nLoadingStepNr == 3)
			{
				if(m_dis!=null)
				{
					CGEngine.Load2(m_dis);
					// Closed right after the last section is read. startLoading closes it again
					// only if m_dis is still set.
					m_dis.close();
				}

				m_nLoadingStepNr = 4;
			}

			nResult = 1;
		}
		catch (Exception ex)
		{
			// The exception is swallowed here, so nResult stays 0 and the caller sees only the
			// failure code.
			Log.DEBUG_LOG(16, "Engine " + strFile + " loading error!!!");
		}

		return nResult;
	}

	//------------------------------------------------------------------------------
	public int endLoading(String strFile)
	{
		UIScreen.SetNextScreen(new HudScreen());

		// in game mode 2 (survival) only the initial block lines are kept
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
		{
				CGEngine.m_Board.removeBlockLinesInSurvival(6);
		}
		ApplicationData.setGameMode();
		return 1;
	}

	//-------------------------------------------------------------------------
	public void updateLogic(long lTimeDeltaMS)
	{
		// The long delta is narrowed to int. Values beyond the int range would wrap.
		CGEngine.Update((int)lTimeDeltaMS);
	}

	//--------------------------------------------------------------------------
	public void drawGamePlay()
	{
		// The world map is drawn first, so the engine's render appears on top of it.
		m_WorldMap.Render(0, 8);
		CGEngine.Render();
		//reset the camera position in main menu mode
		if(ApplicationData.isMainMenuMode())
		{
			// The camera is reset after rendering, so the zeroed position only takes effect on the
			// next frame.
			CGEngine.m_fCameraPosX=0;
			CGEngine.m_fCameraPosY=0;
		}

	}

	//------------------------------------------------------------------------------------------
	public void processTouchCommand(TouchCommand cmd)
	{
		// Touch points are mapped to engine space by subtracting the screen offset and dividing by
		// the engine scale. For example, areaX 300 with offset 60 and scale 2 gives 120.
		float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;
		float fX, fY;
		
		// Phases 1 and 3 are handled the same way: the touch position is recorded, then both
		// ball-start checks run. The paddle check receives raw area coordinates, while the other
		// receives converted ones.
		if (cmd.phase == 1 ||
			cmd.phase == 3)
		{
			//set paddle movement direction
			fX = (cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) / fViewModeScale;
			fY = (cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) / fViewModeScale;
			
			CGEngine.m_fTouchX = fX;
			CGEngine.m_fTouchY = fY;
			
			
			// Press steering runs only on phase 1 and only when swipe control is off.
			if (cmd.phase == 1 && !Options.inGameControlsBySwype) 
			{
				stearingByPressing(fX);
			}

			CGEngine.startBallAfterTapOnPaddle(cmd.areaX, cmd.areaY);
			CGEngine.startBallAfterTap(fX, fY);
			
		}
		else if(cmd.phase == 2)
		{
			fX = (cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) / fViewModeScale;
			fY = (cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) / fViewModeScale;
			
			// The delta is measured from the last stored touch, and the new point is then stored.
			// Each phase-2 event therefore moves the paddle only by its own step, for example 100
			// then 112 gives fDX 12.
			float fDX = fX - CGEngine.m_fTouchX;
			float fDY = fY - CGEngine.m_fTouchY;
			
			//set direction
			if(Options.inGameControlsBySwype)
			{
				stearingBySliding(fDX);
			}
			
			CGEngine.m_fTouchX = fX;
			CGEngine.m_fTouchY = fY;
			
		}
		else if(cmd.phase == 0)
		{
			//stop paddle
			CGEngine.m_nSterringValue = 0;
		}
	}//end of touch command processing
	
	/**
	 * A positive or negative fDX sets the steering value to 1 or -1, while fDX 0 keeps the
	 * previous value. The steering value follows the raw sign even when steering is inverted; only
	 * the paddle move below is mirrored.
	 */
	private void stearingBySliding(float fDX)
	{
		if(fDX>0)
		{
			CGEngine.m_nSterringValue = 1;
		}
		else if(fDX<0)
		{
			CGEngine.m_nSterringValue = -1;
		}
		if(CGEngine.m_PaddleObject.GetInvertedStearing())
		{
			// Inverted steering subtracts the scaled delta. With m_fX 200, sensitivity 1.5 and fDX
			// 12, the new X is 182 here and 218 in the normal branch.
			CGEngine.m_PaddleObject.SetNewPosX(CGEngine.m_PaddleObject.m_fX -Options.stearingSensitivity*fDX);
		}else 
		{
			CGEngine.m_PaddleObject.SetNewPosX(CGEngine.m_PaddleObject.m_fX +Options.stearingSensitivity*fDX);
		}
		

	}
	
	/**
	 * The screen is split at engine x 240. A touch at 240 or more counts as the right side and
	 * gives 1, and the left side gives -1. Both values swap while the paddle's steering is
	 * inverted.
	 */
	private void stearingByPressing(float fX)
	{
		if(fX >=240)										
		{																// right side
			if(CGEngine.m_PaddleObject.GetInvertedStearing())
			{
				CGEngine.m_nSterringValue = -1;
			}
			else
			{
				CGEngine.m_nSterringValue = 1;
			}
		}
		else if(fX<240)
		{ 	
				if(CGEngine.m_PaddleObject.GetInvertedStearing())
				{
					CGEngine.m_nSterringValue = 1;
				}
				else
				{
					CGEngine.m_nSterringValue = -1;
				} 
		}
	}

	//------------------------------------------------------------------------------------------
	public void processKeyCommand(KeyCommand cmd)
	{
		
	}
	
	//------------------------------------------------------------------------------------------
	public static final int NUM_WAVES = 10;
}
