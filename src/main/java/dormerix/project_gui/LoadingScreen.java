/*
 * Shows a black loading screen for a game level. On its second update tick it loads the level
 * through CGEngine.Load2, finishes loading and switches to game mode. It then starts the gameplay
 * music and transitions out, with no next screen set here.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import com.garlalor.BricksBlitz.R;

public class LoadingScreen extends UIScreen
{
	int nTicker = 0;
	String currentLoadingMap = null;
	
	public LoadingScreen()
	{
		super();
		loadFromFile("/loadinglevel_view.lrs");
		ApplicationData.setMainMenuMode();
		m_nModalScreen = 2;
	}
	
	@Override
	public void drawBackground()
	{
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x00, 0x00, 0x00, 1f);	
		ApplicationData.getFontByID(0).SetSize(40.0f);
		String loadingText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");
		ApplicationData.getFontByID(0).RenderString(loadingText , 240.0f, 800.0f - 2 * ApplicationData.defaultFont.GetHeight(), 3);		
		
	}

	@Override
	public void onBack() {}

	@Override
	public boolean onTouchUpAction(int nID) {return false;}
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		// Galaxy index 0 gives "/map_1_1.lrs". In survival mode with a non-negative survival
		// level, that level's number is used instead.
		currentLoadingMap = "/map_1_"+(CGEngine.m_nCurrentGalaxy+1)+".lrs";
		
		if (CGEngine.m_nSurvivalLevel >= 0 && CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
		{
			currentLoadingMap = "/map_1_"+(CGEngine.m_nSurvivalLevel+1)+".lrs";
		}
		// lifeTime is advanced here directly, as this method does not call super.onUpdate.
		lifeTime += deltaTimeInMs;
		nTicker++;
		
		// This block runs only on tick 2 and only before the screen is closing.
		if (!readyForClose && nTicker == 2)
		{
			// The level loads on the second tick, once the loading frame has been drawn; the
			// screen then closes into the game. Later ticks skip this block.
			if (nTicker == 2 && !readyForClose)
			{
				CGEngine.Load2(null);
				ApplicationData.getGame().endLoading("");
				readyForClose = true;
			}		
			StartTransitionOut();
			StartAnimationOut();		
			setParent(null);
			ApplicationData.setGameMode();	
			
			// Game mode was just set, so this check passes and the gameplay music starts.
			if (!ApplicationData.isMainMenuMode())
			{
				CGSoundSystem.PlayMusic(R.raw.gameplay_music);
			}
		}
	}
	

}
