/*
 * Loading screen shown after the sound choice. It loads fonts and languages, counts update calls
 * in nTicker, and on the 20th call loads the game data, the first map background and the boost
 * textures, then starts menu music. Once at least 25 updates have passed and lifeTime reaches
 * 4000, it queues MainMenuScreen. Any key or touch event adds 5000 to lifeTime, which skips the
 * wait.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import com.garlalor.BricksBlitz.R;

public class SplashScreen extends UIScreen {
     
    protected static final int ID_STATIC_TEXT = 200;
    int nTicker = 0;
    
    UIStaticText st = null;
    public SplashScreen() 
    {
		// Fonts and languages must be loaded before the layout text below is translated.
		ApplicationData.loadFonts();
		ApplicationData.loadLanguages();
		
        loadFromFile("/splash_view.lrs");
        st = (UIStaticText) findByID(ID_STATIC_TEXT);
        if ( st!=null )
        {
            st.setFontSize(36);
            st.setAlignment(3);
            st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
        }
        m_nModalScreen = 2;
        SetTransition(UIScreen.eTransitionType_Black , UIScreen.eTransitionType_Black, 200);
    }
    
    @Override
    public void onBack()
    {
    }
    
    @Override
    public boolean onTouchUpAction(int nID){
        return false;
    }
	
	@Override
    public void onUpdate(int deltaTimeInMs)
    {
		super.onUpdate( deltaTimeInMs );
		
		nTicker ++;                      
        if ( !readyForClose )
		{		
			// The heavy loading runs once, on exactly the 20th update, so earlier frames can paint
			// the loading text.
			if(nTicker == 20 )
			{
				ApplicationData.initGame();//load game data
				// The same layout path is passed to start, to four steps and to end, in that
				// order.
				ApplicationData.game.startLoading("/map_1_background.lrs");
                ApplicationData.game.stepLoading("/map_1_background.lrs");
                ApplicationData.game.stepLoading("/map_1_background.lrs");
                ApplicationData.game.stepLoading("/map_1_background.lrs");
                ApplicationData.game.stepLoading("/map_1_background.lrs");
                ApplicationData.game.endLoading("/map_1_background.lrs");
				SelectBoostScreen.createBoostsTextures();
				CGEngine.m_bGameActive = false;	
				ApplicationData.setMainMenuMode();
				// setMainMenuMode was just called, so this normally picks the menu music. The
				// galaxy switch has no case for 0, which plays nothing.
				if(ApplicationData.isMainMenuMode())
                    CGSoundSystem.PlayMusic(R.raw.mainmenu_music);
				else
                {
                    switch(CGEngine.m_nCurrentGalaxy)
                    {
						case 1:   CGSoundSystem.PlayMusic(R.raw.mainmenu_music); break;
						case 2:   CGSoundSystem.PlayMusic(R.raw.mainmenu_music); break;
						case 3:   CGSoundSystem.PlayMusic(R.raw.mainmenu_music); break;
                    }
                }
				CGDynamicObj.AddToCurrentDynamics("menu_05.do", 240, 480, 0);
			}
			// Since 25 > 20, leaving can only happen after loading. A touch that adds 5000 to
			// lifeTime meets the 4000 threshold at once but still waits for tick 25.
			if ( nTicker >= 25 && lifeTime >= 4000.0f )
			{				
				// Starts menu music only when nothing is playing yet.
				if ( !CGSoundSystem.IsMusicPlayed() )
				{
                    ApplicationData.PlayMusicMenu();
				}
				UIScreen.SetNextScreen ( new MainMenuScreen() );
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
            }
		}
    }
	
	@Override
	public boolean keyTouchEvent(TouchCommand cmd)
	{
			// Every key event is consumed, and one event pushes lifeTime past the 4000 threshold.
			lifeTime += 5000; 
			return true;
	}
	
	@Override
	public void paint()
	{
		// Fills the screen with color 0 in place of drawBackground, then draws the controls, then
		// the transition last so that it covers them.
		Graphic2D.SetColor(0);
        Graphic2D.FillRect(0,0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}
}
