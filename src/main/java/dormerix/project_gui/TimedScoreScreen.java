/*
 * Shows the end-of-run results for the timed mode: the score and time from CGLevelStats next to
 * the stored best score and best time. The constructor pauses the engine, loads the layout,
 * updates the records through calculateBestScores and then fills the labels, so the best values
 * shown already include this run. The screen is modal, does not draw its parent, and leaves either
 * to the menu or to a new level load through the shared next-screen slot in UIScreen.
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

public class TimedScoreScreen extends UIScreen
{
  protected static final int ID_STATIC_TITLE			= 15;
  
  protected static final int ID_STATIC_POINTS_HEADER	= 20;
  protected static final int ID_STATIC_POINTS			= 21;
  
  protected static final int ID_STATIC_TIME_HEADER		= 22;
  protected static final int ID_STATIC_TIME				= 23;
  
  protected static final int ID_STATIC_BEST_POINTS_HEADER	= 24;
  protected static final int ID_STATIC_BEST_POINTS			= 25;
  
  protected static final int ID_STATIC_BEST_TIME_HEADER	= 26;
  protected static final int ID_STATIC_BEST_TIME			= 27;
  
  
  protected static final int ID_IMAGE_MODE				= 4;
  
  protected static final int ID_BUTTON_EXIT				= 40;
  protected static final int ID_BUTTON_RETRY			= 50;

// =================================================================================================

  protected boolean m_bEndOfCareer = false;

  /**
   * Holds a single texture, which is created once in the constructor and set on the mode image.
   */
  protected CGTexture[] m_ModeTextures = null;
	
  public TimedScoreScreen()
  {
    // Pauses the engine before the layout loads, so gameplay stops while the results are built.
    CGEngine.m_bPause = true;
	  
	loadFromFile("/level_win_survi_timed.lrs");
	
	findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
    findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
    
    // The array has one slot because this screen only ever shows the one mode picture.
    m_ModeTextures = new CGTexture[1];
    m_ModeTextures[0] = TextureManager.CreateFilteredTexture("/menu/butt_mode_selection_3.png");
    
    ((UIImage)findByID(ID_IMAGE_MODE)).setTexture(m_ModeTextures[0]);
    
    ((UIStaticText)findByID(ID_STATIC_TITLE)).SetFontID(0);
	((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(35);
    ((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
    ((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIMED"));
    
    // Must run before the best-score labels below are filled, or they would show the record from
    // before this run.
    calculateBestScores();
    
    ((UIStaticText)findByID(ID_STATIC_POINTS_HEADER)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_POINTS_HEADER)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_POINTS_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_SCORE_SURVIVE"));
	
	((UIStaticText)findByID(ID_STATIC_POINTS)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_POINTS)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_POINTS)).setText(ApplicationData.defaultFont.encodeDynamicString(CGLevelStats.m_nScore + ""));
	
	((UIStaticText)findByID(ID_STATIC_TIME_HEADER)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_TIME_HEADER)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_TIME_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_TIME_SURVIVE"));
	
	((UIStaticText)findByID(ID_STATIC_TIME)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_TIME)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_TIME)).setText(ApplicationData.defaultFont.encodeDynamicString("" + CGLevelStats.m_nTimeStatsInMs / 1000));
	
	((UIStaticText)findByID(ID_STATIC_BEST_POINTS_HEADER)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_BEST_POINTS_HEADER)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_BEST_POINTS_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BEST_SCORE_SURVIVE"));
	
	((UIStaticText)findByID(ID_STATIC_BEST_POINTS)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_BEST_POINTS)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_BEST_POINTS)).setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_arrBestForTimed[0][0] + ""));
	
	((UIStaticText)findByID(ID_STATIC_BEST_TIME_HEADER)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_BEST_TIME_HEADER)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_BEST_TIME_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LONGEST_TIME_SURVIVE"));
	
	((UIStaticText)findByID(ID_STATIC_BEST_TIME)).setFontSize(40);
	((UIStaticText)findByID(ID_STATIC_BEST_TIME)).setAlignment(3);
	((UIStaticText)findByID(ID_STATIC_BEST_TIME)).setText(ApplicationData.defaultFont.encodeDynamicString("" + CGUserCareer.m_arrBestForTimed[0][1] / 1000));
	
    
    
    // Modal, with the parent not drawn, so drawBackground's clear is the only thing behind the
    // widgets, and the game is marked inactive while results are up.
    m_nModalScreen = 1;
    CGEngine.m_bGameActive = false;
    CGEngine.m_bPause = true;
    bDrawParent = false;
    
    // There is no transition in, and a black transition out lasting 300.
    SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
  }
  
  /**
   * Raises the stored timed-mode records in CGUserCareer.m_arrBestForTimed[0], which holds score
   * at index 0 and time in milliseconds at index 1. Both checks are strict, so a tie leaves the
   * record alone.
   */
  public void calculateBestScores(){
	  if(CGLevelStats.m_nScore > CGUserCareer.m_arrBestForTimed[0][0])
		  CGUserCareer.m_arrBestForTimed[0][0] = CGLevelStats.m_nScore;
	  
	  // Time is compared in whole seconds but stored in milliseconds. A run of 65400 ms against a
	  // best of 65900 ms gives 65 vs 65, so the record stays at 65900; a run of 66100 ms gives 66
	  // > 65 and is stored as 66100.
	  if((CGLevelStats.m_nTimeStatsInMs/1000) > (CGUserCareer.m_arrBestForTimed[0][1]/1000))
		  CGUserCareer.m_arrBestForTimed[0][1] = CGLevelStats.m_nTimeStatsInMs;
  }
  
  public void onFocusBack()
  {
    super.onFocusBack();
    
    // Runs after the base handling each time this screen regains focus.
    ApplicationData.setGameMode();
  }
  
  public void drawBackground()
  {
    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
  }
  
  /**
   * The back action goes to the menu loader with a transition out, and leaves the engine inactive
   * and unpaused.
   */
  public void onBack()
  {
	UIScreen.SetNextScreen(new LoadingMenuScreen(true));
    readyForClose = true;
    StartAnimationOut();
    StartTransitionOut();
    CGEngine.m_bGameActive = false;
    CGEngine.m_bPause = false;
  }
  
  public void onUpdate(int deltaTimeInMs)
  {
    super.onUpdate(deltaTimeInMs);
  }
  
  /**
   * Returns true when the ID is one of the two buttons and false otherwise. Both buttons queue
   * their next screen with this screen as its parent and then animate out.
   */
  public boolean onTouchUpAction(int nID)
  {
    if (nID == ID_BUTTON_EXIT)
    {
      CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
      
      UIScreen.SetNextScreen(new LoadingMenuScreen(true));
      GetNextScreen().setParent(this);
      readyForClose = true;
      StartAnimationOut();
      
      return true;
    }
    else if (nID == ID_BUTTON_RETRY)
    {
      CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
      
      // Retry loads a fresh level through LoadingScreen instead of returning to the menu.
      UIScreen.SetNextScreen(new LoadingScreen());
      GetNextScreen().setParent(this);
      
      readyForClose = true;
      StartAnimationOut();
      
      return true;
    }
    
    return false;
  }
}
