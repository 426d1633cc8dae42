/*
 * Shows the introduction help page: a translated header at size 35 and a scrollable details text
 * at size 27, drawn over a full-screen fill from drawBackground. Left and right do not page within
 * this screen. They replace it with HelpScore and HelpStars, and each of those takes over this
 * screen's parent, so these help pages chain together and all return to one parent. The
 * constructor sets arrow visibility once from whether scrolling is needed, and onUpdate then
 * updates it every frame from the scroll limits.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpIntroduction extends UIScreen{
	
	protected static final int ID_STATIC_HELP_HEADER = 59;
	protected static final int ID_STATIC_HELP_DETAILS = 60;
	protected static final int ID_IMAGE_UP = 70;
	protected static final int ID_IMAGE_DOWN = 71;
	
	protected static final int ID_BUTTON_HELP_GENERAL = 10;
	protected static final int ID_BUTTON_HELP_GAMEMODES = 11;
	
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 310;
	protected static final int ID_BUTTON_RIGHT = 320;
	
	protected static final int ID_IMAGE_ICON_BG_SHADOW = 61;
	protected static final int ID_IMAGE_ICON_BG = 63;
	protected static final int ID_IMAGE_ICON = 64;
	
	public HelpIntroduction() {
		loadFromFile("/help_introduction.lrs");
		
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		m_nModalScreen = 1;
		
		setupTextLabel(ID_STATIC_HELP_HEADER, "TID_STATIC_HELP_INTRODUCTION_HEADER");
		// The details text uses the three-argument overload for size 27; the header takes the
		// default of 35.
		setupTextLabel(ID_STATIC_HELP_DETAILS, "TID_STATIC_HELP_INTRODUCTION_DETAILS", 27);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetInteractive(true);

		// Both arrows appear only when the text overflows its area; onUpdate refines this on every
		// frame.
		if (((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollersNeeded()) {
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}
		else {
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);
		}
	}
	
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
	 * Default size 35 for callers that pass no size.
	 */
	private void setupTextLabel(int id, String label) {
		setupTextLabel(id, label, 35);
	}
	
	public void drawBackground()
	{	
		// Fills the full screen area from the origin to ApplicationData.screenWidth by
		// screenHeight with a single colour value.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onUpdate(int deltaTimeInMs) {
		
		super.onUpdate(deltaTimeInMs);
		
		// The up arrow shows unless the text is at its top limit, and the down arrow unless it is
		// at its bottom limit.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).isScrollMax());
	}
	public void onBack()
	{
		// A new main menu becomes the parent when none was set, so the StartAnimationIn call below
		// has a target.
		if (getParent() == null)
			setParent(new MainMenuScreen());
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		// Both arrow branches queue the next screen before switchPage, which reads it back; only
		// back skips switchPage, and unmatched ids return false.
		if (nID ==  ID_BUTTON_RIGHT)
		{
			SetNextScreen(new HelpStars());
			switchPage();
		}
		else
			if (nID ==  ID_BUTTON_LEFT)
			{
				SetNextScreen(new HelpScore());
				switchPage();
			} else
				if (nID ==  ID_BUTTON_BACK)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
					onBack();	
				}
				else return false;
		
		return true;
	}
	
	private void switchPage()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
		
		// The next page inherits this page's parent, so back from any page in the chain returns to
		// the same screen.
		UIScreen.GetNextScreen().setParent(this.getParent());
		this.readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

}
