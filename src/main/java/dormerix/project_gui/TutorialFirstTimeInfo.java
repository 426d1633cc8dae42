/*
 * Explains one game mode the first time it is entered: a title and a scrolling description chosen
 * by mode number, with up and down arrows that track the scroll position. The constructor records
 * and sets the engine pause flag and fills the text. The play button closes the screen and resumes
 * the game, while onBack only returns to the parent without touching engine flags.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class TutorialFirstTimeInfo extends UIScreen
{
  protected static final int ID_STATIC_TEXT			= 11;
  protected static final int ID_STATIC_TITLE			= 12;
  
  protected static final int ID_IMAGE_POINT1			= 20;
  protected static final int ID_IMAGE_POINT2			= 21;
  protected static final int ID_IMAGE_POINT3			= 22;
  
  protected static final int ID_BUTTON_PLAY			= 500;
  protected static final int ID_BUTTON_LEFT				= 40;
  protected static final int ID_BUTTON_RIGHT			= 50;
  
  protected static final int ID_BUTTON_NEXT				= 310;
  protected static final int ID_BUTTON_BACK				= 300;
  
  protected static final int ID_IMAGE_UP				= 70;
  protected static final int ID_IMAGE_DOWN				= 71;

  
// =================================================================================================
  
  private String[] infoHeaders = {"TID_ADVENTURE", "TID_SURVIVAL", "TID_TIMED"};
  /**
   * The info arrays are parallel, and each index pairs a mode title key with its description key.
   */
  private String[] infoDetails = {"TID_HELP_GAMEMODE_ADVENTURE_DESCRIPTION", "TID_HELP_GAMEMODE_SURVIVAL_DESCRIPTION", "TID_HELP_GAMEMODE_TIMED_DESCRIPTION"};
  
  /**
   * A zero-based index into infoHeaders and infoDetails.
   */
  private int currItemToShow;
  private boolean m_bWasPause;
  
  public TutorialFirstTimeInfo(int _gameMode)
  {
	  
	loadFromFile("/tutorial_view_2.lrs");
    
    m_bWasPause = CGEngine.m_bPause;
    CGEngine.m_bPause = true;
    bDrawParent = true;
    // The mode number is one-based: 2 gives index 1, which is TID_SURVIVAL and the survival
    // description. A mode outside 1 to 3 makes the array reads below throw
    // ArrayIndexOutOfBoundsException.
    currItemToShow = _gameMode - 1;
    ((UIStaticText)findByID(ID_STATIC_TITLE)).SetClipping(false);
    ((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(40);
    
    // description
    ((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
    ((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(true);
    ((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(36);
    ((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
    String szText = ApplicationData.lp.getTranslatedString(Options.languageID, infoHeaders[currItemToShow]);
    ((UIStaticText)findByID(ID_STATIC_TITLE)).setText(szText);
    szText = ApplicationData.lp.getTranslatedString(Options.languageID, infoDetails[currItemToShow]);
    ((UIStaticText)findByID(ID_STATIC_TEXT)).setText(szText);
    ((UIStaticText)findByID(ID_STATIC_TEXT)).Scroll(-100000.0f);
    
    
    // Both arrows start visible, and onUpdate corrects them on the first frame.
    findByID(ID_IMAGE_UP).setVisible(true);
    findByID(ID_IMAGE_DOWN).setVisible(true);
    
    findByID(ID_BUTTON_NEXT).setVisible(false);
    findByID(ID_BUTTON_BACK).setVisible(false);
    // Unlike the other tutorial overlays, this screen is not marked modal.
    m_nModalScreen = 0;
  }
  
  public void onBack()
  {
	// This path leaves CGEngine's active and pause flags as they are; only the play button changes
	// them.
	UIScreen.SetNextScreen(null);
	readyForClose = true;
	StartAnimationOut();
	getParent().StartAnimationIn();
  }
  
  public boolean onTouchUpAction(int nID)
  {
	// Defaults to handled, and is switched to false for any ID other than play.
	boolean res = true;
    if (nID == ID_BUTTON_PLAY)
    {
      CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
      // Play closes back to the parent and makes the game active and unpaused.
      UIScreen.SetNextScreen(null);
      CGEngine.m_bGameActive = true;
      CGEngine.m_bPause = false;
      readyForClose = true;
      StartAnimationOut();
      if (!m_bWasPause)
        CGEngine.m_bPause = false;
    }
    else
    	res = false;
	return res;
  }
  
  public void onUpdate(int deltaTimeInMs)
  {
    super.onUpdate(deltaTimeInMs);
    
    // Each arrow shows only while the text can still scroll that way; up is hidden at the minimum
    // scroll and down at the maximum.
    findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMin());
    findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollMax());
  }

}
