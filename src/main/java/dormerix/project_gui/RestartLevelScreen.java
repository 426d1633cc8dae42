/*
 * Shows a yes/no dialog that asks whether to repeat the mission. On yes it resets the boost
 * changes, copies the engine's selected boosts into SelectBoostScreen.boostTable, switches
 * ApplicationData to main menu mode, stops the game and queues a LoadingScreen. On no it closes
 * with no next screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class RestartLevelScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT 	= 60;
	protected static final int ID_BUTTON_YES 	= 61;
	protected static final int ID_BUTTON_NO 	= 63;
	
	public RestartLevelScreen() {
		loadFromFile("/yesno_view.lrs");

		m_nModalScreen = 2;
    	bDrawParent = true;
    	
    	UIStaticText st = ((UIStaticText)findByID(ID_STATIC_TEXT));
    	st.setFontSize(35);
    	st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_REPEAT_MISSION"));
    	st.setAlignment(17);
    	
    	SetTransition(eTransitionType_None, eTransitionType_Black, 300);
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
		boolean bUsed = true;
		
		if (nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			CGEngine.resetBoostModifications();
			// clone() gives boostTable its own array, so later writes to m_nSelectedBoosts do not
			// change it. It is taken after resetBoostModifications has run.
			SelectBoostScreen.boostTable = CGEngine.m_nSelectedBoosts.clone();
			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			ApplicationData.setMainMenuMode();
			
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			
			// Unlike the other dialogs, this path clears the parent link instead of giving the
			// next screen a parent, so the LoadingScreen is queued with no parent set here.
			setParent(null);
			
			SetNextScreen(new LoadingScreen());
			
			readyForClose = true;
			
			StartTransitionOut();
			StartAnimationOut();
		} else if (nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			
			onBack();
		} else {
			bUsed = false;
		}
		
		return bUsed;
	}
}
