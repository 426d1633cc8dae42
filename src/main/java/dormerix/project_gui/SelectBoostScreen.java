/*
 * Lets the player fill up to three boost sockets before starting the current story level. The
 * constructor loads the layout and enables each boost button from the career's availability flags.
 * It shows the level's stars and best score, then restores earlier choices from
 * CGEngine.m_nSelectedBoosts. Tapping a boost button moves that boost into the first empty socket
 * and disables the button; tapping a filled socket empties it and re-enables the boost. The static
 * boostTable holds the boost index per socket, and onUpdate clears CGEngine.m_nSelectedBoosts for
 * each empty socket.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectBoostScreen extends UIScreen
{
	/**
	 * Boost index held by each of the three sockets, -1 when empty; it is public and static, so it
	 * is reachable outside this screen and outlives each instance.
	 */
	public static int[] boostTable = new int[]{-1,-1,-1}; 
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_PLAY = 110;
	
	/**
	 * Boost button IDs are consecutive: subtracting ID_BUTTON_BOOST1 gives the boost index 0 to 4
	 * that indexes m_Textures and is stored in boostTable.
	 */
	protected static final int ID_BUTTON_BOOST1 = 501;
	protected static final int ID_BUTTON_BOOST2 = 502;
	protected static final int ID_BUTTON_BOOST3 = 503;
	protected static final int ID_BUTTON_BOOST4 = 504;
	protected static final int ID_BUTTON_BOOST5 = 505;
	
	protected static final int ID_BUTTON_INFO1 = 601;
	protected static final int ID_BUTTON_INFO2 = 602;
	protected static final int ID_BUTTON_INFO3 = 603;
	protected static final int ID_BUTTON_INFO4 = 604;
	protected static final int ID_BUTTON_INFO5 = 605;
	
	/**
	 * Socket IDs are consecutive, so socket k (0 to 2) is ID_BUTTON_SOCKET1 + k, which the
	 * constructor's restore loop relies on.
	 */
	protected static final int ID_BUTTON_SOCKET1 = 200;
	protected static final int ID_BUTTON_SOCKET2 = 201;
	protected static final int ID_BUTTON_SOCKET3 = 202;
	
	protected static final int ID_IMAGE_STAR1 = 103;
	protected static final int ID_IMAGE_STAR2 = 106;
	protected static final int ID_IMAGE_STAR3 = 104;
	
	protected static final int ID_ST_HEADER = 60;
	protected static final int ID_ST_HSCORE = 61;
	protected static final int ID_ST_TITLE_HSCORE = 62;
	protected static final int ID_ST_TITLE_BOOST = 63;
	
	
	private CGTexture socketBackground;
	private UIButton buttonSocket1;
	private UIButton buttonSocket2;
	private UIButton buttonSocket3;
	/**
	 * Set while the matching socket holds a boost; onTouchUpAction checks these flags in order 1,
	 * 2, 3 to find the first free socket.
	 */
	private boolean bSocket1Ready = false;
	private boolean bSocket2Ready = false;
	private boolean bSocket3Ready = false;
	
	/**
	 * One texture per boost, built by createBoostsTextures and indexed by boost index; it must be
	 * filled before any boost is shown in a socket.
	 */
	public static CGTexture[] m_Textures;
	
	/**
	 * Flat level index galaxy * eLevelsPerWorld + level, used to read the level's stars and best
	 * score.
	 */
	int nStartLevel;
	

	public SelectBoostScreen()
	{
		CGEngine.resetBoostModifications();
		socketBackground = null;
		loadFromFile("/level_popup_view.lrs");

		SetTransition(eTransitionType_Black, eTransitionType_None, 300);	
		
		// Clears boostTable and sets the boost buttons' active state first, so the restore loop
		// below can then disable the buttons whose boosts are already placed.
		setAvailableBoosts();
		
		nStartLevel = CGEngine.m_nCurrentGalaxy * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;
		
		int nStars = CGUserCareer.arrLevelStats[nStartLevel].m_nStars;
		findByID(ID_IMAGE_STAR1).setVisible((nStars >= 1));
		findByID(ID_IMAGE_STAR2).setVisible((nStars >= 2));
		findByID(ID_IMAGE_STAR3).setVisible((nStars >= 3));
		
		m_nModalScreen = 1;
		
		// Must run before any touch is handled, since onTouchUpAction uses the socket buttons it
		// caches and the socketBackground texture it loads.
		initializeObjects();
		
		// Restores earlier choices: with m_nSelectedBoosts = {2, -1, -1}, socket 200 shows
		// m_Textures[2], button 503 is disabled, boostTable[0] becomes 2 and socket 1 counts as
		// filled.
		for(int i = 0; i < CGEngine.m_nSelectedBoosts.length; i++)
		{
			if(CGEngine.m_nSelectedBoosts[i] != -1)
			{
				((UIButton)findByID(ID_BUTTON_SOCKET1+i)).changeNormalTextures(m_Textures[CGEngine.m_nSelectedBoosts[i]]);
				((UIButton)findByID(ID_BUTTON_BOOST1+CGEngine.m_nSelectedBoosts[i])).setActive(false);
				boostTable[i] = CGEngine.m_nSelectedBoosts[i];
				
				if(i == 0)
					bSocket1Ready = true;
				else if(i == 1)
					bSocket2Ready = true;
				else if(i == 2)
					bSocket3Ready = true;
			}
		}
	}

	@Override
	public void drawBackground() 
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000); 
	}	

	@Override public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		// Each frame, an empty socket also clears its slot in CGEngine.m_nSelectedBoosts; this
		// method does not copy a filled socket's boost there.
		if(!bSocket1Ready)
		{	
			boostTable[0] = -1;	
			CGEngine.m_nSelectedBoosts[0] = -1;
		}
		
		if(!bSocket2Ready)
		{	
			boostTable[1] = -1;
			CGEngine.m_nSelectedBoosts[1] = -1;
		}
		
		if(!bSocket3Ready)
		{	
			boostTable[2] = -1;
			CGEngine.m_nSelectedBoosts[2] = -1;
		}
		
		System.out.println("nStartLevel = " + nStartLevel + " m_arrLevelBestScore[nStartLevel]: " + CGUserCareer.m_arrLevelBestScore[nStartLevel]);
	}

	
	@Override public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;
		if(nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			onBack();
		}
		else if(nID == ID_BUTTON_PLAY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);	
			
			// Dropping the parent means this screen is not returned to; the loading screen follows
			// instead.
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
		}
		else if(nID == ID_BUTTON_INFO1 || nID == ID_BUTTON_INFO2 || nID == ID_BUTTON_INFO3 || nID == ID_BUTTON_INFO4 || nID == ID_BUTTON_INFO5)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			// nID - 600 maps info buttons 601 to 605 onto 1 to 5, and this screen is kept as the
			// info screen's parent.
			SetNextScreen(new InfoBoostScreen(nID - 600));
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
		}
		else if(nID == ID_BUTTON_BOOST1 || nID == ID_BUTTON_BOOST2 || nID == ID_BUTTON_BOOST3 || nID == ID_BUTTON_BOOST4 || nID == ID_BUTTON_BOOST5)
		{
			// place the boost into the first free socket
			if(!bSocket1Ready)
			{	
				buttonSocket1.changeNormalTextures(m_Textures[nID-ID_BUTTON_BOOST1]);
				// Disabling the tapped button stops the same boost from filling two sockets.
				findByID(nID).setActive(false);
				boostTable[0] = nID - ID_BUTTON_BOOST1;
				bSocket1Ready = true;
			}
			else if(!bSocket2Ready)
			{	
				// E.g. tapping 503 while socket 1 is full and socket 2 is empty puts m_Textures[2]
				// in socket 2 and sets boostTable[1] = 2; with all three full the tap is reported
				// as unhandled.
				buttonSocket2.changeNormalTextures(m_Textures[nID-ID_BUTTON_BOOST1]);
				findByID(nID).setActive(false);
				boostTable[1] = nID - ID_BUTTON_BOOST1;
				bSocket2Ready = true;
			}
			else if(!bSocket3Ready)
			{
				buttonSocket3.changeNormalTextures(m_Textures[nID-ID_BUTTON_BOOST1]);
				findByID(nID).setActive(false);
				boostTable[2] = nID - ID_BUTTON_BOOST1;
				bSocket3Ready = true;
			}
			else
				bHandled = false;
		}
		else if(nID == ID_BUTTON_SOCKET1 && bSocket1Ready)
		{
			// Emptying a socket restores its slot image, re-enables the boost button recorded in
			// boostTable and clears both tables; tapping an already empty socket falls through as
			// unhandled.
			buttonSocket1.changeNormalTextures(socketBackground);
			findByID(boostTable[0]+ID_BUTTON_BOOST1).setActive(true);
			boostTable[0] = -1;
			CGEngine.m_nSelectedBoosts[0] = -1;
			bSocket1Ready = false;
		}
		else if(nID == ID_BUTTON_SOCKET2 && bSocket2Ready)
		{
			buttonSocket2.changeNormalTextures(socketBackground);
			findByID(boostTable[1]+ID_BUTTON_BOOST1).setActive(true);
			boostTable[1] = -1;
			CGEngine.m_nSelectedBoosts[1] = -1;
			bSocket2Ready = false;
		}
		else if(nID == ID_BUTTON_SOCKET3 && bSocket3Ready)
		{
			buttonSocket3.changeNormalTextures(socketBackground);
			findByID(boostTable[2]+ID_BUTTON_BOOST1).setActive(true);
			boostTable[2] = -1;
			CGEngine.m_nSelectedBoosts[2] = -1;
			bSocket3Ready = false;
		}
		else
			bHandled = false;
		
		return bHandled;
	}	
	
	@Override public void onBack()
	{
		// Going back builds a fresh level list as parent, so its constructor recomputes the level
		// buttons.
		setParent(new SelectLevelScreen());
		SetNextScreen(null);
		
		readyForClose = true;
		StartAnimationOut();
	}
	
	/**
	 * Expects at least five entries in CGUserCareer.m_arrBoostAvailable, one per boost button.
	 */
	private void setAvailableBoosts()
	{
		//boost table reset
		for(int i=0; i<3; i++)
			boostTable[i] = -1;
		
		//buttons availability set
		findByID(ID_BUTTON_BOOST1).setActive(CGUserCareer.m_arrBoostAvailable[0]);
		findByID(ID_BUTTON_BOOST2).setActive(CGUserCareer.m_arrBoostAvailable[1]);
		findByID(ID_BUTTON_BOOST3).setActive(CGUserCareer.m_arrBoostAvailable[2]);
		findByID(ID_BUTTON_BOOST4).setActive(CGUserCareer.m_arrBoostAvailable[3]);
		findByID(ID_BUTTON_BOOST5).setActive(CGUserCareer.m_arrBoostAvailable[4]);
		
		//info buttons visibility set
		findByID(ID_BUTTON_INFO1).setVisible(findByID(ID_BUTTON_BOOST1).getActive());
		// Info buttons read back each boost button's state, so they must follow the setActive
		// calls; an unavailable boost hides its info button.
		findByID(ID_BUTTON_INFO2).setVisible(findByID(ID_BUTTON_BOOST2).getActive());
		findByID(ID_BUTTON_INFO3).setVisible(findByID(ID_BUTTON_BOOST3).getActive());
		findByID(ID_BUTTON_INFO4).setVisible(findByID(ID_BUTTON_BOOST4).getActive());
		findByID(ID_BUTTON_INFO5).setVisible(findByID(ID_BUTTON_BOOST5).getActive());
	}
	
	private void initializeObjects()
	{
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		
		findByID(ID_BUTTON_INFO1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO3).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO4).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_INFO5).SetChangeSizeOnSelect(1.2f);
	
		// Cached so onTouchUpAction can swap socket textures without looking them up.
		buttonSocket1 = (UIButton) findByID(ID_BUTTON_SOCKET1);
		buttonSocket2 = (UIButton) findByID(ID_BUTTON_SOCKET2);
		buttonSocket3 = (UIButton) findByID(ID_BUTTON_SOCKET3);
		
		// Galaxy and level are shown counted from one: galaxy 0, level 4 gives "1 - 5".
		String szText = "" + (CGEngine.m_nCurrentGalaxy + 1) + " - " + (CGEngine.m_nCurrentLevel + 1);
		szText = ApplicationData.defaultFont.encodeDynamicString(szText);
		((UIStaticText)findByID(ID_ST_HEADER)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_HEADER)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_ST_HEADER)).setAlignment(17);
		((UIStaticText)findByID(ID_ST_HEADER)).setText(szText);
		
		szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SELECT_BOOST");
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).setFontSize(30.0f);
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).setAlignment(3);
		((UIStaticText)findByID(ID_ST_TITLE_BOOST)).setText(szText);
		
		szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCORE_HEADER");
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).setAlignment(17);
		((UIStaticText)findByID(ID_ST_TITLE_HSCORE)).setText(szText);
		
		// Reads the best score at nStartLevel, so the constructor must set nStartLevel before
		// calling this method.
		szText = ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_arrLevelBestScore[nStartLevel]);
		((UIStaticText)findByID(ID_ST_HSCORE)).SetClipping(false);
		((UIStaticText)findByID(ID_ST_HSCORE)).setFontSize(40.0f);
		((UIStaticText)findByID(ID_ST_HSCORE)).setAlignment(3);
		((UIStaticText)findByID(ID_ST_HSCORE)).setText(szText);
		
		// Slot image a socket shows again after its boost is removed.
		socketBackground = TextureManager.CreateFilteredTexture("/menu/b_boost_slot.png");
	}
	
	public static void createBoostsTextures()
	{
		// Texture files are numbered from one: index 0 loads /menu/b_boost_1.png.
		m_Textures = new CGTexture[CGUserCareer.eNumBoost];
		
		for(int i = 0; i < CGUserCareer.eNumBoost; i++)
		{
			m_Textures[i] = TextureManager.CreateFilteredTexture("/menu/b_boost_"+(i+1)+".png");
		}
	}
}
