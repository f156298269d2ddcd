/*
 * Runs the main screen, where a button toggles a fast-charge mode while the device is charging.
 * onCreate sets the layout and ads, reads the battery percent, builds an eight-frame animation and
 * fills the static views, then registers BatteryInfoReceiver and starts ChargerService. Starting
 * the mode records the Wi-Fi, mobile data and Bluetooth state, then switches Bluetooth off, kills
 * non-system background processes and dims the window. It also animates the image and offers to
 * switch data off. Stopping it shows a still level frame and restores Bluetooth and data if they
 * were recorded; BatteryInfoReceiver does the same on unplug, and onDestroy restores the radios
 * too.
 */
package com.daltatia.supercharger;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Main screen. Views, the animation, the mode flag and the context are static so
 * BatteryInfoReceiver can update the screen from battery broadcasts; they point at the most
 * recently created instance.
 */
public class Charger extends Activity {
	/**
	 * Set to this in onCreate; MobileCore calls receive it, including the interstitial shown when
	 * fast mode stops.
	 */
	Activity mActivity;
	
	private static final String APP_PREFIX = "market://details?id=";
	
	// Home Button and Animation ---------------
	public static String batterPlug;
	/**
	 * Charge line such as "Charge: 45% Plugged: USB", written by BatteryInfoReceiver.
	 */
	public static TextView tv;
	/**
	 * Status line written by both checkBatteryState and BatteryInfoReceiver, so whichever runs
	 * last decides the text.
	 */
	public static TextView tv1;
	public static TextView tvChargerLevel;
	/**
	 * Battery image: it holds Anim while fast mode runs and a single frame of Anim otherwise.
	 */
	public static ImageView ig;
	private Button showButton;
	//-------------------------------------------
	//Admob Ad
	static PublisherInterstitialAd interstitialAd;
	//--------------------
	// Mobile Data check
	boolean connectionOk;
	//------------------
	//first time
	private Boolean firstTime = null;
	// -----------------------
	float density;
	/**
	 * Fast-mode button whose background switches between the on and off drawables as the mode
	 * changes.
	 */
	public static Button fast;
	Button superfast;
	/**
	 * True while fast mode is off, which is the starting state. checkBatteryState flips it, and
	 * BatteryInfoReceiver and onDestroy set it back to true.
	 */
	public static boolean fastModeOff = true;
	public static AnimationDrawable Anim;
	View view;
	/**
	 * Most recently created activity, used by BatteryInfoReceiver to call btEnable and
	 * turnOnDataConnection.
	 */
	public static Charger instance;
	public static float curBrightnessValue;
	public static String healthString;
	public static Context ctx;
	/**
	 * Percent level that BatteryFram reads to choose a frame.
	 */
	int level;
	int step = 1;
	boolean checked, x, y;
	public static boolean mobDataCheck;
	AlertDialog alertDialog;
	AlertDialog.Builder builder;
	BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	BluetoothAdapter btEnable = BluetoothAdapter.getDefaultAdapter();
	/**
	 * True once checkNetworkStatus has found Bluetooth on; btEnable acts only when it is set.
	 */
	boolean btCheck;
	public boolean wifiCheck;
	int sdkVersion = Build.VERSION.SDK_INT;
	public BroadcastReceiver batteryInfoReceiver;
    
    private final String DEV_HASH = "YOUR_MOBILECORE_DEV_HASH";         
	/**
	 * Reads the preference only on the first call and caches it in firstTime. On a fresh install
	 * the default true is returned and false is written back, so the next launch reads false while
	 * this instance keeps answering true.
	 */
	private boolean isFirstTime()
	{
	    if (firstTime == null)
	    {
	        SharedPreferences mPreferences = this.getSharedPreferences("first_time", Context.MODE_PRIVATE);
	        firstTime = mPreferences.getBoolean("firstTime", true);
	        if (firstTime)
	        {
	            SharedPreferences.Editor editor = mPreferences.edit();
	            editor.putBoolean("firstTime", false);
	            editor.commit();
	        }
	    }
	    return firstTime;
	}
	/**
	 * Opens the same quit dialog as the back button.
	 */
	public void Exit(View v)
	{
		backpressFunction();
	}
	
	/**
	 * Disables the default Bluetooth adapter; btCheck, not this method, records whether it had
	 * been on.
	 */
	public void btDisable(){
		
		
		if(bluetooth.isEnabled()){
			bluetooth.disable();
		}
		bluetooth.disable();
	}
	
	/**
	 * Turns Bluetooth back on only if checkNetworkStatus recorded it as on, so a radio the user
	 * had off stays off.
	 */
	public void btEnable(){
		if(btCheck){
			bluetooth.enable();
		}
	}
	
	/**
	 * Acts only when the sticky battery status is CHARGING; FULL or NOT_CHARGING while plugged in,
	 * like being unplugged, shows dialog 1. While charging, each tap toggles fast mode according
	 * to fastModeOff. The View argument is not read.
	 */
	public void checkBatteryState(View view) {
		//Check to see if the device is charging 	
    	IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    	// Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
    	// registering anything.
    	Intent batteryStatus = registerReceiver( null, ifilter);
    	int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)  ;
		if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
			// BatteryInfoReceiver also resets fastModeOff to true on unplug.
			if (fastModeOff) {
				fast.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.on));
				fastModeOff = false;
				ig.setBackgroundDrawable(Anim);
				Anim.start();
				// Must run before btDisable so that btCheck records Bluetooth as on before it is
				// switched off; otherwise the stop path and onDestroy would not turn it back on.
				// It also blocks this thread for about a second.
				checkNetworkStatus();
				tv1.setText("Fast Charging Mode");
				
				btDisable();
				// Asks the system to end the background processes of installed non-system apps.
				killing();
				setBrightness(0.2f);
				
				// True if this or any earlier checkNetworkStatus call saw mobile data connected or
				// connecting.
				if (mobDataCheck) {
					AlertDialog alert = new AlertDialog.Builder(this).create();
					alert.setIcon(getResources().getDrawable(
							R.drawable.ic_launcher));
					alert.setCancelable(false);
					alert.setTitle("Are you sure to Turn Mobile Data Off!");
					

					// Yes turns mobile data off through reflection. No leaves it on, but
					// mobDataCheck stays true, so data is still switched on again later.
					alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface d, int arg1) {
									d.cancel();
									turnOnDataConnection(false,Charger.this);
									
								}

							});
					alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface d, int arg1) {
									d.cancel();
								}
							});

					alert.show();

				}

			} else if (fastModeOff == false) {
				fast.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.off));
				fastModeOff = true;
				Anim.stop();
				// Shows a MobileCore interstitial with the app-exit trigger; its callback does
				// nothing.
				MobileCore.showInterstitial(mActivity, MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, 
						new CallbackResponse() {
						    @Override
							public void onConfirmation(TYPE arg0) {
						    }	    

						});
				
				// Redraws the current level, which BatteryInfoReceiver keeps; level is read once in
				// onCreate.
				level = BatteryInfoReceiver.batteryLevel;
				BatteryFram();
				tv1.setText("Fast Charging Mode De-Activated");
				
				if (btCheck) {
					btEnable();
				}

				// Turns mobile data on whenever it was seen on, whether or not the user agreed to
				// switch it off.
				if (mobDataCheck) {
					turnOnDataConnection(true,this);

				}
			}

		} else {
			// showDialog builds dialog 1 through onCreateDialog on first use and reuses that
			// dialog after that.
			showDialog(1);
		}

	}
	
	/**
	 * Only ever sets wifiCheck, mobDataCheck and btCheck to true, never back to false.
	 * mobDataCheck is static, so it stays set for the whole process. The sleep blocks the calling
	 * thread for 1 s. A missing network type (null NetworkInfo) counts as not connected.
	 */
	public void checkNetworkStatus()
	{
		// WiFi status check code
		try {

			// Any exception, including an interrupted sleep, skips the checks after it and leaves
			// their flags unchanged.
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifinet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (wifinet != null && wifinet.isConnected()) {
				wifiCheck = true;

			}

			Thread.sleep(1000);

			NetworkInfo cellnet = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (cellnet != null && cellnet.isConnectedOrConnecting()) {
				mobDataCheck = true;
			}

			BluetoothAdapter mybt = BluetoothAdapter
					.getDefaultAdapter();

			if (mybt.isEnabled()) {
				btCheck = true;
			}

		} catch (Exception e) {

		}

	}  
	public void fastcharge(View view) {
		// Passes the view field rather than the parameter; checkBatteryState ignores the argument
		// either way.
		checkBatteryState(this.view); 
		
	}
	
	/**
	 * Broadcasts a GPS change with enabled false. Then, if the allowed location providers include
	 * gps, it sends an intent to the settings widget provider.
	 */
	public void gps() {
	    Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
	    intent.putExtra("enabled", false);
	    sendBroadcast(intent);
	    
	    String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	    if(provider.contains("gps")){ //if gps is enabled
	        final Intent poke = new Intent();
	        poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider"); 
	        poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
	        poke.setData(Uri.parse("3")); 
	        sendBroadcast(poke);
	    }
	}
	/**
	 * Same sequence as gps with enabled true; the widget intent is sent only when gps is already
	 * listed as allowed.
	 */
	public void gpsEnable() {
	    Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
	    intent.putExtra("enabled", true);
	    sendBroadcast(intent);
	    
	    String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	    if(provider.contains("gps")){ //if gps is enabled
	        final Intent poke = new Intent();
	        poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider"); 
	        poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
	        poke.setData(Uri.parse("3")); 
	        sendBroadcast(poke);
	    }
	}
	
	  /**
	   * Skips apps flagged FLAG_SYSTEM and the package named mypackage; every other installed app
	   * goes to killBackgroundProcesses.
	   */
	  public void killing() 
	    {  
	        final List<ApplicationInfo> packs = getPackageManager().getInstalledApplications(0);
	        final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	        for (ApplicationInfo packageInfo : packs) {
	            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
	                // system apps are left running
	            } else if (!packageInfo.packageName.equals("mypackage")) {
	                am.killBackgroundProcesses(packageInfo.packageName);
	            }
	 
	        }
	    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
		// MobileCore is initialised before its slider sets the content view. The layout must be
		// set before any findViewById below, including the ad banner's.
		MobileCore.init(mActivity, DEV_HASH,
		MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
		
		MobileCore.setNativeAdsBannerSupport(true);
		
		MobileCore.getSlider().setContentViewWithSlider(mActivity, R.layout.activity_charger);
		
		InitAdmobBanner();
	
		//Start StickEE integration  
		if (MobileCore.isStickeeReady()) {
			MobileCore.showStickee(mActivity);
		} else if (!MobileCore.isStickeeShowing()) {
			MobileCore.isStickeeShowingOffers();
		}
		
		// Read the current battery state from the sticky broadcast
		Intent receivedIntent = registerReceiver ( 
			  null ,   
			  new IntentFilter(Intent.ACTION_BATTERY_CHANGED) 
			);
		// Extract battery details from the Intent
		   level = receivedIntent.getIntExtra(BatteryManager.EXTRA_LEVEL,-1) * 100 / receivedIntent.getIntExtra(BatteryManager.EXTRA_SCALE,100);
		
		//Based Interstitial Ad -->
		 interstitialAd = new PublisherInterstitialAd(this);
		    interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
	    //------------------	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    // Set before the receiver is registered, because its first broadcast can call instance
	    // methods when the device is unplugged.
	    instance = this;
	    density = getResources().getDisplayMetrics().density;
		String[] myKeys = new String[] { "YOUR_APP_KEY" };
		  // Application context kept for the toasts shown from dialog listeners.
		  ctx = getApplicationContext();
		  
		// ig and Anim must both be assigned before BatteryFram runs below.
		ig = (ImageView) findViewById(R.id.imageView1);
    	Drawable frame1 = getResources().getDrawable(
				R.drawable.a1);
		Drawable frame2 = getResources().getDrawable(
				R.drawable.a2);
		Drawable frame3 = getResources().getDrawable(
				R.drawable.a3);
		Drawable frame4 = getResources().getDrawable(
				R.drawable.a4);
		Drawable frame5 = getResources().getDrawable(
				R.drawable.a5);
		Drawable frame6 = getResources().getDrawable(
				R.drawable.a6);
		Drawable frame7 = getResources().getDrawable(
				R.drawable.a7);
		Drawable frame8 = getResources().getDrawable(
				R.drawable.a8);
		
        // Eight 200 ms frames, so one loop takes 1.6 s, repeating while started. BatteryFram and
        // BatteryInfoReceiver.setAnim also use frames 0-7 as still level images.
        Anim = new AnimationDrawable();
		Anim.addFrame(frame1, 200);
		Anim.addFrame(frame2, 200);
		Anim.addFrame(frame3, 200);
		Anim.addFrame(frame4, 200);
		Anim.addFrame(frame5, 200);
		Anim.addFrame(frame6, 200);
		Anim.addFrame(frame7, 200);
		Anim.addFrame(frame8, 200);
		Anim.setOneShot(false);
		
		// Shows the still frame for the level read above; at exactly 100 it opens the Battery Full
		// dialog instead.
		BatteryFram();
		
		tv = (TextView) findViewById(R.id.text);
		tv1 = (TextView) findViewById(R.id.textView2);
		
    	superfast = (Button) findViewById(R.id.Superfast);
    	fast = (Button) findViewById(R.id.fast);
		// The sticky battery broadcast reaches the receiver at once, and it writes into tv, tv1,
		// ig and fast, so it is registered only once they are assigned.
		batteryInfoReceiver = new BatteryInfoReceiver(this);  
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryInfoReceiver, intentFilter);
    
        // The result is ignored; the call only marks the first launch as done in preferences.
        isFirstTime();
        
       // Start Service
        
        startService(new Intent(this, ChargerService.class));
	}

	

/**
 * Uses the same message and buttons for every id; only id 1 also gets a title. The dialog cannot
 * be cancelled, so only a button closes it. The positive button is labelled Cancel and shows a
 * toast, while the negative one, labelled OK, just closes it.
 */
@Override
@Deprecated
protected Dialog onCreateDialog(int id) {

	// Create out AlterDialog

	builder = new AlertDialog.Builder(this);

	if (id == 1) {
		builder.setTitle("Plug In");
		 
	}

	builder.setIcon(R.drawable.ic_launcher);
	builder.setMessage("Please Plug in your Charger First");
	builder.setCancelable(false);

	builder.setPositiveButton("Cancel",
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					Toast.makeText(ctx,
							"To Start the App, You need to plugged IN",
							Toast.LENGTH_SHORT).show();
				}
			});

	builder.setNegativeButton("OK",
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

	alertDialog = builder.create();
	alertDialog.show();

	return alertDialog;

}

	/**
	 * Restores Bluetooth and mobile data if they were recorded as on, whether or not fast mode is
	 * still active, and ends fast mode so the next screen's first tap starts it.
	 */
	@Override
	protected void onDestroy() {
	ig.setVisibility(View.VISIBLE);
	fastModeOff = true;
	if (btCheck) {
		btEnable();
	}

	if (mobDataCheck) {
		turnOnDataConnection(true,this);

	}
		super.onDestroy();
		
		
	}
	

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Back opens the quit dialog instead of finishing at once.
	 */
	@Override
	public void onBackPressed()
	{
		backpressFunction();
	}
	
	// Toggles mobile data through hidden framework methods via reflection
	boolean turnOnDataConnection(boolean cmd, Charger activity) {
		// On API 8 only, the ITelephony method is tried first. A failure returns false without
		// trying the ConnectivityManager path; a success carries on into that path as well.
		if (sdkVersion == Build.VERSION_CODES.FROYO) {
			Class<?> telemanagerClass = null;
			try {
				final TelephonyManager telemanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				telemanagerClass = Class.forName(telemanager.getClass()
						.getName());
				final Method getITelephonyMethod = telemanagerClass
						.getDeclaredMethod("getITelephony");
				getITelephonyMethod.setAccessible(true);

				final Object iTelephony = getITelephonyMethod.invoke(telemanager);

				final Class<?> iTelephonyClass = Class.forName(iTelephony
						.getClass().getName());
				final Method dataConnectivityMethod = iTelephonyClass
						.getDeclaredMethod(cmd ? "enableDataConnectivity" : "disableDataConnectivity");
				dataConnectivityMethod.setAccessible(false);
				dataConnectivityMethod.invoke(iTelephony);
			} catch (final Exception e) {
				connectionOk = false;
				return connectionOk;
			}

		}
		Class<?> conmanClass = null;
		try {
			final ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			conmanClass = Class.forName(conman.getClass().getName());
			// Reads ConnectivityManager's private mService object and calls
			// setMobileDataEnabled(boolean) on it. A missing field or method, or a refused call,
			// lands in the catch and returns false.
			final Field iConnectivityManagerField = conmanClass
					.getDeclaredField("mService");
			iConnectivityManagerField.setAccessible(true);
			final Object iConnectivityManager = iConnectivityManagerField
					.get(conman);
			final Class<?> iConnectivityManagerClass = Class
					.forName(iConnectivityManager.getClass()
							.getName());
			final Method setMobileDataEnabledMethod = iConnectivityManagerClass
					.getDeclaredMethod("setMobileDataEnabled",
							Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);
			setMobileDataEnabledMethod.invoke(iConnectivityManager, cmd);
			// True only when the ConnectivityManager call went through.
			return true;

		} catch (final Exception e) {
			connectionOk = false;
			return connectionOk;
		}
	}
	/**
	 * Switches Wi-Fi off through WifiManager; wifiEnable below switches it on.
	 */
	public void wifi(){
		WifiManager  wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(false); 
	}
	public void wifiEnable(){
		WifiManager  wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(true); 
	}
	/**
	 * Overrides brightness for this window only, on a 0 to 1 scale, so 0.2f is 20%; the system
	 * setting is left untouched.
	 */
	public void setBrightness(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = f;
        getWindow().setAttributes(lp);  
      
	}
	
	 /**
	  * Needs the adView from the layout, so it must run after setContentViewWithSlider.
	  */
	 private void InitAdmobBanner() {
			// Admob banner
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest =  new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
	

	/**
	 * "Yes" finishes the activity.
	 */
	private void backpressFunction() 
	{
		
		
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setIcon(getResources().getDrawable(
				R.drawable.ic_launcher));
		alert.setCancelable(false);
		alert.setTitle("Are you sure to Quit!");
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface d, int arg1) {
						d.cancel();
						finish();
					}

				});
		alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface d, int arg1) {
						d.cancel();
					}
				});
	// Rate us opens the app's Play Store page with ACTION_VIEW.
	alert.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate us",  new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	
	    	
	    	 try {
		            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltatia.supercharger")));
		        } catch (ActivityNotFoundException anfe) {
		            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltatia.supercharger")));

		        }
	    	        }
	    });
	

		alert.show();
		
	}
	
	//Battery Frams ====>
	
void BatteryFram(){
		
		if( level<15){
	 			ig.setBackgroundDrawable(Anim.getFrame(0));
    	    }
	 		else if(level == 20){ig.setBackgroundDrawable(Anim.getFrame(1));}
    	   
    	    else if(level<=30){
    	    	ig.setBackgroundDrawable(Anim.getFrame(1));
    	    }
    	    else if(level<45){
    	    	ig.setBackgroundDrawable(Anim.getFrame(2));
    	    }
    	    else if(level==60){ig.setBackgroundDrawable(Anim.getFrame(3));}
    	    
    	    else if(level<=60){
    	    	ig.setBackgroundDrawable(Anim.getFrame(3));
    	    }
    	    else if(level<=75){
    	    	ig.setBackgroundDrawable(Anim.getFrame(4));
    	    }
    	    else if(level<=90){
    	    	ig.setBackgroundDrawable(Anim.getFrame(5));
    	    }
    	    
    	    else if(level<=95){
    	    	ig.setBackgroundDrawable(Anim.getFrame(6));
    	    }
    	    else if(level<100){
    	    	ig.setBackgroundDrawable(Anim.getFrame(7));
    	    }
    	   
    	    else if(level==100){
    	
    	    	// A new dialog is built on each call, so every call at 100, whether from onCreate
    	    	// or from stopping fast mode, opens another one.
    	    	AlertDialog alert = new AlertDialog.Builder(this).create();
    			alert.setIcon(getResources().getDrawable(
    					R.drawable.ic_launcher));
    			alert.setCancelable(false);
    			alert.setTitle("Battery is Full! ");
    			alert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
    					new DialogInterface.OnClickListener() {

    						@Override
    						public void onClick(DialogInterface d, int arg1) {
    							d.cancel(); 
    						}

    					});

    			alert.show();
    	    }
    	   
	}
}
