package com.millennialmedia.android;

/** Stand-in for the Millennial Media SDK's request error (an ad service, not rebuilt). */
public class MMException extends Exception {
	private final int code;

	public MMException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
