/*
 * Shows the level-complete screen: the title, the career bookkeeping, the boost unlocks and the
 * exit, retry and next actions. The constructor does the career work once, at creation. It stores
 * the level's time and score, moves the adventure level forward, checks achievements and fills the
 * unlock popup. onUpdate then animates what the player sees: up to three stars appear at fixed
 * times, and the score counts up. onTouchUpAction chooses the next screen from the button pressed
 * and the m_bEndOfCareer flag.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class LevelWinScreen extends UIScreen
{
	/**
	 * The gray image IDs are placeholders for the stars. Each star the player earned hides its
	 * gray image in onUpdate and shows the coloured image with the matching number.
	 */
	protected static final int ID_IMAGE_STAR1_GRAY = 3;	
	protected static final int ID_IMAGE_STAR2_GRAY = 4;	
	protected static final int ID_IMAGE_STAR3_GRAY = 5;	
	protected static final int ID_IMAGE_STAR1 = 10;
	protected static final int ID_IMAGE_STAR2 = 11;
	protected static final int ID_IMAGE_STAR3 = 12;
	
	protected static final int ID_BUTTON_EXIT = 40;
	protected static final int ID_BUTTON_RETRY = 50;
	protected static final int ID_BUTTON_NEXT = 60;
	
	protected static final int ID_STATIC_TITLE = 15;
	protected static final int ID_STATIC_SCORE_HEADER = 16;
	protected static final int ID_STATIC_SCORE = 17;
	
	protected static final int ID_UNLOCKED_BOOST_TEXT = 102;
	protected static final int ID_UNLOCKED_BOOST_SOCKET = 104;
	protected static final int ID_UNLOCKED_BOOST_SOCKET_BG = 103;
	protected static final int POPUP_BG = 100;
	
	public static int showUnlockScreen = 0; 
	
	/**
	 * Set to true only when this win raised the adventure level to eMaxLevels or beyond. When
	 * true, Next opens EndOfCareerScreen instead of the next level, and UnlockBoost does nothing.
	 */
	protected boolean m_bEndOfCareer = false;
	
	/**
	 * Milliseconds summed from onUpdate deltas; the staged star reveal reads this value.
	 */
	private int starIntervalTime = 0;

	private int numStars = 0;
	/**
	 * Kept as a float so that small per-frame increments add up instead of truncating to zero.
	 */
	private float scoreCounter = 0;
	
	/**
	 * Each flag is cleared after its sound plays, so each star's sound plays once even though
	 * onUpdate checks the star every frame.
	 */
	private boolean soundStar1ToPlay = true;
	private boolean soundStar2ToPlay = true;
	private boolean soundStar3ToPlay = true;
	
	private String boostInfoText;
	
	UIStaticText m_ScoreText, m_HeaderScoreText;
		
	public LevelWinScreen()
	{
		super();
		
		CGEngine.m_bPause = true;
		
		loadFromFile("/level_win.lrs");
		
		m_ScoreText = (UIStaticText)findByID(ID_STATIC_SCORE);
		m_ScoreText.setAlignment(6);
		
		m_HeaderScoreText = (UIStaticText)findByID(ID_STATIC_SCORE_HEADER);

		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.2f);
		
		// The coloured stars start hidden; onUpdate reveals them one by one.
		findByID(ID_IMAGE_STAR1).setVisible(false);
		findByID(ID_IMAGE_STAR2).setVisible(false);
		findByID(ID_IMAGE_STAR3).setVisible(false);
		
	    ((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(36.0f);
	    ((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		// Galaxy and level are 0-based in CGEngine, so galaxy 0, level 4 shows as "1 - 5".
		String header = ApplicationData.defaultFont.encodeDynamicString(String.valueOf(CGEngine.m_nCurrentGalaxy + 1) + " - " + String.valueOf(CGEngine.m_nCurrentLevel + 1));
		// delimiter character
		header += '\u00ff';
		header += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESULT_WIN");
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(header);
		
		m_HeaderScoreText.setFontSize(36.0f);
		m_HeaderScoreText.setAlignment(3);
		m_HeaderScoreText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_USER_SCORE_SURVIVE"));
		
		CGAchievements.CheckAllLevels3Stars();
		CGAchievements.AllBoostsUnlocked();
		CGAchievements.FirstBoostsUnlocked();
		
		m_ScoreText.setFontSize(60.0f);
		m_nModalScreen = 1;
		
		CGEngine.m_bGameActive = false;
		
		CGEngine.m_bPause = true;
		bDrawParent = false;
		
		int nMaxCareerLevel = CGUserCareer.GetAdventureLevel();
		// Flat career index for the level just won: galaxy 1, level 2 gives eLevelsPerWorld + 2.
		int nCurrentCareerLevel = CGEngine.m_nCurrentGalaxy * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;		
		
		// The star count comes from the stats already stored for this index; the screen only
		// displays it.
		numStars = CGUserCareer.arrLevelStats[nCurrentCareerLevel].m_nStars;		
		
		System.out.println("nMaxCareerLevel = " + nMaxCareerLevel);
		System.out.println("nCurrentCareerLevel = " + nCurrentCareerLevel);
		
		// Progress advances only when the level won is the furthest one reached. With a max of 7,
		// winning index 7 sets the max to 8, while replaying index 3 leaves it unchanged and
		// clears m_bEndOfCareer.
		if (nCurrentCareerLevel == nMaxCareerLevel && nCurrentCareerLevel < CGUserCareer.eMaxLevels)
		{
			CGUserCareer.SetAdventureLevel(nCurrentCareerLevel + 1);
			if (nCurrentCareerLevel + 1 >= CGUserCareer.eMaxLevels)
			{				
				// User completed all levels!
				m_bEndOfCareer = true;								
				System.out.println("-----ACHI END OF CAREER NOT IMPLEMENTED----");
			}
		}else{
			m_bEndOfCareer = false;
		}
		
		// Next is hidden when the level won is the last career index and this win did not just
		// finish the career, as when the final level is replayed.
		if (nCurrentCareerLevel + 1 >= CGUserCareer.eMaxLevels && !m_bEndOfCareer)
		{			
			findByID(ID_BUTTON_NEXT).setVisible(false);			
		}
		else
		{
			findByID(ID_BUTTON_NEXT).setVisible(true);
		}
		
		CGUserCareer.SetLevelTime(nCurrentCareerLevel, CGLevelStats.m_nTime);
		CGUserCareer.SetLevelScore(nCurrentCareerLevel, CGLevelStats.m_nScore);
		// AddPoints runs on every win, replays included, so the same level can add points more
		// than once.
		CGUserCareer.AddPoints(CGLevelStats.m_nScore);
		
		// mark achievement for completing level X
		if (nCurrentCareerLevel >= 27)
		{
			CGAchievements.completeAchievement(CGAchievements.eAchievements_PowersUnlocked);
		}
		
		CGAchievements.completeAchievement(CGAchievements.eAchievements_FirstTimeWinner);
		CGAchievements.CheckGalaxy1Completed();
		CGAchievements.CheckGalaxy2Completed();
		CGAchievements.CheckGalaxy3Completed();
		
		((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET)).setVisible(false);
		((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET_BG)).setVisible(false);
		((UIImage)findByID(POPUP_BG)).setVisible(false);
		
		// This runs after SetAdventureLevel, so the unlock thresholds see the level that was just
		// raised.
		UnlockBoost();
		
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);	
	}

	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		starIntervalTime += deltaTimeInMs;
		
		// Star k appears once more than 800*k ms have passed. With numStars 2, stars show at 800
		// and 1600 ms and the third stays gray.
		if (starIntervalTime > 800)
		{
			if (numStars >= 1)
			{
				findByID(ID_IMAGE_STAR1).setVisible(numStars >= 1);
				findByID(ID_IMAGE_STAR1_GRAY).setVisible(!(numStars >= 1));
				
				if (soundStar1ToPlay)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eStar1_scoreScreen, false);
					soundStar1ToPlay = false;
				}
			}
		}

		if (starIntervalTime > 1600 )
		{
			if (numStars >= 2)
			{
				findByID(ID_IMAGE_STAR2).setVisible(numStars >= 2);
				findByID(ID_IMAGE_STAR2_GRAY).setVisible(!(numStars >= 2));
				
				if (soundStar2ToPlay)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eStar2_scoreScreen, false);
					soundStar2ToPlay = false;
				}
			}								
		}				
		
		if (starIntervalTime > 2400)
		{
			if (numStars >= 3)
			{
				findByID(ID_IMAGE_STAR3).setVisible(numStars >= 3);
				findByID(ID_IMAGE_STAR3_GRAY).setVisible(!(numStars >= 3));
				
				if (soundStar3ToPlay)
				{
					CGSoundSystem.Play(CGSoundSystemEnums.eStar3_scoreScreen, false);
					soundStar3ToPlay = false;
				}				
			}	
		}
		
		// Each millisecond adds score/3000, so the count reaches the score in about 3 s whatever
		// its size. Score 1500 with a 16 ms frame adds 8 per frame.
		if (scoreCounter < CGLevelStats.m_nScore)
		{
			scoreCounter += (float)CGLevelStats.m_nScore/3000f * deltaTimeInMs;				
			m_ScoreText.setText( ApplicationData.defaultFont.encodeDynamicString("" + (int)scoreCounter));
		}
		else
		{
			// Once the count has caught up, the exact score shows in the larger font. A score of 0
			// comes here on the first frame.
			m_ScoreText.setFontSize(75.0f);
			m_ScoreText.setText( ApplicationData.defaultFont.encodeDynamicString("" + CGLevelStats.m_nScore));
		}				
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		// Returning to this screen puts the application back into game mode.
		ApplicationData.setGameMode();
		
	}
	
	@Override
	public void drawBackground()
	{
		// Fills the whole screen with 0x88000000 in place of a fuller background.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	@Override
	public void onBack()
	{
		// Back button in EXIT
		CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
		
		// LoadingMenuScreen(false) leads on to SelectLevelScreen. This path also clears the pause
		// and game-active flags set in the constructor.
		SetNextScreen(new LoadingMenuScreen(false));
		readyForClose    = true;
		StartAnimationOut();
		StartTransitionOut();
		
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
	}
	
	@Override
	public boolean onTouchUpAction(int nID)
	{
		// Returns true for the three buttons handled here and false for any other ID.
		boolean bSuccess = false;
		if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack, false);
			
			SetNextScreen(new LoadingMenuScreen(false));
			GetNextScreen().setParent(this);
			readyForClose    = true;
			StartAnimationOut();
			
			bSuccess = true;
		}
		else if (nID == ID_BUTTON_RETRY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			
			// LoadingScreen loads the map for the current galaxy. The level indices are left
			// unchanged, so the same level is played again.
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
			readyForClose    = true;
			
			StartAnimationOut();
			bSuccess = true;
		}
		else if (nID == ID_BUTTON_NEXT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);			
			if(!m_bEndOfCareer)			
			{
				// Twelve levels per galaxy here: from level 11, Next moves to level 0 of the next
				// galaxy.
				CGEngine.m_nCurrentLevel++;

				if (CGEngine.m_nCurrentLevel >= 12)
				{
					CGEngine.m_nCurrentGalaxy++;
					CGEngine.m_nCurrentLevel = 0;
				}
				ApplicationData.setMainMenuMode();
				CGEngine.m_bGameActive = false;
				CGEngine.m_bPause = false;
				setParent(null);
				
				CGEngine.resetBoostModifications();
				
				// A copy of the current boost selection goes to SelectBoostScreen, which starts
				// from it.
				SelectBoostScreen.boostTable = CGEngine.m_nSelectedBoosts.clone();
				
				// The boost picker appears only if at least one boost is unlocked; otherwise the
				// level loads directly.
				if (CGUserCareer.isAnyBoostUnlocked())
				{
					SetNextScreen(new SelectBoostScreen());
				}
				else
				{
					SetNextScreen(new LoadingScreen());
				}
				readyForClose    = true;
							
				StartTransitionOut();
				StartAnimationOut();
			}
			else
			{
				// At the end of the career, Next opens the end screen instead of loading a level.
				SetNextScreen(new EndOfCareerScreen());
				GetNextScreen().setParent(this);
				readyForClose    = true;
				
				StartTransitionOut();
				StartAnimationOut();
			}
			bSuccess = true;
		}

		return bSuccess;
	}
	
	private void UnlockBoost()
	{
		// The checks run in ascending order, and each unlock overwrites the socket texture and the
		// text. If several boosts unlock at once, the popup shows the last one. At adventure level
		// 12 with boosts 0 and 1 both locked, both become available and boost 1 is shown.
		if(!m_bEndOfCareer)
		{
			((UIStaticText)findByID(ID_UNLOCKED_BOOST_TEXT)).setAlignment(3);
			boostInfoText = "";

			// A boost unlocks once the adventure level passes 5, 11, 17, 23 or 29, for boosts 0 to
			// 4. The availability flag stops a boost from unlocking twice.
			if (CGUserCareer.GetAdventureLevel() > 5 && !CGUserCareer.m_arrBoostAvailable[0])
			{
				ShowUnlockPopup();
				
				((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[0]);
				boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_0");
				CGUserCareer.m_arrBoostAvailable[0] = true;
			}

			if (CGUserCareer.GetAdventureLevel() > 11 && !CGUserCareer.m_arrBoostAvailable[1])
			{		
				ShowUnlockPopup();
				
				((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[1]);
				boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_1");
				CGUserCareer.m_arrBoostAvailable[1] = true;
			}
			if (CGUserCareer.GetAdventureLevel() > 17 && !CGUserCareer.m_arrBoostAvailable[2])
			{		
				ShowUnlockPopup();
				
				((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[2]);
				boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_2");
				CGUserCareer.m_arrBoostAvailable[2] = true;
			}
			if (CGUserCareer.GetAdventureLevel() > 23 && !CGUserCareer.m_arrBoostAvailable[3])
			{		
				ShowUnlockPopup();
				
				((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[3]);
				boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_3");
				CGUserCareer.m_arrBoostAvailable[3] = true;
			}
			if (CGUserCareer.GetAdventureLevel() > 29 && !CGUserCareer.m_arrBoostAvailable[4])
			{		
				ShowUnlockPopup();
				
				((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET)).setTexture(SelectBoostScreen.m_Textures[4]);
				boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_BOOST_DESCRIPTION_4");
				CGUserCareer.m_arrBoostAvailable[4] = true;
			}

			((UIStaticText)findByID(ID_UNLOCKED_BOOST_TEXT)).setText(boostInfoText);
			((UIStaticText)findByID(ID_UNLOCKED_BOOST_TEXT)).setFontSize(30);
		}
	}
	
	/**
	 * Shows the backdrop, the socket frame and the socket image that the constructor hid.
	 */
	private void ShowUnlockPopup()
	{
		((UIImage)findByID(POPUP_BG)).setVisible(true);
		((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET_BG)).setVisible(true);
		((UIImage)findByID(ID_UNLOCKED_BOOST_SOCKET)).setVisible(true);
	}
}
