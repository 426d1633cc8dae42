/*
 * Shows a confirmation dialog. On yes it resets the user career and the achievements and then
 * closes, and on no it closes with nothing changed. Both answers end in onBack, which passes null
 * to SetNextScreen and starts only the animation out.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ResetAppScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT 	= 60;
	protected static final int ID_BUTTON_YES 	= 61;
	protected static final int ID_BUTTON_NO 	= 63;

	public ResetAppScreen() {
		loadFromFile("/yesno_view.lrs");
		
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

    	m_nModalScreen = 1;
    	
    	bDrawParent = true;
    	
    	UIStaticText st = ((UIStaticText)findByID(ID_STATIC_TEXT));
    	st.setFontSize(40);
    	st.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_ARE_YOU_SURE"));
    	st.setAlignment(17);
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		SetNextScreen(null);
		
		readyForClose = true;
		
		StartAnimationOut();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		// Any ID other than yes or no leaves this false.
		boolean bUsed = true;
		
		if (nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			
			// Both resets finish before onBack starts the close animation.
			CGUserCareer.Reset();
			CGAchievements.Reset();
			
			onBack();
		} else if (nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			onBack();
		} else {
			bUsed = false;
		}
		
		return bUsed;
	}
}
