package com.millennialmedia.android;

/** Stand-in for the Millennial Media SDK's ad request (an ad service, not rebuilt): it carries nothing. */
public class MMRequest {
}
