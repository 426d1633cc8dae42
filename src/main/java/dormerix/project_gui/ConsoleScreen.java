/*
 * Provides a keypad of ten digit buttons that collects three-digit codes. Each touch stores a
 * digit at m_nCodeIndex. On the third digit the code is evaluated and the index goes back to 0, so
 * every code, matched or not, starts a fresh entry. Matched codes unlock all levels or toggle the
 * shared m_nShowMemory and m_nShowFPS flags.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class ConsoleScreen extends UIScreen
{
	protected static final int ID_BUTTON_BACK =				120;
	protected static final int ID_BUTTON_FIRSTLEVEL =			100;
	protected static final int ID_BUTTON_FIRSTLEVELTEXT =		200;

	/**
	 * These flip between 0 and 1 each time their code is entered, computed as 1 minus the current
	 * value.
	 */
	public static int m_nShowMemory = 0;
	public static int m_nShowFPS = 0;
	public static int m_nShowVersion = 0;
	
	protected int[] m_arrCode = new int[3];
	protected int m_nCodeIndex = 0;
	public  ConsoleScreen()
	{
		loadFromFile("/console_view.lrs");
		
		// Buttons 100-109 and labels 200-209 share one numbering, so digit i sits at offset i in
		// both ranges.
		for (int i=0; i<10; i++)
		{
			findByID(ID_BUTTON_FIRSTLEVEL + i).SetChangeSizeOnSelect(1.2f);

			((UIStaticText)findByID(ID_BUTTON_FIRSTLEVELTEXT + i)).setAlignment(3);
			((UIStaticText)findByID(ID_BUTTON_FIRSTLEVELTEXT + i)).setFontSize(40);
			String text = ApplicationData.defaultFont.encodeDynamicString("" + i);
			((UIStaticText)findByID(ID_BUTTON_FIRSTLEVELTEXT + i)).setText(text);
		}
		
	}

		
	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_BACK)
		{
			onBack();
		}
		else
		{
			if (nID >= ID_BUTTON_FIRSTLEVEL && nID < ID_BUTTON_FIRSTLEVEL + 10)
			{
				// A touch on button 107 yields digit 7.
				int nValue = nID-ID_BUTTON_FIRSTLEVEL;

				m_arrCode[m_nCodeIndex] = nValue;
				if (m_nCodeIndex == 2)
				{
					// Digits 1, 0, 0 give 1*100 + 0*10 + 0 = 100, which unlocks all levels.
					int nFullCode = m_arrCode[0] * 100 + m_arrCode[1] * 10 + m_arrCode[2];
					if (nFullCode == 100)
					{
						CGUserCareer.UnlockAllLevels();
						CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
					}
					else
					if (nFullCode == 101)
					{
						// reserved code, no action
					}
					else
					if (nFullCode == 103)
					{
						// reserved code, no action
					}
					else
					if (nFullCode == 104)
					{
						// reserved code, no action
					}
					else
					if (nFullCode >= 200 && nFullCode <= 225)
					{
						// reserved code range, no action
					}
					else
					if (nFullCode == 998)
					{
						// This toggles without playing a sound, unlike codes 100 and 999.
						m_nShowMemory = 1-m_nShowMemory;
					}
					else
					if (nFullCode == 999)
					{
						m_nShowFPS = 1-m_nShowFPS;
						CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
					}
					m_nCodeIndex = 0;
				}
				else
				{
					m_nCodeIndex++;
				}
			}
			else
			{
				return false;
			}
		}
		return true;
	}
	
	public void onBack()
	{
		SetNextScreen(null);
		StartAnimationOut();
		readyForClose = true;
	}

}
