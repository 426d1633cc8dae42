/*
 * Result screen after a survival run. It pauses the game and records new bests in
 * CGUserCareer.m_arrBestForSurvival for the level in CGEngine.m_nSurvivalLevel, then shows this
 * run's score and whole seconds beside the stored bests. Element 0 of each level holds the best
 * score and element 1 the longest time in milliseconds. Exit and the back key both queue a
 * LoadingMenuScreen, and Retry queues a LoadingScreen; only onBack also unpauses the game.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Screen showing the survival mode result and best scores.
 */
public class SurvivalScoreScreen extends UIScreen {
    
    protected static final int ID_BUTTON_EXIT = 40;
    protected static final int ID_BUTTON_RETRY = 50;
	protected static final int ID_IMAGE_MODE = 4;
    protected static final int ID_STATIC_TITLE = 15;
    protected static final int ID_STATIC_POINTS_HEADER = 20;
    protected static final int ID_STATIC_POINTS = 21;
    protected static final int ID_STATIC_TIME_HEADER = 22;
    protected static final int ID_STATIC_TIME = 23;
    protected static final int ID_STATIC_BEST_POINTS_HEADER = 24;
    protected static final int ID_STATIC_BEST_POINTS = 25;
    protected static final int ID_STATIC_BEST_TIME_HEADER = 26;
    protected static final int ID_STATIC_BEST_TIME = 27;
    
    protected boolean m_bEndOfCareer = false;
	
	/**
	 * Holds the texture created in the constructor for the mode image; a single slot is used.
	 */
	protected CGTexture[] m_ModeTextures = null;
    
    /**
     * CGEngine.m_nSurvivalLevel must be a valid first index into m_arrBestForSurvival before this
     * runs, because both the best-score update and the display index with it.
     */
    public SurvivalScoreScreen()
    {
        // The game is paused before anything else, and again at the end of the constructor.
        CGEngine.m_bPause = true;
        loadFromFile("/level_win_survi_timed.lrs");
        findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		
		m_ModeTextures = new CGTexture[1];
		m_ModeTextures[0] = TextureManager.CreateFilteredTexture("/menu/butt_mode_selection_2rev.png");
		((UIImage)findByID(ID_IMAGE_MODE)).setTexture(m_ModeTextures[0]);
                
        ((UIStaticText)findByID(ID_STATIC_TITLE)).SetFontID(0);
        ((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(35);
        ((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURVIVAL"));        
		
		
		// Must run before the best fields are filled, so they already include this run. For
		// example, a score of 900 over a stored best of 700 shows 900 as both the score and the
		// best.
		calculateBestScores();
		
		((UIStaticText)findByID(ID_STATIC_POINTS_HEADER)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_POINTS_HEADER)).setAlignment(6);
        ((UIStaticText)findByID(ID_STATIC_POINTS_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_SCORE_SURVIVE"));
        
        ((UIStaticText)findByID(ID_STATIC_POINTS)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_POINTS)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_POINTS)).setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_nScore+""));
        
        ((UIStaticText)findByID(ID_STATIC_TIME_HEADER)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_TIME_HEADER)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_TIME_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_TIME_SURVIVE"));
        
        ((UIStaticText)findByID(ID_STATIC_TIME)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_TIME)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_TIME)).setText(ApplicationData.defaultFont.encodeDynamicString((CGLevelStats.m_nTimeStatsInMs/1000)+""));
        
        ((UIStaticText)findByID(ID_STATIC_BEST_POINTS_HEADER)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_BEST_POINTS_HEADER)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_BEST_POINTS_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BEST_SCORE_SURVIVE"));
        
        ((UIStaticText)findByID(ID_STATIC_BEST_POINTS)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_BEST_POINTS)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_BEST_POINTS)).setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_arrBestForSurvival[CGEngine.m_nSurvivalLevel][0] + ""));
        
        ((UIStaticText)findByID(ID_STATIC_BEST_TIME_HEADER)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_BEST_TIME_HEADER)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_BEST_TIME_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LONGEST_TIME_SURVIVE"));
        
        ((UIStaticText)findByID(ID_STATIC_BEST_TIME)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_BEST_TIME)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_BEST_TIME)).setText(ApplicationData.defaultFont.encodeDynamicString((CGUserCareer.m_arrBestForSurvival[CGEngine.m_nSurvivalLevel][1] / 1000) + ""));
		
        m_nModalScreen = 1;
        
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = true; //Pause game - it is resumed in onBack
        
        // The parent is not drawn beneath this screen, so only drawBackground's clear shows behind
        // the controls.
        bDrawParent = false;
		// There is no transition when the screen appears and a black one when it leaves.
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
    }
    
    /**
     * The score is compared as a raw value, but the time is compared in whole seconds. A run of
     * 65900 ms does not replace a stored 65200 ms, since both are 65 s, while 66000 ms would
     * replace it.
     */
    public void calculateBestScores(){
        if(CGLevelStats.m_nScore > CGUserCareer.m_arrBestForSurvival[CGEngine.m_nSurvivalLevel][0]){
            CGUserCareer.m_arrBestForSurvival[CGEngine.m_nSurvivalLevel][0] = CGLevelStats.m_nScore;
        }
        if((CGLevelStats.m_nTimeStatsInMs/1000) > (CGUserCareer.m_arrBestForSurvival[CGEngine.m_nSurvivalLevel][1]/1000)){
            CGUserCareer.m_arrBestForSurvival[CGEngine.m_nSurvivalLevel][1] = CGLevelStats.m_nTimeStatsInMs;
        }
    }
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		// When focus returns to this screen, the application is put back into game mode.
		ApplicationData.setGameMode();
	}
     
	@Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0,0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L); // translucent black
    }
    
    @Override
    public void onBack()
    {
		// Queues the menu loader without making this screen its parent, then clears the pause so
		// the engine can run again.
		UIScreen.SetNextScreen ( new LoadingMenuScreen(true) );
		readyForClose = true;
		StartAnimationOut();
        StartTransitionOut();
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = false; //resume the game
    }
	
	@Override
    public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
	}
	
    @Override
    public boolean onTouchUpAction(int nID)
    {
        boolean bAction = true;
		// Exit differs from onBack: it makes this screen the parent of the next one, starts no
		// transition, and leaves m_bPause and m_bGameActive unchanged.
		if(nID == ID_BUTTON_EXIT)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			UIScreen.SetNextScreen ( new LoadingMenuScreen(true) );
			UIScreen.GetNextScreen().setParent( this );
			readyForClose = true;
			StartAnimationOut();
        }
        else if(nID == ID_BUTTON_RETRY)
        {
			// start new level without score screen
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);	
			// Retry starts a new run through LoadingScreen, with this screen as its parent.
			UIScreen.SetNextScreen ( new LoadingScreen() );
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
        }
        else
        {
            // Any other id is reported as unhandled.
            bAction = false;
        }
        return bAction;
    }
}
