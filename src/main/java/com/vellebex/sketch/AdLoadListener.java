/*
 * Listens for interstitial ad events for the sketch activity. On a successful load it calls a() on
 * the activity's interstitial ad, and on a failure it formats the reason from getAdErrorReason.
 */
package com.vellebex.sketch;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener
extends AdListener {

	final SketchActivity activity;

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		String.format("onAdFailedToLoad (%s)", new Object[] {
			SketchActivity.getAdErrorReason(errorCode)
		});
	}

	@Override
	public final void onAdLoaded() {
		activity.interstitialAd.a();
	}

	AdLoadListener(final SketchActivity activity) {
		this.activity = activity;
	}
}
