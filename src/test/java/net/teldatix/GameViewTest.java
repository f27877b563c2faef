package net.teldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
	private DemoGLSurfaceView view;

	@Before
	public void start() {
		NativeEngine.clear();
		Launch.start();
		view = (DemoGLSurfaceView) DemoActivity.layout.getChildAt(0);
		NativeEngine.clear();
	}

	private boolean touch(int action) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int p = 0; p < 2; p++) {
			properties[p] = new MotionEvent.PointerProperties();
			properties[p].id = p;
			coords[p] = new MotionEvent.PointerCoords();
			coords[p].x = 10 + p;
			coords[p].y = 20 + p;
		}
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void rendererReachesTheEngine() {
		view.mRenderer.onSurfaceCreated(null, null);
		view.mRenderer.onSurfaceChanged(null, 320, 470);
		view.mRenderer.onDrawFrame(null);
		assertEquals("nativeInit\nnativeResize 320 470\nnativeRender\n", NativeEngine.log());
	}

	@Test
	public void destroyingTheSurfaceReachesNativeDone() {
		view.surfaceDestroyed(view.getHolder());
		assertEquals("nativeDone\n", NativeEngine.log());
	}

	@Test
	public void touchesSendEachPointerAndAreConsumed() {
		assertTrue(touch(MotionEvent.ACTION_DOWN));
		assertTrue(touch(MotionEvent.ACTION_MOVE));
		assertTrue(touch(MotionEvent.ACTION_UP));
		assertEquals("sendMultitouchDown 0 10 20\nsendMultitouchDown 1 11 21\n"
				+ "sendMultitouchDown 0 10 20\nsendMultitouchDown 1 11 21\n"
				+ "sendMultitouchUp 0 10 20\nsendMultitouchUp 1 11 21\n", NativeEngine.log());
	}
}
