/*
 * Serves as the help hub. Each of seven buttons queues a new help page as the next screen, and the
 * shared goToSubMenu then makes this menu that page's parent and closes the menu with the select
 * sound and its out transition. Back instead returns to the parent, which is a new main menu when
 * none is set. The constructor fills the seven labels from translation keys at size 35, and
 * drawBackground fills the whole screen behind them.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpMainMenu extends UIScreen{
	
	protected static final int ID_STATIC_HELP_GENERAL = 20;
	protected static final int ID_STATIC_HELP_GAMEMODES = 21;
	protected static final int ID_STATIC_HELP_CONTROLS = 22;
	protected static final int ID_STATIC_HELP_POWERUPS = 23;
	protected static final int ID_STATIC_HELP_POWERDOWNS = 24;
	protected static final int ID_STATIC_HELP_BOOSTERS = 25;
	protected static final int ID_STATIC_HELP_SPECIALBLOCKS = 26;
	
	protected static final int ID_BUTTON_HELP_GENERAL = 10;
	protected static final int ID_BUTTON_HELP_GAMEMODES = 11;
	protected static final int ID_BUTTON_HELP_CONTROLS = 12;
	protected static final int ID_BUTTON_HELP_POWERUPS = 13;
	protected static final int ID_BUTTON_HELP_POWERDOWNS = 14;
	protected static final int ID_BUTTON_HELP_BOOSTERS = 15;
	protected static final int ID_BUTTON_HELP_SPECIALBLOCKS = 16;
	
	protected static final int ID_BUTTON_BACK = 300;
	
	public HelpMainMenu() {
		loadFromFile("/help_main.lrs");
		
		// The seven section buttons and the back button each scale by 1.2 when selected.
		findByID(ID_BUTTON_HELP_GENERAL).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP_GAMEMODES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP_CONTROLS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP_POWERUPS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP_POWERDOWNS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP_BOOSTERS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP_SPECIALBLOCKS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		m_nModalScreen = 1;
		
		// Labels 20..26 line up with buttons 10..16; setupTextLabel skips any id missing from the
		// layout.
		setupTextLabel(ID_STATIC_HELP_GENERAL, "TID_STATIC_HELP_GENERAL");
		setupTextLabel(ID_STATIC_HELP_GAMEMODES, "TID_STATIC_HELP_GAMEMODES");
		setupTextLabel(ID_STATIC_HELP_CONTROLS, "TID_STATIC_HELP_CONTROLS");
		setupTextLabel(ID_STATIC_HELP_POWERUPS, "TID_STATIC_HELP_POWERUPS");
		setupTextLabel(ID_STATIC_HELP_POWERDOWNS, "TID_STATIC_HELP_POWERDOWNS");
		setupTextLabel(ID_STATIC_HELP_BOOSTERS, "TID_STATIC_HELP_BOOSTERS");
		setupTextLabel(ID_STATIC_HELP_SPECIALBLOCKS, "TID_STATIC_HELP_SPECIALBLOCKS");
		
	}
	
private void setupTextLabel(int id, String label) {
		
		UIStaticText st = ((UIStaticText) findByID(id));
		
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, label));
		}
	}
	
	public void drawBackground()
	{	
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack()
	{
		if (getParent() == null)
			setParent(new MainMenuScreen());
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	/**
	 * Returns true for the seven section buttons and back, and false for any other id without
	 * playing a sound or changing screens.
	 */
	public boolean onTouchUpAction(int nID)
	{
		// Every section branch only queues its page and then falls through to goToSubMenu.
		if (nID ==  ID_BUTTON_HELP_GENERAL){
			SetNextScreen(new HelpIntroduction());
			
		} else
			if (nID == ID_BUTTON_HELP_GAMEMODES){
				SetNextScreen(new HelpModes());
			} else
				
				if (nID ==  ID_BUTTON_HELP_POWERUPS){
					SetNextScreen(new HelpPowerUps());
				} else				
					if (nID ==  ID_BUTTON_HELP_CONTROLS){
						// Controls opens the slide page, whose right button leads on to the tap
						// page.
						SetNextScreen(new HelpControlsSlide());
					}else
						if (nID ==  ID_BUTTON_HELP_POWERDOWNS){
							SetNextScreen(new HelpPowerDowns());
						}else
							if (nID ==  ID_BUTTON_HELP_BOOSTERS){
								SetNextScreen(new HelpBoosters());
							}else
								if (nID ==  ID_BUTTON_HELP_SPECIALBLOCKS){
									SetNextScreen(new HelpBlocks());
								} else				
									if (nID ==  ID_BUTTON_BACK)
									{
										CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
										onBack();
										// Returns early because onBack sets the next screen to
										// null, and goToSubMenu would then call setParent on null.
										return true;
									} else return false;
		
		
		goToSubMenu();
		return true;
		
	}
		
	/**
	 * Must run after SetNextScreen, because it reads the queued page back and makes this menu its
	 * parent. The page's back then returns here, and the pages' own switches pass this menu along.
	 */
	private void goToSubMenu()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
		
		GetNextScreen().setParent(this);
		readyForClose = true;
		
		StartTransitionOut();
		
		StartAnimationOut();
	}

}
