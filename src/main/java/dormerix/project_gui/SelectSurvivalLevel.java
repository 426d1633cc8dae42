/*
 * Offers three survival levels, unlocking the second and third from story progress, and starts the
 * chosen one through the loading screen. Each level button sets CGEngine.m_nSurvivalLevel to 0, 1
 * or 2 and keeps this screen as the loading screen's parent. Back returns to the parent, or to a
 * new mode selection screen when none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectSurvivalLevel extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 300;
	/**
	 * Consecutive IDs 110 to 112 map to survival levels 0 to 2.
	 */
	protected static final int ID_BUTTON_LVL1 = 110;
	protected static final int ID_BUTTON_LVL2 = 111;
	protected static final int ID_BUTTON_LVL3 = 112;
	
	public SelectSurvivalLevel()
	{
		super();

		loadFromFile("/world_select_view.lrs");
		
		findByID(ID_BUTTON_LVL1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_LVL2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_LVL3).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		m_nModalScreen = 1;
		
		// Level 2 needs an adventure level of at least 12 and level 3 at least 24; this
		// constructor never disables level 1.
		if(CGUserCareer.GetAdventureLevel() < 12)
			findByID(ID_BUTTON_LVL2).setActive(false);
		if(CGUserCareer.GetAdventureLevel() < 24)
			findByID(ID_BUTTON_LVL3).setActive(false);
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 200);
	}
	

	
	@Override public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000); 
	}
	
	@Override public void onBack()
	{
        // Default parent when none was set, so getParent() below can be animated back in.
        if (getParent() == null)
        	setParent(new SelectModeScreen());
		SetNextScreen(null);
		readyForClose = true;
		// Unlike the level selections, back also runs the out transition.
		StartTransitionOut();
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	

	@Override public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;
		
		if(nID == ID_BUTTON_LVL1)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			CGEngine.m_nSurvivalLevel = 0;
			
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			
		}
		else if(nID == ID_BUTTON_LVL2)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			CGEngine.m_nSurvivalLevel = 1;
			
			SetNextScreen(new LoadingScreen());
			
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			
		}
		else if(nID == ID_BUTTON_LVL3)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			CGEngine.m_nSurvivalLevel = 2;
			
			SetNextScreen(new LoadingScreen());

			GetNextScreen().setParent(this);
			readyForClose = true;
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
