/*
 * Explains a newly met special block: a header and a scrolling description looked up by block ID
 * plus 10, and a picture of the block. onUpdate sets the picture every frame, so the bomb and
 * portal textures animate with CGEngine.globalTime. Closing resumes the game and clears the
 * block's flag in CGUserCareer.BlockTutorialInfo.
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

public class TutorialNewBlockInfo extends UIScreen
{
  protected static final int ID_ST_BLOCK_HEADER			= 59;
  protected static final int ID_ST_BLOCK_DESCRIPTION	= 60;
  
  protected static final int ID_IMAGE_UP				= 70;
  protected static final int ID_IMAGE_DOWN				= 71;

  protected static final int ID_BUTTON_CLOSE			= 63;
  
  protected static final int ID_IMAGE_BLOCK				= 64;
  
// =================================================================================================
  
  private int specjalBlockID;
  /**
   * Holds the engine pause flag from before the overlay opened.
   */
  private boolean m_bWasPause;
	
  public TutorialNewBlockInfo(int _specjalBlockID)
  {
	// Stored before the layout loads because the text keys and onUpdate both depend on it.
	specjalBlockID = _specjalBlockID;
	loadFromFile("/block_info_view.lrs");
	findByID(ID_BUTTON_CLOSE).SetChangeSizeOnSelect(1.2f);
    m_nModalScreen = 1;
    m_bWasPause = CGEngine.m_bPause;
    CGEngine.m_bPause = true;
    bDrawParent = true;
    
    st = ((UIStaticText)findByID(ID_ST_BLOCK_HEADER));
    st.setFontSize(40);
    // Text keys are offset by 10 from the block ID, so block 2 reads TID_BLOCK_HEADER_12 and
    // TID_BLOCK_DESC_12.
    st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BLOCK_HEADER_" + (specjalBlockID + 10)));
    st.setAlignment(17);
    
    st2 = ((UIStaticText)findByID(ID_ST_BLOCK_DESCRIPTION));
    st2.setFontSize(36);
    st2.SetInteractive(true);
    st2.SetClipping(true);
    st2.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BLOCK_DESC_" + (specjalBlockID + 10)));
    st2.setAlignment(17);
    // Scrolls after the text is set, placing the new text at its scroll limit.
    st2.Scroll(-100000.0f);

  }
  
  UIStaticText st, st2;
  
  public void drawBackground()
  {
    Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L);
  }
  
  public void onBack(){
	// Returns to the parent with an animation and leaves the engine active and unpaused.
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
    
    findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_ST_BLOCK_DESCRIPTION)).isScrollMin());
    findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_ST_BLOCK_DESCRIPTION)).isScrollMax());
    // The texture is set again each frame so that animated blocks pick up the current frame.
    setBlockTexture(specjalBlockID);
  }
  
  public boolean onTouchUpAction(int nID)
  {
	boolean res = false;

	if (nID == ID_BUTTON_CLOSE)
    {
      CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
      onBack();
      // The flag is cleared after onBack, keyed by the raw block ID without the +10 offset.
      CGUserCareer.BlockTutorialInfo[specjalBlockID] = false;
      res = true;
    }
    return res;
  }
  
  
  /**
   * Maps block IDs 0 to 6 to renderer textures. Any other ID hits default and leaves the image as
   * it is.
   */
  private void setBlockTexture(int ID)
  {
    switch (ID)
    {
      case 0:
        ((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockShieldTexture[2]);
      break;
      case 1:
        ((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockIndestructableTexture);
      break;
      // The frame advances once per 50 units of globalTime. At globalTime 1234, 1234 / 50 is 24,
      // and 24 modulo the length of bomb_frames picks the entry that indexes the bomb texture.
      case 2:
    	((UIImage)findByID(ID_IMAGE_BLOCK))
    	  .setTexture(CGEngineRenderer.m_BlockBombTexture[CGEngineRenderer.bomb_frames[(CGEngine.globalTime / 50) %  CGEngineRenderer.bomb_frames.length]]);
    	break;
      case 3:
    	((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockRubberTexture);
      break;
      case 4:
    	((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockHorizontTexture);
	  break;
      case 5:
    	((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockVerticalTexture);
      break;
      // The portal cycles through 4 frames; at globalTime 1234 the index is 24 % 4 = 0.
      case 6:
    	((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockPortalTexture[(CGEngine.globalTime / 50) %  4]);
      break;
      default:
      break;
    }
  }
}
