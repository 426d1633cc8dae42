package dormerix.core;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * The texts of one language, read from /lang/lang_<id>.txt: a KEY=text line each, "\n" in a text
 * is a line break (char 255, as the UI text controls expect).
 */
public class LanguagePack
{
	private final int m_nLanguageID;
	private final HashMap<String, String> m_Texts = new HashMap<String, String>();

	public LanguagePack(int nLanguageID)
	{
		m_nLanguageID = nLanguageID;
		// With no file the pack stays empty, and every lookup returns its key.
		InputStream is = FileManager.OpenFile("/lang/lang_" + nLanguageID + ".txt");
		if (is == null)
			return;
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				int nEq = szLine.indexOf('=');
				// Splits at the first '=', so a text may contain '='. The key is trimmed but the
				// text is not.
				if (szLine.startsWith("#") || nEq < 0)
					continue;
				// For a duplicated key, the later line wins.
				m_Texts.put(szLine.substring(0, nEq).trim(), szLine.substring(nEq + 1).replace("\\n", "\u00FF"));
			}
			reader.close();
		}
		catch (Exception e)
		{
			// A failure partway through keeps the lines already read.
			Log.DEBUG_LOG(16, "Language " + nLanguageID + " reading failed!");
		}
	}

	/** A key the pack lacks, or another language than the loaded one, gives the key itself. */
	public String getTranslatedString(int nLanguageID, String szTextID)
	{
		String szText = nLanguageID == m_nLanguageID ? m_Texts.get(szTextID) : null;
		return szText != null ? szText : szTextID;
	}
}
