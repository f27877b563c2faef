package com.mopub.mobileads;

/** Stand-in for the MoPub SDK's error codes (an ad service, not rebuilt). */
public enum MoPubErrorCode {
	/**
	 * Only NO_FILL exists here, while MoPub's enum has many more codes, such as NETWORK_TIMEOUT.
	 */
	NO_FILL
}
