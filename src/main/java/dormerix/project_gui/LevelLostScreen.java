/*
 * Shows the result screen when a level is lost. It stops the game and builds a title from the
 * one-based galaxy and level plus a translated lost message. It hides the next button and all
 * three stars. Exit returns to the menu through LoadingMenuScreen. Retry resets the boost
 * modifications, restores boostTable from the selected boosts and reloads the level through
 * LoadingScreen, with this screen as parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class LevelLostScreen extends UIScreen
{
	protected static final int ID_IMAGE_STAR1       = 10;
	protected static final int ID_IMAGE_STAR2       = 11;
    protected static final int ID_IMAGE_STAR3       = 12;
    protected static final int ID_BUTTON_EXIT      = 40;
    protected static final int ID_BUTTON_NEXT       = 60;
    protected static final int ID_BUTTON_RETRY      = 50;
    protected static final int ID_STATIC_TITLE      = 15;
    protected static final int ID_STATIC_TEXT       = 17;
    
    protected boolean m_bEndOfCareer = false;
	
    public int m_nCurrentScore;
    
    

    public LevelLostScreen()
    {
        CGEngine.m_bPause = true;
        loadFromFile("/level_lost_view.lrs");
        
        m_nModalScreen = 1; 
        
        findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.2f);
        
        ((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(36);
        ((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
        // Galaxy and level are shown one-based. For example, galaxy 0 and level 4 give "1 - 5".
        String str = ApplicationData.defaultFont.encodeDynamicString((CGEngine.m_nCurrentGalaxy+1)+" - "+(CGEngine.m_nCurrentLevel+1));
        str += (char)255;
        str += ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID, "TID_RESULT_LOST");
        ((UIStaticText)findByID(ID_STATIC_TITLE)).setText(str);

        
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = true;
        // Unlike the pause and info overlays, the screen underneath is not drawn here.
        bDrawParent = false;

        findByID(ID_BUTTON_NEXT).setVisible(false);
        findByID(ID_IMAGE_STAR1).setVisible(false);
        findByID(ID_IMAGE_STAR2).setVisible(false);
        findByID(ID_IMAGE_STAR3).setVisible(false);
        
        SetTransition( eTransitionType_None, eTransitionType_Black, 300);
        
    }

	public void onUpdate(int nDeltaTime)
	{
	    super.onUpdate(nDeltaTime);
	}

	public void onFocusBack()
	{
	    super.onFocusBack();
	    // When focus returns to this screen, the application is switched back to game mode.
	    ApplicationData.setGameMode();
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		CGSoundSystem.Play( CGSoundSystemEnums.eMenuBack, false );
		SetNextScreen(new LoadingMenuScreen(false));
		readyForClose = true;
    	StartAnimationOut();	
    	StartTransitionOut();
	    // The pause flag is cleared and the game is left inactive before the menu loads.
	    CGEngine.m_bGameActive = false;
	    CGEngine.m_bPause = false;
	}

	public boolean onTouchUpAction(int nID)
	{
	    boolean bProcessed = false;
	    if(nID == ID_BUTTON_EXIT)
	    {
	        CGSoundSystem.Play( CGSoundSystemEnums.eMenuBack, false );
	        onBack();
	        bProcessed = true;
	    }
	    else if(nID == ID_BUTTON_RETRY)
	    {
	    	// Clear the modifications.
	       
	        CGEngine.resetBoostModifications();
	        // Restore the boost table from the selected boosts.
	        SelectBoostScreen.boostTable = CGEngine.m_nSelectedBoosts.clone();

	        CGSoundSystem.Play( CGSoundSystemEnums.eMenuSelect, false );

                SetNextScreen(new LoadingScreen());
                // The loading screen gets this screen as its parent.
                GetNextScreen().setParent(this);

	        readyForClose = true;
	        StartAnimationOut();

	        bProcessed = true;
	    }

	    return bProcessed;
	}
}
