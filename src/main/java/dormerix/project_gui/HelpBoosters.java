/*
 * Shows a five-page help carousel about boosters. The left and right buttons step a wrapping index
 * through paired header and description keys, and each step redraws the translated texts and the
 * booster image. updateScreen is the single redraw path: the constructor calls it once and every
 * arrow press calls it again. onUpdate keeps the up and down scroll arrows matched to the details
 * text every frame. Back returns to the parent screen, and a main menu becomes the parent when
 * none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpBoosters extends UIScreen{
	
	protected static final int ID_STATIC_HELP_HEADER = 59;
	protected static final int ID_STATIC_HELP_DETAILS = 60;
	protected static final int ID_IMAGE_UP = 70;
	protected static final int ID_IMAGE_DOWN = 71;
	
	protected static final int ID_BUTTON_HELP_GENERAL = 10;
	protected static final int ID_BUTTON_HELP_GAMEMODES = 11;
	
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 310;
	protected static final int ID_BUTTON_RIGHT = 320;
	
	protected static final int ID_BUTTON_BOOST = 64;

	
	
	/**
	 * Index shared by infoHeaders, infoDetails and SelectBoostScreen.m_Textures, so m_Textures
	 * needs at least five entries; the wrap in onLeftAction and onRightAction keeps it in 0..4.
	 */
	private int currentItem = 0;
	/**
	 * Both key arrays must keep the same length, because only infoHeaders.length bounds the index
	 * that infoDetails is also read with.
	 */
	private String[] infoHeaders = {"TID_BOOST_HEADER_0", "TID_BOOST_HEADER_1", "TID_BOOST_HEADER_2", "TID_BOOST_HEADER_3", "TID_BOOST_HEADER_4" };
	private String[] infoDetails = {"TID_BOOST_DESCRIPTION_0", "TID_BOOST_DESCRIPTION_1", "TID_BOOST_DESCRIPTION_2", "TID_BOOST_DESCRIPTION_3", "TID_BOOST_DESCRIPTION_4"} ;
	
	public HelpBoosters() {
		loadFromFile("/help_universal.lrs");
		
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetInteractive(true);
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		m_nModalScreen = 1;
		
		// Fills page 0 right after the layout loads, so the screen opens with its labels already
		// set.
		updateScreen();
	}
	
/**
 * Looks the label up by id and silently skips ids the layout lacks; the key is translated for the
 * current Options.languageID and shown with alignment 3, font 0 and size 35.
 */
private void setupTextLabel(int id, String label) {
		
		UIStaticText st = ((UIStaticText) findByID(id));
		
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, label));
		}
	}
	
	public void onUpdate(int deltaTimeInMs) {
		
		super.onUpdate(deltaTimeInMs);
		
		// Runs after the base update on every frame and overrides what updateScreen chose: the up
		// arrow hides at the top scroll limit and the down arrow at the bottom limit.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollMax());
	}
	public void onBack()
	{
		// Without a parent, the StartAnimationIn call below would have no screen to act on, so a
		// new main menu becomes the parent.
		if (getParent() == null)
			setParent(new MainMenuScreen());
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	/**
	 * Returns true when the id matches one of the four handled buttons and false otherwise,
	 * leaving any other touch to the caller.
	 */
	public boolean onTouchUpAction(int nID)
	{
		if (nID ==  ID_BUTTON_HELP_GENERAL)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			SetNextScreen(new HelpScreen());
			// This page, not its own parent, becomes the parent of the opened help screen before
			// this page closes with its out transition.
			UIScreen.GetNextScreen().setParent(this);
			this.readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID ==  ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			onBack();	
		}
		else if (nID ==  ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			onRightAction();
		}
		else if (nID ==  ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			onLeftAction();
		}
		else return false;
		
		return true;
	}
	
	private void onLeftAction()
	{
		// Wraps backwards: from 0 the index becomes -1 and is reset to 4, the last of the five
		// entries.
		currentItem--;
		if(currentItem < 0)
			currentItem = infoHeaders.length-1;
		
		updateScreen();
		
	}
	private void onRightAction()
	{
		currentItem++;
		
		// Wraps forwards: from 4 the index becomes 5, equal to the length, and goes back to 0.
		if(currentItem >=infoHeaders.length)
			currentItem = 0;
		
		updateScreen();
	}
	
	private void updateScreen()
	{
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000);
		setupTextLabel(ID_STATIC_HELP_HEADER, infoHeaders[currentItem]);
		setupTextLabel(ID_STATIC_HELP_DETAILS, infoDetails[currentItem]);
		
		((UIImage)findByID(ID_BUTTON_BOOST)).setTexture(SelectBoostScreen.m_Textures[currentItem]);
		
		// Sets the starting arrow state for the new text: both arrows show together only when the
		// text needs scrolling.
		if (((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollersNeeded()) {
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}
		else {
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);
		}
	}
}
