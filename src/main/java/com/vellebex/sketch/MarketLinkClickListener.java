/*
 * Dialog button handler that opens the android_dev_market_url string with ACTION_VIEW. If starting
 * that activity throws, for example when no app handles the link, it opens the
 * browser_dev_market_url string instead.
 */
package com.vellebex.sketch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketLinkClickListener
implements
DialogInterface.OnClickListener {

	final SketchActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.android_dev_market_url)));
			activity.startActivity(intent);
			return;
		} catch (final Exception e) {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.browser_dev_market_url)));
			activity.startActivity(intent);
		}
	}

	MarketLinkClickListener(final SketchActivity activity) {
		this.activity = activity;
	}
}
