/*
 * Shows a three-page help carousel about game modes, where the left and right buttons wrap an
 * index over parallel header keys, description keys and mode label textures. The constructor loads
 * the three textures before its first updateScreen call, because every redraw indexes them.
 * updateScreen sets both texts, swaps the mode image, resets the details scroll and picks the
 * starting arrow state; onUpdate then follows the scroll limits every frame. A general help button
 * opens HelpScreen with this page as its parent. Back returns to the parent, and a new main menu
 * becomes the parent when none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpModes extends UIScreen{
	
	protected static final int ID_STATIC_HELP_HEADER = 59;
	protected static final int ID_STATIC_HELP_DETAILS = 60;
	protected static final int ID_IMAGE_UP = 70;
	protected static final int ID_IMAGE_DOWN = 71;
	
	protected static final int ID_BUTTON_HELP_GENERAL = 10;
	protected static final int ID_BUTTON_HELP_GAMEMODES = 11;
	
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 310;
	protected static final int ID_BUTTON_RIGHT = 320;
	
	protected static final int ID_IMAGE_MODE_LABEL = 34;
	protected static final int ID_IMAGE_ICON = 64;
	
	/**
	 * Index into infoHeaders, infoDetails and modesTextures, kept in 0..2 by the wrap in
	 * onLeftAction and onRightAction.
	 */
	private int currentItem = 0;
	private String[] infoHeaders = {"TID_ADVENTURE", "TID_TIMED", "TID_SURVIVAL" };
	private String[] infoDetails = {"TID_HELP_GAMEMODE_ADVENTURE_DESCRIPTION", "TID_HELP_GAMEMODE_TIMED_DESCRIPTION", "TID_HELP_GAMEMODE_SURVIVAL_DESCRIPTION"} ;
	
	/**
	 * Stays null until the constructor fills it, so updateScreen can only run after that point.
	 */
	private CGTexture[] modesTextures = null;
	
	public HelpModes() {
		loadFromFile("/help_modes.lrs");
		
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		m_nModalScreen = 1;
		
		// Entry i is the image set on the mode label when infoHeaders[i] is shown, so all three
		// arrays must keep the same order and length.
		modesTextures = new CGTexture[3];
		
		modesTextures[0] = TextureManager.CreateFilteredTexture("/menu/butt_mode_selection_1.png");
		modesTextures[1] = TextureManager.CreateFilteredTexture("/menu/butt_mode_selection_3.png");
		modesTextures[2] = TextureManager.CreateFilteredTexture("/menu/butt_mode_selection_2rev.png");
		
		
		// Called only after all three textures exist.
		updateScreen();
	}
	
	
/**
 * Translates the key for the current Options.languageID and applies alignment 3, font 0 and the
 * given size; ids missing from the layout are skipped.
 */
private void setupTextLabel(int id, String label, int size) {
		
		UIStaticText st = ((UIStaticText) findByID(id));
		
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(size);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, label));
		}
	}

	/**
	 * Default size 35, used for the header.
	 */
	private void setupTextLabel(int id, String label) {
		setupTextLabel(id, label, 35);
	}
	
	public void drawBackground()
	{	
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	public void onBack()
	{
		// Gives StartAnimationIn below a target when the page was opened without a parent.
		if (getParent() == null)
			setParent(new MainMenuScreen());
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	public void onUpdate(int deltaTimeInMs) {
		
		super.onUpdate(deltaTimeInMs);
		
		// The up arrow hides at the top scroll limit and the down arrow at the bottom limit,
		// overriding updateScreen's choice.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollMax());
	}
	
	public boolean onTouchUpAction(int nID)
	{
		// This page, not its parent, becomes the parent of the opened help screen before this page
		// closes with its out transition.
		if (nID ==  ID_BUTTON_HELP_GENERAL)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			SetNextScreen(new HelpScreen());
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
		
		// Reached only by the four handled ids; any other id has already returned false.
		return true;
	}
	
	private void onLeftAction()
	{
		// From 0 the index drops to -1 and wraps to 2, the last mode.
		currentItem--;
		if(currentItem < 0)
			currentItem = infoHeaders.length-1;
		
		updateScreen();
		
	}
	private void onRightAction()
	{
		currentItem++;
		
		// From 2 the index rises to 3, the array length, and wraps to 0.
		if(currentItem >=infoHeaders.length)
			currentItem = 0;
		
		updateScreen();
	}
	
	private void updateScreen()
	{
		setupTextLabel(ID_STATIC_HELP_HEADER, infoHeaders[currentItem]);
		// The details text uses size 30 here, while the header takes the default of 35.
		setupTextLabel(ID_STATIC_HELP_DETAILS, infoDetails[currentItem], 30);
		
		((UIImage)findByID(ID_IMAGE_MODE_LABEL)).setTexture(modesTextures[currentItem]);
		
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000);
		
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetInteractive(true);
		
		// Sets the starting arrow state: both arrows show only when the new details text needs
		// scrolling.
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
