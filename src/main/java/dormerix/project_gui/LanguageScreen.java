/*
 * Lets the player pick a language and then moves on to SoundScreen. Each button writes its offset
 * from ID_BUTTON_LANGUAGE1 (0–5) into Options.languageID and reloads the language data. It then
 * queues SoundScreen and starts the transition and animation out. The sixth button is hidden, so
 * only IDs 0–4 can be chosen by touch.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;

public class LanguageScreen extends UIScreen
{
	protected static final int ID_BUTTON_LANGUAGE1              = 100;
	protected static final int ID_BUTTON_LANGUAGE2              = 101;
	protected static final int ID_BUTTON_LANGUAGE3              = 102;
	protected static final int ID_BUTTON_LANGUAGE4              = 103;
	protected static final int ID_BUTTON_LANGUAGE5              = 104;
	protected static final int ID_BUTTON_LANGUAGE6              = 105;
	
	public LanguageScreen()
	{
		loadFromFile("/language_view.lrs");
		SetTransition( eTransitionType_None, eTransitionType_Black, 200);
		
		// The loop relies on the six button IDs being consecutive, from 100 to 105.
		for(int i = ID_BUTTON_LANGUAGE1; i <= ID_BUTTON_LANGUAGE6; i++) 
			findByID(i).SetChangeSizeOnSelect(1.2f);
		
		// The sixth button keeps its handler below but is hidden, so it cannot be touched.
		findByID(ID_BUTTON_LANGUAGE6).setVisible(false);
		
		m_nModalScreen = 2;		
	}
	
	public boolean onTouchUpAction(int nID)
    {
		// Starts as true and falls back to false only for IDs that are not language buttons.
		boolean bProcessed = true;
		
        if(nID == ID_BUTTON_LANGUAGE1)
        {
        	dormerix.system.Options.languageID = 0;
        	// The new ID is written before loadLanguages so that the reload sees the chosen
        	// language. The same order holds in every branch.
        	ApplicationData.loadLanguages();
        	
        	SetNextScreen(new SoundScreen());
        	readyForClose = true;
        	StartTransitionOut();
        	StartAnimationOut();
        }
        else if(nID == ID_BUTTON_LANGUAGE2)
        {
        	dormerix.system.Options.languageID = 1;
        	ApplicationData.loadLanguages();
        	
        	SetNextScreen(new SoundScreen());
        	readyForClose = true;
        	StartTransitionOut();
        	StartAnimationOut();
        }
        else if(nID == ID_BUTTON_LANGUAGE3)
        {
        	dormerix.system.Options.languageID = 2;
        	ApplicationData.loadLanguages();
        	
        	SetNextScreen(new SoundScreen());
        	readyForClose = true;
        	StartTransitionOut();
        	StartAnimationOut();
        }
        else if(nID == ID_BUTTON_LANGUAGE4)
        {
        	dormerix.system.Options.languageID = 3;
        	ApplicationData.loadLanguages();
        	
        	SetNextScreen(new SoundScreen());
        	readyForClose = true;
        	StartTransitionOut();
        	StartAnimationOut();
        }	
        else if(nID == ID_BUTTON_LANGUAGE5)
        {
        	dormerix.system.Options.languageID = 4;
        	ApplicationData.loadLanguages();
        	
        	SetNextScreen(new SoundScreen());
        	readyForClose = true;
        	StartTransitionOut();
        	StartAnimationOut();
        }	
        else if(nID == ID_BUTTON_LANGUAGE6)
        {
        	dormerix.system.Options.languageID = 5;
        	ApplicationData.loadLanguages();
        	
        	SetNextScreen(new SoundScreen());
        	readyForClose = true;
        	StartTransitionOut();
        	StartAnimationOut();
        }
        else
        	bProcessed = false;
		
		return bProcessed;
	}
}
