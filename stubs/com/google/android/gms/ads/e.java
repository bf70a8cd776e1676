// Stand-in for the ad service's interstitial (stubs/): a request is only kept, since there is no
// ad server to ask; the listener hears of a load only when something calls it; a() marks it shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class e {
  public b_2 request;
  public AdListener listener;
  public boolean shown;

  public e(Context context) {
  }

  public void a(String adUnitId) {
  }

  public void a(AdListener listener) {
    this.listener = listener;
  }

  public void a(b_2 request) {
    this.request = request;
  }

  public void a() {
    shown = true;
  }
}
