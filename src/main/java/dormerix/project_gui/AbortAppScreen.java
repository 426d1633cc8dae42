/*
 * Shows a modal yes/no confirmation with a translated question over the screen beneath it, built
 * from a layout resource. Touching yes plays the select sound and quits the application. Touching
 * no plays the same sound and closes the dialog through onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT =			60;
	protected static final int ID_BUTTON_YES =				61;
	protected static final int ID_BUTTON_NO =				63;

	public AbortAppScreen()
	{
		loadFromFile("/yesno_view.lrs");
		
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect	(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect	(1.2f);
		
		// The parent stays drawn, so the overlay from drawBackground dims it rather than replacing
		// it.
		bDrawParent = true;
		m_nModalScreen = 1;
        
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(40);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ARE_YOU_SURE"));
		st.setAlignment(17);
    }
		
	public void drawBackground()
	{
		// semi-transparent black overlay
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight,-2013265920L);
	}
	
	public void onBack()
	{
		// With no parent, a new MainMenuScreen is set as the screen the dialog closes onto.
		if (getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}
		
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
			ApplicationData.quitApp();
		}
		else if (nID == ID_BUTTON_NO)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
			onBack();
		}
		else
		{
			// Any other ID returns false, so the touch counts as unhandled.
			return false;
		}
		return true;
	}				
}
