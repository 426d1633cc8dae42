/*
 * Final screen of the career. The constructor pauses the engine, marks the game inactive, fills in
 * the translated win title and end-game text, and plays the end-of-story sound. The screen is
 * modal, does not draw its parent and ignores back, so the exit button is the only way out. Exit
 * opens LoadingMenuScreen(true), closes with animation and transition, and clears the pause flag.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class EndOfCareerScreen extends UIScreen
{
	protected static final int ID_STATIC_DESC =				1000;
	protected static final int ID_STATIC_TITLE =			2000;
	protected static final int ID_BUTTON_EXIT =				300;
	
	protected static final int ID_IMAGE_UP  =				70;
	protected static final int ID_IMAGE_DOWN =				71;

	private boolean bPlayEndOfCareerTadaam = true;
	public EndOfCareerScreen()
	{
		CGEngine.m_bPause = true;		
		loadFromFile("/end_of_career_view.lrs");

		
		
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID,"TID_RESULT_WIN"));
		
		
		((UIStaticText)findByID(ID_STATIC_DESC)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_DESC)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_DESC)).setText(ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID,"TID_ENDGAME"));
		((UIStaticText)findByID(ID_STATIC_DESC)).Scroll(-100000.0f);
		((UIStaticText)findByID(ID_STATIC_DESC)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_DESC)).SetInteractive(true);
		
		// Sets the arrows' starting visibility from whether the text overflows. onUpdate then
		// recomputes them each frame from the scroll limits.
		if (((UIStaticText)findByID(ID_STATIC_DESC)).isScrollersNeeded())
		{
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}
		else
		{
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);
		}
		
		
		m_nModalScreen = 1;
		
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		
		bDrawParent = false;

		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect (1.2f);
		
		CGSoundSystem.Play(CGSoundSystemEnums.eEndOfStory,false);
		// There is no transition on entry. Leaving uses the black transition with 300, started by
		// StartTransitionOut in the exit handler.
		SetTransition(eTransitionType_None,eTransitionType_Black, 300);
    }
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_DESC)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_DESC)).isScrollMax());
	}
	
	public void onFocusBack()
	{
		super.onFocusBack();
		// When focus comes back to this screen, the application switches back to game mode.
		ApplicationData.setGameMode();
	}
	
	public void drawBackground()
	{
		// semi-transparent black overlay
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight,-2013265920L);
	}

	public void onBack()
	{}
	
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
		
			SetNextScreen(new LoadingMenuScreen(true));
			
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			
			CGEngine.m_bGameActive = false;
			// Clears the pause flag set in the constructor while m_bGameActive stays false.
			CGEngine.m_bPause = false;
		}
		else return false;
		return true;
	}	
}
