/*
 * Explains a newly met power-up: a header and a scrolling description keyed directly by the
 * power-up ID, and an animated icon. The constructor records and sets the engine pause flag.
 * onUpdate advances the icon frame from CGEngine.globalTime and updates the scroll arrows, and the
 * close button resumes the game and clears the entry in CGUserCareer.PowerUpTutorialInfo.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class TutorialNewPowerupInfo extends UIScreen
{
  protected static final int ID_ST_BOOST_HEADER			= 59;
  protected static final int ID_ST_BOOST_DESCRIPTION	= 60;
  
  protected static final int ID_BUTTON_BOOST			= 64;
  
  protected static final int ID_IMAGE_UP				= 70;
  protected static final int ID_IMAGE_DOWN				= 71;

  protected static final int ID_BUTTON_CLOSE			= 63;
  
// =================================================================================================
  private int powerUpDownID;
  
  /**
   * Holds the engine pause flag as it was before this overlay.
   */
  private boolean m_bWasPause;
  
	
  public TutorialNewPowerupInfo(int _PowerUpDownID)
  {
	powerUpDownID = _PowerUpDownID;  
	loadFromFile("/powerup_info_view.lrs");	
	findByID(ID_BUTTON_CLOSE).SetChangeSizeOnSelect(1.2f);
    m_nModalScreen = 1;
    m_bWasPause = CGEngine.m_bPause;
    CGEngine.m_bPause = true;
    bDrawParent = true;
    
    UIStaticText st = (UIStaticText)findByID(ID_ST_BOOST_HEADER);
    st.setFontSize(40);
    // Unlike the block overlay, the ID is used without an offset, so power-up 3 reads
    // TID_POWER_HEADER_3.
    st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWER_HEADER_" + powerUpDownID));
    st.setAlignment(17);
    
    UIStaticText st2 = (UIStaticText)findByID(ID_ST_BOOST_DESCRIPTION);
    st2.setFontSize(36);
    st2.SetInteractive(true);
    st2.SetClipping(true);
    // Here the scroll is reset before the text is set, which is the reverse of the block overlay's
    // order.
    st2.Scroll(-100000.0f);
    st2.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_POWER_DESC_" + powerUpDownID));
    st2.setAlignment(17);
  }
  
  public void drawBackground()
  {
    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
  }
  
  public void onBack(){
	// Closing returns to the parent and leaves the engine active and unpaused.
	UIScreen.SetNextScreen(null);
	readyForClose = true;
	StartAnimationOut();
	this.getParent().StartAnimationIn();
	CGEngine.m_bGameActive = true;
    CGEngine.m_bPause = false;
    if (!m_bWasPause)
      CGEngine.m_bPause = false;
  }
  
  public void onUpdate(int deltaTimeInMs)
  {
    super.onUpdate(deltaTimeInMs);
    ((UIImage)findByID(ID_BUTTON_BOOST)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[powerUpDownID][(CGEngine.globalTime / 50) % 8]);
    
    // Arrows appear only while the description can scroll further in that direction.
    findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_ST_BOOST_DESCRIPTION)).isScrollMin());
    findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_ST_BOOST_DESCRIPTION)).isScrollMax());
    
  }
  
  public boolean onTouchUpAction(int nID)
  {
	boolean res = false;
    if (nID == ID_BUTTON_CLOSE)
    {
      CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
      onBack();
      // Cleared after onBack, using the same ID that selected the texts and icon frames.
      CGUserCareer.PowerUpTutorialInfo[powerUpDownID] = false;
      res = true;
    }
    return res;
  }
}
