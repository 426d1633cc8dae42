/*
 * Loads level layouts from text into m_Data, indexed [character column][text line], each cell the
 * digit value of its character. Load reads a fixed level: 15 lines of exactly 6 characters, then
 * 11 power-up weights, a new power-up id, a new block id and a power-up probability. It writes
 * those last values into static fields of CGUserCareer, CGBoard and this class. LoadSurvival reads
 * any even number of lines into a 10-wide grid and sets the limits and ball list itself. Both read
 * the whole stream into a buffer, split it on CR/LF and return 1 on success, 0 on any failure.
 */
package dormerix.project_gameplay;

import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LevelScenario
{
	/// BOARD

	public int		m_nRowSize;
	/**
	 * Set by LoadSurvival to the last line index, e.g. 40 lines give 39.
	 */
	public int		m_nOffset;
	/**
	 * '0' maps to 0, '7' to 7; the first index is the character position in a line, the second the
	 * line.
	 */
	public char[][]		m_Data			= null;

	/**
	 * BOARD_NUM_LINES counts text lines (second index of m_Data), BOARD_NUM_ROWS characters per
	 * line (first index).
	 */
	public final int	BOARD_NUM_LINES	= 15;
	public final int	BOARD_NUM_ROWS	= 6;

	
	/// LIMITS
	public int		m_itemLimit;
	/**
	 * Only LoadSurvival assigns the limits here; Load leaves them unchanged.
	 */
	public int		m_scoreLimit;
	public int		m_ballLimit;
	public int		m_timeLimit;
	
	public int 		m_threeStarsItemLimit;
	public int		m_threeStarsScoreLimit;
	public int		m_threeStarsBallLimit;
	public int		m_threeStarsTimeLimit;
	
	public int m_ballsFromFile[];
	public int m_numBallsFromFile;
	
	/**
	 * Entries pair a weight's position (0 to 10 in the weight block) with its weight, highest
	 * weight first.
	 */
	static List<Map.Entry<Integer, Integer>> sortedProbabilitiesOfPowerUps;

	public LevelScenario()
	{
	}

	

	/**
	 * The local file is tried first, then the URL form of the same name; 0 if neither opens.
	 */
	public int Load(String szFileNameTXT) // wczytanie pliku .txt
	{
		InputStream pFile;
		Vector<String> Lines = new Vector<String>();

		try
		{
			pFile = FileManager.OpenFile(szFileNameTXT);
			if (pFile == null)
			{
				pFile = FileManager.OpenURLFile(szFileNameTXT);
				if (pFile == null)
				{
					return 0;
				}
			}

			StringBuffer sbTemp = new StringBuffer();
			int ic;
			// Bytes become chars one to one, so only single-byte text is read as written.
			while ((ic = pFile.read()) != -1)
			{
				sbTemp.append((char) ic);
			}
			pFile.close();

			// ekstrakcja linii
			StringBuffer sbWord = new StringBuffer();
			int nLength = sbTemp.length();
			for (int nCounter = 0; nCounter < nLength; nCounter++)
			{
				char ch = sbTemp.charAt(nCounter);
				if ((ch != '\r') && (ch != '\n'))
				{
					sbWord.append(ch);
				}
				else
				{
					Lines.addElement(sbWord.toString());
					sbWord.delete(0, sbTemp.length());
					// The character after a break is skipped, so a "\r\n" pair ends just one line.
					nCounter++;
				}
			}
			// Keeps a last line that has no trailing break.
			if (sbWord.length() > 0)
			{
				Lines.addElement(sbWord.toString());
				sbWord.delete(0, sbTemp.length());
			}

		}
		catch (IOException e)
		{
			System.out.println("Error1 scenario reading");
			e.printStackTrace();
			return 0;
		}

		int[] dimensions = { BOARD_NUM_ROWS, BOARD_NUM_LINES };
		// Allocated before validation, so even a rejected file replaces m_Data.
		m_Data = (char[][]) Array.newInstance(char.class, dimensions);

		// An empty first line rejects the file, and so does one with fewer than 29 lines.
		if (Lines.size() < 29)
		{
			System.out.println("Error2 scenario reading");
			return 0;
		}
		String FirstLine = Lines.elementAt(0);
		if (FirstLine.length() != 0)
		{
			for (int i = 0; i < BOARD_NUM_LINES; i++)
			{
				String LineData = Lines.elementAt(i);
				int nL = LineData.length();
				// Each grid line must be exactly 6 characters, else the file is rejected with its
				// 1-based line number.
				if (nL != BOARD_NUM_ROWS)
				{
					System.out.println("Error scenario reading (line " + (i + 1) +")");
					return 0;
				}

				m_Data[0][i] = (char) (LineData.charAt(0) - 48); //ASCII table...numbers are listed in order with them.
				m_Data[1][i] = (char) (LineData.charAt(1) - 48);
				m_Data[2][i] = (char) (LineData.charAt(2) - 48);
				m_Data[3][i] = (char) (LineData.charAt(3) - 48);
				m_Data[4][i] = (char) (LineData.charAt(4) - 48);
				m_Data[5][i] = (char) (LineData.charAt(5) - 48);

				if (LineData.length() == 0)
				{ 

				}
			}
			
			try
			{
				Map<Integer, Integer> tmpNotSorted = new HashMap <Integer, Integer>();
				int j = 0;
				// lines 16-26 contain power up probabilities
				for (int i = 15; i < 26; i++)
				{
					String LineData = Lines.elementAt(i);
					// A line that is not a number rejects the file.
					int p = Integer.parseInt(LineData);
					tmpNotSorted.put(j,p);
					j++;
				}
			
				// The sorted list goes to the static field, so the last loaded level wins for
				// every caller.
				entriesSortedByValues(tmpNotSorted); // power up chances sorted from highest to lowest

				// line 27 contains new power up id
				String FirstPowerUpLine = Lines.elementAt(26);
				// Loading a level overwrites these shared career and board fields as a side
				// effect.
				CGUserCareer.newPowerUpIDInfo = Integer.parseInt(FirstPowerUpLine);
			
				// line 28 contains new block id
				String FirstBlockLine = Lines.elementAt(27);
				CGUserCareer.newBlockIDInfo = Integer.parseInt(FirstBlockLine);
			
				// line 29 contains probability of power up
				String powerUpChanceLine = Lines.elementAt(28);
				CGBoard.probabilityOfPowerUp = Integer.parseInt(powerUpChanceLine);
			
				return 1;
			}
			catch (NumberFormatException e)
			{
				System.out.println("Error scenario reading (" + e.getMessage() + ")");
				return 0;
			}
		}

		// Reached only when the first line is empty.
		System.out.println("Error2 scenario reading");
		return 0;
	}
	
/**
 * The grid is BOARD_NUM_ROWS + 4 = 10 columns wide and as tall as the file has lines; m_nRowSize
 * holds that count.
 */
public int LoadSurvival(String szFileNameTXT)
	{

		InputStream pFile;
		Vector<String> Lines = new Vector<String>();

		try
		{
			pFile = FileManager.OpenFile(szFileNameTXT);
			if (pFile == null)
			{
				pFile = FileManager.OpenURLFile(szFileNameTXT);
				if (pFile == null)
				{
					return 0;
				}
			}

			StringBuffer sbTemp = new StringBuffer();
			int ic;
			while ((ic = pFile.read()) != -1)
			{
				sbTemp.append((char) ic);
			}
			pFile.close();

			// ekstrakcja linii
			StringBuffer sbWord = new StringBuffer();
			int nLength = sbTemp.length();
			for (int nCounter = 0; nCounter < nLength; nCounter++)
			{
				char ch = sbTemp.charAt(nCounter);
				if ((ch != '\r') && (ch != '\n'))
				{
					sbWord.append(ch);
				}
				else
				{
					Lines.addElement(sbWord.toString());
					sbWord.delete(0, sbTemp.length());
					nCounter++;
				}
			}
			if (sbWord.length() > 0)
			{
				Lines.addElement(sbWord.toString());
				sbWord.delete(0, sbTemp.length());
			}

		}
		catch (IOException e)
		{
			System.out.println("Error1 scenario reading");
			e.printStackTrace();
			return 0;
		}
		
		m_nRowSize = Lines.size();
        System.out.println("Scenario row size: " + m_nRowSize);
        
		int[] dimensions = { BOARD_NUM_ROWS+4, m_nRowSize };
		// Allocated before any checks, so a rejected file still replaces m_Data.
		m_Data = (char[][]) Array.newInstance(char.class, dimensions);

		if (Lines.size() != 0)
		{
			String FirstLine = Lines.elementAt(0);
			
			// A non-empty first line and an even line count are both required, since lines are
			// read in pairs.
			if (FirstLine.length() != 0)
			{
				// check even number
				if (Lines.size()%2 > 0)
				{
					System.out.println("Error reading scenario ... odd number of lines");
					return 0;
				}
				
				
				for (int i = 0; i < Lines.size(); i++)
				{
					String LineData = Lines.elementAt(i);
					int nL = LineData.length();
					// Even lines (0-based) need 19 characters and are read at positions 0, 2, ...,
					// 18; odd lines need 20 and are read at 1, 3, ..., 19, one position later.
					if (i%2 == 0 && nL < 19)
					{
						System.out.println("Error scenario reading (line " + (i + 1) +")");
						// Reset on failure so callers see no rows.
						m_nRowSize = 0;
						return 0;
					}
					else if (i%2 > 0 && nL < 20)
					{
						System.out.println("Error scenario reading (line " + (i + 1) +")");
						m_nRowSize = 0;
						return 0;
					}
					
					
					if (i%2 ==0)
					{
						m_Data[0][i] = (char) (LineData.charAt(0) - 48); //ASCII table...numbers are listed in order with them.
						m_Data[1][i] = (char) (LineData.charAt(2) - 48);
						m_Data[2][i] = (char) (LineData.charAt(4) - 48);
						m_Data[3][i] = (char) (LineData.charAt(6) - 48);
						m_Data[4][i] = (char) (LineData.charAt(8) - 48);
						
						m_Data[5][i] = (char) (LineData.charAt(10) - 48);
						m_Data[6][i] = (char) (LineData.charAt(12) - 48);
						m_Data[7][i] = (char) (LineData.charAt(14) - 48);
						m_Data[8][i] = (char) (LineData.charAt(16) - 48);
						m_Data[9][i] = (char) (LineData.charAt(18) - 48);
					}
					else
					{
						m_Data[0][i] = (char) (LineData.charAt(1) - 48);
						m_Data[1][i] = (char) (LineData.charAt(3) - 48);
						m_Data[2][i] = (char) (LineData.charAt(5) - 48);
						m_Data[3][i] = (char) (LineData.charAt(7) - 48);
						m_Data[4][i] = (char) (LineData.charAt(9) - 48);
						
						m_Data[5][i] = (char) (LineData.charAt(11) - 48);
						m_Data[6][i] = (char) (LineData.charAt(13) - 48);
						m_Data[7][i] = (char) (LineData.charAt(15) - 48);
						m_Data[8][i] = (char) (LineData.charAt(17) - 48);
						m_Data[9][i] = (char) (LineData.charAt(19) - 48);
					}

					if (LineData.length() == 0)
					{ 

					}
				}
				
				m_nOffset = m_nRowSize-1;
                System.out.println("Scenario m_nOffset: " + m_nOffset);
                
				// Survival always offers balls 1 to 5.
				m_ballsFromFile = new int[5];
				for (int i=0; i<5; i++)
					m_ballsFromFile[i] = i+1;
				
				// Limits are set to 10,000,000 on every successful survival load.
				m_ballLimit = 10000000;
				m_timeLimit = 10000000;
				m_itemLimit = 10000000;
				m_scoreLimit = 10000000;
				
				return 1;
			}
			else
			{
				System.out.println("Error2 scenario reading");
				return 0;
			}
		}
		else
		{
			System.out.println("Error2 scenario reading");
		}
		
		return 0;
	}
	
	// sort (copy) list to list of entries sorted by chance of power ups
		static void entriesSortedByValues(Map<Integer,Integer> map) {
			// The copy is sorted in place and stored in sortedProbabilitiesOfPowerUps;
			// Collections.sort is stable, so equal weights keep the HashMap's order.
			sortedProbabilitiesOfPowerUps = new ArrayList<Map.Entry<Integer,Integer>>(map.entrySet());
			Collections.sort(sortedProbabilitiesOfPowerUps, new Comparator<Map.Entry<Integer,Integer>>() {

				// Comparing o2 to o1 sorts descending: weights {0:5, 1:20, 2:10} come out as keys
				// 1, 2, 0.
				@Override
				public int compare(Map.Entry<Integer, Integer> o1,
						Map.Entry<Integer, Integer> o2) {
					// invert comparison to get reversed order
					return o2.getValue().compareTo(o1.getValue());
				}
			});
		}
}
