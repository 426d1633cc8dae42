package dormerix.project_gameplay;

import android.os.SystemClock;

import dormerix.graphic2d.TextureManager;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The scene behind the menus, read from a map file: one "image" line per object,
 * <code>image id x y w h img=/path.png [frames=n gridx=c gridy=r fps=f mirror=m]</code>, drawn in
 * file order.
 */
class WorldMap
{
	/**
	 * Render walks this list in order, so objects draw in the order of their lines in the file.
	 */
	private final ArrayList<WorldObject> m_Objects = new ArrayList<WorldObject>();

	/** Reads the stream to its end; lines it cannot read are skipped. */
	void Load(DataInputStream dis) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
		String szLine;
		while ((szLine = reader.readLine()) != null)
		{
			// Trimming first keeps a leading blank from making an empty first part, so "image"
			// must be the first word.
			String[] parts = szLine.trim().split("\\s+");
			// Six fields are needed up to the height. The id, parts[1], is never read.
			if (parts.length < 6 || !parts[0].equals("image"))
				continue;
			try
			{
				WorldObject wo = new WorldObject();
				wo.m_fX = Float.parseFloat(parts[2]);
				wo.m_fY = Float.parseFloat(parts[3]);
				wo.m_fW = Float.parseFloat(parts[4]);
				wo.m_fH = Float.parseFloat(parts[5]);
				// Options come as key=value in any order. A word without '=' or with an unknown
				// key is skipped, and a repeated key keeps its last value.
				for (int i = 6; i < parts.length; i++)
				{
					int nEq = parts[i].indexOf('=');
					if (nEq < 0)
						continue;
					String szKey = parts[i].substring(0, nEq), szValue = parts[i].substring(nEq + 1);
					if (szKey.equals("img"))
						wo.m_Texture[0] = TextureManager.CreateFilteredTexture(szValue);
					else if (szKey.equals("frames"))
						wo.m_nAnimSize = Integer.parseInt(szValue);
					else if (szKey.equals("gridx"))
						wo.m_nAnimGridX = Integer.parseInt(szValue);
					else if (szKey.equals("gridy"))
						wo.m_nAnimGridY = Integer.parseInt(szValue);
					else if (szKey.equals("fps"))
						wo.m_nFPS = Integer.parseInt(szValue);
					else if (szKey.equals("mirror"))
						wo.m_nMirror = Integer.parseInt(szValue);
				}
				// A mirrored still image is drawn as a one-frame atlas, the path that mirrors.
				if (wo.m_nMirror != 0 && wo.m_nAnimSize == 1)
					wo.m_nAnimSize = 0;
				// Added only after every number has parsed. One bad number drops the whole line
				// through the catch below.
				m_Objects.add(wo);
			}
			catch (NumberFormatException e)
			{
			}
		}
	}

	/** Draws the objects, the animated ones at the frame of the current time. */
	void Render(int nFirstLayer, int nLastLayer)
	{
		long lTime = SystemClock.uptimeMillis();
		for (WorldObject wo : m_Objects)
		{
			// Stills and objects with fps 0 keep their frame, 0 unless set.
			if (wo.m_nAnimSize > 1 && wo.m_nFPS > 0)
				wo.m_nCurrentFrame = (int)((lTime * wo.m_nFPS / 1000) % wo.m_nAnimSize);
			CGEngineRenderer.RenderWorldObject(wo);
		}
	}
}
