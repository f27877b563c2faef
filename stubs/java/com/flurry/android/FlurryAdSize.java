package com.flurry.android;

/** Stand-in for the Flurry SDK's ad sizes (an ad service, not rebuilt). */
public enum FlurryAdSize {
	BANNER_BOTTOM
}
