package com.garlalor.BricksBlitz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.AndroidAccelerometer;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.OpenGLRenderer;
import dormerix.system.SoundEngine;

import com.buongiorno.wrapper.SuperStartActivity;
import com.buongiorno.wrapper.util.Utils;

public class AppActivity extends SuperStartActivity {
					 
	 /**
	  * Maps the clicked view's id to a requested screen orientation; any unlisted id falls back to
	  * landscape.
	  */
	 private static class OrientationListener implements View.OnClickListener {

         private Activity activity;

         public OrientationListener(Activity activity) {

               this.activity = activity;
         }

         @SuppressLint("NewApi")
		@Override
         public void onClick(View view) {
               int orientation=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    	       switch (view.getId()){
    	       case com.buongiorno.newton.R.attr.colorSwitchThumbNormal: 
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
    	    	   break;
    	       case com.buongiorno.newton.R.attr.commitIcon:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    	    	   break;
    	       case 2131296351:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    	    	   break;
    	       case com.buongiorno.newton.R.attr.contentInsetEnd:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    	    	   break;
    	       case com.buongiorno.newton.R.attr.contentInsetEndWithActions:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    	    	   break;
    	       case com.buongiorno.newton.R.attr.contentInsetLeft:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    	    	   break;
    	       case com.buongiorno.newton.R.attr.contentInsetRight:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
    	    	   break;
    	       }
               activity.setRequestedOrientation(orientation);
         }
   }
	public static AppActivity instance = null;
	public static Context context= null;
	
	/**
	 * The static context holders are filled before super.onCreate, so code it triggers can already
	 * reach FileManager and the sound systems.
	 */
	public void onCreate(Bundle savedInstanceState)
	 {
		context = this;
		instance = this;
		
		
		v = (Vibrator) AppActivity.this.getSystemService(Context.VIBRATOR_SERVICE);


		InternalStorage.m_Context = this;
    	FileManager.m_Context = this;
    	ApplicationData.m_AppActivity = this;
    	SoundEngine.m_AppActivity = this;
    	CGSoundSystem.m_AppActivity = this;
		
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // Keep screen active all time while running the game
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    // A new renderer per activity creation. Heavy GL init still happens only once, because its
	    // first-time flag is static.
	    renderer = new OpenGLRenderer(this);
	    setContentView(renderer);
	    
	    AndroidAccelerometer.getInstance().init(getApplicationContext());
	    
	 }
	 
	 /**
	  * Focus loss, such as a dialog or the notification shade, pauses rendering and the game
	  * without a full onPause.
	  */
	 @Override
	 public void onWindowFocusChanged (boolean hasFocus)
	 {
		 super.onWindowFocusChanged(hasFocus);
		 
		 if(hasFocus)
		 {
			 renderer.onResume();	 
			 ApplicationData.resumeApp(true);
		 }
		 else
		 {
			 renderer.onPause();	 
			 ApplicationData.pauseApp();
		 }
	 }
	 
	 protected void onResume() {
		super.onResume();

		System.out.println("[!]onResume()");
		
		 renderer.onResume();
		 // The game resumes as active only if the window already has focus; otherwise the focus
		 // callback finishes the resume.
		 ApplicationData.resumeApp(hasWindowFocus());
		 
		 AndroidAccelerometer.getInstance().onResume();

	}
	  protected void onPause() {
		    super.onPause();
		    
		    System.out.println("=== onPause ===");
		    renderer.onPause();
		    
		    AndroidAccelerometer.getInstance().onPause();
		    
		    ApplicationData.pauseApp();
	  }
	
	 
	 /**
	  * The process is only ended when the game has asked to be destroyed.
	  */
	 protected void onDestroy()
	 {
		 super.onDestroy();
		 if(ApplicationData.m_bDestroyApp){
			 Utils.exit(0);
		 }
	 }
	 
	 /**
	  * Back is always handed to the game; the default finish is never called.
	  */
	 @Override
	 public void onBackPressed()
	 {
		 ApplicationData.backPressed();		 
	 }
	 

	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 }
	 
	OpenGLRenderer renderer;
	
	public void adWhirlGeneric()
	{
		System.out.println("In adWhirlGeneric()");
	}
	
	protected static Vibrator v = null;
	
	
	//Vibrates the device for the specified amount of milliseconds
	public void vibrate(int miliseconds){
		if (v != null){
			v.vibrate(miliseconds);
		}
	}
}
