/*
 * Starts the app through Screen.start() and checks what the sketch screen shows. The canvas bitmap
 * must be as wide as the view, the menu button visible and a banner the first child of the ad
 * layout. A drawn stroke must reach the screen shot, and the banner and interstitial must get
 * requests, with a loaded interstitial shown.
 */
package com.vellebex.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class StartTest extends Screen {

  @Test
  public void splashLeadsToTheSketchScreenWithCanvasMenuButtonAndBanner() throws Exception {
    start();
    assertEquals(canvas.getWidth(), canvas.bitmap.getWidth());
    assertEquals(View.VISIBLE, activity.menuButton.getVisibility());
    assertTrue(((LinearLayout) activity.findViewById(R.id.admob_rlv)).getChildAt(0) instanceof AdView);
    // A horizontal line at y = 200 from x 20 to 300. The check below counts ink in the 5 px band
    // from y 198 to 202 around it.
    stroke(20, 200, 300, 200);
    // The render thread has put the canvas, with the stroke, on the screen.
    Bitmap screen = StartApp.screenShot(activity);
    // This point is far from the stroke, so it must stay white.
    assertEquals(0xFFFFFFFF, screen.getPixel(160, 300));
    assertTrue(inked(screen, 20, 198, 300, 203) > 100);
  }

  @Test
  public void adsAreRequestedAndALoadedInterstitialShows() {
    start();
    AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.admob_rlv)).getChildAt(0);
    assertNotNull(banner.request);
    assertNotNull(activity.interstitialAd.request);
    assertTrue(activity.interstitialAd.listener instanceof AdLoadListener);
    // Nothing here loads an ad, so the test calls the listener itself; onAdLoaded is expected to
    // show the interstitial.
    activity.interstitialAd.listener.onAdLoaded();
    assertTrue(activity.interstitialAd.shown);
    // A failed load must be taken without throwing.
    activity.interstitialAd.listener.onAdFailedToLoad(2);
    assertEquals("Internal error", SketchActivity.getAdErrorReason(0));
    assertEquals("No fill", SketchActivity.getAdErrorReason(3));
    // Code 4 has no reason text.
    assertEquals("", SketchActivity.getAdErrorReason(4));
  }
}
