/*
 * First screen, where the player chooses whether music and sound effects are on. Either answer
 * initializes the sound enums, sets both Options flags to the same value, deletes a cached splash
 * texture and queues a SplashScreen behind a black transition. The back key does nothing here.
 */
package dormerix.project_gui;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

// our welcome screen, where players can enable / disable sound
public class SoundScreen extends dormerix.core_gui.UIScreen {
    protected static final int ID_STATIC_TEXT = 60;
    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    
    public SoundScreen() 
    {
        loadFromFile("/sound_view.lrs");
		m_nModalScreen = 2;
        findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
        
        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(40);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENABLE_SOUND"));
		
        SetTransition(UIScreen.eTransitionType_Black , UIScreen.eTransitionType_Black, 300);		
    }
    
	/**
	 * Left empty, so the back key cannot skip the sound choice.
	 */
	@Override
	public void onBack()
	{
		
	}
	
    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0,0, ApplicationData.screenWidth, ApplicationData.screenHeight, -16777216L); // opaque black
    }
	
    @Override
    public boolean onTouchUpAction(int nID)
    {
        boolean bAction = false;
		
		// Runs on every touch-up, even for ids that are neither button. It releases all textures
		// and requests garbage collection before the next screen loads, then logs the free memory.
		TextureManager.ClearTextures();
		System.gc();
		Log.i("Memory usage","Free memory when leaving sound screen:"+Runtime.getRuntime().freeMemory());
		
        if(nID == ID_BUTTON_YES)
        {
			CGSoundSystemEnums.initialize();
			Options.MusicOnOff = true;
			Options.SoundOnOff = true;
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			if ( pT!=null )
				TextureManager.DeleteTexture(pT);
			
			// Played only after SoundOnOff has been set to true and the enums initialized; the No
			// branch plays nothing.
			CGSoundSystem.Play(CGSoundSystemEnums.eMenuSelect, false);
			UIScreen.SetNextScreen( new SplashScreen() );
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bAction = true;
        }
        else if(nID == ID_BUTTON_NO)
        {			
			CGSoundSystemEnums.initialize();
			Options.MusicOnOff = false;
			Options.SoundOnOff = false;
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			if ( pT!=null )
				TextureManager.DeleteTexture(pT);
			UIScreen.SetNextScreen ( new SplashScreen() );
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			bAction = true;
        }
        return bAction;
    }   
}
