/*
 * Shows the star help page from the help_stars layout. It has a translated header, a scrollable
 * translated description in a smaller font, and up and down arrows that onUpdate ties to the
 * scroll position. The left button goes to HelpIntroduction and the right button to HelpScore,
 * whose own buttons lead back here and to HelpIntroduction, so the pages form a cycle. switchPage
 * passes the shared parent along, so Back always returns to it.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpStars extends UIScreen
{
    protected static final int ID_STATIC_HELP_DETAILS 	= 11;
	protected static final int ID_STATIC_HELP_HEADER 	= 12;    
    protected static final int ID_IMAGE_UP 				= 70;
    protected static final int ID_IMAGE_DOWN			= 71;
    
	protected static final int ID_ST_SCREEN_NUMBER 			= 666;
	    
	protected static final int ID_BUTTON_BACK 			= 300;
	protected static final int ID_BUTTON_LEFT 			= 310;
	protected static final int ID_BUTTON_RIGHT 			= 320;
	    
	public HelpStars()
	{
		loadFromFile("/help_stars.lrs");
		this.findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);	
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		m_nModalScreen = 1;
		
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
		
		setupTextLabel(ID_STATIC_HELP_HEADER, "TID_STATIC_HELP_STARS_HEADER");
		// Size 27 overrides the default 35 that the header uses.
		setupTextLabel(ID_STATIC_HELP_DETAILS, "TID_STATIC_HELP_STARS_DETAILS", 27);
	
			
	}
	
	/**
	 * Styles and fills a text widget by ID; an ID absent from the layout is skipped.
	 */
	private void setupTextLabel(int ID, String label, int fontSize)
	{
		UIStaticText st = (UIStaticText)findByID(ID);
		if(st != null)
		{
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(fontSize);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, label));
		}
	}	
	
	private void setupTextLabel(int ID, String label)
	{
		setupTextLabel(ID, label, 35);
	}	
	
	public void onUpdate(int delta)
	{
		super.onUpdate(delta);
		// Recomputed on every frame after the base update, so arrow visibility follows the current
		// text and scroll position whatever the constructor set.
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

	public boolean onTouchUpAction( int nID )
	{
		boolean bHandledEvent = true;
	    if(nID == ID_BUTTON_RIGHT)
	    {
	    	SetNextScreen(new HelpScore());
	    	switchPage();
	    }
	    else
	    if(nID == ID_BUTTON_LEFT)
	    {
	    	SetNextScreen(new HelpIntroduction());
	    	switchPage();
	    }
	    else
	    if(nID == ID_BUTTON_BACK)
	    {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
	        onBack();
		}	    
	    else
	    	bHandledEvent = false;
		
		return bHandledEvent;
	}
	
    private void switchPage()
    {
    	CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
        // Giving the next page this page's parent, not this page, keeps one shared parent across
        // the cycle for onBack to animate back in.
        GetNextScreen().setParent(getParent());
        readyForClose = true;
        StartTransitionOut();
        StartAnimationOut();
    }		
}
