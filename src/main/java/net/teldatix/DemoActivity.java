/*
 * Runs a native game inside a full-screen OpenGL view and connects it to Android services and
 * several banner ad SDKs. onCreate collects the Android id, the Wi-Fi MAC address, connectivity,
 * locale and real screen size, passes them to the native library, and puts the GL view into a
 * RelativeLayout. Accelerometer callbacks also act as the periodic tick. On the first focused tick
 * on which the native side allows it, the tick builds the AdMob, MoPub and Millennial banners and
 * starts a Flurry fetch. Every focused tick then polls native flags to show alerts, vibrate, open
 * URLs, share or exit. Static flags, written by the SDK callbacks and read by the tick and
 * onResume, track each network's loaded, error and clicked state.
 */
package net.teldatix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One instance receives all of these callbacks: Millennial request events, Flurry ad events, MoPub
 * banner events, touches and accelerometer readings.
 */
public class DemoActivity extends Activity implements RequestListener, FlurryAdListener,
	MoPubView.BannerAdListener, View.OnTouchListener, SensorEventListener
{
	/* Load the native library on startup.
	 */
	static
	{
		// Runs once when the class is first initialized, before onCreate calls any native method
		// below; a native call made before loading would fail to link.
		System.loadLibrary("teldatix");
	}

	//Ads-----------------
	static final String APP_ID = "YOUR_AMAZON_APP_ID";
	//HEYZAP
	private static final String HEY = "Heyzap";
	static boolean heyzapShown;
	static boolean heyzapHasBeenDisabled;
	static boolean heyzapClicked;
	static boolean heyzapError;
	static int heyzapDisplayed;

	/**
	 * Reset to false by the tick whenever doCB and getChartBoostEnabled both return true.
	 */
	static boolean heyzapInterstitialShown;
	//Tapjoy-----------------
	public static final String MYAPID = "YOUR_MILLENNIAL_APID";
	private static final String TAP = "Tapjoy";
	static boolean tapjoyError;
	private static final String MAD = "Madvertise";
	static boolean tapjoyViewInitialised;
	static boolean tapjoyShown;

	//Admob-----------------
	private static final String MY_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
	/**
	 * Filled once when the banners are built; formatting through %s turns a null id from the
	 * native side into the text "null".
	 */
	static String admobString;
	static boolean admobAdLoaded;
	/**
	 * This constant and the width below give the size passed to the Millennial view in onCreate.
	 */
	private static final int BANNER_AD_HEIGHT = 50;
	private static final int BANNER_AD_WIDTH = 320;
	static boolean admobError;
	static boolean admobHasBeenDisabled;
	static boolean admobClicked;
	/**
	 * Set to 2 when AdMob delivers an ad, which matches the AdMob code passed to addAdRefresh.
	 */
	static int admobReceived = 0;
	protected AdView adView;

	//MOPUB-----------------
	private static final String MOBFOX = "Mobfox";
	private static final String LEAD = "Leadbolt";
	private static final String TAG = "Chartboost";
	/**
	 * Incremented on every focused tick; it is never reset.
	 */
	int leadboltCounter=0;
	/**
	 * Incremented on every focused tick and wrapped after 6000 to time the alert toast.
	 */
	int toastCounter=0;
	/**
	 * Counts calls to onResume.
	 */
	int resumeCounter=0;
	MoPubView moPubView; 
	static String mopubString;
	static boolean mopubAdLoaded;
	static boolean mopubClicked;
	static boolean mopubError;

	//MOBFOX-----------------
	static String mobfoxString;
	static boolean mobfoxAdLoaded;
	static boolean mobfoxClicked;

	//CHARTBOOST-----------------
	static boolean chartBoostInterstitialShown;
	static boolean chartBoostError;

	//FLURRY-----------------
	static String flurryString;
	static boolean flurryAdLoaded;
	private static final String FLU = "Flurry";
	static boolean flurryError;
	static boolean flurryInitialised;
	static boolean flurryClicked;

	//PAID ADVERTISING-----------------
	static String millennialString;
	static boolean millennialError;
	private MMAdView millennialView;
	static boolean millennialAdLoaded; 
	static boolean millennialClicked; 
	static int millennialWidth;
	static int millennialHeight;
	private static final int MED_BANNER_HEIGHT = 60;
	private static final int MED_BANNER_WIDTH = 480;

	private static final int IAB_LEADERBOARD_HEIGHT = 90;
	private static final int IAB_LEADERBOARD_WIDTH = 728;

	//ADFONIC-----------------
	private static final String ADFONIC = "Adfonic";
	boolean adfonicError;

	//LEADBOLT-----------------
	boolean leadboltError;

	//MADVERTISE-----------------
	boolean madvertiseError;

	//AMAZON
	private static final String LOG_TAG = "Amazon Ads";
	static boolean amazonAdLoaded;
	static boolean amazonHasBeenDisabled;
	static boolean amazonError;
	public static final String MYGOALID = "12345";
	public static final String MYINTAPID = "YOUR_MILLENNIAL_INTERSTITIAL_APID";


	//Ads-----------------
	private GLSurfaceView mGLView;
	/**
	 * Real display size in pixels; size.y is reduced by the status bar height when the banners are
	 * built and is used to place the AdMob banner at the bottom.
	 */
	static Point size;
	/**
	 * Smart-banner size in pixels for this screen; the height is also sent to the native side.
	 */
	public static int adsWidth;
	public static int adsHeight;
	/**
	 * Full display size, including system bars where the platform exposes it.
	 */
	public static int videoModeWidth;
	public static int videoModeHeight;
	/**
	 * Static root view shared by the SDK callbacks, which bring their banner to the front of it.
	 */
	static RelativeLayout layout;
	static Locale myLocale;
	/**
	 * Guards the one-time banner setup in the tick; onCreate resets it so a new activity instance
	 * builds fresh views.
	 */
	static boolean adsInitialised;
	static boolean homeClicked;
	static int language;
	static Vibrator vibro;
	static SensorManager mSensorManager;
	static Sensor mAccelerometer;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so the screen stays on
	 * only while the activity is in the foreground.
	 */
	static PowerManager.WakeLock wl; 
	static ConnectivityManager m_connectivityManager;
	Activity myActivity = this;
	//keyboard-----------------
	public void showSoftKeyboard() {
		// Changes only the window's soft input mode; no view is given focus here.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	public void hideSoftKeyboard() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	public EditText mTextInputWidget;
	public String keyboardString;

	static AssetManager assetManager;

	//JAVA/JNI BRIDGE-----------------
	public native void getJniString();
	public native void setUUID(String newString);
	public native void setMacAddress(String newString);
	public native void quitApp(); 
	public native void setEnvObj();
	public static native void initFileSys(AssetManager assetManager);
	private static native void stopVibrate();
	//GAME FLOW
	private static native boolean getInGame();

	private static native void setKbd();
	//audio
	public static native void createBufferQueueAudioPlayer();
	public static native void createEngine();

	//BANNERS/ADS-----------------
	private static native int getAdPosition();
	private static native int getAdAlignment();

	/**
	 * Both take a per-network code; this class passes 2 for AdMob, 4 for Millennial and 16384 for
	 * MoPub.
	 */
	private static native void addAdClick(int message);
	private static native void addAdRefresh(int message);

	private static native String getMopubId();
	private static native int getLocale();

	private static native String getMillenialId();
	private static native boolean getMillenialEnabled();
	private static native boolean getMillenialInterstitialEnabled();
	private static native boolean getMillenialClicked();
	private static native void setMillenialNoClick();

	private static native boolean getHeyzapInterstitialEnabled();
	private static native boolean getHeyzapEnabled();

	private static native boolean getMopubEnabled();

	private static native String getMobfoxId();
	private static native boolean getMobfoxEnabled();

	private static native String getAlertText();

	private static native boolean getAdmobEnabled();
	private static native String getAdmobId();

	private static native boolean getChartBoostEnabled();
	public static native void sendNetworkConnectivity(int state); 

	private static native boolean getAmazonEnabled();
	private static native boolean getTapjoyEnabled();
	private static native boolean getLeadboltEnabled();
	private static native boolean getAdfonicEnabled();
	private static native boolean getInMobiEnabled();
	private static native boolean getAppfloodEnabled();

	private static native boolean getFlurryEnabled();
	private static native String getFlurryId();

	private static native String getCountClicsString();

	/**
	 * These do* queries are polled on each focused tick, and each true result triggers one action
	 * in onSensorChanged.
	 */
	private static native boolean doExit();
	private static native boolean doVibrate();
	private static native boolean doOpenUrl();
	private static native boolean doCB();
	private static native boolean doFB();

	private static native String getUrl();

	private static native String getFBmess();

	private static native String getFBlink();

	private static native String getFBlinkUrl();

	private static native String getFBpictureUrl();

	private static native void callFBcallback(int id);

	private static native void disableHeyzap();
	private static native void disableHeyzapInterstitial();

	private static native void disableMobfox();
	private static native void disableAdmob();

	private static native void disableMopub();
	private static native void disableFlurry();
	private static native void disableMillennial();
	private static native void disableMillennialInterstitial();
	private static native void disableTapjoy();
	private static native void disableCB();
	private static native void disableAmazon();
	private static native void disableAdfonic();
	private static native void disableLeadbolt();
	private static native void disableInMobi();
	private static native void disableAppflood();

	//NATIVE BRIDGE
	private static native void nativeAdsHeight(int height);
	private static native void nativeLocale(char x,char y,char z);
	private static native void nativePause();
	private static native void nativeResume();

	//--------------------------------------
	public void onClick(View v) {
		Toast toast = Toast.makeText(getApplicationContext(), "DOWN!", Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the initial press is consumed and shows a toast; moves and releases return false so
		// other handlers still receive them.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Toast toast = Toast.makeText(getApplicationContext(), "DOWN!", Toast.LENGTH_LONG);
			toast.show();
			return true;
		}
		return false;
	}

	/**
	 * Converts a width in dp to pixels for the current density and compares it with the screen
	 * width; for example, 320 dp at density 2.0 needs at least 640 px.
	 */
	protected boolean canFit(int width) {
		// convert the dp to pixels (px) 
		int bannerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
				this.getResources().getDisplayMetrics());

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();

		return metrics.widthPixels >= bannerWidth;
	} 

	protected Map<String, String> createMetaData() {
		// Returns a new empty mutable map on each call.
		return new HashMap<String, String>();
	}

	@Override
	public void MMAdRequestIsCaching(MMAd mmAd) {

		Log.i("SampleApp", "Millennial Request is caching");
	}

	@Override
	public void requestCompleted(MMAd mmAd) {

		Log.i("SampleApp", "Millennial requestCompleted");
		// The banner is shown only if the native side still enables Millennial; the loaded and
		// error flags are updated either way.
		if (getMillenialEnabled()){
			millennialView.setVisibility(View.VISIBLE);
			layout.bringChildToFront(millennialView);
		}

		millennialError = false;
		millennialAdLoaded = true;
		// Counts a refresh under the Millennial code 4, the same code used for its clicks.
		addAdRefresh(4);
		millennialError = false;
		millennialAdLoaded = true;
	}

	@Override
	public void requestFailed(MMAd mmAd, MMException exception) {
		Log.i("MMSDK", String.format("Millennial Media Ad (" + mmAd.getApid() + ") request failed with error: %d %s.",
				exception.getCode(),
				exception.getMessage()));
		// Marks the network as failed and not loaded, so nothing treats the banner as showing an
		// ad.
		millennialError = true;
		millennialAdLoaded = false;

	} 
	@Override
	public void onSingleTap(MMAd mmAd) {
		Log.i("SampleApp", "Millennial Ad clicked");
		// After a click the banner is hidden and disabled natively, then a new request is issued
		// so the view has fresh content if it is enabled again; the click is counted under code 4.
		millennialView.setVisibility(View.INVISIBLE);
		disableMillennial();
		MMRequest req = new MMRequest();
		millennialView.setMMRequest(req);
		millennialView.getAd();
		millennialClicked= true;
		addAdClick(4);
	}

	@Override
	public void MMAdOverlayLaunched(MMAd mmAd) {
		Log.i("SampleApp", "Millennial Ad Overlay Launched");
	}

	@Override
	public void MMAdOverlayClosed(MMAd mmAd) {
		Log.i("SampleApp", "Millennial Ad Overlay Closed");
	}


	/**
	 * BannerAdListener callbacks
	 */
	@Override
	public void onBannerClicked(MoPubView banner) {
		Log.i("SampleApp", "MoPub onBannerClicked");
		// Hides and disables MoPub after a click and counts it under code 16384; onResume clears
		// mopubClicked.
		banner.setVisibility(View.INVISIBLE);
		disableMopub();
		addAdClick(16384);
		mopubClicked = true; 
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
		Log.i("SampleApp", "MoPub onBannerCollapsed");
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
		Log.i("SampleApp", "MoPub onBannerExpanded");
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		Log.i("SampleApp", "MoPub onBannerFailed");
		// Only the error flag changes; mopubAdLoaded keeps its earlier value.
		mopubError = true;
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		Log.i("SampleApp", "MoPub Banner Loaded");

		// Clears the error and sets the loaded flag, so later ticks keep raising this view;
		// visibility still follows the native enable flag.
		mopubError = false;
		mopubAdLoaded = true;
		addAdRefresh(16384);
		if (getMopubEnabled()){
			banner.setVisibility(View.VISIBLE);
			layout.bringChildToFront(moPubView);
		}
	}

	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
		// Return false to disable ad from displaying
		if (type == FlurryAdType.WEB_BANNER) {
			// Compares only the first character of the release string; "4.4" passes, and "5.0" and
			// later single-digit majors do not, while "10" starts with '1' and also passes.
			if (Build.VERSION.RELEASE.charAt(0) < '5'){ 
				FlurryAds.displayAd(this, adSpace, layout);
			}
			flurryError = false;
			flurryAdLoaded = true;
		}
		else {
			// Any ad type other than a web banner is refused and recorded as an error.
			flurryError = true;
			return false;
		} 
		return true; 
	}

	@Override
	public void onVideoCompleted(String adSpace) {
		Log.i("Flurry", "onVideoCompleted");
	}

	@Override
	public void onRendered(String adSpace) {
		Log.i("Flurry", "onRendered");
	}

	@Override
	public void onAdClosed(String adSpace) {
		Log.i("Flurry", "onAdClosed");
	}

	@Override
	public void onAdOpened(String adSpace) {
		Log.i("Flurry", "onAdOpened");
	}

	@Override
	public void onAdClicked(String adSpace) {
		Log.i("Flurry", "onAdClicked");
		// The ad is removed and disabled natively only under the same release-string check used
		// for display; the error and clicked flags are set on every version.
		if (Build.VERSION.RELEASE.charAt(0) < '5'){ 
			disableFlurry();
			FlurryAds.removeAd(this, flurryString, layout);
		}
		flurryError = true;
		flurryClicked = true;
	}

	@Override
	public void onApplicationExit(String adSpace) {
		Log.i("Flurry", "onApplicationExit");
	}
	@Override
	public void onRenderFailed(String adSpace) {
		Log.i("Flurry", "onRenderFailed");
	}

	@Override
	public void spaceDidReceiveAd(String adSpace) {

		Log.i("Flurry", "spaceDidReceiveAd");
		// Display happens here on receipt, using the stored space name instead of the callback
		// argument.
		if (Build.VERSION.RELEASE.charAt(0) < '5'){ 
			FlurryAds.displayAd(this, flurryString, layout);
		}
		flurryError = false;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {

		Log.i("Flurry", "spaceDidFailToReceiveAd");
		flurryError = true;
	}

	//Activity MGR-----------------
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (Build.VERSION.RELEASE.charAt(0) < '5'){ 
			FlurryAgent.onEndSession(this);
		}

		// The banners stop with the activity.
		if (adView != null) {
			adView.destroy();
			moPubView.destroy();
		}

		// The native shutdown runs last, after the SDK session ends and the banner views are
		// released.
		quitApp();
	}

	public int getStatusBarHeight() { 
		int result = 0;
		// Looks up the platform's status bar dimension by name; if it is not found, the id is 0
		// and the method returns 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	public void onCreate(Bundle icicle) {


		// Static flags outlive an activity instance, so they are cleared here; without this, a
		// recreated activity would skip banner setup.
		homeClicked=false;
		adsInitialised=false;
		// Get the android id and send to jni
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		setUUID(id);

		// Get the mac address and send to jni
		WifiManager wifiMan = (WifiManager) this.getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiMan.getConnectionInfo();
		// The MAC address from the current Wi-Fi connection is passed to native code as returned,
		// without checks.
		String macAddr = wifiInf.getMacAddress();
		setMacAddress( macAddr );

		m_connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Sends 1 when an active network exists and 0 otherwise; the tick repeats this check so
		// the native side sees later changes.
		if ((m_connectivityManager != null) && (m_connectivityManager.getActiveNetworkInfo() != null))
		{
			sendNetworkConnectivity(1);
		}
		else
		{
			sendNetworkConnectivity(0);
		}

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; onResume acquires it.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

		// requestWindowFeature below must run before setContentView at the end of this method, or
		// the platform throws.
		super.onCreate(icicle);
		// FULLSCREEN - REMOVES THE TITLE BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				);
		assetManager = getAssets();

		// The asset manager is stored in a static field and handed to the native file system
		// before the audio engine and player are created.
		initFileSys(assetManager);
		setEnvObj();

		createEngine();
		createBufferQueueAudioPlayer();

		Context context = getBaseContext();
		String localeName = context.getResources().getConfiguration().locale.getDisplayName();

		// Sends the first three characters of the locale's display name, for example 'E','n','g'
		// from "English (United States)"; a display name shorter than three characters would throw
		// StringIndexOutOfBoundsException.
		nativeLocale(localeName.charAt(0), localeName.charAt(1), localeName.charAt(2));
		// Reads back the language value the native side chose after receiving the locale
		// characters.
		language= getLocale();
		vibro = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		//set the resolution properly
		size = new Point();
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();
		d.getMetrics(outMetrics);

		// getMetrics gives the usable area, which the reflective lookups below replace with the
		// full size where they succeed.
		videoModeWidth = outMetrics.widthPixels;
		videoModeHeight = outMetrics.heightPixels;

		// On API 14 to 16, getRawWidth and getRawHeight are called through reflection; any failure
		// is swallowed and the metrics values stay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				videoModeWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
				videoModeHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
			} catch (Exception ex) {
			}
		} 
		// From API 17, getRealSize reports the full display including system bars, for example
		// 1080 by 1920 where getMetrics gave a smaller height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
				videoModeWidth = realSize.x;
				videoModeHeight = realSize.y;
			} catch (Exception ex) {
			}
		}

		size.x = videoModeWidth;
		size.y = videoModeHeight;
		// Millennial gets the 320 by 50 banner size regardless of screen size.
		millennialWidth = BANNER_AD_WIDTH;
		millennialHeight = BANNER_AD_HEIGHT;

		layout = new RelativeLayout(this);

		mGLView = new DemoGLSurfaceView(this);

		mopubAdLoaded=false;
		mopubClicked=false;
		mopubError=true;
		millennialAdLoaded=false;
		millennialError=true;
		amazonAdLoaded=false;
		amazonHasBeenDisabled=false;
		amazonError=true;
		leadboltError=true;
		mobfoxAdLoaded=false;
		mobfoxClicked=false;
		// The GL view is added first so it is lowest in z-order; banners added later are drawn
		// over it and raised with bringChildToFront.
		layout.addView(mGLView);

		//sensor detection 
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager != null)
		{
			mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// This registration also starts the game tick, because onSensorChanged drives ad setup
			// and native polling.
			mSensorManager.registerListener(this,
					mAccelerometer,
					SensorManager.SENSOR_DELAY_GAME);

		}

		setContentView(layout);

	}//onCreate Ends here


	//GAME---------------------------
	public static boolean hasPhysicalKeyboard(Context context) {
		// True only for a built-in QWERTY keyboard configuration.
		return context.getResources().getConfiguration().keyboard
				== Configuration.KEYBOARD_QWERTY;
	}

	/**
	 * Maps letters to upper-case ASCII and digits to ASCII digits; KEYCODE_C (31) gives 31-29+65 =
	 * 67 ('C'), KEYCODE_5 (12) gives 12-7+48 = 53 ('5'), and any other key gives 0.
	 */
	public static int toAscii(int keyCode) {
		if (keyCode>=KeyEvent.KEYCODE_A && keyCode<=KeyEvent.KEYCODE_Z)
		{
			// The keyCode is a letter.
			return keyCode - KeyEvent.KEYCODE_A + 'A';
		}

		if (keyCode>=KeyEvent.KEYCODE_0 && keyCode<=KeyEvent.KEYCODE_9)
		{
			return keyCode - KeyEvent.KEYCODE_0 + '0';
		}
		return 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The first back press is consumed, so the default handler does not finish the activity;
		// outside a game it calls setKbd. Held-key repeats fall through to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			if (event.getRepeatCount() == 0) {
				if (getInGame() == false) {
					setKbd();
				}
				return true;
			} 
		} 

		if ((keyCode == KeyEvent.KEYCODE_HOME))
		{
			if (event.getRepeatCount() == 0) {
				// Only records the press; the event is still passed to super.
				homeClicked=true;
			} 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key release is forwarded, so keys other than letters and digits send 0.
		sendKey(toAscii(keyCode));
		return super.onKeyUp(keyCode, event);
	}

	private static native void sendKey(int key);

	public void messageMe(String name) {
		System.out.println(name);
	}

	public void androidOpenUrl(String mlink) { 
		// The toast appears only for an exact match on this store link; every URL is then opened
		// with ACTION_VIEW, and startActivity throws ActivityNotFoundException if no app handles
		// it.
		if (mlink.equals("https://play.google.com/store/apps/details?id=net.teldatix")){
			Toast toast = Toast.makeText(getApplicationContext(), "Please vote for Net.Rummy.", Toast.LENGTH_LONG);
			toast.show();			
		}
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(mlink));
		startActivity(intent);
	}

	public void androidFB(String FBlink,String FBmess,String FBlinkUrl,String FBpictureUrl) 
	{  
		// The share URL is built from the link URL alone; Uri.encode percent-encodes it so its own
		// query characters stay inside the u parameter.
		androidOpenUrl("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(FBlinkUrl));
	}

	//SENSOR---------------------------
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	// Also serves as the periodic tick: sets up the banners once, then polls the native side
	@Override
	public void onSensorChanged(SensorEvent event) {
		// No setup or polling happens while another window has focus.
		if (!hasWindowFocus()) {
			return;
		}
		// Setup runs once per activity instance, on the first focused tick where this native flag
		// is true; until then the banner display code below is skipped.
		if (!adsInitialised && getMobfoxEnabled()) {
			adsInitialised = true;
			admobString = String.format("%s", getAdmobId());
			RelativeLayout.LayoutParams myParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			adsWidth = AdSize.SMART_BANNER.getWidthInPixels(this);
			adsHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
			// Lets the native side know how much screen height the banner uses.
			nativeAdsHeight(adsHeight);

			admobClicked=false;
			admobError=true;
			admobAdLoaded=false;
			admobHasBeenDisabled=false;
			adView = new AdView(this);
			adView.setAdUnitId(admobString);
			adView.setAdSize(AdSize.SMART_BANNER);

			// Gives the height below the status bar; for example, 1920 minus a 75 px bar is 1845,
			// and the banner top is placed at 1845 minus the banner height.
			size.y = size.y - getStatusBarHeight();
			// setX and setY exist only from API 11; on older platforms NoSuchMethodError falls
			// back to layout rules that center the banner at the bottom.
			try {
				adView.setY(size.y - adsHeight);
				if (size.x >= adsWidth && adsWidth != 0) {
					adView.setX(0.0f);
				} else {
					adView.setX(0.0f);
				}
				Log.i("AdPlacement", "Placement done");
			}
			catch (NoSuchMethodError e) {
				myParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				myParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Log.i("AdPlacement", "Placement FAILED");
			}

			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adView.loadAd(adRequestBuilder.build());
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Closing an AdMob ad is handled as a click: it is counted under code 2, and
					// the banner is hidden and disabled natively.
					Log.i("SampleApp", "Admob onAdClosed");
					addAdClick(2);
					adView.setVisibility(View.INVISIBLE);
					disableAdmob();
					admobClicked = true;
				}
				@Override
				public void onAdFailedToLoad(int errorCode){
					Log.d("SampleApp", "Admob  failed to receive ad (" + errorCode + ")");
					admobError=true;
				}
				@Override
				public void onAdLeftApplication() {
					Log.i("SampleApp", "onLeaveApplication");
				}
				@Override
				public void onAdOpened() {
				}
				@Override
				public void onAdLoaded() {
					Log.i("SampleApp", "Switching to Admob");      
					Log.i("SampleApp", "Admob successfully received Ad");
					admobAdLoaded = true;
					admobReceived=2;
					admobError=false;
					addAdRefresh(2);
					if (getAdmobEnabled()){
						adView.setVisibility(View.VISIBLE);
						layout.bringChildToFront(adView);
					}
				}
			});
			// Added hidden; onAdLoaded and the tick reveal it when the native side enables AdMob.
			layout.addView(adView, myParams); 
			adView.setVisibility(View.INVISIBLE); 

			mopubString = String.format("%s", getMopubId());
			mopubAdLoaded=false;
			mopubClicked= false;
			mopubError=true;
			moPubView = new MoPubView(this);
			moPubView.setAdUnitId(mopubString);
			moPubView.setBannerAdListener(this);
			moPubView.loadAd();
			RelativeLayout.LayoutParams MopubParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			MopubParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// MoPub is pinned top center, apart from the AdMob banner at the bottom.
			MopubParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layout.addView(moPubView,  MopubParams);
			moPubView.setVisibility(View.INVISIBLE);

			millennialString = String.format("%s", getMillenialId());
			millennialView = new MMAdView(this);
			millennialView.setApid(millennialString);
			millennialView.setWidth(millennialWidth);
			millennialView.setHeight(millennialHeight);
			millennialView.setListener(this);
			millennialView.setMMRequest(new MMRequest());
			millennialView.getAd();
			// Added with default layout parameters, so the Millennial view sits at the top-left of
			// the layout.
			layout.addView(millennialView);
			millennialView.setVisibility(View.INVISIBLE);

			flurryString = String.format("%s", getFlurryId());
			FlurryAds.setAdListener(this);
			// The fetch only requests an ad; showing it happens in spaceDidReceiveAd or
			// shouldDisplayAd.
			FlurryAds.fetchAd(this, flurryString, layout, FlurryAdSize.BANNER_BOTTOM);
		}

		toastCounter++;
		leadboltCounter++;
		int loadedBanners = 0;
		// Enabled networks are made visible on every tick even before loading; only loaded ones
		// are raised and counted in loadedBanners.
		if (adsInitialised) {
			if (getMopubEnabled()) {
				moPubView.setVisibility(View.VISIBLE);
				if (mopubAdLoaded) {
					layout.bringChildToFront(moPubView);
					loadedBanners++;
				}
			}
			if (getAdmobEnabled()) {
				adView.setVisibility(View.VISIBLE);
				if (admobAdLoaded) {
					layout.bringChildToFront(adView);
					loadedBanners++;
				}
			}
		}

		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// && binds tighter than ||, so adsInitialised only qualifies the 600 case. The whole group
		// is then ANDed with loadedBanners > 0 and hour >= 20. Since loadedBanners only grows while
		// adsInitialised is true, the alert shows at ticks 600, 1200, 1800 and 3600 of each
		// 6000-tick cycle, and only between 20:00 and 23:59 local time, while at least one banner
		// is loaded.
		if ((adsInitialised && toastCounter == 600 || toastCounter == 1200 || toastCounter == 1800
				|| toastCounter == 3600) && loadedBanners > 0 && hour >= 20) {
			// The alert text comes from the native side each time the toast is due.
			String newString = String.format("%s", getAlertText());
			Toast toast = Toast.makeText(getApplicationContext(), newString, Toast.LENGTH_LONG);
			toast.show();
		}
		// Because the counter is incremented before this check, its values run from 1 to 6000 and
		// then restart at 0, so the checked tick numbers repeat each cycle.
		if (toastCounter >= 6000) {
			toastCounter = 0;
		}

		if (doCB() && getChartBoostEnabled()) {
			heyzapInterstitialShown = false;
		}
		if (doFB()) {
			Log.i("doFB","androidFB launched");
			androidFB(getFBlink(), getFBmess(), getFBlinkUrl(), getFBpictureUrl());
		}
		if (doOpenUrl()) {
			androidOpenUrl(getUrl());
		}
		if (doVibrate()) {
			if (vibro != null) {
				// Vibrates for 160 ms if a vibrator service exists; stopVibrate is called on the
				// native side whether or not one exists.
				vibro.vibrate(160L);
			}
			stopVibrate();
		}
		if (doExit()) {
			// finish is followed by killing the current process, which ends both the Java and the
			// native state.
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			super.onDestroy();
		}

		// Connectivity is reported on every focused tick, so no broadcast receiver is needed.
		if ((m_connectivityManager != null) && (m_connectivityManager.getActiveNetworkInfo() != null))
		{
			sendNetworkConnectivity(1);
		}
		else
		{
			sendNetworkConnectivity(0);
		}
	}

	//ON---------------------------
	@Override
	protected void onPause() {
		super.onPause();
		// GLSurfaceView needs the activity to forward onPause and onResume so that its render
		// thread stops and restarts.
		mGLView.onPause();
		nativePause();
		// The wake lock and the accelerometer are taken again in onResume. The wake lock's two
		// calls must stay paired, because releasing a lock that is not held throws.
		wl.release();
		if (mSensorManager != null) {
			// Stops the tick while paused; onResume registers the listener again.
			mSensorManager.unregisterListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		nativeResume();
		resumeCounter++;
		// admobClicked is read before it is cleared below: if the pause was not caused by an AdMob
		// click, and MoPub is enabled and loaded without error, MoPub is hidden and disabled
		// natively.
		if (!admobClicked && getMopubEnabled() && !mopubError) {
			moPubView.setVisibility(View.INVISIBLE);
			disableMopub();
		}
		// The clicked flags are cleared only after the check above uses admobClicked.
		mopubClicked = false;
		millennialClicked = false;
		flurryClicked = false;
		admobClicked = false;
		mobfoxClicked = false;
		homeClicked = false;
		// onResume always runs after onCreate and before any onPause, so each release in onPause
		// follows a matching acquire here.
		wl.acquire();
		if (mSensorManager != null) {
			// Without this registration, ticks would stop after the first pause, and ads and
			// native requests would no longer be polled.
			mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
