/*
 * Drives the sketch screen's menu dialog through the Screen helpers. The tests cover opening and
 * closing it, the show-all and 100% views, pinch, pan and long-press zoom gestures on it, the
 * preferences screen, the rate and exit links, and the first-run hint. Each test calls start()
 * first, which builds a new SketchActivity and sets activity and canvas; tap, swipe, click and
 * withoutMarket then act on those fields. Preferences are written through
 * PreferencesHolder.preferences and committed before the menu item that reads them is tapped, so
 * the app sees them at once.
 */
package com.vellebex.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends Screen {

  /**
   * The menu button toggles the menu, the menu key opens it, and its close button and the back key
   * close it. The last assert shows that back, while the menu is open, closes only the menu and
   * raises no exit question, unlike back on the activity in askToExit.
   */
  @Test
  public void menuButtonAndMenuKeyToggleTheMenuAndCloseAndBackClose() {
    start();
    MenuDialog menu = activity.menuDialog;
    activity.menuButton.performClick();
    assertTrue(menu.isShowing());
    activity.menuButton.performClick();
    assertFalse(menu.isShowing());
    // Only the key's release is sent, so this expects the release alone to open the menu.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    assertTrue(menu.isShowing());
    menu.findViewById(R.id.menu_close_button).performClick();
    assertFalse(menu.isShowing());
    activity.menuButton.performClick();
    // Back goes to the dialog rather than the activity, so the dialog's own key handling is what
    // closes it.
    menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertFalse(menu.isShowing());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void showAllShowsTheWholeCanvasAndShow100OnePixelAPixel() {
    start();
    // Twice the view's width and three times its height: not the view's shape.
    PreferencesHolder.preferences.edit().putString("canvas_size_port", canvas.getWidth() * 2 + "x" + canvas.getHeight() * 3).commit();
    // Clear remakes the bitmap at the size in the preferences, as the last test shows for
    // landscape.
    tap(R.string.clear);
    tap(R.string.show100);
    // At 100% the image rectangle has exactly the view's size in bitmap pixels, so one bitmap
    // pixel covers one view pixel.
    assertEquals(canvas.getWidth(), canvas.transform.imageRect.width());
    assertEquals(canvas.getHeight(), canvas.transform.imageRect.height());
    assertEquals(canvas.getWidth(), canvas.transform.viewRect.width());
    assertEquals(canvas.getHeight(), canvas.transform.viewRect.height());
    // Show all must make the image rectangle span the whole bitmap, which at that size is larger
    // than the view in both directions.
    tap(R.string.show_all);
    assertEquals(canvas.bitmap.getWidth(), canvas.transform.imageRect.width());
    assertEquals(canvas.bitmap.getHeight(), canvas.transform.imageRect.height());
  }

  /**
   * Each array is an action code and then one x, y pair per pointer. For example, {ACTION_MOVE,
   * 220, 300, 280, 300} puts pointer 0 at (220, 300) and pointer 1 at (280, 300). The code travels
   * as a float, which holds these small ints exactly.
   */
  private void swipe(MenuDialog menu, float[]... moves) {
    for (float[] move : moves)
      menu.dispatchTouchEvent(touch((int) move[0], Arrays.copyOfRange(move, 1, move.length)));
  }

  @Test
  public void twoFingersZoomAboutTheirCentreAndOneFingerPans() {
    start();
    activity.menuButton.performClick();
    // Pointer index 1 moved into the action's index bits, so ACTION_POINTER_DOWN or
    // ACTION_POINTER_UP with it names the second finger.
    int pointer2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    // The fingers start 40 px apart (230 and 270) and end 80 px apart (210 and 290), so the
    // expected scale is 80 / 40 = 2. Their centre stays at x = 250 the whole time.
    swipe(activity.menuDialog, new float[] { MotionEvent.ACTION_DOWN, 230, 300 },
        new float[] { MotionEvent.ACTION_POINTER_DOWN | pointer2, 230, 300, 270, 300 },
        new float[] { MotionEvent.ACTION_MOVE, 220, 300, 280, 300 },
        new float[] { MotionEvent.ACTION_MOVE, 210, 300, 290, 300 },
        new float[] { MotionEvent.ACTION_POINTER_UP | pointer2, 210, 300, 290, 300 },
        // The finger left behind starts a pan from where it is, with no jump.
        new float[] { MotionEvent.ACTION_MOVE, 210, 300 }, new float[] { MotionEvent.ACTION_UP, 210, 300 });
    assertEquals(2, canvas.transform.getScale(), 0.01);
    // The point under the fingers' centre stays there.
    assertEquals(250, canvas.transform.viewToImageX(250), 2);
    assertEquals(300, canvas.transform.viewToImageY(300), 2);
    int left = canvas.transform.imageRect.left;
    // A one-finger drag of 40 view pixels (250 to 290) at scale 2 is 20 image pixels, so the image
    // rectangle's left edge should move 20 the other way, give or take 1.
    swipe(activity.menuDialog, new float[] { MotionEvent.ACTION_DOWN, 250, 300 },
        new float[] { MotionEvent.ACTION_MOVE, 270, 300 }, new float[] { MotionEvent.ACTION_MOVE, 290, 300 },
        new float[] { MotionEvent.ACTION_UP, 290, 300 });
    assertEquals(left - 20, canvas.transform.imageRect.left, 1);
  }

  @Test
  public void singleTouchDragPansAndALongPressThenDragUpZoomsButNotACancelledPress() {
    start();
    // With SINGLE, one finger both pans and, after a long press, zooms; the value is committed
    // before the gestures, which read it.
    PreferencesHolder.preferences.edit().putString("zoom_method", "SINGLE").commit();
    activity.menuButton.performClick();
    MenuDialog menu = activity.menuDialog;
    swipe(menu, new float[] { MotionEvent.ACTION_DOWN, 250, 300 });
    // Moves the main looper's clock on by the long-press timeout while the finger is still down,
    // so the press counts as long.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
    // The finger then moves 47 px up (300 to 253). That is expected to zoom to 20 to the power
    // 0.1, about 1.35.
    swipe(menu, new float[] { MotionEvent.ACTION_MOVE, 250, 253 }, new float[] { MotionEvent.ACTION_UP, 250, 253 });
    float scale = canvas.transform.getScale();
    assertEquals(Math.pow(20, 0.1), scale, 0.01);
    int left = canvas.transform.imageRect.left;
    // The same kind of drag, but with no wait after the down, must pan only: the scale stays the
    // same and the image moves left as the finger moves right.
    swipe(menu, new float[] { MotionEvent.ACTION_DOWN, 250, 300 }, new float[] { MotionEvent.ACTION_MOVE, 270, 300 },
        new float[] { MotionEvent.ACTION_MOVE, 280, 300 }, new float[] { MotionEvent.ACTION_UP, 280, 300 });
    // Waiting after the finger is lifted shows that no late long press turns the finished drag
    // into a zoom.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(scale, canvas.transform.getScale(), 0);
    assertTrue(canvas.transform.imageRect.left < left);
    // A press that the system cancels never turns into zooming, not even in the next gesture.
    swipe(menu, new float[] { MotionEvent.ACTION_DOWN, 250, 300 }, new float[] { MotionEvent.ACTION_CANCEL, 250, 300 });
    // Idles well past the long-press timeout after the cancel, so a long press still pending from
    // the cancelled down would have fired by now.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // This drag goes 20 px up, which after a long press would zoom; the scale must stay as it was.
    swipe(menu, new float[] { MotionEvent.ACTION_DOWN, 250, 300 }, new float[] { MotionEvent.ACTION_MOVE, 250, 280 },
        new float[] { MotionEvent.ACTION_UP, 250, 280 });
    assertEquals(scale, canvas.transform.getScale(), 0);
  }

  /** What a ListPreference does with the entry a user picks. */
  private static void choose(ListPreference list, String value) {
    // The value is stored only when the change listener returns true. The listener is called
    // directly, so a preference with no listener set ends in a NullPointerException.
    if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) list.setValue(value);
  }

  @Test
  public void preferencesListOrientationAndSizesAndTheSketchScreenTakesThem() {
    start();
    tap(R.string.preferences);
    // Under Robolectric, tapping Preferences only records the intent; the preferences screen is
    // built from that intent here.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class, intent).setup().get();
    ListPreference orientation = (ListPreference) preferences.findPreference("orientation");
    assertEquals(Arrays.asList("PORT", "LAND"), Arrays.asList(orientation.getEntryValues()));
    assertNotNull(preferences.findPreference("canvas_size_port"));
    // Choosing LAND finishes this preferences screen and starts it again, and the new instance
    // asks for landscape.
    choose(orientation, "LAND");
    assertTrue(preferences.isFinishing());
    PreferencesActivity restarted = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(preferences).getNextStartedActivity()).setup().get();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, restarted.getRequestedOrientation());
    // Portrait and landscape canvas sizes have their own keys, so in landscape the size is chosen
    // from canvas_size_land.
    ListPreference size = (ListPreference) restarted.findPreference("canvas_size_land");
    choose(size, "800x480");

    // Pausing and resuming the sketch screen makes it take the new orientation. The new size shows
    // in the bitmap only after the next clear.
    controller.pause().resume();
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    tap(R.string.clear);
    assertEquals(800, canvas.bitmap.getWidth());
    assertEquals(480, canvas.bitmap.getHeight());
  }

  private static String viewed(SketchActivity activity) {
    // getNextStartedActivity removes the intent it returns, so each call checks the next URL
    // opened, in order. It gives a NullPointerException if nothing was started.
    return shadowOf(activity).getNextStartedActivity().getDataString();
  }

  /** Lets only the web page of the URL open, as on a device without the market app. */
  private static void withoutMarket(String url) {
    // With activity checking on, Robolectric throws ActivityNotFoundException for an intent that
    // nothing resolves. Only the VIEW intent for this URL, registered below, can then be opened.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
  }

  @Test
  public void rateOpensTheMarketLinkOrElseItsWebPage() {
    // Before withoutMarket every intent resolves, so the first tap opens the market link itself.
    start();
    tap(R.string.rate);
    assertEquals(activity.getString(R.string.rate_url), viewed(activity));
    withoutMarket(activity.getString(R.string.no_market_rate_url));
    tap(R.string.rate);
    assertEquals(activity.getString(R.string.no_market_rate_url), viewed(activity));
  }

  private AlertDialog askToExit() {
    // Back sent to the activity, not to the menu, brings up the exit question. The newest
    // AlertDialog is returned, or null if none was shown.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void backAsksAndYesFinishesMoreAppsOpensThePublisherAndNoOnlyCloses() {
    start();
    AlertDialog question = askToExit();
    // No only dismisses the question; the activity keeps running.
    click(question, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(question.isShowing());
    assertFalse(activity.isFinishing());
    // More apps opens the publisher's market page the first time. With the market blocked, it
    // opens the publisher's web page, and neither finishes the activity.
    click(askToExit(), DialogInterface.BUTTON_NEUTRAL);
    assertEquals(activity.getString(R.string.android_dev_market_url), viewed(activity));
    withoutMarket(activity.getString(R.string.browser_dev_market_url));
    click(askToExit(), DialogInterface.BUTTON_NEUTRAL);
    assertEquals(activity.getString(R.string.browser_dev_market_url), viewed(activity));
    assertFalse(activity.isFinishing());
    click(askToExit(), DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theFirstStartShowsHowToUseAndTheNextDoesNot() {
    start();
    assertEquals(activity.getString(R.string.how_to_use), ShadowToast.getTextOfLatestToast());
    // first_run is already false after the first start, so the second start below counts as a
    // later one.
    assertFalse(PreferencesHolder.preferences.getBoolean("first_run", true));
    // The hint is kept up for nine seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    // Clears the record of toasts, so the count below sees only what the second start shows.
    ShadowToast.reset();
    start();
    assertEquals(0, ShadowToast.shownToastCount());
  }
}
