/*
 * Builds the settings screen from its layout. It fills three labels with translated strings at
 * font size 40 and sets the music and sound check buttons from Options. A checked box stands for
 * the option being off: the constructor checks a box when its flag is false, and onTouchDownAction
 * writes false to the flag when getCheck returns true. A music change takes effect at once, by
 * stopping the music or starting the menu music, while the sound flag is only stored. A touch-up
 * on About, Controls or Reset opens that screen with this one as its parent, and Back closes the
 * screen and restarts the parent's in-animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class OptionsScreen extends UIScreen {
	protected static final int ID_CHECK_MUSIC 		= 30;
	protected static final int ID_CHECK_SOUND 		= 40;
	protected static final int ID_BUTTON_ABOUT		= 10;
	protected static final int ID_STATIC_ABOUT		= 11;
	protected static final int ID_BUTTON_CONTROLS 	= 20;
	protected static final int ID_STATIC_CONTROLS	= 21;
	protected static final int ID_BUTTON_RESET 		= 35;
	protected static final int ID_STATIC_RESET 		= 36;
	protected static final int ID_BUTTON_BACK		= 300;

	public OptionsScreen() {
		loadFromFile("/settings_view.lrs");
		
		findByID(ID_BUTTON_ABOUT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESET).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		((UIStaticText)findByID(ID_STATIC_ABOUT)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_ABOUT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_CREDITS"));
		
		((UIStaticText)findByID(ID_STATIC_CONTROLS)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_CONTROLS)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_CONTROLS"));
		
		((UIStaticText)findByID(ID_STATIC_RESET)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_RESET)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_OPTIONS_RESETAPP_DATA"));
		
    	m_nModalScreen = 1;
    	
    	// For example, with MusicOnOff true the music box is left unchecked, and with it false the
    	// box is checked.
    	if (Options.MusicOnOff)
    	{
    		((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
    	}
    	else
    	{
    		((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
    	}
    	
    	if(Options.SoundOnOff)
    	{
    		((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
    	}
    	else
    	{
    		((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
    	}
	}

	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
	}

	@Override
	public void onBack() {
		// Passing null queues no next screen. getParent() must not be null here, since
		// StartAnimationIn is called on it to bring the parent back.
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		
		getParent().StartAnimationIn();
	}

	@Override
	public boolean onTouchDownAction(int nID) {
		// Starts false, unlike onTouchUpAction, and becomes true only for the two check button
		// IDs.
		boolean bUsed = false;
		if (nID == ID_CHECK_MUSIC) {
			if (((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck()) {
				Options.MusicOnOff = false;
				
				CGSoundSystem.StopMusic();
			} else {
				Options.MusicOnOff = true;
				// Starting the menu music goes through ApplicationData, while stopping it goes
				// straight to CGSoundSystem.
				ApplicationData.PlayMusicMenu();
			}
			
			bUsed = true;
		} else if (nID == ID_CHECK_SOUND) {
			if (((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck()) {
				Options.SoundOnOff = false;
			} else {
				Options.SoundOnOff = true;
			}
			
			bUsed = true;
		}
		
		return bUsed;
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {
		boolean bUsed = true;
		
		if (nID == ID_BUTTON_ABOUT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			SetNextScreen(new AboutScreen());
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			
			StartAnimationOut();
			StartTransitionOut();
		} else if (nID == ID_BUTTON_CONTROLS) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			SetNextScreen(new StearingOptions());
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			
			StartAnimationOut();
			StartTransitionOut();
		} else if (nID == ID_BUTTON_RESET) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			SetNextScreen(new ResetAppScreen());
			GetNextScreen().setParent(this);
			
			readyForClose = true;
			
			StartAnimationOut();
			StartTransitionOut();
		}  else if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			
			onBack();
		} else {
			bUsed = false;
		}
		
		return bUsed;
	}
}
