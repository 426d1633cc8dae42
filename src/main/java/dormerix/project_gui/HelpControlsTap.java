/*
 * Shows the second of the two control tutorial pages, a fixed translated text with the play and
 * right buttons hidden. Left swaps back to HelpControlsSlide, and that page inherits this page's
 * parent. Back returns to that shared parent, and a new help main menu becomes the parent when
 * none exists.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpControlsTap extends UIScreen{
	
	
	
	protected static final int ID_STATIC_HELP_DETAILS = 102;
	protected static final int ID_BUTTON_PLAY = 103;
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 310;
	protected static final int ID_BUTTON_RIGHT = 320;
	
	
	
	public HelpControlsTap() {
		loadFromFile("/tutorial_control_tap.lrs");
		
		findByID(ID_BUTTON_PLAY).setVisible(false);
		// This is the last page of the pair, so right is hidden together with play.
		findByID(ID_BUTTON_RIGHT).setVisible(false);
		
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		m_nModalScreen = 1;
		
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).Scroll(-100000);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetClipping(true);
		((UIStaticText) findByID(ID_STATIC_HELP_DETAILS)).SetInteractive(true);
		// Here the text is set after the scroll, clipping and interactive calls, so its size 27 is
		// applied last.
		setupTextLabel(ID_STATIC_HELP_DETAILS, "TID_TUTORIAL_CONTROL_1");
	}

	public void onUpdate(int deltaTimeInMs) {
		
		super.onUpdate(deltaTimeInMs);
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
	
	public void onBack()
	{
		// Gives StartAnimationIn below a target when the page was opened without a parent.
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
			
		}else
			if (nID ==  ID_BUTTON_LEFT)
			{
				// Queues the slide page first, since switchPage reads the queued screen back.
				SetNextScreen(new HelpControlsSlide());
				switchPage();
			} else 
				return false;
		
		return true;
	}
		
	private void switchPage()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
		
		// The slide page takes over this page's parent, so moving between the two pages never
		// stacks them as each other's parents.
		UIScreen.GetNextScreen().setParent(this.getParent());
		this.readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	

}
