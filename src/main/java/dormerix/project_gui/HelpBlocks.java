/*
 * Pages through five help entries about block types. currentItem indexes the parallel infoHeaders
 * and infoDetails key arrays. Each change runs updateScreen, which resets the description scroll,
 * sets both translated labels, picks a block texture from CGEngineRenderer and sets the scroll
 * arrows. Left and right wrap around the list, back returns to the parent, and the general-help
 * button opens HelpScreen with this screen as its parent.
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

public class HelpBlocks extends UIScreen {

	protected static final int ID_BUTTON_HELP_GENERAL =		10;
	protected static final int ID_BUTTON_HELP_GAMEMODES =	11;

	
	protected static final int ID_BUTTON_BACK =				300;
	protected static final int ID_BUTTON_LEFT =				310;
	protected static final int ID_BUTTON_RIGHT =			320;
	
	protected static final int ID_STATIC_HELP_HEADER =		59;
	protected static final int ID_STATIC_HELP_DETAILS =		60;
	protected static final int ID_IMAGE_BLOCK =				64;

	protected static final int ID_IMAGE_UP  =				70;
	protected static final int ID_IMAGE_DOWN =				71;
	
	
	/**
	 * Stays within 0..infoHeaders.length-1 because onLeftAction and onRightAction wrap it, and
	 * updateScreen indexes both arrays with it.
	 */
	private int currentItem = 0;

	/**
	 * Both arrays must keep the same length and order, since one index picks the header and the
	 * details together. The switch in updateScreen maps the same positions to textures.
	 */
	private String[] infoHeaders = {"TID_BLOCK_HEADER_10", "TID_BLOCK_HEADER_11", "TID_BLOCK_HEADER_12", "TID_BLOCK_HEADER_13", "TID_BLOCK_HEADER_16"};
	private String[] infoDetails = {"TID_BLOCK_DESC_10", "TID_BLOCK_DESC_11", "TID_BLOCK_DESC_12", "TID_BLOCK_DESC_13", "TID_BLOCK_DESC_16"};
	
	
	public HelpBlocks()
	{
		loadFromFile("/help_blocks.lrs");
		
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect 	(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect	(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect 		(1.2f);
		
		SetTransition(eTransitionType_None,eTransitionType_Black,300);
		m_nModalScreen = 1;
		((UIStaticText)findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000.0f);
		((UIStaticText)findByID(ID_STATIC_HELP_DETAILS)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_HELP_DETAILS)).SetInteractive(true);
		
		updateScreen();
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_HELP_DETAILS)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_HELP_DETAILS)).isScrollMax());
	}
	
	/**
	 * Does nothing when the ID is not found, so a layout without that control gets no label rather
	 * than failing.
	 */
	private void setupTextLabel(int id, final String label)
	{
		UIStaticText st = (UIStaticText)findByID(id);
		if (st != null)
		{
			st.setAlignment	(3);	
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID,label));
		}
	}
	
	public void drawBackground()
	{
		// semi-transparent black overlay
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight,-2013265920L);
	}
	
	
	public void onBack()
	{
		if (getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_HELP_GENERAL)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
			SetNextScreen(new HelpScreen());
			GetNextScreen().setParent(this);

			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack,false);
			
			onBack();
		}
		else
		if (nID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
			onRightAction();
		}
		else
		if (nID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
			onLeftAction();
		}
		else
		{
			return false;
		}
		return true;
	}
	
	private void onLeftAction() 
	{
		currentItem--;
		if(currentItem < 0)
		{
			// Moving left from the first entry wraps to the last, index 4 for the five keys.
			currentItem = infoHeaders.length - 1;	
		}
		updateScreen();
	}

	private void onRightAction()
	{
		currentItem++;
		if(currentItem >= infoHeaders.length)
		{
			currentItem = 0;	
		}
		updateScreen();
	}

	private void updateScreen() 
	{
		((UIStaticText)findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000.0f);
		setupTextLabel(ID_STATIC_HELP_HEADER, infoHeaders[currentItem]);
		setupTextLabel(ID_STATIC_HELP_DETAILS, infoDetails[currentItem]);
		switch(currentItem)
		{
		case 0:
			((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockShieldTexture[2]);
			break;
		case 1:
			((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockIndestructableTexture);
			break;
		case 2:
			((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockBombTexture[CGEngineRenderer.bomb_frames[(CGEngine.globalTime/50)%CGEngineRenderer.bomb_frames.length]]);
			break;
		case 3:
			((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockRubberTexture);
			break;
		case 4:
			((UIImage)findByID(ID_IMAGE_BLOCK)).setTexture(CGEngineRenderer.m_BlockPortalTexture[(CGEngine.globalTime/50)%4]);
			break;
		default:
			break;
		}
		// The arrows are set here at once for the new text. onUpdate then keeps them in step with
		// the scroll limits each frame.
		if (((UIStaticText)findByID(ID_STATIC_HELP_DETAILS)).isScrollersNeeded())
		{
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}
		else
		{
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);
		}
		
		
	}
}
