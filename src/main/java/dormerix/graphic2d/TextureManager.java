/*
 * Caches loaded textures in one static list keyed by file name, so each file is loaded once and
 * the same CGTexture is returned on later requests. Init must run first, because it creates the
 * list and loads the fallback textures. Each Create method looks the name up with FindTexture,
 * then tries its loaders on a new CGTexture and adds the texture only when a loader succeeds. If
 * every loader fails, the method returns emptyTexture.
 */
package dormerix.graphic2d;

import android.util.Log;

import java.util.Vector;

//----------------------------------------------------------------------------
//				Description: Manager die Texturen speichert..
//----------------------------------------------------------------------------

public class TextureManager
{
	/**
	 * Shared cache of successfully loaded textures. It stays null until Init runs, so a lookup
	 * before that throws NullPointerException.
	 */
	private static Vector<CGTexture> m_array = null;
	
	public static CGTexture emptyTexture = null;
	public static CGTexture emptyLMTexture = null;
	public static void Init()
	{
		// On a repeated Init the list is kept and each texture is only cleared, so the same
		// objects can still be found by name.
		if (m_array == null)
			m_array = new Vector<CGTexture>();
		else
		{
			int nS = m_array.size();
			for (int i = 0; i < nS; i++)
				m_array.elementAt(i).Clear();
		}
		// On the first Init, emptyTexture is still null while this call runs, so a failed load
		// here returns null.
		emptyTexture = CreateTexture("/EMPTY.png");
		emptyLMTexture = CreateTexture("/EMPTY_LMAP.png");
	}
		
	public static void DumpNumberOfTextures()
	{
	}
	
	public static CGTexture FindTexture(String filename)
	{
		int nS = m_array.size();
		for (int i = 0; i < nS; i++)
		{
			// Comparing interned strings by reference gives the same result as equals. A null
			// filename throws.
			if (m_array.elementAt(i).GetName().intern() == filename.intern())
				return m_array.elementAt(i);
		}
		return null;
	}

	public static void ClearTextures() //clear all textures except those marked as not to delete
	{
		System.out.println("TEXTURE MANAGER : CLEAR ALL TEXTURES !!!");

		int nS = m_array.size();
		// Textures are cleared but stay in the list, so FindTexture still returns them. Entries
		// with m_bNotDelete set are skipped.
		for (int i = nS - 1; i >= 0; i--)
		{
			if (!m_array.elementAt(i).m_bNotDelete)
			{
				m_array.elementAt(i).Clear();
			}
		}
	}
	
	public static CGTexture CreateTexture(String filename)
	{
		CGTexture pT;
		
		pT = FindTexture(filename);
		if (pT == null)
		{
			Log.i("Double_DSS: ", "CreateTexture: " + filename);            
			pT = new CGTexture();
                        
			// The plain loader is tried before the DDS loader. A texture that fails both is not
			// cached, so a later call with the same name tries loading again.
			if (pT.LoadTexture(filename) > 0)
			{
				pT.m_bNotDelete = false;
				m_array.addElement(pT);
				return pT;
			}                        
			if (pT.LoadDDSTexture(filename) > 0)
			{
				pT.m_bNotDelete = false;
				m_array.addElement(pT);
				return pT;
			}
			pT = emptyTexture;
		}
		return pT;
	}
	
	/**
	 * Works like CreateTexture, but the caller decides whether ClearTextures may clear the new
	 * texture. A texture that is already cached keeps its existing flag.
	 */
	public static CGTexture CreateTexture(String filename,boolean bNotDelete)
	{
		CGTexture pT;
		
		pT = FindTexture(filename);
		if (pT == null)
		{
			pT = new CGTexture();
			if (pT.LoadTexture(filename) > 0)
			{
				pT.m_bNotDelete = bNotDelete;
				m_array.addElement(pT);
				return pT;
			}
			if (pT.LoadDDSTexture(filename) > 0)
			{			
				pT.m_bNotDelete = bNotDelete;
				m_array.addElement(pT);
				return pT;
			}
			pT = emptyTexture;
		}
		return pT;
	}

	public static CGTexture CreateFilteredTexture(String filename)
	{
		CGTexture pT;

		pT = FindTexture(filename);
		if (pT == null)
		{
			pT = new CGTexture();
			Log.i("Double_DSS: ", "TextureFiltered: " + filename);
                        if (pT.LoadFilteredTexture(filename) > 0)
			{
				pT.m_bNotDelete = false;
				m_array.addElement(pT);
				return pT;
			}
			if (pT.LoadDDSTexture(filename) > 0 )
			{
				pT.m_bNotDelete = false;
				m_array.addElement(pT);
				return pT;
			}
			pT = emptyTexture;
		}
		return pT;
	}

	public static CGTexture CreateFilteredTexture(String filename ,boolean bNotDelete)
	{
		CGTexture pT;

		pT = FindTexture(filename);
		if (pT == null)
		{
			pT = new CGTexture();
			if (pT.LoadFilteredTexture(filename) > 0)
			{
				pT.m_bNotDelete = bNotDelete;
				m_array.addElement(pT);
				return pT;
			}
			if (pT.LoadDDSTexture(filename) > 0 )
			{
				pT.m_bNotDelete = bNotDelete;
				m_array.addElement(pT);
				return pT;
			}
			pT = emptyTexture;
		}
		return pT;
	}

	public static CGTexture AddTexture(String filename)
	{
		return CreateFilteredTexture(filename);
	}
	
	public static CGTexture CreateTexture3D(String filename)
	{
		CGTexture pT;
	
		pT = FindTexture(filename);
		if (pT == null)
		{
			pT = new CGTexture();
			// Only the 3D loader is tried, with no DDS fallback.
			if (pT.LoadTexture3D(filename) > 0)
			{
				pT.m_bNotDelete = false;
				m_array.addElement(pT);
				return pT;
			}
			pT = emptyTexture;
		}
		return pT;
	}
	
	public static CGTexture CreateFilteredTexture3D(String filename)
	{
		CGTexture pT;
	
		pT = FindTexture(filename);
		if (pT == null)
		{
			pT = new CGTexture();
			if (pT.LoadFilteredTexture3D(filename) > 0)
			{
				pT.m_bNotDelete = false;
				m_array.addElement(pT);
				return pT;
			}
			pT = emptyTexture;
		}
		return pT;
	}
	
	/**
	 * Removes only the first entry that is the same object as pT, and does not call Clear on it.
	 */
	public static void DeleteTexture(CGTexture pT)
	{
		int nS = m_array.size();
		for (int i = 0; i < nS; i++)
			if (m_array.elementAt(i) == pT)
			{
				m_array.remove(i);
				break;
			}
	}
	
	public static void Destroy()
	{
		// Empties the list without clearing any texture. emptyTexture and emptyLMTexture still
		// point at their objects.
		m_array.removeAllElements();
	}
	public TextureManager()
	{		
	}
}
