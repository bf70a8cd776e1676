// Stand-in for the ad service's banner (stubs/): a grey slot of the banner's size saying "Ad".
// A request is only kept; there is no ad server to ask.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here, whereas the library's AdView is a ViewGroup.
 */
public final class AdView extends TextView {
  public b_2 request;

  public AdView(Context context) {
    super(context);
    setText("Ad");
    setGravity(Gravity.CENTER);
    setBackgroundColor(0xFFBDBDBD);
    setTextColor(0xFF212121);
  }

  public void a(d size) {
    float density = getResources().getDisplayMetrics().density;
    setWidth((int) (size.width * density));
    setHeight((int) (size.height * density));
  }

  public void a(String adUnitId) {
  }

  public void a(b_2 request) {
    this.request = request;
  }
}
