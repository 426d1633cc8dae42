/*
 * Runs the game inside a full-screen OpenGL view and links the Android lifecycle to the engine.
 * onCreate stores this activity in static fields of the engine classes, installs an OpenGLRenderer
 * as the content view and starts the accelerometer. Lifecycle and focus callbacks then pause or
 * resume the renderer, the accelerometer and ApplicationData. The Menu key builds, then shows or
 * hides, a billing test panel laid over the game. Its buttons run dvwaa_2 calls on AsyncTask's
 * background executor, and ListFiller posts the results back to the UI thread. The product last
 * tapped in the list is kept in selectedSku, which the Buy and Consume buttons read.
 */
package com.garlalor.BricksBlitz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.AndroidAccelerometer;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.OpenGLRenderer;
import dormerix.system.SoundEngine;

import com.buongiorno.wrapper.MainApplication;
import com.buongiorno.wrapper.StartActivity;
import com.buongiorno.wrapper.SuperStartActivity;
import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.SkuDetail;
import com.buongiorno.wrapper.billing.dvwaa_2;
import com.buongiorno.wrapper.util.Utils;

public class AppActivity extends SuperStartActivity {
					 
	 /**
	  * One instance serves all seven orientation buttons: the clicked view's id picks the
	  * requested orientation, and an id outside the switch falls back to landscape.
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
    	       case R.id.orientation_locked: 
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
    	    	   break;
    	       case R.id.orientation_reverse_landscape:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    	    	   break;
    	       case R.id.orientation_sensor_landscape:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    	    	   break;
    	       case R.id.orientation_portrait:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    	    	   break;
    	       case R.id.orientation_reverse_portrait:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    	    	   break;
    	       case R.id.orientation_sensor_portrait:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    	    	   break;
    	       case R.id.orientation_full_sensor:
    	    	   orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
    	    	   break;
    	       }
               activity.setRequestedOrientation(orientation);
         }
   }
	/**
	 * Both fields stay null until onCreate runs and then point at the newest activity instance.
	 */
	public static AppActivity instance = null;
	public static Context context= null;
	
	public void onCreate(Bundle savedInstanceState)
	 {
		context = this;
		instance = this;
		
		
		// getSystemService may give null here, which is why vibrate checks the field before using
		// it.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


		// These assignments come before super.onCreate, so the engine statics already point at
		// this activity while the superclass sets itself up.
		InternalStorage.m_Context = this;
    	FileManager.m_Context = this;
    	ApplicationData.m_AppActivity = this;
    	SoundEngine.m_AppActivity = this;
    	CGSoundSystem.m_AppActivity = this;
    	MainApplication.context = getApplicationContext();
		
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to be called before setContentView, which is why it comes ahead
		// of the renderer being installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // Keep screen active all time while running the game
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    // The focus, resume and pause callbacks all dereference renderer, so they depend on
	    // onCreate having set it first, which the Android lifecycle ensures.
	    renderer = new OpenGLRenderer(this);
	    setContentView(renderer);
	    
	    // This is initialised once with the application context; onResume and onPause only switch
	    // it on and off afterwards.
	    AndroidAccelerometer.getInstance().init(getApplicationContext());
	    
	 }
	 
	 /**
	  * Gaining focus resumes the renderer and passes true to resumeApp. Losing focus pauses both,
	  * even while the activity stays resumed, for example under a dialog.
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
		 // This passes the real focus state, so resumeApp gets the same flag here that
		 // onWindowFocusChanged passes when focus changes.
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
	  * The process is ended only when ApplicationData.m_bDestroyApp is set; otherwise the activity
	  * is destroyed while the process and its statics stay alive.
	  */
	 protected void onDestroy()
	 {
		 super.onDestroy();
		 if(ApplicationData.m_bDestroyApp){
			 Utils.exit(0);
		 }
	 }
	 
	 /**
	  * super is not called, so Back does not finish the activity here; ApplicationData decides
	  * what happens.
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
	
	protected static Vibrator vibrator = null;
	
	
	//Vibrates the device for the specified amount of milliseconds
	public void vibrate(int milliseconds){
		// This is a no-op when the vibrator service was unavailable in onCreate.
		if (vibrator != null){
			vibrator.vibrate(milliseconds);
		}
	}

	/** The billing test panel (R.layout.main), made when the Menu key first shows it over the game. */
	private View billingPanel;
	/** The product last tapped in the panel's list; null until one is. */
	private SkuDetail selectedSku;

	/** The Menu key shows and hides the billing test panel. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key except Menu goes to the default handling; returning true consumes the Menu
		// release.
		if (keyCode != KeyEvent.KEYCODE_MENU)
			return super.onKeyUp(keyCode, event);
		// The first Menu press builds the panel, which starts out visible; later presses switch it
		// between VISIBLE and GONE and never rebuild it.
		if (billingPanel == null)
			showBillingPanel();
		else
			billingPanel.setVisibility(billingPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		return true;
	}

	/**
	 * Inflates the panel and wires every button to a listener. The single ListView is shared by
	 * the details, purchases and consume listeners, which all refill it.
	 */
	private void showBillingPanel() {
		billingPanel = getLayoutInflater().inflate(R.layout.main, null);
		ListView list = (ListView) billingPanel.findViewById(R.id.list);
		billingPanel.findViewById(R.id.auth).setOnClickListener(new AuthListener(this));
		list.setOnItemClickListener(new ProductSelectListener(this));
		billingPanel.findViewById(R.id.sku_details).setOnClickListener(new SkuDetailsListener(this, list));
		billingPanel.findViewById(R.id.purchases).setOnClickListener(new PurchasesListener(this, list));
		billingPanel.findViewById(R.id.buy).setOnClickListener(new BuyListener(this));
		billingPanel.findViewById(R.id.consume).setOnClickListener(new ConsumeListener(this, list));
		billingPanel.findViewById(R.id.manage_subs).setOnClickListener(new ManageSubsListener(this));
		OrientationListener orientation = new OrientationListener(this);
		int[] ids = { R.id.orientation_locked, R.id.orientation_reverse_landscape, R.id.orientation_sensor_landscape,
				R.id.orientation_portrait, R.id.orientation_reverse_portrait, R.id.orientation_sensor_portrait,
				R.id.orientation_full_sensor };
		for (int id : ids)
			billingPanel.findViewById(id).setOnClickListener(orientation);
		// addContentView puts the panel on top of the GL view instead of replacing it, so the game
		// keeps rendering underneath.
		addContentView(billingPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	// The panel's lookups run off the UI thread (SkuDetailsListener, PurchasesListener,
	// ConsumeListener) and hand their list back to it through ListFiller.
	void retrieveSkuDetails(String packageName, ListView listView) {
		// These methods are called from background threads. The dvwaa_2 lookup runs on the calling
		// thread, and only the adapter swap is posted to the UI thread.
		runOnUiThread(new ListFiller(this, listView, dvwaa_2.getSkuDetails(packageName)));
	}

	void retrievePurchases(String packageName, ListView listView) {
		runOnUiThread(new ListFiller(this, listView, dvwaa_2.getPurchases(packageName)));
	}

	/**
	 * The purchases are fetched again whether or not the consume succeeded, so the list shows the
	 * current state either way.
	 */
	void consumePurchase(String packageName, String title, String productId, ListView listView) {
		if (dvwaa_2.consume(packageName, productId))
			System.out.println("Consumed " + title);
		runOnUiThread(new ListFiller(this, listView, dvwaa_2.getPurchases(packageName)));
	}

	/**
	 * This runs directly on the UI thread from the click, with no AsyncTask.
	 */
	void manageSubs() {
		dvwaa_2.manageSubs(this);
	}

	/**
	 * A new adapter replaces whatever the list showed before; each row displays the element's
	 * toString().
	 */
	static void fillList(AppActivity activity, ListView listView, ArrayList list) {
		listView.setAdapter(new ArrayAdapter<SkuDetail>(activity, android.R.layout.simple_list_item_1, list));
	}

	/**
	 * Runs the auth actions on a background thread; any exception is caught and dropped, so a
	 * failure produces no output.
	 */
	private static class AuthListener implements View.OnClickListener {
		AuthListener(AppActivity activity) {
			this.activity = activity;
		}

		final AppActivity activity;
		public void onClick(View view) {
			AsyncTask.execute(new Runnable() {
					public void run() {
						try {
							dvwaa_2.doAuthActions (activity);
						}
						catch (Exception bex) {
						}
					}
			});
		}
	}

	/**
	 * Marks the tapped row and keeps its SkuDetail in selectedSku, where it stays until another
	 * row is tapped.
	 */
	private static class ProductSelectListener implements AdapterView.OnItemClickListener {
		ProductSelectListener(AppActivity activity) {
			this.activity = activity;
		}

		final AppActivity activity;
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			view.setSelected(true);
			this.activity.selectedSku = (SkuDetail)parent.getItemAtPosition(position);
		}
	}

	/**
	 * Fetches product details for the fixed package name in the background and shows them in the
	 * shared list.
	 */
	private static class SkuDetailsListener implements View.OnClickListener {
		final ListView listView;

		SkuDetailsListener(AppActivity activity, ListView listView) {
			this.activity = activity;
			this.listView = listView;
		}

		final AppActivity activity;
		public void onClick(View view) {
			AsyncTask.execute(new Runnable() {
					public void run() {
						activity.retrieveSkuDetails("com.buongiorno.android.billingtest.trivialdrivesample.huawei", listView);
					}
			});
		}
	}

	/**
	 * Same as SkuDetailsListener, but lists purchases instead of product details.
	 */
	private static class PurchasesListener implements View.OnClickListener {
		final ListView listView;

		PurchasesListener(AppActivity activity, ListView listView) {
			this.activity = activity;
			this.listView = listView;
		}

		final AppActivity activity;
		public void onClick(View view) {
			AsyncTask.execute(new Runnable() {
					public void run() {
						activity.retrievePurchases("com.buongiorno.android.billingtest.trivialdrivesample.huawei", listView);
					}
			});
		}
	}

	/**
	 * Does nothing until a product has been selected. Otherwise it passes the selected product id
	 * and type to dvwaa_2.setInfo before launching the billing activity with request code 0.
	 */
	private static class BuyListener implements View.OnClickListener {
		BuyListener(AppActivity activity) {
			this.activity = activity;
		}

		final AppActivity activity;
		public void onClick(View view) {
			if(activity.selectedSku != null) {
				Intent intent = new Intent(MainApplication.context, BillingActivity_.class);
				dvwaa_2.setInfo(3, "com.buongiorno.android.billingtest.trivialdrivesample.huawei", activity.selectedSku.productId, activity.selectedSku.type, "d3v3l0p3r");
				StartActivity.startActivityForResult(activity, intent, 0);
			}
		}
	}

	/**
	 * The null check runs on the UI thread, but the background runnable reads selectedSku again
	 * when it executes.
	 */
	private static class ConsumeListener implements View.OnClickListener {
		final ListView listView;

		ConsumeListener(AppActivity activity, ListView listView) {
			this.activity = activity;
			this.listView = listView;
		}

		final AppActivity activity;
		public void onClick(View view) {
			if(activity.selectedSku != null) {
			 AsyncTask.execute(new Runnable() {
						public void run() {
							activity.consumePurchase("com.buongiorno.android.billingtest.trivialdrivesample.huawei",
																		activity.selectedSku.title,
																		activity.selectedSku.productId, listView);
						}
				});
			}
		}
	}

	private static class ManageSubsListener implements View.OnClickListener {
		ManageSubsListener(AppActivity activity) {
			this.activity = activity;
		}

		final AppActivity activity;
		public void onClick(View view) {
			activity.manageSubs();
		}
	}

	/**
	 * Carries a fetched list from a background thread so that fillList runs on the UI thread.
	 */
	private static class ListFiller implements Runnable {
		final ListView listView;
		final ArrayList list;

		ListFiller(AppActivity activity, ListView listView, ArrayList list) {
			this.activity = activity;
			this.listView = listView;
			this.list = list;
		}

		final AppActivity activity;
		public void run() {
			AppActivity.fillList(this.activity, this.listView, this.list);
		}
	}
}
