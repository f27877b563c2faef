package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the AdMob SDK's banner (an ad service, not rebuilt): a green block of its size. A
 * load reports success later on the main thread; a click reports opened, left application, closed.
 */
public class AdView extends View {
	private AdSize adSize;
	private AdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.GREEN);
		setOnClickListener(v -> {
			listener.onAdOpened();
			listener.onAdLeftApplication();
			listener.onAdClosed();
		});
	}

	/**
	 * The unit id is ignored here, while the SDK needs it to request an ad.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public AdListener getAdListener() {
		return listener;
	}

	public void loadAd(AdRequest request) {
		// Always reports onAdLoaded and never onAdFailedToLoad, with no network request.
		handler.post(() -> listener.onAdLoaded());
	}

	/** Drops a load that has not reported yet. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
	}
}
