/*
 * Builds the main menu from a layout file. The constructor clears textures, loads the layout,
 * makes five buttons grow on selection and sets a 200 ms transition. A touch-up on a button plays
 * a sound and queues the matching next screen with this menu as its parent. It then marks the
 * screen ready to close and starts the outgoing transition and animation. The exit button and the
 * back action both lead to AbortAppScreen, and external command 1000 leads to ConsoleScreen by the
 * same steps.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class MainMenuScreen extends UIScreen {
	protected static final int ID_BUTTON_PLAY			= 60;
	protected static final int ID_BUTTON_OPTIONS		= 61;
	protected static final int ID_BUTTON_HELP			= 62;
	protected static final int ID_BUTTON_ACHIEVEMENTS	= 63;
	protected static final int ID_BUTTON_EXIT			= 64;
	
	public MainMenuScreen() {
		TextureManager.ClearTextures();
		loadFromFile("/main_menu_view_test.lrs");
		
		// Each of these IDs must exist in the loaded layout, because findByID's result is used
		// with no null check.
		findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		
		findByID(ID_BUTTON_ACHIEVEMENTS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_OPTIONS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		
    	m_nModalScreen = 1;

    	SetTransition(eTransitionType_Black, eTransitionType_None, 200);
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		// SetNextScreen must run before GetNextScreen, which reads back the screen just queued so
		// its parent can be set to this menu. Unlike the button paths, this path calls no
		// StartTransitionOut, only the animation.
		SetNextScreen(new AbortAppScreen());
		GetNextScreen().setParent(this);
		
		readyForClose = true;
		
		StartAnimationOut();
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		// Starts true and is set to false only in the final else, so any ID outside the five
		// buttons returns false.
		boolean bUsed = true;

		if (nID == ID_BUTTON_PLAY) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
				
			SetNextScreen(new SelectModeScreen());
				
			GetNextScreen().setParent(this);
				
			readyForClose = true;
			
			StartTransitionOut();
				
			StartAnimationOut();
			
		} else if (nID == ID_BUTTON_ACHIEVEMENTS) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			SetNextScreen(new AchievementsScreen());
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			
			StartTransitionOut();
			
			StartAnimationOut();
			
		} else if (nID == ID_BUTTON_HELP) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			SetNextScreen(new HelpMainMenu());
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			
			StartTransitionOut();
			
			StartAnimationOut();
			
		} else if (nID == ID_BUTTON_OPTIONS) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			SetNextScreen(new OptionsScreen());
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			
			StartTransitionOut();
			
			StartAnimationOut();
			
		} else if (nID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			
			// Exit plays the back sound and then takes the same path to AbortAppScreen as the back
			// action.
			onBack();
		} else {
			bUsed = false;
		}

		return bUsed;
	}

	@Override
	public void onExternalMethod(int nCommand) {
		// command 1000 opens the console screen
		if (nCommand == 1000) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			SetNextScreen(new ConsoleScreen());
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			
			StartTransitionOut();
			
			StartAnimationOut();
		}
	}
}
