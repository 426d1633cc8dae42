package dormerix.system;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A named record store in the app's private files. A store opened to read holds the whole record;
 * one opened to write replaces the record when it is closed.
 */
public class BGStore
{
	private final String m_szName;
	private DataInputStream m_In = null;
	private ByteArrayOutputStream m_Bytes = null;
	private DataOutputStream m_Out = null;

	private BGStore(String szName)
	{
		m_szName = szName;
	}

	/** A store never written reads as empty. */
	public static BGStore openStoreToRead(String szName)
	{
		BGStore store = new BGStore(szName);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			InputStream is = InternalStorage.m_Context.openFileInput(szName);
			byte[] buffer = new byte[1024];
			int n;
			// Reading stops at the end of the stream, where read returns -1.
			while ((n = is.read(buffer)) > 0)
				bytes.write(buffer, 0, n);
			is.close();
		}
		catch (IOException e)
		{
			// A missing or unreadable file, even one read part-way, gives an empty record, never a
			// partial one.
			bytes.reset();
		}
		// The whole record is held in memory, and reads never go back to the file.
		store.m_In = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return store;
	}

	public static BGStore openStoreToWrite(String szName)
	{
		BGStore store = new BGStore(szName);
		store.m_Bytes = new ByteArrayOutputStream();
		store.m_Out = new DataOutputStream(store.m_Bytes);
		return store;
	}

	public DataInputStream getInStream()
	{
		return m_In;
	}

	public DataOutputStream getOutStream()
	{
		return m_Out;
	}

	/** Writes the record of a store opened to write. */
	public void close() throws IOException
	{
		// A store opened to read has no output, so closing it writes nothing. A second close also
		// writes nothing, because m_Out is cleared below.
		if (m_Out == null)
			return;
		m_Out.flush();
		// MODE_PRIVATE replaces the file's content. Nothing is written before close, so a writer
		// that is never closed leaves the old record.
		FileOutputStream os = InternalStorage.m_Context.openFileOutput(m_szName, Context.MODE_PRIVATE);
		os.write(m_Bytes.toByteArray());
		os.close();
		m_Out = null;
	}
}
