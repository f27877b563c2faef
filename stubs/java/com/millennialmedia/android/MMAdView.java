package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Millennial Media SDK's banner (an ad service, not rebuilt): a yellow block of the
 * width and height given in dp. getAd reports requestCompleted later on the main thread; a click
 * reports onSingleTap.
 */
public class MMAdView extends View implements MMAd {
	private String apid;
	private int width;
	private int height;
	private RequestListener listener;

	public MMAdView(Context context) {
		super(context);
		setBackgroundColor(Color.YELLOW);
		setOnClickListener(v -> listener.onSingleTap(this));
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	@Override
	public String getApid() {
		return apid;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void setMMRequest(MMRequest request) {
	}

	public void getAd() {
		// Always completes and never calls requestFailed, unlike the SDK when no ad is served.
		new Handler(Looper.getMainLooper()).post(() -> listener.requestCompleted(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(width * density), Math.round(height * density));
	}
}
