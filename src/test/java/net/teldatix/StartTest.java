/*
 * Checks start-up alone, with no tick. The engine must receive the device's MAC address,
 * connectivity 1 and its set-up calls in a fixed order. The content view must hold a
 * RelativeLayout whose first child is DemoGLSurfaceView.
 */
package net.teldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void clearEngine() {
		NativeEngine.clear();
	}

	@Test
	public void startHandsTheEngineTheDeviceAndShowsTheGameView() {
		DemoActivity activity = Launch.start().get();

		String log = NativeEngine.log();
		// The address Android gives apps in place of the real hardware address. The log is passed
		// as the message so that a failure shows it.
		assertTrue(log, log.contains("setMacAddress 02:00:00:00:00:00\n"));
		assertTrue(log, log.contains("sendNetworkConnectivity 1\n"));
		// One contains check over the joined lines pins both the calls and their order, with no
		// other call between them.
		assertTrue(log, log.contains("initFileSys\nsetEnvObj\ncreateEngine\ncreateBufferQueueAudioPlayer\n"
				+ "nativeLocale Eng\ngetLocale\n"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(RelativeLayout.class, content.getChildAt(0).getClass());
		assertEquals(DemoGLSurfaceView.class, ((ViewGroup) content.getChildAt(0)).getChildAt(0).getClass());
		assertEquals("net.teldatix", activity.getPackageName());
	}
}
