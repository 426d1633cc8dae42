/*
 * Shows a yes/no dialog that asks for confirmation with a translated string. On yes it ends the
 * running game and queues a LoadingMenuScreen, and on no it closes with no next screen. The
 * outgoing transition is set to black over 300 ms, and only the yes path starts it.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT 	= 60;
	protected static final int ID_BUTTON_YES 	= 61;
	protected static final int ID_BUTTON_NO 	= 63;

	public QuitLevelScreen() {
		loadFromFile("/yesno_view.lrs");

		bDrawParent = true;
    	m_nModalScreen = 1;
    	
    	UIStaticText st = ((UIStaticText)findByID(ID_STATIC_TEXT));
    	st.setFontSize(35);
    	st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ARE_YOU_SURE"));
    	st.setAlignment(17);
    	
    	SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	@Override
	public void onBack() {
		// No parent link is set and no transition is started here, only the animation out.
		SetNextScreen(null);
		
		readyForClose = true;
		
		StartAnimationOut();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		boolean bUsed = true;
		
		if (nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			// game modes 2 and 3 return to the menu with the flag set
			if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival || CGEngine.m_nGameMode == CGEngine.eGameMode_Timed) {
				SetNextScreen(new LoadingMenuScreen(true));
			} else {
				SetNextScreen(new LoadingMenuScreen(false));
			}
			
			readyForClose = true;
			
			StartAnimationOut();
			StartTransitionOut();
			
			// Both engine flags are cleared after the next screen is queued, so the engine is left
			// neither active nor paused.
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
		} else if (nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			
			onBack();
		} else {
			bUsed = false;
		}
		
		return bUsed;
	}
}
