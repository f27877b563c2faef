/*
 * Checks that DemoGLSurfaceView passes renderer callbacks, surface destruction and touch events on
 * to the engine, comparing the engine log exactly. The view is the first child of the activity's
 * layout. The log is cleared after start, so each test sees only its own calls. touch builds
 * multi-pointer MotionEvents whose coordinates follow from the pointer ids, so each log line can
 * be traced back to its finger.
 */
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
		// Clears again after start to drop the start-up calls, so the logs below can be compared
		// whole.
		NativeEngine.clear();
	}

	/** Sends an event with a finger for each of ids, in that order, finger n at (10 + n, 20 + n). */
	private boolean touch(int action, int... ids) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int p = 0; p < ids.length; p++) {
			properties[p] = new MotionEvent.PointerProperties();
			properties[p].id = ids[p];
			coords[p] = new MotionEvent.PointerCoords();
			// For example, id 1 gives (11, 21), which the log lines echo.
			coords[p].x = 10 + ids[p];
			coords[p].y = 20 + ids[p];
		}
		// Times, meta and button state, device, edge flags, source and flags are all 0, and both
		// precisions are 1. The result tells whether the view consumed the event.
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void rendererReachesTheEngine() {
		// The renderer is called directly with null GL objects, so no GL context is needed. The
		// log must show init, resize and render in that order.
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
		assertTrue(touch(MotionEvent.ACTION_DOWN, 0, 1));
		assertTrue(touch(MotionEvent.ACTION_MOVE, 0, 1));
		assertTrue(touch(MotionEvent.ACTION_UP, 0, 1));
		// DOWN and MOVE both send sendMultitouchDown for every pointer, while UP sends
		// sendMultitouchUp for every pointer.
		assertEquals("sendMultitouchDown 0 10 20\nsendMultitouchDown 1 11 21\n"
				+ "sendMultitouchDown 0 10 20\nsendMultitouchDown 1 11 21\n"
				+ "sendMultitouchUp 0 10 20\nsendMultitouchUp 1 11 21\n", NativeEngine.log());
	}

	@Test
	public void aLiftedOrCancelledFingerIsReleasedUnderItsOwnId() {
		// The first of two fingers lifts, the other moves on alone, then the gesture is cancelled.
		touch(MotionEvent.ACTION_POINTER_UP, 0, 1);
		// POINTER_UP carries pointer index 0 in its index bits, so only id 0 must be released. The
		// finger with id 1 then keeps moving, and the cancel releases it.
		touch(MotionEvent.ACTION_MOVE, 1);
		touch(MotionEvent.ACTION_CANCEL, 1);
		assertEquals("sendMultitouchUp 0 10 20\n"
				+ "sendMultitouchDown 1 11 21\n"
				+ "sendMultitouchUp 1 11 21\n", NativeEngine.log());
	}
}
