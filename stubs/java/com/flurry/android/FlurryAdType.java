package com.flurry.android;

/** Stand-in for the Flurry SDK's ad types (an ad service, not rebuilt). */
public enum FlurryAdType {
	WEB_BANNER, WEB_TAKEOVER
}
