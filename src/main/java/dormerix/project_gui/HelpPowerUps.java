/*
 * Shows seven power-up help entries with the same pager as the power-down help. The left and right
 * handlers wrap currentItem and call updateScreen, which resets the description scroll, sets the
 * arrow images, writes the translated header and description, and picks the icon from the falling
 * power-up texture table. On every frame, onUpdate then shows each arrow only while the text can
 * still scroll that way. drawBackground fills the whole screen with one fixed colour behind the
 * widgets.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpPowerUps extends UIScreen
{	
	protected static final int ID_BUTTON_HELP_GENERAL 		= 10;
	protected static final int ID_BUTTON_HELP_GAMEMODES 	= 11;
	
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 310;
	protected static final int ID_BUTTON_RIGHT = 320;

	protected static final int ID_IMAGE_UP 		= 70;
	protected static final int ID_IMAGE_DOWN	= 71;	

	protected static final int ID_STATIC_HELP_HEADER 	= 59;
	protected static final int ID_STATIC_HELP_DETAILS 	= 60;

	protected static final int ID_IMAGE_ICON 			= 64;

	/**
	 * Shared index into infoHeaders and infoDetails. Both arrays hold seven keys in matching
	 * order, and the wrap logic relies on infoHeaders.length.
	 */
	private int currentItem = 0;
	
	/**
	 * The final entry uses the _10 keys; the _6 to _9 keys belong to the power-down help screen.
	 */
	private String []infoHeaders = 
	{
		"TID_POWER_HEADER_0",  
		"TID_POWER_HEADER_1",
		"TID_POWER_HEADER_2",
		"TID_POWER_HEADER_3",
		"TID_POWER_HEADER_4",
		"TID_POWER_HEADER_5",
		"TID_POWER_HEADER_10",
	};
	
	private String []infoDetails = 
	{
			"TID_POWER_DESC_0",  
			"TID_POWER_DESC_1",
			"TID_POWER_DESC_2",
			"TID_POWER_DESC_3",
			"TID_POWER_DESC_4",
			"TID_POWER_DESC_5",
			"TID_POWER_DESC_10",
	};	
	
	public HelpPowerUps()
	{
		loadFromFile("/help_universal.lrs");
		this.findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);	
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
		// Fills in entry 0 before the screen first appears.
		updateScreen();		
	}
	
	private void setupTextLabel(int ID, String label)
	{
		UIStaticText st = (UIStaticText)findByID(ID);
		if(st != null)
		{
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, label));
		}
	}
	
	/**
	 * Replaces the base background with a fill sized from ApplicationData.screenWidth and
	 * screenHeight, so it always covers the full screen.
	 */
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

    public void onUpdate(int delta)
    {
        super.onUpdate(delta);
		// Runs after the base update on every frame, so it overrides the visibility chosen in
		// updateScreen: the up arrow hides at the scroll minimum and the down arrow at the
		// maximum.
		findByID(ID_IMAGE_UP).setVisible(!(((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!(((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).isScrollMax());
    }
		        
    public void onBack()
    {
        // Ensures getParent() is non-null for the StartAnimationIn call below, falling back to a
        // new main menu.
        if (getParent() == null) setParent(new MainMenuScreen());
        SetNextScreen(null);
        
        readyForClose = true;
        StartAnimationOut();
        getParent().StartAnimationIn();
    }

    public boolean onTouchUpAction(int nID)
    {
        boolean bHandledEvent = true;
        if(nID == ID_BUTTON_HELP_GENERAL)
        {
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
            SetNextScreen( new HelpScreen() );
            
            // Making this screen the parent gives HelpScreen.onBack, which has no null check, a
            // screen to animate back in.
            GetNextScreen().setParent(this);
            readyForClose = true;
            StartTransitionOut();
            StartAnimationOut();
		}
        else
        if(nID == ID_BUTTON_BACK)
        {
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
            onBack();
        }
        else
        if(nID == ID_BUTTON_RIGHT)
        {
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
        	onRightAction();
        }
        else
        if(nID == ID_BUTTON_LEFT)
        {
        	CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
        	onLeftAction();
        }	        
        else
            bHandledEvent = false;
         
        return bHandledEvent;
    }
    
    private void onLeftAction()
    {
 	   currentItem--;
 	   // Wraps left from entry 0 to entry 6.
 	   if(currentItem < 0) 
 		   currentItem = infoHeaders.length - 1;
 	   
 	   updateScreen();   	      	 
    }

    private void onRightAction()
    {
 	   currentItem++;
 	   // Index 7 equals the length, so it wraps to 0.
 	   if(currentItem >= infoHeaders.length) currentItem = 0;
 	   updateScreen();
    }
    
    private void updateScreen()
    {
 	   (((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).Scroll(-100000f);
 	   (((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).SetClipping(true);
 	   (((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).SetInteractive(true);
 	   
 	   if((((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).isScrollersNeeded())
 	   {
 		    findByID(ID_IMAGE_UP).setVisible(true);
 	 		findByID(ID_IMAGE_DOWN).setVisible(true);		
 	   }
 	   else 
 	   {
 		    findByID(ID_IMAGE_UP).setVisible(false);
 	 		findByID(ID_IMAGE_DOWN).setVisible(false);		    	 
 	   }         
 	   
 	   setupTextLabel(ID_STATIC_HELP_HEADER, infoHeaders[currentItem]);
 	   setupTextLabel(ID_STATIC_HELP_DETAILS, infoDetails[currentItem]);
 	   
 	   // Icon rows 0 to 5 follow the index directly, while entry 6 takes row 10, matching its _10
 	   // text keys. An index with no case keeps the previous icon.
 	   switch(currentItem)
 	   {
 	   	   case 0:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[0][0]);
 		   }break;
 	   	   case 1:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[1][0]);	 			
 		   }break;
 	   	   case 2:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[2][0]);	 			
 		   }break;
 	   	   case 3:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[3][0]);	 			
 		   }break;
 	   	   case 4:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[4][0]);	 			
 		   }break;
 	   	   case 5:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[5][0]);	 			
 		   }break;
 	   	   case 6:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[10][0]);	 			
 		   }break;
 	   }
    }  
} // end class
