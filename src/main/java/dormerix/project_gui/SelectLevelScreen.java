/*
 * Lists the twelve level buttons of the current galaxy, marking which are unlocked and how many
 * stars each earned, and starts a story level when one is tapped. The constructor picks a layout
 * by galaxy, marks the game inactive and unpaused, then calls UpdateInfo, which can be called
 * again to refresh the buttons. Picking a level opens the boost screen when any boost is unlocked,
 * otherwise it goes straight to loading. Back returns to the parent, creating a world selection
 * screen when none was set.
 */
package dormerix.project_gui;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectLevelScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK = 300;
	/**
	 * Level buttons use IDs 10, 20 up to 120; for button ID b, b+1 to b+3 are its star images, b+4
	 * its text and b+5 an image hidden once the level is unlocked.
	 */
	protected static final int ID_BUTTON_FIRST = 10;
	
	private CGTexture grayStarTexture;
	
	public SelectLevelScreen()
	{
		super();
		grayStarTexture = new CGTexture();
		
		loadProperLRS();
		
		for(int i = 0; i < 12; i++)
			findByID(ID_BUTTON_FIRST + i*10).SetChangeSizeOnSelect(1.2f);
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		m_nModalScreen = 1;
		
		bDrawParent = false;
		
		grayStarTexture = TextureManager.CreateFilteredTexture("/menu/level_star_empty.png");
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		
		UpdateInfo();
	}
	
	public void UpdateInfo()
	{
		// Flat index of the galaxy's first level; button i is unlocked when GetAdventureLevel()
		// reaches nStartLevel + i, e.g. adventure level equal to nStartLevel + 3 unlocks buttons 0
		// to 3.
		int nStartLevel = CGEngine.m_nCurrentGalaxy * CGEngine.eLevelsPerWorld;
		
		for(int i = 0; i < 12; i++)
		{
			int buttonID = ID_BUTTON_FIRST + i*10;
			
			findByID(buttonID).setActive(CGUserCareer.GetAdventureLevel() >= (nStartLevel+i));
			if(findByID(buttonID).getActive())
			{
				((UIImage)findByID(buttonID + 5)).setVisible(false);
				
				((UIStaticText)findByID(buttonID + 4)).setAlignment(3);
				((UIStaticText)findByID(buttonID + 4)).SetFontID(30);	
				
				// Earned stars keep the layout's texture and are made visible, stars not earned
				// get the gray texture: 2 stars leave only b+3 gray, 0 stars gray all three.
				if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars == 0)
				{
					((UIImage)findByID(buttonID +1)).setTexture(grayStarTexture);
					((UIImage)findByID(buttonID +2)).setTexture(grayStarTexture);
					((UIImage)findByID(buttonID +3)).setTexture(grayStarTexture);
				}
				
				if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars == 1)
				{
					findByID(buttonID +1).setVisible(true);
					((UIImage)findByID(buttonID +2)).setTexture(grayStarTexture);
					((UIImage)findByID(buttonID +3)).setTexture(grayStarTexture);
				}
				else if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars == 2)
				{
					findByID(buttonID +1).setVisible(true);
					findByID(buttonID +2).setVisible(true);
					((UIImage)findByID(buttonID +3)).setTexture(grayStarTexture);
					
				}
				else if(CGUserCareer.arrLevelStats[nStartLevel+i].m_nStars == 3)
				{
					findByID(buttonID +1).setVisible(true);
					findByID(buttonID +2).setVisible(true);
					findByID(buttonID +3).setVisible(true);
				}
			}
			else
			{
				((UIImage)findByID(buttonID +1)).setTexture(grayStarTexture);
				((UIImage)findByID(buttonID +2)).setTexture(grayStarTexture);
				((UIImage)findByID(buttonID +3)).setTexture(grayStarTexture);
			}
		}
	}
	
	@Override public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000); 
	}
	
	@Override public void onBack()
	{
        // The parent is filled in when missing, so getParent() can be called below to animate it
        // back in.
        if (getParent() == null)
        	setParent(new SelectWorldScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	@Override public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;
		
		if(nID ==ID_BUTTON_FIRST || nID ==ID_BUTTON_FIRST+10 ||nID ==ID_BUTTON_FIRST+20 ||nID ==ID_BUTTON_FIRST+30 ||nID ==ID_BUTTON_FIRST+40 ||nID ==ID_BUTTON_FIRST+50
			|| nID ==ID_BUTTON_FIRST+60 ||nID ==ID_BUTTON_FIRST+70 ||nID ==ID_BUTTON_FIRST+80 ||nID ==ID_BUTTON_FIRST+90 ||nID ==ID_BUTTON_FIRST+100 ||nID ==ID_BUTTON_FIRST+110)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			CGEngine.m_nGameMode = CGEngine.eGameMode_Story;
			// Button ID maps to level index: 70 gives 70 / 10 - 1 = 6.
			CGEngine.m_nCurrentLevel = (nID/10)-1;
			Log.i("STARS", "nStartLevel in SelectLevelScreen: " + CGEngine.m_nCurrentLevel);
			
			// No parent is kept, so the screens that follow do not return here.
			setParent(null);
			if(CGUserCareer.isAnyBoostUnlocked())
				SetNextScreen(new SelectBoostScreen());
			else
				SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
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
	
    private void loadProperLRS(){
		// Galaxies other than 0, 1 and 2 load no layout.
		if(CGEngine.m_nCurrentGalaxy == 0)
		{
			loadFromFile("/level_select_view_1.lrs");
		}
		else if(CGEngine.m_nCurrentGalaxy == 1)
		{
			loadFromFile("/level_select_view_2.lrs");
		}
		else if(CGEngine.m_nCurrentGalaxy == 2)
		{
			loadFromFile("/level_select_view_3.lrs");
		}
    }
}
