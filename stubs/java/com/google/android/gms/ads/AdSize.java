package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/** Stand-in for the AdMob SDK's banner size (an ad service, not rebuilt): SMART_BANNER alone. */
public final class AdSize {
	/** Full width; 32, 50 or 90 dp high for screens up to 400, up to 720 and over 720 dp high. */
	public static final AdSize SMART_BANNER = new AdSize();

	public int getWidthInPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float screenHeight = metrics.heightPixels / metrics.density;
		int height = screenHeight <= 400 ? 32 : screenHeight <= 720 ? 50 : 90;
		return Math.round(height * metrics.density);
	}
}
