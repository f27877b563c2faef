package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the MoPub SDK's banner (an ad service, not rebuilt): a blue 320 x 50 dp block. A load
 * reports success later on the main thread; a click reports onBannerClicked.
 */
public class MoPubView extends View {
	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	private BannerAdListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MoPubView(Context context) {
		super(context);
		setBackgroundColor(Color.BLUE);
		setOnClickListener(v -> listener.onBannerClicked(this));
	}

	/**
	 * Ignored here, while MoPub needs the unit id to fetch an ad.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// Always reports onBannerLoaded and never onBannerFailed, with no request made.
		handler.post(() -> listener.onBannerLoaded(this));
	}

	/** Drops a load that has not reported yet. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(320 * density), Math.round(50 * density));
	}
}
