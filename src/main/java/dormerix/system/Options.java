/*
 * Holds the user settings as static fields with defaults and saves them in a store named
 * "Options". The reader and writer use the same fixed field order: three booleans, three floats
 * and one boolean. Any change to one order must be made in the other too, or existing saved data
 * will be misread.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options {
	
	public static boolean MusicOnOff 			= false;
	public static boolean SoundOnOff 			= false;
	public static boolean Vibration  			= false;
	public static int 	 languageID 			= 0;
	
	public static float MusicVolume = 1.0f;
	public static float SoundVolume = 1.0f;
	public static float stearingSensitivity = 1.7f;
	
	public static boolean inGameControlsBySwype = true;
	
	/**
	 * This sets sound on, unlike the field initialiser, which starts it false.
	 */
	public static void reset(){
		Options.MusicOnOff = false;
		Options.SoundOnOff = true; 
		Options.Vibration  = false;
		Options.MusicVolume = 1.0f;
		Options.SoundVolume = 1.0f;
		stearingSensitivity = 1.7f;
		Options.inGameControlsBySwype = true;
	}
	
	/**
	 * Returns true even when the store is empty, leaving the fields unchanged. Any exception,
	 * including a null store or stream reaching getInStream, triggers reset and returns false.
	 */
	public static boolean readConfigurationFromStore(){
		boolean success = false;
		//Retrieve options data from storage
		BGStore store = BGStore.openStoreToRead("Options");
		try {
			DataInputStream inputStream = store.getInStream();
			if (inputStream!=null && inputStream.available() > 0){
				Options.MusicOnOff 	= inputStream.readBoolean();
				// The stored value is still read so that the stream stays aligned with the
				// following fields; music is then forced off.
				Options.MusicOnOff = false;	
				Options.SoundOnOff 	= inputStream.readBoolean();
				Options.Vibration  	= inputStream.readBoolean();
				Options.MusicVolume = inputStream.readFloat();
				Options.SoundVolume = inputStream.readFloat();
				Options.stearingSensitivity = inputStream.readFloat();
				Options.inGameControlsBySwype = inputStream.readBoolean();
			}
			store.close();
			success = true;
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "Reading Options settings from RS failed!");
			Options.reset();
		}
		return success;
	}
	
	/**
	 * The write order here must match the read order. If a write throws, close is skipped.
	 */
	public static void writeConfigurationToStore(){
		//Save options data to storage
		BGStore store = BGStore.openStoreToWrite("Options");
		try {
			DataOutputStream outputStream = store.getOutStream();
			outputStream.writeBoolean(Options.MusicOnOff);
			outputStream.writeBoolean(Options.SoundOnOff);
			outputStream.writeBoolean(Options.Vibration);
			outputStream.writeFloat(Options.MusicVolume);
			outputStream.writeFloat(Options.SoundVolume);
			outputStream.writeFloat(Options.stearingSensitivity);
			outputStream.writeBoolean(Options.inGameControlsBySwype);
			store.close();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Serialization of options failed!");
			e.printStackTrace();
		}
	}
}
