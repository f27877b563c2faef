package com.flurry.android;

import android.content.Context;

/** Stand-in for the Flurry analytics session (an ad service, not rebuilt): it records nothing. */
public final class FlurryAgent {
	public static void onEndSession(Context context) {
	}
}
