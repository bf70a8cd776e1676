/*
 * Robolectric tests of the sketch's undo and redo, clear, save, send, opening a picked picture,
 * and the autosave on pause and resume. They check the canvas bitmap, toasts, written files and
 * started intents.
 */
package com.vellebex.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends Screen {

  private Bitmap copy() {
    // An immutable copy of the canvas pixels, so later strokes do not change it before sameAs
    // compares it.
    return canvas.bitmap.copy(Bitmap.Config.ARGB_8888, false);
  }

  @Test
  public void undoGoesBackStepByStepAndRedoBringsTheStrokesBackWithTheMenuOpen() {
    start();
    Bitmap white = copy();
    stroke(20, 50, 200, 50);
    Bitmap first = copy();
    stroke(20, 150, 200, 150);
    Bitmap second = copy();
    // Two strokes give the steps white, first, second. Undo twice shows first and then white, redo
    // twice brings them back, and a third redo has nothing left and keeps second.
    int[] taps = { R.string.undo, R.string.undo, R.string.redo, R.string.redo, R.string.redo };
    Bitmap[] shown = { first, white, first, second, second };
    for (int i = 0; i < taps.length; i++) {
      tap(taps[i]);
      assertTrue(canvas.bitmap.sameAs(shown[i]));
      // The menu dialog stays open through each tap.
      assertTrue(activity.menuDialog.isShowing());
    }
  }

  @Test
  public void clearGivesAWhitePageOfTheCanvasSize() {
    start();
    stroke(20, 50, 200, 50);
    tap(R.string.clear);
    assertEquals(canvas.getWidth(), canvas.bitmap.getWidth());
    assertEquals(canvas.getHeight(), canvas.bitmap.getHeight());
    assertEquals(0, inked(canvas.bitmap, 0, 0, canvas.getWidth(), canvas.getHeight()));
  }

  /** The latest toast once it is not the how-to hint that the start shows. */
  private String toast() throws InterruptedException {
    String hint = activity.getString(R.string.how_to_use);
    // Toasts can come later than the tap, so the test waits until the start hint is replaced.
    waitFor(() -> !hint.equals(ShadowToast.getTextOfLatestToast()));
    return ShadowToast.getTextOfLatestToast();
  }

  private static File[] saved() {
    // Only exports start with image_, so the as_sketch autosave files are left out.
    return ImageStore.getSketchDirectory().listFiles((dir, name) -> name.startsWith("image_"));
  }

  @Test
  public void saveWritesThePictureAndItsStateAndSaysWhere() throws Exception {
    start();
    stroke(20, 50, 200, 50);
    tap(R.string.save);
    assertTrue(toast().startsWith("Saved to SD:/"));
    File[] files = saved();
    // A save writes two files, the PNG and the .ssp state beside it.
    assertEquals(2, files.length);
    // listFiles gives no order, so the PNG is found by its suffix.
    File png = files[0].getName().endsWith(".png") ? files[0] : files[1];
    // The name is image_ plus a four-digit year, the month, the day, an underscore and six digits
    // of time.
    assertTrue(png.getName().matches("image_\\d{4}-\\d\\d-\\d\\d_\\d{6}\\.png"));
    assertTrue(new File(png.getPath().replace(".png", ".ssp")).exists());
    Bitmap picture = BitmapFactory.decodeFile(png.getPath());
    assertTrue(inked(picture, 20, 48, 200, 53) > 100);
  }

  @Test
  public void saveWithoutAnSdCardSaysSoAndWritesNothing() {
    start();
    // With the card removed before the tap, the save refuses at once and writes no file.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    tap(R.string.save);
    assertEquals(activity.getString(R.string.sd_card_is_not_available), ShadowToast.getTextOfLatestToast());
    assertEquals(0, saved().length);
  }

  @Test
  public void aFailedSaveShowsTheErrorAndReleasesTheCanvas() throws Exception {
    start();
    // The temporary file can't be written where a folder stands.
    new File(ImageStore.getSketchDirectory(), "as_sketch~").mkdir();
    Throwable[] uncaught = new Throwable[1];
    // Records errors that no thread catches, so a failure thrown on a background thread would
    // still show here.
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught[0] = error);
    tap(R.string.save);
    assertTrue(toast().contains("as_sketch~"));
    // Gives the failed save time to release the canvas lock before the lock is checked.
    Thread.sleep(200);
    assertFalse(canvas.getLock().isLocked());
    Thread.setDefaultUncaughtExceptionHandler(null);
    assertNull(uncaught[0]);
  }

  @Test
  public void sendWritesThePictureAndOffersItToSend() throws Exception {
    start();
    stroke(20, 50, 200, 50);
    tap(R.string.send);
    // The chooser is started only once the PNG is written, so the test waits for it.
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The shared file URI's path decodes to the stroke just drawn.
    assertTrue(inked(BitmapFactory.decodeFile(stream.getPath()), 20, 48, 200, 53) > 100);
  }

  /** A picture 40 wide and 20 high, red on its left half and blue on its right. */
  private static File picture(String name, Bitmap.CompressFormat format) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xFF0000FF);
    for (int x = 0; x < 20; x++)
      for (int y = 0; y < 20; y++)
        bitmap.setPixel(x, y, 0xFFFF0000);
    // Written beside the sketch folder rather than in it, so it is never taken for an export.
    File file = new File(ImageStore.getSketchDirectory().getParentFile(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(format, 100, out);
    }
    return file;
  }

  private void pick(Uri picked) {
    tap(R.string.open);
    org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(1, chooser.requestCode);
    Intent getContent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
    assertEquals("image/*", getContent.getType());
    // Delivers the picked URI as if the user had chosen it in the chooser.
    shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
  }

  @Test
  public void openPutsAPickedPictureOnTheCanvasTurnedByItsExifOrientation() throws Exception {
    start();
    pick(Uri.fromFile(picture("picked.png", Bitmap.CompressFormat.PNG)));
    assertEquals(40, canvas.bitmap.getWidth());
    // A PNG opens unturned, with red at x 5 and blue at x 35.
    assertEquals(0xFFFF0000, canvas.bitmap.getPixel(5, 10));
    assertEquals(0xFF0000FF, canvas.bitmap.getPixel(35, 10));

    File plainJpeg = picture("plain.jpg", Bitmap.CompressFormat.JPEG);
    pick(Uri.fromFile(plainJpeg));
    // A JPEG without an orientation tag is not turned.
    assertEquals(40, canvas.bitmap.getWidth());

    File turned = picture("turned.jpg", Bitmap.CompressFormat.JPEG);
    ExifInterface exif = new ExifInterface(turned.getPath());
    // The orientation tag is written into the file in place before it is picked.
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
    exif.saveAttributes();
    pick(Uri.fromFile(turned));
    // Turned a quarter clockwise: the left half is now on top.
    assertEquals(20, canvas.bitmap.getWidth());
    assertEquals(40, canvas.bitmap.getHeight());
    // JPEG shifts colours, so the channels are checked to be above 200 rather than for exact
    // values.
    assertTrue((canvas.bitmap.getPixel(10, 5) >> 16 & 0xFF) > 200);
    assertTrue((canvas.bitmap.getPixel(10, 35) & 0xFF) > 200);

    // A provider's picture with no file path, or with no row, leaves the canvas as it is.
    Robolectric.setupContentProvider(Pictures.class, "pictures");
    Bitmap shown = copy();
    // The first cursor has no _data column, and the second has that column but no rows.
    for (String[] columns : new String[][] { { "_display_name" }, { "_data" } }) {
      Pictures.cursor = new MatrixCursor(columns);
      pick(Uri.parse("content://pictures/1"));
      assertTrue(canvas.bitmap.sameAs(shown));
    }
  }

  /** A picture provider whose query gives the test's cursor. */
  public static class Pictures extends ContentProvider {
    /**
     * The test sets this before each pick, and every query returns it as it is.
     */
    static Cursor cursor;

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
    }
  }

  @Test
  public void pausingSavesTheDrawingAndResumingShowsItAgain() throws Exception {
    start();
    stroke(20, 50, 200, 50);
    // Pausing writes the autosave as_sketch.png and its .ssp into the sketch folder.
    controller.pause();
    File directory = ImageStore.getSketchDirectory();
    assertTrue(new File(directory, "as_sketch.png").exists());
    assertTrue(new File(directory, "as_sketch.ssp").exists());
    controller.resume();
    assertTrue(inked(canvas.bitmap, 20, 48, 200, 53) > 100);
    // Below the stroke the page stays clean, so only the saved drawing came back.
    assertEquals(0, inked(canvas.bitmap, 0, 60, 100, 100));

    // Without the autosave, the newest export is shown.
    controller.pause();
    // With the autosave gone, two exports are written. The later-named one holds the 40-wide test
    // picture, so the width shows which one was opened.
    new File(directory, "as_sketch.png").delete();
    try (FileOutputStream out = new FileOutputStream(new File(directory, "image_2020-01-01_000000.png"))) {
      Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    picture("new.png", Bitmap.CompressFormat.PNG).renameTo(new File(directory, "image_2021-01-01_000000.png"));
    controller.resume();
    assertEquals(40, canvas.bitmap.getWidth());
  }
}
