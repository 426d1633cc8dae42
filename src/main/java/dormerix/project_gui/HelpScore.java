/*
 * Shows one fixed score help page from the help_score layout. It has a translated header, a
 * smaller scrollable translated description, and up and down arrows that onUpdate keeps in step
 * with the scroll position. The left and right buttons replace this page with HelpStars or
 * HelpIntroduction through switchPage. switchPage hands this page's own parent to the next page,
 * so Back from any page in the cycle returns to the same screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpScore extends UIScreen
{
    protected static final int ID_STATIC_HELP_DETAILS 	= 11;
	protected static final int ID_STATIC_HELP_HEADER 	= 12;    
    protected static final int ID_IMAGE_UP 				= 70;
    protected static final int ID_IMAGE_DOWN			= 71;
    
    protected static final int ID_IMAGE_ICON 			= 64;    
	protected static final int ID_BUTTON_BACK 			= 300;
	protected static final int ID_BUTTON_LEFT 			= 310;
	protected static final int ID_BUTTON_RIGHT 			= 320;
	    
	public HelpScore()
	{
		loadFromFile("/help_score.lrs");
		this.findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);	
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
		setupTextLabel(ID_STATIC_HELP_HEADER, "TID_STATIC_HELP_SCORE_HEADER");
		// The details use size 27 instead of the default 35. The text is set before the scroll
		// reset and the scroller check below, so both act on the translated description.
		setupTextLabel(ID_STATIC_HELP_DETAILS, "TID_STATIC_HELP_SCORE_DETAILS", 27);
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
		
	}

	public void onUpdate(int delta)
	{
		super.onUpdate(delta);
		// Recomputed on every frame after the base update: each arrow is hidden once the text can
		// scroll no further in its direction.
		findByID(ID_IMAGE_UP).setVisible(!(((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!(((UIStaticText)findByID(ID_STATIC_HELP_DETAILS))).isScrollMax());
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
	
	/**
	 * Header default: delegates with font size 35.
	 */
	private void setupTextLabel(int ID, String label)
	{
		setupTextLabel(ID, label, 35);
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
	    	SetNextScreen(new HelpIntroduction());
	    	switchPage();
	    }
	    else
	    if(nID == ID_BUTTON_LEFT)
	    {
	    	SetNextScreen(new HelpStars());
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
        // Passing on this page's parent rather than this page means paging does not chain help
        // pages together, and Back skips past all of them.
        GetNextScreen().setParent(getParent());
        readyForClose = true;
        StartTransitionOut();
        StartAnimationOut();
    }		
}
