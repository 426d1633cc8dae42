/*
 * Shows the three adventure world buttons and greys out each world that the player's adventure
 * level has not reached, covering it with a lock overlay. A world tap stores the chosen galaxy
 * index in the shared CGEngine.m_nCurrentGalaxy and queues a SelectLevelScreen with this screen as
 * its parent. Back instead installs a fresh SelectModeScreen as parent and animates it in.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectWorldScreen extends UIScreen {
    protected static final int ID_BUTTON_BACK = 300;
    protected static final int ID_BUTTON_WORLD1 = 110;
    protected static final int ID_BUTTON_WORLD2 = 111;
    protected static final int ID_BUTTON_WORLD3 = 112;
    
    protected static final int ID_BUTTON_WORLD2_LOCKED = 251;
    protected static final int ID_BUTTON_WORLD3_LOCKED = 252;
    
    public SelectWorldScreen()
    {
        loadFromFile("/world_select_view.lrs");
        findByID(ID_BUTTON_WORLD1).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_WORLD2).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_WORLD3).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        // Lock overlays start hidden and are shown only by the level checks below, so an unlocked
        // world never has an overlay over it.
        findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(false);
        findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(false);
        m_nModalScreen = 1;
        
        CGEngine.m_nSurvivalLevel = -1;
        
        // lock worlds the player has not reached yet
        if(CGUserCareer.GetAdventureLevel() < 12){
            // The two thresholds are checked independently. With adventure level 15, world 2 stays
            // open but world 3 is deactivated and shows its lock overlay; at 24 or more both stay
            // open.
            findByID(ID_BUTTON_WORLD2).setActive(false);
            findByID(ID_BUTTON_WORLD2_LOCKED).setVisible(true);            
        }
        if(CGUserCareer.GetAdventureLevel() < 24){
            findByID(ID_BUTTON_WORLD3).setActive(false);
            findByID(ID_BUTTON_WORLD3_LOCKED).setVisible(true);            
        }
    }
    
    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0,0, ApplicationData.screenWidth, ApplicationData.screenHeight, -2013265920L); // translucent black
    }
    
    @Override
    public void onBack()
    {
        // No next screen is queued here. Back makes a new SelectModeScreen the parent and clears
        // the next screen, so closing this screen reveals that parent, which starts animating in
        // after this screen starts its out animation and transition.
        setParent(new SelectModeScreen());
        UIScreen.SetNextScreen(null);
        readyForClose = true;
        StartTransitionOut();
        StartAnimationOut();
        getParent().StartAnimationIn();
    }
    
    @Override
    public boolean onTouchUpAction(int nID)
    {
        boolean bHandled = true;
             
        // The world buttons map to galaxy indices 0, 1 and 2; the three branches are otherwise
        // identical.
        if(nID == ID_BUTTON_WORLD1)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
            CGEngine.m_nCurrentGalaxy = 0;
            UIScreen.SetNextScreen(new SelectLevelScreen());                                        // now select adventure level
            // Making this screen the parent of the level screen lets that screen come back here.
            UIScreen.GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }
        else if(nID == ID_BUTTON_WORLD2)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
            CGEngine.m_nCurrentGalaxy = 1;
            UIScreen.SetNextScreen(new SelectLevelScreen());                                        // now select adventure level
            UIScreen.GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }
        else if(nID == ID_BUTTON_WORLD3)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
            CGEngine.m_nCurrentGalaxy = 2;
            UIScreen.SetNextScreen(new SelectLevelScreen());                                        // now select adventure level
            UIScreen.GetNextScreen().setParent(this);
            readyForClose = true;
            StartAnimationOut();
        }
        else if(nID == ID_BUTTON_WORLD2_LOCKED)
        {
            // Taps on a lock overlay return false, so nothing happens for a locked world.
            bHandled = false;
        }
        else if(nID == ID_BUTTON_WORLD3_LOCKED)
        {
            bHandled = false;
        }
		else if(nID == ID_BUTTON_BACK)
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
            onBack();            
        }
        else
            bHandled = false;
        

        return bHandled;
    }    
}
