package com.vellebex.sketch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity
{
  private final int splashDelay = 2000;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash_layout);
    // Posts OpenSketchRunnable on this thread's looper after the splash delay.
    new Handler().postDelayed(new OpenSketchRunnable(this), splashDelay);
  }
}
