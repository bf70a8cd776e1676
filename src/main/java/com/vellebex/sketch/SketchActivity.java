/*
 * Main drawing screen. It publishes the default SharedPreferences through PreferencesHolder,
 * builds the DrawingCanvas, menu dialog and ads, and moves sketches between the canvas History and
 * ImageStore. onPause saves the current History state with the canvas bitmap and stops the render
 * thread; onResume brings the render thread back and reloads the latest stored sketch. A sketch
 * picked through onActivityResult is loaded into History instead, and a flag keeps the following
 * onResume from replacing it.
 */
package com.vellebex.sketch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.vellebex.sketch.data.History;
import com.vellebex.sketch.model.SketchState;

import java.io.File;

public class SketchActivity extends Activity
{
  private AdView adView;
  MenuDialog menuDialog;
  com.google.android.gms.ads.e interstitialAd;
  private DrawingCanvas drawingCanvas;
  File pickedFile;
  ImageButton menuButton;
  /**
   * Set when onActivityResult has just loaded a picked sketch. Android delivers the result before
   * onResume, which then clears the flag instead of loading the latest stored sketch over the
   * picked one.
   */
  private boolean restoringFromPicker = false;
  final ImageStore imageStore = new ImageStore(this);

  /**
   * Maps codes 0 to 3 to a short text; for example, 2 gives "Network Error". Any other code gives
   * the empty string.
   */
  static String getAdErrorReason(int errorCode)
  {
    String reason = "";
    switch (errorCode)
    {
    case 0:
      reason = "Internal error";
      break;
    case 1:
      reason = "Invalid request";
      break;
    case 2:
      reason = "Network Error";
      break;
    case 3:
      reason = "No fill";
      break;
    default:
      break;
    }
    return reason;
  }

  /**
   * Reads the "_data" column for the URI. If the query returns no cursor, the URI's own path is
   * used; a cursor without that column or without a row gives null.
   */
  private String getFilePath(Uri uri)
  {
    // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
    Cursor cursor = managedQuery(uri, new String[] { "_data" }, null, null, null);
    String path;
    if (cursor != null)
    {
      int columnIndex = cursor.getColumnIndex("_data");
      path = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
    }
    else
    {
      path = uri.getPath();
    }
    return path;
  }

  /**
   * Reads PreferencesHolder.preferences, so onCreate must have assigned that field first. As in
   * PreferencesActivity, any value but "PORT" requests landscape.
   */
  private void applyOrientation()
  {
    String portrait = "PORT";
    String orientation = PreferencesHolder.preferences.getString("orientation", portrait);
    if (!portrait.equals(orientation))
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      return;
    }
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  final ImageStore getImageStore()
  {
    return this.imageStore;
  }

  /**
   * Looks up the surface_layout view on the first call and caches it, so setContentView must
   * already have run.
   */
  final DrawingCanvas getDrawingCanvas()
  {
    if (this.drawingCanvas == null)
      this.drawingCanvas = findViewById(R.id.surface_layout);
    new StringBuilder("DrawingCanvas Width:").append(this.drawingCanvas.getWidth()).append(", DrawingCanvas Height:").append(this.drawingCanvas.getHeight());
    return this.drawingCanvas;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // getFilePath runs its query again for the File below.
    if ((resultCode == RESULT_OK) && (data != null) && (getFilePath(data.getData()) != null))
    {
      this.pickedFile = new File(getFilePath(data.getData()));
      if (this.pickedFile.canRead())
      {
        switch (requestCode)
        {
        // Request code 1 loads the picked file as a sketch. A null result leaves the canvas as it
        // is, and running out of memory shows a toast instead of crashing.
        case 1:
          try
          {
            SketchState sketch = this.imageStore.loadSketch(this.pickedFile);
            if (sketch != null)
            {
              this.restoringFromPicker = true;
              getDrawingCanvas().getHistory().load(sketch);
            }
          }
          catch (OutOfMemoryError error)
          {
            Toast.makeText(getApplicationContext(), R.string.out_of_memory_issue, Toast.LENGTH_LONG).show();
          }
          break;
        default:
          break;
        }
      }
      else
      {
        new StringBuilder("Unable to read picked file: ").append(this.pickedFile);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Assigned before setContentView, because inflating the layout builds the DrawingCanvas, whose
    // StrokeRenderer reads this field in its constructor.
    PreferencesHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Each key is written back with its current value or its default. After the first launch they
    // therefore exist as "", "", "PORT" and 0.
    SharedPreferences.Editor editor = PreferencesHolder.preferences.edit();
    editor.putString("canvas_size_port", PreferencesHolder.preferences.getString("canvas_size_port", ""));
    editor.putString("canvas_size_land", PreferencesHolder.preferences.getString("canvas_size_land", ""));
    editor.putString("orientation", PreferencesHolder.preferences.getString("orientation", "PORT"));
    editor.putInt("b_size", PreferencesHolder.preferences.getInt("b_size", 0));
    editor.commit();
    setContentView(R.layout.main);
    applyOrientation();
    // The stored b_size replaces the width StrokeRenderer read from paint.stroke.width. The
    // default 0 gives Android's one-pixel hairline.
    int brushSize = PreferencesHolder.preferences.getInt("b_size", 0);
    getDrawingCanvas().painter.getStrokePaint().setStrokeWidth(brushSize);
    // Built after the canvas lookup, so the dialog receives the same cached DrawingCanvas.
    this.menuDialog = new MenuDialog(this, getDrawingCanvas());
    this.menuButton = findViewById(R.id.menu_button);
    this.menuButton.setOnClickListener(new MenuKeyClickListener(this));
    AlphaAnimation animation = new AlphaAnimation(0.85F, 0.85F);
    animation.setDuration(0L);
    animation.setFillAfter(true);
    this.interstitialAd = new com.google.android.gms.ads.e(this);
    this.interstitialAd.a("INTERSTITIAL_AD_UNIT_ID");
    this.interstitialAd.a(new AdLoadListener(this));
    com.google.android.gms.ads.b_2 interstitialRequest = new com.google.android.gms.ads.c_2().a();
    this.interstitialAd.a(interstitialRequest);
    this.adView = new AdView(this);
    this.adView.a(com.google.android.gms.ads.d.g);
    this.adView.a("BANNER_AD_UNIT_ID");
    ((LinearLayout)findViewById(R.id.admob_rlv)).addView(this.adView);
    com.google.android.gms.ads.b_2 bannerRequest = new com.google.android.gms.ads.c_2().a();
    this.adView.a(bannerRequest);
    // first_run is true until it is stored as false here, so the hint shows once.
    boolean firstRun = PreferencesHolder.preferences.getBoolean("first_run", true);
    if (firstRun)
    {
      Toast toast = Toast.makeText(this, R.string.how_to_use, Toast.LENGTH_LONG);
      toast.show();
      new ToastRepeatTimer(this, toast).start();
      SharedPreferences.Editor firstRunEditor = PreferencesHolder.preferences.edit();
      firstRunEditor.putBoolean("first_run", false);
      firstRunEditor.commit();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = false;
    // Back closes the open menu, otherwise it asks before exiting. handled stays false in this
    // branch.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
    {
      if ((this.menuDialog != null) && (this.menuDialog.isShowing()))
      {
        if (!isFinishing())
          this.menuDialog.dismiss();
      }
      else
      {
        // setCancelable(false) means back or an outside touch can't close the exit prompt; one of
        // its three buttons must be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.drawable.icon);
        builder.setMessage("Are you sure you want to exit?");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Yes", new FinishOnClickListener(this));
        builder.setNeutralButton("More Apps", new MarketLinkClickListener(this));
        builder.setNegativeButton("No", new DismissOnClickListener(this));
        builder.create().show();
      }
    }
    else
    {
      // Every key other than a back press goes to the Activity's default handling.
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // The menu dialog sees the key first; when it returns true, the activity's own handling is
    // skipped.
    return ((this.menuDialog != null) && (this.menuDialog.onKeyUp(keyCode, event))) || super.onKeyUp(keyCode, event);
  }

  @Override
  public void onLowMemory()
  {
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // looks up the canvas view if not done yet
    getDrawingCanvas();
    // When History is empty, nothing is saved and the render thread keeps running.
    if (!History.isEmpty())
    {
      getDrawingCanvas();
      SketchState sketch = History.current();
      // The bitmap is read before stopRenderThread, because that call sets the canvas's bitmap to
      // null once the thread has joined.
      Bitmap bitmap = this.drawingCanvas.bitmap;
      this.drawingCanvas.stopRenderThread();
      if (bitmap != null)
      {
        SaveBitmapThread saveThread = new SaveBitmapThread(this, sketch, bitmap);
        // run() is called instead of start(), so the save finishes on this thread before onPause
        // returns.
        saveThread.run();
      }
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    applyOrientation();
    // getRenderThread makes a new thread if onPause cleared the old one, starting it only while
    // the surface exists. unpause is then called on whichever thread is current.
    getDrawingCanvas().getRenderThread().unpause();
    if (this.restoringFromPicker)
    {
      this.restoringFromPicker = false;
    }
    else
    {
      try
      {
        // Other failures while loading are logged and do not stop the activity from resuming.
        SketchState sketch = this.imageStore.loadLatestSketch();
        if (sketch != null)
          getDrawingCanvas().getHistory().load(sketch);
      }
      catch (OutOfMemoryError error)
      {
        Toast.makeText(getApplicationContext(), R.string.out_of_memory_issue, Toast.LENGTH_LONG).show();
      }
      catch (Throwable throwable)
      {
        Log.w("Sketch Something", throwable);
      }
    }
  }
}
