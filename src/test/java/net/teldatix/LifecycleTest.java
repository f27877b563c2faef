/*
 * Checks what DemoActivity does on pause, resume and destroy. The wake lock and the accelerometer
 * listener must be released and taken back, the engine must hear nativePause and then
 * nativeResume, a loaded MoPub banner must be hidden on resume unless the AdMob banner was
 * clicked, and destroy must end with quitApp. Setup enables Mobfox and MoPub and ticks once so the
 * banners load, then clears the log. Because clear also forgets values, getMopubEnabled is set
 * again.
 */
package net.teldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	private ActivityController<DemoActivity> controller;

	@Before
	public void start() {
		NativeEngine.clear();
		NativeEngine.set("getMobfoxEnabled", "1");
		NativeEngine.set("getMopubEnabled", "1");
		controller = Launch.start();
		Launch.tick(1);
		NativeEngine.clear();
		NativeEngine.set("getMopubEnabled", "1");
	}

	@Test
	public void pauseReleasesAndResumeTakesTheWakeLockAndTheAccelerometer() {
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Without a sensor argument, hasListener checks for a registration on any sensor at all.
		assertFalse(shadowOf(DemoActivity.mSensorManager).hasListener(controller.get()));
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(shadowOf(DemoActivity.mSensorManager).hasListener(controller.get(), DemoActivity.mAccelerometer));
		assertTrue(NativeEngine.log().startsWith("nativePause\nnativeResume\n"));
	}

	@Test
	public void resumeHidesAndDisablesALoadedMopubBanner() {
		controller.pause().resume();
		assertEquals(View.INVISIBLE, controller.get().moPubView.getVisibility());
		assertTrue(NativeEngine.log().contains("disableMopub\n"));
	}

	@Test
	public void resumeAfterAnAdmobClickKeepsTheMopubBanner() {
		NativeEngine.set("getAdmobEnabled", "1");
		// The click happens before pause, so the resume that follows must keep MoPub's banner
		// visible and log no disableMopub.
		controller.get().adView.performClick();
		controller.pause().resume();
		assertEquals(View.VISIBLE, controller.get().moPubView.getVisibility());
		assertFalse(NativeEngine.log().contains("disableMopub\n"));
	}

	@Test
	public void destroyQuitsTheEngine() {
		// The lifecycle is walked in order, pause then stop then destroy, and quitApp must be the
		// last engine call.
		controller.pause().stop().destroy();
		assertTrue(NativeEngine.log().endsWith("quitApp\n"));
	}
}
