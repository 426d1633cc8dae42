/*
 * Displays credits that scroll by themselves. The constructor joins the translated credits title
 * and body into one string, and each onUpdate advances the text. The back button plays the back
 * sound and closes the screen while the parent animates back in.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class AboutScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT =			11;
	protected static final int ID_BUTTON_BACK =				300;
	
	public AboutScreen()
	{
		loadFromFile("/credits_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect	(1.2f);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(40);
        
		String text = ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID, 	"TID_CREDITS");
		text += '\u00FF';
		text += '\u00FF';
		text += ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID, "TID_CREDITS_TEXT");
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(text);
		
		
		m_nModalScreen = 1;
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(false);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setMultiLineScrollPos(-findByID(ID_STATIC_TEXT).getHeight());
    }
		
	
	public void drawBackground()
	{
		// semi-transparent black overlay
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight,-2013265920L);
	}
	
	public void onBack()
	{
		if (getParent() == null)
		{
			// Falls back to a new OptionsScreen so the getParent().StartAnimationIn() below always
			// has a parent to animate.
			setParent(new OptionsScreen());
		}
		SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
		
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack,false);
			
			onBack();
			
			return true;
		}
		return false;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).automateScroll(deltaTimeInMs * 30.0f/1000);
	}
}
