/*
 * Shows a black loading screen while the menu background is loaded over several update ticks. It
 * then plays the menu music, places the menu logo object and hands off to MainMenuScreen or
 * SelectLevelScreen. The constructor clears textures before any of this runs. The boolean passed
 * at creation picks which screen comes next.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import com.garlalor.BricksBlitz.R;

public class LoadingMenuScreen extends UIScreen
{
	int nTicker = 0;
	boolean m_bToMainMenu = true;
	
	/**
	 * bToMainMenu picks the destination: true for MainMenuScreen, false for SelectLevelScreen.
	 */
	public LoadingMenuScreen(boolean bToMainMenu)
	{
		super();
		loadFromFile("/loadinglevel_view.lrs");
		ApplicationData.setMainMenuMode();
		TextureManager.ClearTextures();
		m_bToMainMenu = bToMainMenu;
		m_nModalScreen = 2;
	}
	
	@Override
	public void drawBackground()
	{
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x00, 0x00, 0x00, 1f);	
		ApplicationData.getFontByID(0).SetSize(40.0f);
		String loadingText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");
		// The translated loading text is drawn at x 240, two font heights above y 800, with
		// alignment 3.
		ApplicationData.getFontByID(0).RenderString(loadingText , 240.0f, 800.0f - 2 * ApplicationData.defaultFont.GetHeight(), 3);		
		
	}

	@Override
	public void onBack() {}

	@Override
	public boolean onTouchUpAction(int nID) {return false;}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		// lifeTime is advanced here directly, since this method does not call super.onUpdate.
		lifeTime += deltaTimeInMs;
		nTicker++;
		ApplicationData.setMainMenuMode();
		if (!readyForClose)
		{
			// Loading is spread over ticks 2, 4 and 6: start, four steps, then finish. Other ticks
			// only count.
			if (nTicker == 2)
			{
				ApplicationData.getGame().startLoading("/map_1_background.lrs");
			}
			else if (nTicker == 4)
			{
				ApplicationData.getGame().stepLoading("/map_1_background.lrs");
				ApplicationData.getGame().stepLoading("/map_1_background.lrs");
				ApplicationData.getGame().stepLoading("/map_1_background.lrs");
				ApplicationData.getGame().stepLoading("/map_1_background.lrs");
			}
			else if (nTicker == 6)
			{
				ApplicationData.getGame().endLoading("/map_1_background.lrs");						
				ApplicationData.setMainMenuMode();
				// Main-menu mode was set on the line before, so this check passes and the menu
				// music starts.
				if (ApplicationData.isMainMenuMode())
				{
					CGSoundSystem.PlayMusic(R.raw.mainmenu_music);
				}
				//Logo
				CGDynamicObj.CreateDynamicObjectTemplate("/DO/menu_05.do", "menu_05.do");
				CGDynamicObj.AddToCurrentDynamics("menu_05.do", 240.0f, 480.0f, 0.0f);
				
				// Once readyForClose is set, later ticks skip all of this work.
				if (m_bToMainMenu)
					SetNextScreen(new MainMenuScreen());
				else
					SetNextScreen(new SelectLevelScreen());
				CGEngine.m_bGameActive = false;
				readyForClose    = true;
				StartTransitionOut();
				StartAnimationOut();
				setParent(null);
			}
		}
	}
	

}
