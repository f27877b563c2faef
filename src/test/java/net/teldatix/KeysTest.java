/*
 * Checks DemoActivity's key handling: released letters and digits reach the engine through
 * sendKey, and Back toggles the soft keyboard's window state unless the engine reports a game in
 * progress. back sends a Back key-down straight to onKeyDown. softInputState masks the window's
 * soft input mode down to its state bits, so only keyboard visibility is compared.
 */
package net.teldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
	private DemoActivity activity;

	@Before
	public void start() {
		NativeEngine.clear();
		activity = Launch.start().get();
		NativeEngine.clear();
	}

	private boolean back() {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private int softInputState() {
		return activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
	}

	@Test
	public void keyUpSendsLettersAndDigitsAsAscii() {
		for (int key : new int[] {KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_SPACE}) {
			activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		// C and 5 arrive as their ASCII codes 67 and 53. Space, neither a letter nor a digit,
		// arrives as 0.
		assertEquals("sendKey 67\nsendKey 53\nsendKey 0\n", NativeEngine.log());
	}

	@Test
	public void backOutsideAGameTogglesTheSoftKeyboard() {
		// Two presses in a row must flip the state from always visible to always hidden, and each
		// press must be reported as consumed.
		assertTrue(back());
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE, softInputState());
		assertTrue(back());
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, softInputState());
	}

	@Test
	public void backInAGameTogglesNothing() {
		NativeEngine.set("getInGame", "1");
		int state = softInputState();
		assertTrue(back());
		assertEquals(state, softInputState());
		// While getInGame answers 1, no setKbd call may reach the engine.
		assertFalse(NativeEngine.log().contains("setKbd"));
	}
}
