/*
 * Shows the general help page from the help_view layout. It has a title looked up from arrTitles
 * by m_nCurrentIndex and a scrollable body built by joining two translated strings. The left and
 * right buttons wrap the index over the three titles and call UpdateTexts again. Back hands
 * control to the parent screen, which the power-up and power-down help screens set when they open
 * this one.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT 	= 11;
	protected static final int ID_STATIC_TITLE 	= 12;
	
	protected static final int ID_BUTTON_BACK 		= 300;
	protected static final int ID_BUTTON_OK 		= 310;	
	protected static final int ID_BUTTON_PLAY 		= 500;

	protected static final int ID_BUTTON_LEFT 		= 40;
	protected static final int ID_BUTTON_RIGHT 		= 50;
	
	protected static final int ID_IMAGE_DOWN 		= 71;
	protected static final int ID_IMAGE_UP 			= 70;
	
	protected static final int ID_IMAGE_POINT1		= 20;
	protected static final int ID_IMAGE_POINT2		= 21;
	protected static final int ID_IMAGE_POINT3		= 22;
	
	CGTexture[] m_Textures = null;
	
	protected int m_nCurrentIndex = 0;
	protected String[] arrTitles = {
			"TID_HELP",
			"TID_HELP",
			"TID_HELP"
		};
		
		protected String[] arrDesc = { 
				"TID_HELP_CONTRL",
				"TID_HELP_PNTS",
				"TID_HELP_PWRUP",
			};	
	
	public HelpScreen()
	{
		loadFromFile( "/help_view.lrs" );
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		// Hides the layout's play and OK buttons on this screen.
		findByID(ID_BUTTON_PLAY).setVisible(false);
		findByID(ID_BUTTON_OK).setVisible(false);
		
		 ( ( UIStaticText )findByID( ID_STATIC_TITLE ) ).SetClipping( false );
		 ( ( UIStaticText )findByID( ID_STATIC_TITLE ) ).setFontSize(40.0F);
		 ( ( UIStaticText )findByID( ID_STATIC_TEXT ) ).SetClipping( true );
		 ( ( UIStaticText )findByID( ID_STATIC_TEXT ) ).SetInteractive( true );
		 ( ( UIStaticText )findByID( ID_STATIC_TEXT ) ).setFontSize(36.0f);
		 ( ( UIStaticText )findByID( ID_STATIC_TEXT ) ).setAlignment( 17 );
		
		m_Textures = new CGTexture[2];
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/ico_sel_2.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/ico_sel_1.png");
		
		m_nModalScreen = 1;
		
		UpdateTexts();
	}
	
	/**
	 * Rewrites the title and body for the current index, then scrolls the body back to its start,
	 * so a page never opens part way down.
	 */
	protected void UpdateTexts()
	{
		String szText;
		 szText = ApplicationData.lp.getTranslatedString( Options.languageID, arrTitles[ m_nCurrentIndex ] );
		 ( ( UIStaticText )findByID( ID_STATIC_TITLE ) ).setText( szText );
		 
		 // The body does not depend on m_nCurrentIndex: it is always the controls text followed
		 // directly by the general help text, with no separator added here.
		 szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_CONTROLS_TS");
		 szText += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_TEXT");
		 
		 ( ( UIStaticText )findByID( ID_STATIC_TEXT ) ).setText( szText );
		 ( ( UIStaticText )findByID( ID_STATIC_TEXT ) ).Scroll(-100000f);
		 
		 if(( ( UIStaticText )findByID( ID_STATIC_TEXT ) ).isScrollersNeeded())
		 {
			 findByID(ID_IMAGE_UP).setVisible(true);
			 findByID(ID_IMAGE_DOWN).setVisible(true);
		 }		

	}

    /**
     * Unlike the other help screens there is no main-menu fallback here. getParent() must be
     * non-null, or the StartAnimationIn call fails.
     */
    public void onBack()
    {
        SetNextScreen(null);
        
        readyForClose = true;
        StartAnimationOut();
        getParent().StartAnimationIn();
    }

    public boolean onTouchUpAction(int nID)
    {
    	 boolean bHandledEvent = true;
    	 if(nID == ID_BUTTON_BACK)
    	 {
    		 CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
    		 onBack();
    	 }
    	 else
    	 if(nID == ID_BUTTON_LEFT)
    	 {
    		 m_nCurrentIndex--;
    		 // Wraps from index 0 to 2, the last of the three titles.
    		 if(m_nCurrentIndex < 0)
    		 {
    			 m_nCurrentIndex = arrTitles.length - 1;
    		 }
    		 UpdateTexts();
    	 }
    	 else
    	 if(nID == ID_BUTTON_RIGHT)
    	 {
    		 m_nCurrentIndex ++;
    		 // Index 3 equals the length, so it wraps to 0.
    		 if(m_nCurrentIndex >= arrTitles.length)
    		 {
    			 m_nCurrentIndex = 0;
    		 }
    		 UpdateTexts();
    	 }
    	 else
    		 bHandledEvent = false;
    	 
    	 return bHandledEvent;
    }

	public void onUpdate(int delta)
	{
		super.onUpdate(delta);
	}
}
