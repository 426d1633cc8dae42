/*
 * Lets the player switch in-game control between swipe and tap and tune steering sensitivity with
 * a slider. The two check buttons act as a radio pair: the checked one is deactivated so it cannot
 * be unchecked, and the other stays active. Choosing tap hides the slider, its minus and plus
 * images and the reset controls. Choices are written straight to the shared Options fields on
 * touch-down, so there is no separate save step. The slider always shows
 * Options.stearingSensitivity minus 1.2.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UISlider;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class StearingOptions extends dormerix.core_gui.UIScreen {
    
    protected static final int ID_CHECK_SWYPE = 20;
    protected static final int ID_STATIC_SWYPE = 21;
    protected static final int ID_BUTTON_RESET_SLIDER = 40;
    protected static final int ID_SLIDER = 30;
    protected static final int ID_STATIC_RESET_SLIDER = 41;
	protected static final int ID_CHECK_TAP_CONTROLS = 55;
    protected static final int ID_STATIC_TAP_CONTROLS = 51;
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_IMAGE_MINUS = 66;
	protected static final int ID_IMAGE_PLUS = 67;
    
    public StearingOptions() 
    {
        loadFromFile("/controls_view.lrs");       
        
        findByID(ID_CHECK_SWYPE).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RESET_SLIDER).SetChangeSizeOnSelect(1.2f);
        findByID(ID_CHECK_TAP_CONTROLS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        
        ((UIStaticText)findByID(ID_STATIC_SWYPE)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_SWYPE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SLIDE_CONTROL"));
        
        ((UIStaticText)findByID(ID_STATIC_RESET_SLIDER)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_RESET_SLIDER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESET")); 
		
        ((UIStaticText)findByID(ID_STATIC_TAP_CONTROLS)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_TAP_CONTROLS)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TAP_CONTROL"));
        
        ((UISlider)findByID(ID_SLIDER)).setValue(Options.stearingSensitivity - 1.2f);
        
        m_nModalScreen = 1;

        // The initial state mirrors the touch handlers: the current mode's box is checked and
        // inactive, and in tap mode the sensitivity controls start hidden.
        if ( Options.inGameControlsBySwype )
        {
            ((UICheckButton)findByID(ID_CHECK_SWYPE)).setCheck(true);
            ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).setCheck(false);
            ((UICheckButton)findByID(ID_CHECK_SWYPE)).setActive(false);
            ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).setActive(true);
        }
        else 
        {
            ((UICheckButton)findByID(ID_CHECK_SWYPE)).setCheck(false);
            ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).setCheck(true);
            ((UICheckButton)findByID(ID_CHECK_SWYPE)).setActive(true);
            ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).setActive(false);
            ((UIImage)findByID(ID_IMAGE_MINUS)).setVisible(false);
            ((UIImage)findByID(ID_IMAGE_PLUS)).setVisible(false);
            ((UISlider)findByID(ID_SLIDER)).setVisible(false);
            ((UIButton)findByID(ID_BUTTON_RESET_SLIDER)).setVisible(false);
            ((UIStaticText)findByID(ID_STATIC_RESET_SLIDER)).setVisible(false);
            
        }
    }
     
	@Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0,0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L); // translucent black
    }
	
	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		// Only delegates to the base update.
		super.onUpdate(deltaTimeInMs);
	}
    
    @Override
    public void onBack()
    {
		// No next screen is queued, so closing returns to the parent, which starts animating in
		// after this screen starts animating out.
		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
        StartTransitionOut();
        getParent().StartAnimationIn();
    }
    
    @Override
    public boolean onTouchDownAction(int nID)
    {
        boolean bAction = false;
        if(nID == ID_CHECK_SWYPE)
        {
            // Ignored while swipe is already the mode, so touching the checked swipe box changes
            // nothing.
            if ( !Options.inGameControlsBySwype )
            {
                CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
                bAction = true;
                // Acts only if the box reports checked. The current slider position is saved as
                // the sensitivity at the moment swipe is chosen, so a value set earlier is kept.
                if ( ((UICheckButton)findByID(ID_CHECK_SWYPE)).getCheck() )
                {
                    Options.inGameControlsBySwype = true;     
                    Options.stearingSensitivity = ((UISlider)findByID(ID_SLIDER)).getValue() + 1.2f;
                    ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).setCheck(false);
                    ((UICheckButton)findByID(ID_CHECK_SWYPE)).setActive(false);
                    ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).setActive(true);
					
					((UIImage)findByID(ID_IMAGE_MINUS)).setVisible(true);
					((UIImage)findByID(ID_IMAGE_PLUS)).setVisible(true);
					((UISlider)findByID(ID_SLIDER)).setVisible(true);
					((UIButton)findByID(ID_BUTTON_RESET_SLIDER)).setVisible(true);
					((UIStaticText)findByID(ID_STATIC_RESET_SLIDER)).setVisible(true);                    
                }                    
            }            
        }
        else if(nID == ID_CHECK_TAP_CONTROLS)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
            bAction = true;
            // Unlike the swipe branch, there is no guard on the current mode here; the state
            // changes only when the box reports checked.
            if ( ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).getCheck() )
            {
                Options.inGameControlsBySwype = false;                
                ((UICheckButton)findByID(ID_CHECK_SWYPE)).setCheck(false);
                ((UICheckButton)findByID(ID_CHECK_SWYPE)).setActive(true);
                ((UICheckButton)findByID(ID_CHECK_TAP_CONTROLS)).setActive(false);
				
				((UIImage)findByID(ID_IMAGE_MINUS)).setVisible(false);
				((UIImage)findByID(ID_IMAGE_PLUS)).setVisible(false);
				((UISlider)findByID(ID_SLIDER)).setVisible(false);
				((UIButton)findByID(ID_BUTTON_RESET_SLIDER)).setVisible(false);
				((UIStaticText)findByID(ID_STATIC_RESET_SLIDER)).setVisible(false);  
            }              
        }
        else if(nID == ID_SLIDER)
        {
            // Prints the raw slider value, before the 1.2 offset is added.
            System.out.println("SLIDER VALUE: " + ((UISlider)findByID(ID_SLIDER)).getValue());
            bAction = true;
            // Sensitivity updates on each touch-down on the slider; for example, slider 0.3 stores
            // 1.5.
            Options.stearingSensitivity = ((UISlider)findByID(ID_SLIDER)).getValue() + 1.2f;
        }
        return bAction;
    }

    @Override
    public boolean onTouchUpAction(int nID)
    {
        boolean bAction = false;

        if(nID == ID_BUTTON_RESET_SLIDER)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
            bAction = true;
            ((UISlider)findByID(ID_SLIDER)).setValue(0.5f);
            Options.stearingSensitivity = ((UISlider)findByID(ID_SLIDER)).getValue() + 1.2f;
        }
        else if ( nID == ID_BUTTON_BACK )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			bAction = true;
			onBack();
		}
        else
        {
            // Only reset and back are handled on touch-up; the check buttons and the slider are
            // handled in onTouchDownAction.
            bAction = false;
        }
        return bAction;
    }
}
