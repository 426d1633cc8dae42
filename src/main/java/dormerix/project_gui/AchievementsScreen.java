/*
 * Browses the achievements one at a time. m_nValue selects the entry, and UpdateInfo rewrites the
 * counter, title and long description from translation keys built with that index. It shows the
 * icon only when CGAchievements reports that entry completed. Left and right step the index with
 * wrap-around and refresh, and back closes the screen while the parent animates in. onUpdate shows
 * each arrow image only while the description can still scroll that way.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

public class AchievementsScreen extends UIScreen
{
	protected static final int ID_BUTTON_LEFT =				40;
	protected static final int ID_BUTTON_RIGHT =			50;
	protected static final int ID_BUTTON_BACK = 			300;
	
	
	protected static final int ID_IMAGE_UP  =				70;
	protected static final int ID_IMAGE_DOWN =				71;
	protected static final int ID_STATIC_NUMBER =			13;
	protected static final int ID_STATIC_TITLE =			12;
	protected static final int ID_STATIC_DESCRIPTION =		11;
	protected static final int ID_IMAGE_ICON =				8;
	protected static final int ID_IMAGE_ICON_GRAY =			6;
	/**
	 * Zero-based index of the shown achievement; it is also the suffix of the
	 * TID_ACHIEVEMENT_HEADER_ and TID_ACHIEVEMENT_LONG_DESCRIPTION_ keys.
	 */
	protected int m_nValue = 0;
	

	public AchievementsScreen()
	{
		loadFromFile("/achievements_view.lrs");
		
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect		(1.2f);
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect		(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect		(1.2f);
		
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setAlignment	(33);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(50);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment	(17);
		String text = ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID,"TID_ACHIEVEMENTS");
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(text);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).Scroll(-100000.0f);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setFontSize(40);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setAlignment(3);
		m_nModalScreen = 1;
		// Fills the labels for index 0 before the first draw; this also replaces the
		// TID_ACHIEVEMENTS title set above with the first entry's header.
		UpdateInfo();	
    }
	
	protected void UpdateInfo()
	{
		// The counter is one-based: index 4 shows "5 / 14". The text goes through font 0's
		// encodeDynamicString before display.
		String text = ApplicationData.getFontByID(0).encodeDynamicString((m_nValue+1) + " / 14");
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setText(text);	
		text = ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID,"TID_ACHIEVEMENT_HEADER_" + m_nValue);

		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(text);

		text = ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID,"TID_ACHIEVEMENT_LONG_DESCRIPTION_" + m_nValue);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setText(text);
	
		if (CGAchievements.isAchievementCompleted(m_nValue))
		{
			((UIImage)findByID(ID_IMAGE_ICON)).setVisible(true);
		}
		else
		{
			((UIImage)findByID(ID_IMAGE_ICON)).setVisible(false);
		}
	}
	
	public void drawBackground()
	{
		// semi-transparent black overlay
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight,-2013265920L);
	}
	
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		
		// The arrows are recomputed every frame because the interactive description can be
		// scrolled at any time.
		findByID(ID_IMAGE_UP).setVisible(!((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).isScrollMin());
		findByID(ID_IMAGE_DOWN).setVisible(!((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).isScrollMax());
	}
	
	public void onBack()
	{
		if (getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
			m_nValue--;
			// Stepping left from 0 wraps to 13, the last index of the 14 counted in the label.
			if (m_nValue < 0)
			{
				m_nValue = 13;
			}
			UpdateInfo();
		}
		else if (nID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect,false);
			m_nValue++;
			// Stepping right wraps to 0 once the index reaches CGAchievements.eMaxAchievements.
			if (m_nValue >= CGAchievements.eMaxAchievements)
			{
				m_nValue = 0;
			}
			UpdateInfo();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuBack,false);
			
			onBack();
		}
		else
		{
			return false;
		}	
		return true;
	}
}
