/*
 * A modal tutorial overlay that shows the first control hint, text key TID_TUTORIAL_CONTROL_0,
 * over the running game, which is still drawn beneath. The constructor records the engine's pause
 * flag and then pauses it; the close button goes through onBack, which hands control back to the
 * parent screen and resumes the game.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class TutorialControlsSlideInfo extends UIScreen
{
  protected static final int ID_ST_TUTORIAL_DESCRIPTION			= 102;

  protected static final int ID_BUTTON_CLOSE					= 103;

  protected static final int ID_BUTTON_LEFT					= 310;
  protected static final int ID_BUTTON_RIGHT					= 320;
  
  protected static final int ID_BUTTON_BACK						= 300;
  
// =================================================================================================

  private int controlID = 0;
  
  /**
   * Holds the engine pause flag as it was before this overlay opened.
   */
  private boolean m_bWasPause;
	
  public TutorialControlsSlideInfo()
  {
	  
	  loadFromFile("/tutorial_control_slide.lrs");
	
	findByID(ID_BUTTON_CLOSE).SetChangeSizeOnSelect(1.2f);
    
    // The layout's navigation buttons are hidden because this overlay shows a single page.
    findByID(ID_BUTTON_LEFT).setVisible(false);
    findByID(ID_BUTTON_RIGHT).setVisible(false);
    findByID(ID_BUTTON_BACK).setVisible(false);
    
    m_nModalScreen = 1;
    
    m_bWasPause = CGEngine.m_bPause;
    
    CGEngine.m_bPause = true;
    
    // The parent is drawn behind the dimming clear in drawBackground, so the game stays visible.
    bDrawParent = true;
    
    // description
    ((UIStaticText)findByID(ID_ST_TUTORIAL_DESCRIPTION)).Scroll(-100000.0f);
    ((UIStaticText)findByID(ID_ST_TUTORIAL_DESCRIPTION)).SetClipping(true);
    ((UIStaticText)findByID(ID_ST_TUTORIAL_DESCRIPTION)).SetInteractive(true);
    // The st field is declared below the constructor, but Java initialises fields before the
    // constructor body runs, so this assignment is kept.
    st = ((UIStaticText)findByID(ID_ST_TUTORIAL_DESCRIPTION));
    st.setFontSize(30);
    // controlID is 0 here, so the key becomes TID_TUTORIAL_CONTROL_0.
    st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_CONTROL_" + controlID));
    st.setAlignment(17);
  }
  
  UIStaticText st;
  
  public void drawBackground()
  {
    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
  }

  public void onBack(){
	// A null next screen means closing falls back to the parent, which is animated back in. The
	// engine ends active and unpaused.
	UIScreen.SetNextScreen(null);
	readyForClose = true;
	StartAnimationOut();
	getParent().StartAnimationIn();
	CGEngine.m_bGameActive = true;
    CGEngine.m_bPause = false;
    
    if (!m_bWasPause)
      CGEngine.m_bPause = false;
  }
  
  public void onUpdate(int deltaTimeInMs)
  {
    super.onUpdate(deltaTimeInMs);
  }
  
  
  /**
   * Only the close button is handled, and it returns true; every other ID returns false.
   */
  public boolean onTouchUpAction(int nID)
  {
	boolean res = false;
	if (nID == ID_BUTTON_CLOSE)
    {
      CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
      onBack();
      res = true;
    }
    return res;
  }
}
