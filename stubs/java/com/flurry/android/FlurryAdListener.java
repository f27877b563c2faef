package com.flurry.android;

/** Stand-in for the Flurry SDK's ad listener (an ad service, not rebuilt). */
public interface FlurryAdListener {
	boolean shouldDisplayAd(String adSpace, FlurryAdType type);

	void onVideoCompleted(String adSpace);

	void onRendered(String adSpace);

	void onAdClosed(String adSpace);

	void onAdOpened(String adSpace);

	void onAdClicked(String adSpace);

	void onApplicationExit(String adSpace);

	void onRenderFailed(String adSpace);

	void spaceDidReceiveAd(String adSpace);

	void spaceDidFailToReceiveAd(String adSpace);
}
