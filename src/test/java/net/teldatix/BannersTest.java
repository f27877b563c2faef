/*
 * Drives DemoActivity through Launch with engine getters preset by NativeEngine.set, then checks
 * which banner views appear, where they sit, how clicks and load failures change them, and which
 * lines reach the engine log. Every test starts from a cleared engine with getMobfoxEnabled set to
 * 1. Launch.tick sends accelerometer events and then runs the work posted to the main thread, so
 * the loads that the SDK stubs report later have landed before the assertions run.
 */
package net.teldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.flurry.android.FlurryAdType;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {
	@Before
	public void enableBanners() {
		// Drops any values and log left by an earlier test, so every getter starts unset before
		// getMobfoxEnabled is set.
		NativeEngine.clear();
		NativeEngine.set("getMobfoxEnabled", "1");
	}

	@Test
	public void noTickWorkWithoutWindowFocus() {
		// windowFocusChanged(false) takes back the focus that Launch.start gives, so the three
		// ticks below must add no engine call and must not create the AdMob view.
		DemoActivity activity = Launch.start().windowFocusChanged(false).get();
		String log = NativeEngine.log();
		Launch.tick(3);
		assertEquals(log, NativeEngine.log());
		assertNull(activity.adView);
	}

	@Test
	public void bannersAreSetUpOnceAndShownWhenTheEngineEnablesThem() {
		NativeEngine.set("getAdmobEnabled", "1");
		DemoActivity activity = Launch.start().get();
		// One tick creates both banners although only AdMob is enabled. MoPub's banner exists but
		// stays invisible, at top 0.
		Launch.tick(1);
		View admob = activity.adView;
		View mopub = activity.moPubView;
		assertEquals(View.VISIBLE, admob.getVisibility());
		assertEquals(View.INVISIBLE, mopub.getVisibility());
		assertEquals(0, mopub.getTop());

		// Enabling MoPub later must reuse the same two views rather than add new ones, so the
		// layout keeps five children, with MoPub's banner at index 3 and AdMob's at 4.
		NativeEngine.set("getMopubEnabled", "1");
		Launch.tick(2);
		assertSame(admob, activity.adView);
		assertSame(mopub, activity.moPubView);
		assertEquals(5, DemoActivity.layout.getChildCount());
		assertEquals(View.VISIBLE, mopub.getVisibility());
		assertSame(mopub, DemoActivity.layout.getChildAt(3));
		assertSame(admob, DemoActivity.layout.getChildAt(4));
	}

	@Test
	public void admobBannerSitsOnTheScreensBottomAndItsHeightReachesTheEngine() {
		DemoActivity activity = Launch.start().get();
		Launch.tick(1);
		// The AdMob stub measures as a smart banner, 32, 50 or 90 dp in pixels depending on the
		// screen height, and that same pixel number must appear in a nativeAdsHeight line.
		int height = activity.adView.getHeight();
		assertTrue(height > 0);
		assertTrue(NativeEngine.log().contains("nativeAdsHeight " + height + "\n"));
		// The banner's bottom edge, its y plus its height, must equal the display height less the
		// status bar, compared with a delta of 0.
		int screen = activity.getResources().getDisplayMetrics().heightPixels - activity.getStatusBarHeight();
		assertEquals(screen, activity.adView.getY() + height, 0);
	}

	@Test
	public void millennialShowsWhenLoadedAndATapDisablesIt() {
		NativeEngine.set("getMillenialEnabled", "1");
		Launch.start();
		Launch.tick(1);
		// With MoPub not enabled, the Millennial banner takes child index 3, the slot that MoPub's
		// banner holds in the test above.
		View millennial = DemoActivity.layout.getChildAt(3);
		assertTrue(millennial instanceof MMAdView);
		assertEquals(View.VISIBLE, millennial.getVisibility());
		assertTrue(NativeEngine.log().contains("addAdRefresh 4\n"));

		millennial.performClick();
		// Idling runs whatever the tap handler posted to the main thread before visibility is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, millennial.getVisibility());
		// The order is fixed: disableMillennial comes directly before addAdClick 4.
		assertTrue(NativeEngine.log().contains("disableMillennial\naddAdClick 4\n"));
	}

	@Test
	public void flurryBannerIsDisplayedAndAClickRemovesIt() {
		NativeEngine.set("getFlurryId", "space");
		Launch.start();
		Launch.tick(1);
		// The Flurry stub tags its banner with the ad space name, so a lookup by that tag finds
		// it, and after the click finds nothing.
		View flurry = DemoActivity.layout.findViewWithTag("space");
		assertNotNull(flurry);

		flurry.performClick();
		// No idle is needed here, because the removal and disableFlurry both happen during
		// performClick.
		assertNull(DemoActivity.layout.findViewWithTag("space"));
		assertTrue(NativeEngine.log().contains("disableFlurry\n"));
	}

	@Test
	public void clicksHideAndDisableTheBannerAndReachTheEngine() {
		NativeEngine.set("getAdmobEnabled", "1");
		NativeEngine.set("getMopubEnabled", "1");
		DemoActivity activity = Launch.start().get();
		Launch.tick(1);
		activity.adView.performClick();
		activity.moPubView.performClick();
		Launch.tick(1);
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		assertEquals(View.INVISIBLE, activity.moPubView.getVisibility());
		String log = NativeEngine.log();
		// The two banners log in opposite orders: AdMob logs the click before disableAdmob, while
		// MoPub logs disableMopub before its click. The log is passed as the message so that a
		// failure shows it.
		assertTrue(log, log.contains("addAdClick 2\ndisableAdmob\n"));
		assertTrue(log, log.contains("disableMopub\naddAdClick 16384\n"));
	}

	@Test
	public void failuresSetTheErrorFlags() {
		DemoActivity activity = Launch.start().get();
		Launch.tick(1);
		// The failures are fed straight into each listener, because the stubs' loads always
		// succeed and would never report one.
		activity.adView.getAdListener().onAdFailedToLoad(3);
		activity.onBannerFailed(activity.moPubView, MoPubErrorCode.NO_FILL);
		activity.requestFailed((MMAdView) DemoActivity.layout.getChildAt(3), new MMException(1));
		activity.spaceDidFailToReceiveAd("space");
		assertTrue(DemoActivity.admobError);
		assertTrue(DemoActivity.mopubError);
		assertTrue(DemoActivity.millennialError);
		assertFalse(DemoActivity.millennialAdLoaded);
		assertTrue(DemoActivity.flurryError);

		// The flag is reset first so that the assertions show shouldDisplayAd refusing a
		// WEB_TAKEOVER ad and setting flurryError again by itself.
		DemoActivity.flurryError = false;
		assertFalse(activity.shouldDisplayAd("space", FlurryAdType.WEB_TAKEOVER));
		assertTrue(DemoActivity.flurryError);
	}
}
