/*
 * Shows the first of two control tutorial pages, a fixed translated text with the play and left
 * buttons hidden, so the only ways out are back and right. Right replaces this page with
 * HelpControlsTap and hands it this page's parent. Back from either page therefore lands on the
 * same screen, which is a new help main menu when none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpControlsSlide extends UIScreen{
	
	
	
	protected static final int ID_STATIC_HELP_DETAILS = 102;
	protected static final int ID_BUTTON_PLAY = 103;
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 310;
	protected static final int ID_BUTTON_RIGHT = 320;
	
	
	
	public HelpControlsSlide() {
		loadFromFile("/tutorial_control_slide.lrs");
		
		// No page comes before this one, so left is hidden along with play.
		findByID(ID_BUTTON_PLAY).setVisible(false);
		findByID(ID_BUTTON_LEFT).setVisible(false);
		
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		
		
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		m_nModalScreen = 1;
		
		// The text goes in at size 27 before the details label is scrolled, clipped and made
		// interactive.
		setupTextLabel(ID_STATIC_HELP_DETAILS, "TID_TUTORIAL_CONTROL_0");
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetInteractive(true);
	}
	
private void setupTextLabel(int id, String label) {
		
		UIStaticText st = ((UIStaticText) findByID(id));
		
		if (st != null) {
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(27);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, label));
		}
	}
	
	public void onUpdate(int deltaTimeInMs) {
		
		super.onUpdate(deltaTimeInMs);
	}
	public void onBack()
	{
		// Falls back to a new help main menu as parent, so the StartAnimationIn call below has a
		// target.
		if (getParent() == null)
			setParent(new HelpMainMenu());
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID ==  ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			onBack();
			
		}
		else
			if (nID ==  ID_BUTTON_RIGHT)
			{
				// The next screen must be set before switchPage, because switchPage reads it back
				// through GetNextScreen.
				SetNextScreen(new HelpControlsTap());
				switchPage();
			} else 
				return false;
		
		return true;
	}
		
	private void switchPage()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
		
		// Passing on this page's parent rather than this page keeps back navigation aimed past the
		// tutorial pair.
		UIScreen.GetNextScreen().setParent(this.getParent());
		this.readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	

}
