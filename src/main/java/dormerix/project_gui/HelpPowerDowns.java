/*
 * Shows four power-down help entries, one at a time, using the shared help_universal layout. Each
 * entry has a translated header, a scrollable translated description and an icon from the falling
 * power-up texture table. The left and right touches wrap currentItem and call updateScreen, which
 * rewrites the labels and icon and sets the arrow images. After that, onUpdate keeps the arrows in
 * step with the scroll position on every frame.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpPowerDowns extends UIScreen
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
	 * Shared index into infoHeaders and infoDetails. The left and right handlers keep it in
	 * 0..length-1, so the two arrays must stay the same length and in matching order.
	 */
	private int currentItem = 0;
	
	private String []infoHeaders = 
	{
	    "TID_POWER_HEADER_6",
		"TID_POWER_HEADER_7",
	    "TID_POWER_HEADER_8",
		"TID_POWER_HEADER_9",
	};
	
	
	private String []infoDetails = 
	{
			"TID_POWER_DESC_6",
			"TID_POWER_DESC_7",
			"TID_POWER_DESC_8",
			"TID_POWER_DESC_9"
	};
	
	
	
	public HelpPowerDowns()
	{
		loadFromFile("/help_universal.lrs");
		this.findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);		
		(((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).Scroll(-100000f);
		(((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).SetClipping(true);
		(((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).SetInteractive(true);
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
		// Fills in entry 0 before the screen first appears; without this call the labels and icon
		// would show only what the layout file holds.
		updateScreen();
	}
	
	/**
	 * Looks up a text widget by ID, applies the shared style and sets the text translated for
	 * Options.languageID. An ID that is absent from the layout is skipped rather than failing.
	 */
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
	
	public void onUpdate(int delta)
	{
		super.onUpdate(delta);
		// Runs after the base update on every frame and overrides what updateScreen chose: the up
		// arrow hides at the top of the text and the down arrow at the bottom.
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
			// HelpScreen.onBack calls getParent() without a null check, so the parent has to be
			// set here.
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
 	   // Wraps from the first entry to the last: with four entries, index 0 becomes -1 and then 3.
 	   if(currentItem < 0) 
 		   currentItem = infoHeaders.length - 1;
 	   
 	   updateScreen();   	      	 
    }

    private void onRightAction()
    {
 	   currentItem++;
 	   // Index 3 becomes 4, which equals the length, so it wraps to 0.
 	   if(currentItem >= infoHeaders.length) currentItem = 0;
 	   updateScreen();
    }
    
    private void updateScreen()
    {
 	   // Each entry opens at the top of its description.
 	   (((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).Scroll(-100000f);
 	   setupTextLabel(ID_STATIC_HELP_HEADER, infoHeaders[currentItem]);
 	   setupTextLabel(ID_STATIC_HELP_DETAILS, infoDetails[currentItem]);
 	   
 	   // The icon row is currentItem + 6, matching the _6 to _9 text keys: entry 0 uses row 6 and
 	   // entry 3 uses row 9. An index with no case keeps the previous icon.
 	   switch(currentItem)
 	   {
 	   	   case 0:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[6][0]);
 		   }break;
 	   	   case 1:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[7][0]);	 			
 		   }break;
 	   	   case 2:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[8][0]);	 			
 		   }break;
 	   	   case 3:
 		   {
 		       ((UIImage) findByID(ID_IMAGE_ICON)).setTexture(CGEngineRenderer.m_FallingPowerUpTextures[9][0]);	 			
 		   }break;
 	   }
 	   
 	   // Checked after the new description is set, so the answer reflects the new text.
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
    }
}
