/*
 * Lets the player pick story, survival or timed play. The constructor loads the layout and fills
 * each mode label with translated text, skipping labels the layout lacks. Story sets the game mode
 * and opens world selection with this screen as its parent, so back on that screen returns here.
 * Survival and timed reset boosters, start at survival level 0 and go straight to loading with no
 * parent. Back reopens the parent, creating a main menu when none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectModeScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_STORY = 10;
	protected static final int ID_STATIC_STORY = 11;
	protected static final int ID_BUTTON_SURVIVAL = 20;
	protected static final int ID_STATIC_SURVIVAL = 21;
	protected static final int ID_BUTTON_TIMED = 30;
	protected static final int ID_STATIC_TIMED = 31;
	
	
	public SelectModeScreen()
	{
		super();
		
		loadFromFile("/mode_select_view.lrs");
		
		findByID(ID_BUTTON_STORY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SURVIVAL).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
		
		// findByID can return null here, so each label is only styled and filled when present.
		UIStaticText uist = (UIStaticText)findByID(ID_STATIC_STORY);
		if(uist != null)
		{
			uist.setAlignment(3);
			uist.SetFontID(0);	
			uist.setFontSize(35.0f);
			uist.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ADVENTURE"));
		}
		uist = (UIStaticText)findByID(ID_STATIC_SURVIVAL);
		if(uist != null)
		{
			uist.setAlignment(3);
			uist.SetFontID(0);	
			uist.setFontSize(35.0f);
			uist.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURVIVAL"));
		}
		uist = (UIStaticText)findByID(ID_STATIC_TIMED);
		if(uist != null)
		{
			uist.setAlignment(3);
			uist.SetFontID(0);	
			uist.setFontSize(35.0f);
			uist.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIMED"));
		}
	}
	

	@Override public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000); 
	}
	
	@Override public void onBack()
	{
        // Default parent when this screen was opened without one, so getParent() below can be
        // animated back in.
        if (getParent() == null)
        	setParent(new MainMenuScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	

	@Override public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;
		
		if(nID == ID_BUTTON_STORY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			// The mode is set before the next screen is built, so screens reached through world
			// selection see story mode.
			CGEngine.m_nGameMode = CGEngine.eGameMode_Story;
	
			SetNextScreen(new SelectWorldScreen());
			
			// Keeping this screen as parent lets the world screen return to it on back.
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_SURVIVAL)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			CGEngine.m_nGameMode = CGEngine.eGameMode_Survival;
			// Survival and timed both clear boosters and start at the first survival level (0),
			// dropping this screen as parent.
			CGUserCareer.resetBoosters();
			CGEngine.m_nSurvivalLevel = 0;
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_TIMED)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			// Same steps as survival; only the game mode differs.
			CGEngine.m_nGameMode = CGEngine.eGameMode_Timed;
			CGUserCareer.resetBoosters();
			CGEngine.m_nSurvivalLevel = 0;
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			onBack();			
		}
		else
			bHandled = false;
		
		return bHandled;
	}
}
