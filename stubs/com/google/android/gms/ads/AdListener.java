// Stand-in for the ad service's listener (stubs/): there is no ad server here.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdLoaded() {
  }
}
