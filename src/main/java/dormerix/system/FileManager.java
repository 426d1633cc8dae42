/*
 * Opens game files either from the app's bundled assets or over HTTP, returning input streams to
 * the caller. The asset methods use the static m_Context, which AppActivity sets in onCreate, so
 * they need that assignment to have happened first.
 */
package dormerix.system;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileManager
{
	public static String m_szURL = "http://maps.example/bb_maps";
	
    public static Context m_Context;

    /**
     * Asset paths are relative, so one leading slash is stripped. An empty name throws at
     * charAt(0), which sits outside the try. The file's existence is tested by opening and closing
     * it, and any failure gives false.
     */
    static public boolean CheckFile(String szFileName)
    {
            if (szFileName.charAt(0) == '/')
                    szFileName = szFileName.substring(1);

            boolean bRet = true;
            try
            {
                    m_Context.getAssets().open(szFileName).close();
            }
            catch (Exception e)
            {
                    bRet = false;
            }
            return bRet;
    }

    /**
     * Returns null when the asset can't be opened; a non-null stream belongs to the caller, who
     * must close it.
     */
    public static InputStream OpenFile(String strName)
    {
            if(strName.charAt(0) == '/')
                    strName = strName.substring(1);

            InputStream im = null;
            try
            {
                    im = m_Context.getAssets().open(strName);
            }
            catch(Exception e)
            {
            }
            return im;
    }

    public static InputStream OpenFileUpper(String szFileName)
    {
            if (szFileName.charAt(0) == '/')
                    szFileName = szFileName.substring(1);
            // The name is upper-cased after the slash is removed, so "/maps/a.bin" opens
            // "MAPS/A.BIN".
            szFileName = szFileName.toUpperCase();

            InputStream im = null;
            try
            {
                    im = m_Context.getAssets().open(szFileName);
            }
            catch (Exception e)
            {
            }
            return im;
    }
    
    /**
     * The name is appended to m_szURL with no separator added. It returns null after logging on
     * any failure, and the caller closes the stream.
     */
    public static InputStream OpenURLFile(String szFileName)
    {
    	InputStream is = null;
    	try {
    		URL url = new URL(m_szURL + szFileName);
    		HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
    		ucon.setRequestMethod("GET");
    		ucon.setDoInput(true);
    		ucon.connect();
    		is = ucon.getInputStream();
    	}
    	catch(Exception e1)
    	{
    		System.out.println("ERROR: COULD NOT OPEN URL FILE " + m_szURL + szFileName);
    		e1.printStackTrace();
    	}
    	return is;
    }
    
}
