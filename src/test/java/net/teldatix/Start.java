/*
 * Not a check: a single test that starts DemoActivity, ticks five times, then prints the content
 * view's tree and the engine log to standard output. It clears nothing first, so the getters
 * answer whatever values the engine holds at that point.
 */
package net.teldatix;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs DemoActivity under Robolectric with the stand-ins of stubs/, as the program is,
 * and prints what the screen holds and what the engine stand-in was told. Run it with
 * mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		DemoActivity activity = Launch.start().get();
		Launch.tick(5);
		System.out.println("Screen:");
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		System.out.println("Engine log:");
		System.out.print(NativeEngine.log());
	}

	private static void print(View view, String indent) {
		// VISIBLE 0, INVISIBLE 4 and GONE 8 divided by INVISIBLE give 0, 1 and 2, the indexes into
		// this array.
		String[] visibility = {"visible", "invisible", "gone"};
		System.out.printf("%s%s %s at %.0f,%.0f size %dx%d%n", indent, view.getClass().getSimpleName(),
				visibility[view.getVisibility() / View.INVISIBLE], view.getX(), view.getY(),
				view.getWidth(), view.getHeight());
		// Recurses into groups, indenting each level by two more spaces.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
