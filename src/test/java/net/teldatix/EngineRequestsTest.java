/*
 * Checks how DemoActivity acts on the requests it reads from the engine during a tick. Each test
 * presets getters with NativeEngine.set, ticks, and then inspects what Robolectric's shadows
 * recorded: started intents, toasts, the vibrator, the finishing state or the engine log. Every
 * test gets a freshly started activity after a cleared engine.
 */
package net.teldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EngineRequestsTest {
	private DemoActivity activity;

	@Before
	public void start() {
		NativeEngine.clear();
		activity = Launch.start().get();
	}

	/**
	 * Pops the next intent the activity started, so successive calls check the opened links one by
	 * one, in order.
	 */
	private void assertOpened(String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void facebookShareOpensTheSharePageForTheEnginesLink() {
		NativeEngine.set("doFB", "1");
		NativeEngine.set("getFBlinkUrl", "https://example.com/a?b=1");
		Launch.tick(1);
		// The link is percent-encoded as a query value: ':' becomes %3A, '/' becomes %2F, '?'
		// becomes %3F and '=' becomes %3D.
		assertOpened("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fexample.com%2Fa%3Fb%3D1");
	}

	@Test
	public void openUrlOpensTheLinkAndVotesOnlyForTheStoreLink() {
		NativeEngine.set("doOpenUrl", "1");
		NativeEngine.set("getUrl", "https://example.com/");
		Launch.tick(1);
		assertOpened("https://example.com/");
		// An ordinary link shows no toast. shownToastCount counts every toast since start, so the
		// 1 below means only the store page of this package produced one.
		assertEquals(0, ShadowToast.shownToastCount());

		String store = "https://play.google.com/store/apps/details?id=net.teldatix";
		NativeEngine.set("doOpenUrl", "1");
		NativeEngine.set("getUrl", store);
		Launch.tick(1);
		assertOpened(store);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void vibrateRequestVibratesOnce() {
		NativeEngine.set("doVibrate", "1");
		Launch.tick(2);
		// This expects a single vibration of 160 ms. Splitting with limit -1 keeps trailing empty
		// pieces, so the piece count minus one is exactly the number of stopVibrate lines, which
		// must be 1 over two ticks.
		assertEquals(160, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(1, NativeEngine.log().split("stopVibrate", -1).length - 1);
	}

	@Test
	public void exitRequestFinishesTheActivity() {
		NativeEngine.set("doExit", "1");
		Launch.tick(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tickSendsNoConnectivityWithoutANetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection, and the last engine call of the tick must
		// then report 0.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Launch.tick(1);
		assertTrue(NativeEngine.log().endsWith("sendNetworkConnectivity 0\n"));
	}

	/** Ticks once more at tick 600, with the default time zone set so that the local hour is this one. */
	private void tick600At(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Maps the wanted hour difference into -12 to 11. For example, with hour 22 and utcHour 3:
		// 22 - 3 + 12 = 31, floorMod gives 7, minus 12 gives -5, so the zone is GMT-5 and 3 - 5
		// gives local hour 22.
		int offset = Math.floorMod(hour - utcHour + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
		// With the counter at 599, the single tick that follows is the 600th.
		activity.toastCounter = 599;
		Launch.tick(1);
	}

	@Test
	public void alertShowsAtTick600FromEightInTheEvening() {
		// The default zone is JVM-wide, so it is saved here and restored in finally to keep later
		// tests from running in a shifted zone.
		TimeZone zone = TimeZone.getDefault();
		NativeEngine.set("getMobfoxEnabled", "1");
		NativeEngine.set("getAdmobEnabled", "1");
		NativeEngine.set("getAlertText", "Time for a break");
		Launch.tick(1);
		try {
			tick600At(12);
			// At local noon no toast may appear. At 22 the engine's alert text must be the latest
			// toast.
			assertNull(ShadowToast.getLatestToast());
			tick600At(22);
			assertEquals("Time for a break", ShadowToast.getTextOfLatestToast());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
