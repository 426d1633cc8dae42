/*
 * Shows a modal overlay describing a single boost on top of its parent screen. The constructor
 * loads the layout and sets the boost icon, plus a translated header and description whose keys
 * use boostID-1. For example, boostID 3 reads m_Textures[2] and TID_BOOST_HEADER_2. The close
 * button plays the back sound, closes this screen and starts the parent's in-animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class InfoBoostScreen extends UIScreen
{
	
	
	protected static final int ID_BUTTON_BOOST              = 64;
	protected static final int ID_BUTTON_CLOSE              = 300;
	protected static final int ID_ST_BOOST_HEADER           = 59;
	protected static final int ID_ST_BOOST_DESCRIPTION      = 60;
	
	
	
	/**
	 * boostID is taken as one-based, since both the texture index and the string keys subtract 1.
	 */
	public InfoBoostScreen(int boostID)
	{
	                                                                           
		loadFromFile("/boost_info_view.lrs");
		findByID(ID_BUTTON_CLOSE).SetChangeSizeOnSelect(1.2f);
		
		((UIImage)findByID(ID_BUTTON_BOOST)).setTexture(SelectBoostScreen.m_Textures[boostID-1]);
		
		m_nModalScreen = 1; 
		// The parent stays drawn beneath this overlay.
		bDrawParent = true;
		
		UIStaticText st = (UIStaticText)findByID(ID_ST_BOOST_HEADER);
		st.setFontSize(40);
		st.setText(ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID , "TID_BOOST_HEADER_"+(boostID-1)));
		st.setAlignment(17);
		
		st = (UIStaticText)findByID(ID_ST_BOOST_DESCRIPTION);
		st.setFontSize(40);
		st.setText(ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID , "TID_BOOST_DESCRIPTION_"+(boostID-1)));
		st.setAlignment(17);
		
	}
	public void drawBackground()
    {
    	Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }
	
	public void onBack()
    {
		SetNextScreen(null);
		readyForClose = true;
    	StartAnimationOut();
    	// Requires the opener to have set a parent, otherwise getParent has nothing to animate
    	// back in.
    	getParent().StartAnimationIn();
    }

	public boolean onTouchUpAction(int nID)
    {
        boolean bProcessed = false;
        if(nID == ID_BUTTON_CLOSE)
        {
        	CGSoundSystem.Play( CGSoundSystemEnums.eMenuBack, false );
        	onBack();
        	bProcessed = true;
        }
        
        return bProcessed;
    }
}
