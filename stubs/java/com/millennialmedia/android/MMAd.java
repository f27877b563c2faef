package com.millennialmedia.android;

/** Stand-in for the Millennial Media SDK's ad (an ad service, not rebuilt). */
public interface MMAd {
	String getApid();
}
