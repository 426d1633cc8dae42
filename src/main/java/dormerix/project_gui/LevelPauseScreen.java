/*
 * Shows a pause overlay drawn on top of the HUD. The constructor saves the engine's previous pause
 * flag and forces pause on. It sets the music and sound check buttons to the inverse of their
 * options, so a checked box means off. Resume and back resume the game. The back button opens
 * QuitLevelScreen and restart opens RestartLevelScreen, each with this screen as parent.
 * Touch-down on a check button flips the matching option.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class LevelPauseScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE      = 15;
	protected static final int ID_BUTTON_BACK       = 40;
    protected static final int ID_BUTTON_RESUME     = 60;
    protected static final int ID_BUTTON_RESTART    = 50;
    protected static final int ID_CHECK_SOUND       = 70;
    protected static final int ID_CHECK_MUSIC       = 80;

    private boolean m_bWasPause;

    public LevelPauseScreen()
    {
        loadFromFile("/pause_view.lrs");
        
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);
        
        m_nModalScreen = 1; 

        // The pause flag is recorded before it is forced to true, and it is consulted again when
        // closing.
        m_bWasPause = CGEngine.m_bPause;
        CGEngine.m_bPause = true;

        bDrawParent = true;
        // A checked box stands for off. The touch-down handler uses the same mapping.
        if(dormerix.system.Options.MusicOnOff== true)
	    	((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);        
		else
		    ((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
        
        if(dormerix.system.Options.SoundOnOff == true)
	    	((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);        
		else
		    ((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
    }
	
	public void drawBackground()
    {
    	Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }
	
    public void onFocusBack()
	{
	    super.onFocusBack();
	    ApplicationData.setGameMode();
	}

	public void onBack()
    {
        SetNextScreen(null);
        // Closing by back reactivates and unpauses the game, the same as the resume button.
        CGEngine.m_bGameActive = true;
        CGEngine.m_bPause = false;
        readyForClose = true;
        StartAnimationOut();
        if(!m_bWasPause)
        	CGEngine.m_bPause = false;
    }

	public boolean onTouchUpAction(int nID)
    {
        // Starts as true and is cleared only for IDs that are not handled.
        boolean bProcessed = true;
        if(nID == ID_BUTTON_BACK )
        {
        	CGSoundSystem.Play( CGSoundSystemEnums.eMenuBack, false );
        	// The quit and restart confirmations are parented to this screen, so they can draw it
        	// and return to it.
        	SetNextScreen(new QuitLevelScreen());
        	GetNextScreen().setParent(this);
        	readyForClose = true;
        	StartAnimationOut();
        }
        else if(nID == ID_BUTTON_RESTART )
        {
        	CGSoundSystem.Play( CGSoundSystemEnums.eMenuSelect, false );
        	CGSoundSystem.Play( CGSoundSystemEnums.eMenuSelect, false );
        	SetNextScreen(new RestartLevelScreen());
        	GetNextScreen().setParent(this);
        	readyForClose = true;
        	StartAnimationOut();
        }
        else if(nID == ID_BUTTON_RESUME)
        {
        	CGSoundSystem.Play( CGSoundSystemEnums.eMenuSelect, false );
            SetNextScreen(null);
            CGEngine.m_bGameActive = true;
            CGEngine.m_bPause = false;
            readyForClose = true;
            StartAnimationOut();
            if(!m_bWasPause)
            	CGEngine.m_bPause = false;
        }
        else
        	bProcessed = false;

        return bProcessed;
    }

	public boolean onTouchDownAction(int nID)
	{
		boolean bProcessed = true;

	    if( nID == ID_CHECK_MUSIC )
	    {
	        // A checked state turns music off and stops it. Unchecked turns it on and starts the
	        // menu or in-game track, depending on isMainMenuMode.
	        if( ((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck() == true )
	        {
	            dormerix.system.Options.MusicOnOff = false;
                CGSoundSystem.StopMusic();
            }
	        else
	        {
                dormerix.system.Options.MusicOnOff = true;
                if ( ApplicationData.isMainMenuMode() )
                    ApplicationData.PlayMusicMenu();
                else
                    ApplicationData.PlayMusicInGame();

            }
	    }
	    else if( nID == ID_CHECK_SOUND )
	    {
	        // Sound only flips the option flag; nothing is started or stopped here.
	        if( ((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck() == true)
	        {
	            dormerix.system.Options.SoundOnOff = false;
	       }
	        else
	        {
	            dormerix.system.Options.SoundOnOff = true;
	        }
	    }
	    else
	    	bProcessed = false;

	    return bProcessed;
	}
}
