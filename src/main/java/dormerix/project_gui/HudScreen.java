/*
 * Builds and refreshes the in-game heads-up display. The constructor picks a layout and background
 * from the current galaxy and level, hides the story-only widgets in other game modes, fills the
 * boost slots in story mode and resets the shared touch-button placement. Each onUpdate rereads
 * static values from CGLevelStats and CGEngine and rewrites a text only when its cached copy
 * differs. It also animates, blinks or blanks the power-up slot. The pause button or back opens
 * LevelPauseScreen as a child screen and marks this screen ready to close.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGActivePowerUp;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class HudScreen extends UIScreen
{
	public static final int ID_BUTTON_PAUSE = 100;

	public static final int ID_STATIC_TEXT_SCORE = 200;
	public static final int ID_IMAGE_BALL        = 110;
	
	
	public static final int ID_STATIC_TEXT_LIFE  = 201;
	public static final int ID_STATIC_TEXT_TIME  = 202;

	public static final int ID_SLOOT1_BG         = 400;
	public static final int ID_SLOOT2_BG         = 401;
	public static final int ID_SLOOT3_BG         = 402;
	public static final int ID_IM_POWERUP_SLOOT   = 413;

	/**
	 * Touch-control placement and opacity kept as public static state. DefaultTouchButtons resets
	 * them to a jump control near the right edge and a slide control near the left edge.
	 */
	public static boolean m_bHideTouchButtons;
	public static float m_fTouchJumpAlpha;
	public static float m_fTouchJumpX;
	public static float m_fTouchJumpY;
	public static float m_fTouchSlideAlpha;
	public static float m_fTouchSlideX;
	public static float m_fTouchSlideY;

	CGTexture[] m_Textures = null;
	CGTexture[] m_TouchTextures = null;
	
	/**
	 * Cached last-shown values start at -1, so the first onUpdate also sees a score or time of 0
	 * as changed and fills the texts.
	 */
	private int previous_m_nScore = -1;
	private int previous_m_nTime =-1;
	private int previous_m_nLifes =-1;
	private int previous_m_TimedModeTime=-1;
	private int previous_m_nSurvTime=-1;
	
	CGTexture dummyTexture = null;
	
	UIStaticText m_ScoreText;
	UIStaticText m_TimeText;
	UIStaticText m_LifesText;
	
	public HudScreen()
	{
		// Must run before any findByID call, since the loaded layout file is what defines the
		// widgets looked up below.
		LoadProperHUD();
		
		

		// The three slot backgrounds are only kept in story mode, which is also the only mode that
		// fills boost slots.
		if(CGEngine.m_nGameMode != CGEngine.eGameMode_Story)
		{
			findByID(ID_SLOOT1_BG).setVisible(false);
			findByID(ID_SLOOT2_BG).setVisible(false);
			findByID(ID_SLOOT3_BG).setVisible(false);
		}

		SetTransition( eTransitionType_Black, eTransitionType_None, 300);
		m_ScoreText = (UIStaticText)findByID(ID_STATIC_TEXT_SCORE);
		m_ScoreText.setAlignment( 6 );
		m_TimeText = (UIStaticText)findByID(ID_STATIC_TEXT_TIME);
		m_TimeText.setAlignment( 6 );
		m_LifesText = (UIStaticText)findByID(ID_STATIC_TEXT_LIFE);
		m_LifesText.setAlignment( 3 );
		m_nModalScreen = 0;

		// Outside story mode the ball image and lives text are hidden; onUpdate only refreshes
		// lives in the story branch.
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Story)
		{
			setBoostButtons();
		}
		else
		{
	       findByID(ID_IMAGE_BALL).setVisible(false);

	       findByID(ID_STATIC_TEXT_LIFE).setVisible(false);
		}
	   
	    // Runs on every HUD construction, so any earlier change to the static touch fields is
	    // undone when a level starts.
	    DefaultTouchButtons();
	    
	    dummyTexture = new CGTexture();
	    // This texture is what the power-up slot shows when it is blank: with no active power-up,
	    // and during the off phase of the blink.
	    dummyTexture = TextureManager.CreateFilteredTexture("/EMPTY.png");
	}

	public void onBack()
    {
		// Pauses the engine before the overlay appears. LevelPauseScreen records this flag as its
		// previous pause state.
		CGEngine.m_bPause = true;
	    CGSoundSystem.Play( CGSoundSystemEnums.eMenuBack, false );

		// next screen
		SetNextScreen(new LevelPauseScreen());

		// The parent link is set before switching, so the pause screen can draw this HUD beneath
		// it and return to it.
		GetNextScreen().setParent(this);
		
		 // switch to next screen
		SetCurrentScreen( GetNextScreen() );
		
		SetNextScreen(null);
		
		readyForClose = true;
    }
	
	public boolean onTouchDownAction(int nID)
	{
		return false;
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = false;
		if(nID == ID_BUTTON_PAUSE)
		{
			onBack();
			bProcessed = true;
		}

		return bProcessed;
	}

	public void onUpdate(int nDeltaTime)
	{
		super.onUpdate(nDeltaTime);
		
		m_LifesText.SetFontID(30);
		m_TimeText.SetFontID(30);
		m_ScoreText.SetFontID(30);
		
		// Change detection avoids re-encoding the font string every frame. The same pattern is
		// used for each mode's time and for lives.
		if(previous_m_nScore != CGLevelStats.m_nScore)
		{
		m_ScoreText.setText(ApplicationData.hudFont.encodeDynamicString(CGLevelStats.m_nScore + ""));
		previous_m_nScore = CGLevelStats.m_nScore;
       }
		
		if(CGEngine.m_nGameMode == CGEngine.eGameMode_Story)
		{
			if(previous_m_nTime !=CGLevelStats.m_nTime)
			{
				previous_m_nTime = CGLevelStats.m_nTime;
		       m_TimeText.setText(ApplicationData.hudFont.encodeDynamicString(CGLevelStats.m_nTime + ""));
			}
			if(previous_m_nLifes !=CGLevelStats.m_nLifes)
			{
				previous_m_nLifes=CGLevelStats.m_nLifes;
		       m_LifesText.setText(ApplicationData.hudFont.encodeDynamicString(CGLevelStats.m_nLifes + ""));
			}
		}
		
		else if(CGEngine.m_nGameMode == CGEngine.eGameMode_Timed)
		{
			// The timed-mode timer is divided by 1000 with integer division, so the text changes
			// once per whole unit. For example, 12999 and 12000 both show 12.
			if(previous_m_TimedModeTime != (CGEngine.m_TimedModeTime / 1000))
			{
		       m_TimeText.setText(ApplicationData.hudFont.encodeDynamicString(CGEngine.m_TimedModeTime / 1000 + ""));
		       
		       previous_m_TimedModeTime = CGEngine.m_TimedModeTime / 1000;
			}
		}
		else if(CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
		{
			if(previous_m_nSurvTime !=CGLevelStats.m_nSurvTime)
			{
		       m_TimeText.setText(ApplicationData.hudFont.encodeDynamicString(CGLevelStats.m_nSurvTime + ""));
		       
		       previous_m_nSurvTime = CGLevelStats.m_nSurvTime;
			}
		}
		
		// The slot reflects only the first active power-up. Its type selects the texture row, and
		// (globalTime/50)%8 selects one of 8 frames, e.g. globalTime 1230 gives 24%8 = 0.
		if(CGActivePowerUp.m_VectorActivePU != null &&
				CGActivePowerUp.m_VectorActivePU.size()>0)
		{
			int type=CGActivePowerUp.GetFirstElement().m_nType;
			// Above 2000 of remaining lifetime the icon animates continuously. Otherwise only
			// frames 5–7 are drawn and frames 0–4 show the empty texture, which gives the blink.
			if(CGActivePowerUp.GetFirstElement().m_nActivePowerUpLifeTime > 2000 )
			{
				((UIImage)findByID(ID_IM_POWERUP_SLOOT)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[type] [(CGEngine.globalTime/50)%8]);
			}
			else
			{
				// blink the power-up icon while it is about to expire
				if((CGEngine.globalTime/50)%8 > 4)
					((UIImage)findByID(ID_IM_POWERUP_SLOOT)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[type] [(CGEngine.globalTime/50)%8]);
				else
					((UIImage)findByID(ID_IM_POWERUP_SLOOT)).setTexture(dummyTexture);
			}
		}
		else
		{
			((UIImage)findByID(ID_IM_POWERUP_SLOOT)).setTexture(dummyTexture);
		}
		
		
		

	}

	public void drawBackground()
	{
	}
	
	/**
	 * Positions are offset by 80 units times the screen scale. For example, with width 800 and
	 * scale 1, jump x is 720 and slide x is 80; both sit at half the screen height.
	 */
	public static void DefaultTouchButtons()
	{
		m_bHideTouchButtons = false;
		m_fTouchJumpX = ApplicationData.screenWidth - UIScreen.m_fScreenScale * 80;
		m_fTouchJumpY = ApplicationData.screenHeight / 2;
		m_fTouchJumpAlpha = 1;
		m_fTouchSlideX = UIScreen.m_fScreenScale * 80;
		m_fTouchSlideY = ApplicationData.screenHeight / 2;
		m_fTouchSlideAlpha = 1;
	}

	/**
	 * Each of galaxies 0–2 has two layouts: levels below 6 use the first and later levels the
	 * second. The background index is galaxy*2 plus 0 or 1, e.g. galaxy 1 with level 7 gives
	 * hud_view4 and background 3. Any other galaxy value matches no case and loads nothing.
	 */
	private void LoadProperHUD()
	{
		switch(CGEngine.m_nCurrentGalaxy)
		{
		case 0:
	    	if (CGEngine.m_nCurrentLevel < 6)
	    	{
				loadFromFile("/hud_view1.lrs");
	    		CGEngineRenderer.selectedMenuBackground = 0;
	    		CGEngineRenderer.m_BackGroundTexture=TextureManager.CreateFilteredTexture("/gameplay/bg/bg_1.png");
	    	}
	    	else
	    	{
				loadFromFile("/hud_view2.lrs");
	    		CGEngineRenderer.selectedMenuBackground = 1;
	    		CGEngineRenderer.m_BackGroundTexture=TextureManager.CreateFilteredTexture("/gameplay/bg/bg_2.png");
	    	}
			break;
			
		case 1:
	    	if (CGEngine.m_nCurrentLevel < 6)
	    	{
				loadFromFile("/hud_view3.lrs");
	    		CGEngineRenderer.selectedMenuBackground = 2;
	    		CGEngineRenderer.m_BackGroundTexture=TextureManager.CreateFilteredTexture("/gameplay/bg/bg_3.png");
	    	}
	    	else
	    	{
				loadFromFile("/hud_view4.lrs");
	    		CGEngineRenderer.selectedMenuBackground = 3;
	    		CGEngineRenderer.m_BackGroundTexture=TextureManager.CreateFilteredTexture("/gameplay/bg/bg_4.png");
	    	}
			break;
			
		case 2:
	    	if (CGEngine.m_nCurrentLevel < 6)
	    	{
				loadFromFile("/hud_view5.lrs");
	    		CGEngineRenderer.selectedMenuBackground = 4;
	    		CGEngineRenderer.m_BackGroundTexture=TextureManager.CreateFilteredTexture("/gameplay/bg/bg_5.png");
	    	}
	    	else
	    	{
				loadFromFile("/hud_view6.lrs");
	    		CGEngineRenderer.selectedMenuBackground = 5;
	    		CGEngineRenderer.m_BackGroundTexture=TextureManager.CreateFilteredTexture("/gameplay/bg/bg_6.png");
	    	}
			break;
		}
	}

	public void setBoostButtons()
	{
		// With no boost unlocked, the slot images keep whatever the layout file gave them.
		if(!CGUserCareer.isAnyBoostUnlocked() )
		return;
		
		// Slot i maps to widget ID 410+i. A boostTable entry of -1 hides the slot; any other value
		// is used directly as an index into SelectBoostScreen.m_Textures.
		for(int i=0;i<SelectBoostScreen.boostTable.length;i++)
		{
		int boostID = SelectBoostScreen.boostTable[i];
		
		if(boostID==-1)
		{
			((UIImage)findByID(410+i)).setVisible(false);
		}
		else
		{
			((UIImage)findByID(410+i)).setVisible(true);
			((UIImage)findByID(410+i)).setTexture(SelectBoostScreen.m_Textures[boostID]);
		}
			
		}
	}
}
