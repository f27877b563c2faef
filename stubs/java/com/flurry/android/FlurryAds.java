package com.flurry.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Flurry SDK's ads (an ad service, not rebuilt). A fetch reports spaceDidReceiveAd
 * later on the main thread; displayAd adds the space's banner, a magenta 50 dp high block, to the
 * group once, removeAd takes it out; a click on it reports onAdClicked.
 */
public final class FlurryAds {
	private static FlurryAdListener listener;

	public static void setAdListener(FlurryAdListener adListener) {
		listener = adListener;
	}

	public static void fetchAd(Context context, String adSpace, ViewGroup group, FlurryAdSize size) {
		// This stub always reports success without any request and ignores the group and the size,
		// whereas the SDK can answer with spaceDidFailToReceiveAd.
		new Handler(Looper.getMainLooper()).post(() -> listener.spaceDidReceiveAd(adSpace));
	}

	public static void displayAd(Context context, String adSpace, ViewGroup group) {
		if (group.findViewWithTag(adSpace) != null) {
			return;
		}
		View banner = new View(context);
		banner.setTag(adSpace);
		banner.setBackgroundColor(Color.MAGENTA);
		banner.setOnClickListener(v -> listener.onAdClicked(adSpace));
		int height = Math.round(50 * context.getResources().getDisplayMetrics().density);
		group.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	public static void removeAd(Context context, String adSpace, ViewGroup group) {
		group.removeView(group.findViewWithTag(adSpace));
	}
}
