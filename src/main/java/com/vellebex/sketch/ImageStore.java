/*
 * Loads and saves sketches on external storage, each as a .png image plus a serialized .ssp state
 * file with the same base name. Loading decodes the chosen file, reads its .ssp and hands both to
 * SketchSaveTask; JPEGs are scaled first and turned by their EXIF orientation. Saving writes each
 * half through a shared temp file and then renames it into place. Export and send run on a
 * SaveThread behind a progress dialog and report back through the handler.
 */
package com.vellebex.sketch;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.vellebex.sketch.model.SketchState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public final class ImageStore {

  private static final String TAG = "Sketch Something";

  /**
   * Fields run from year to second with fixed widths, so the String order of export names follows
   * their time order.
   */
  static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HHmmss");

  /**
   * Shared result slot: BitmapLoader and decodeScaled write it, and decodeBitmap and decodeScaled
   * return it.
   */
  Bitmap bitmap;

  int bufferSize = 16384;

  /**
   * The handler is created on the thread that builds this store, so runnables posted from
   * SaveThread run there.
   */
  Handler handler = new Handler();
  
  final SketchActivity activity;

  ImageStore(SketchActivity sketchActivity) {
    this.activity = sketchActivity;
  }

  /**
   * Writes the .ssp state first and then the .png image, under path in the sketch directory. If
   * storage is not mounted it only shows the toast. An IOException from the state half stops it
   * before the image is written.
   */
  final void saveSketch(SketchState sketch, Bitmap bitmap, String path) throws IOException {
    if (isStorageMounted()) {
      StateWriter stateWrite = new StateWriter(this, sketch);
      File s = new File(getSketchDirectory(), path + ".ssp");
      writeAtomically(stateWrite, s);
      PngWriter imageWrite = new PngWriter(this, bitmap);
      File f = new File(getSketchDirectory(), path + ".png");
      writeAtomically(imageWrite, f);
    }
  }

  /**
   * The task writes into the fixed temp file, which is then renamed onto the target. If write
   * throws, the rename never runs and the target keeps its earlier content. Every save uses the
   * same temp name, so saveSketch runs its two writes one after the other.
   */
  private static void writeAtomically(TempFileWriter writeTask, File targetFile) throws IOException {
    File tmpState = new File(getSketchDirectory(), "as_sketch~");
    new StringBuilder("Trying to save file to ").append(targetFile);
    writeTask.tempFile = tmpState;
    writeTask.write();
    targetFile.createNewFile();
    // The callers turn this into an error toast (SaveThread) or a log entry (saveSketchBitmap).
    if (!tmpState.renameTo(targetFile)) {
      throw new IOException("Couldn't rename tmp file");
    }
    new StringBuilder("File successfully saved to ").append(targetFile);
  }

  private void runSave(SaveCallback saveCallback) {
    // The dialog is indeterminate and stays up until SaveThread posts DismissDialogRunnable.
    ProgressDialog progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.saving_to_sd_please_wait), true);
    new SaveThread(this, saveCallback, progressDialog).start();
  }

  /**
   * Builds a matrix from the EXIF orientation, then picks a target size. It uses the portrait
   * canvas size when that is set and the orientation preference is PORT or unset, else the
   * landscape size when set and the preference is LAND, else the display size.
   */
  private Bitmap decodeScaled(File file) {
    final Matrix matrix = new Matrix();
    int exifOrientation = readExifOrientation(file);
    applyExifOrientation(exifOrientation, matrix);

    String size_portrait = PreferencesHolder.preferences.getString("canvas_size_port", "");
    String size_landscape = PreferencesHolder.preferences.getString("canvas_size_land", "");

    if (size_portrait.length() > 0 && "PORT".equals(PreferencesHolder.preferences.getString("orientation", "PORT"))) {
      // for portrait layout
      String[] sizeStr = size_portrait.split("x");
      // The size is split on x with the width first, so 1080x1920 gives dwidth 1080 and dheight
      // 1920.
      int dwidth = Integer.parseInt(sizeStr[0]);
      int dheight = Integer.parseInt(sizeStr[1]);

      try{
        final FileInputStream input = new FileInputStream(file);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);

        // The dimension further from its target decides the ratio. For example, a 4000x3000 photo
        // against 1080x1920 has a height gap of 1080 and a width gap of 2920, so the width ratio
        // 4000/1080 = 3 is used.
        final boolean rateByHeight = Math.abs(options.outHeight - dheight) >= Math.abs(options.outWidth - dwidth);
        final int sampleSize = rateByHeight ? options.outHeight / dheight : options.outWidth / dwidth;
        // Rounds the ratio down to a power of two, so 3 becomes 2. An image smaller than the
        // target gives ratio 0. Its log is negative infinity, so scale becomes 0, which
        // BitmapFactory treats as no subsampling.
        int scale = (int) Math.pow(2.0, Math.floor(Math.log(sampleSize) / Math.log(2.0)));
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[bufferSize];
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);
        // Rotation and flips are applied after decoding, so the subsample choice uses the stored
        // width and height, not the turned ones.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
            .getHeight(), matrix, true);
        input.close();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else if (size_landscape.length() > 0 && "LAND".equals(PreferencesHolder.preferences.getString("orientation", "LAND"))) {
      // for landscape layout
      String[] sizeStr = size_landscape.split("x");
      int dwidth = Integer.parseInt(sizeStr[0]);
      int dheight = Integer.parseInt(sizeStr[1]);

      try{
        final FileInputStream input = new FileInputStream(file);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);

        // Uses the same ratio and power-of-two steps as the portrait branch, against the landscape
        // size.
        final boolean rateByHeight = Math.abs(options.outHeight - dheight) >= Math.abs(options.outWidth - dwidth);
        final int sampleSize = rateByHeight ? options.outHeight / dheight : options.outWidth / dwidth;
        int scale = (int) Math.pow(2.0, Math.floor(Math.log(sampleSize) / Math.log(2.0)));
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[bufferSize];
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
            .getHeight(), matrix, true);
        input.close();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }    	  
    } else {
      // for non-specified layout
      final Display display = activity.getWindowManager().getDefaultDisplay();
      int dwidth = display.getWidth();
      int dheight = display.getHeight();

      try {
        final FileInputStream input = new FileInputStream(file);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);

        final boolean rateByHeight = Math.abs(options.outHeight - dheight) >= Math.abs(options.outWidth - dwidth);
        final int sampleSize = rateByHeight ? options.outHeight / dheight : options.outWidth / dwidth;
        int scale = (int) Math.pow(2.0, Math.floor(Math.log(sampleSize) / Math.log(2.0)));
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        options.inTempStorage = new byte[bufferSize];
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = BitmapFactory.decodeFileDescriptor(input.getFD(), null, options);
        bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.getWidth(),
            bitmap.getHeight(),
            matrix, true);
        input.close();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return bitmap;
  }

  /**
   * Full-size decode for files that are not .jpg; the result comes back through the bitmap field
   * that BitmapLoader sets.
   */
  private Bitmap decodeBitmap(File file) {
    new BitmapLoader(this, file).execute();
    return bitmap;
  }

  /**
   * Adds the flip and rotation for an EXIF orientation value to matrix and returns the same
   * matrix. readExifOrientation only returns 0 through 8, so decodeScaled never reaches the
   * default case.
   */
  private static Matrix applyExifOrientation(int exif, final Matrix matrix) {
    switch (exif) {
      case 0:
        // 0: Orientation undefined, no transform.
        matrix.postRotate(0);
        break;
      case 1:
        // 1: The 0th row is at the top, and the 0th column is on the left (the normal case).
        matrix.postRotate(0);
        break;
      case 2:
        // 2: The 0th row is at the top, and the 0th column is on the right.
        matrix.preScale(-1, 1);
        break;
      case 3:
        // 3: The 0th row is at the bottom, and the 0th column is on the right.
        matrix.postRotate(180);
        break;
      case 4:
        // 4: The 0th row is at the bottom, and the 0th column is on the left (vertical flip).
        matrix.preScale(1, -1);
        break;
      case 5:
        // 5: The 0th row is on the left, and the 0th column is the top.
        matrix.preScale(-1, 1);
        matrix.postRotate(270);
        break;
      case 6:
        // 6: The 0th row is on the right, and the 0th column is the top.
        matrix.postRotate(90);
        break;
      case 7:
        // 7: The 0th row is on the right, and the 0th column is the bottom.
        matrix.preScale(-1, 1);
        matrix.postRotate(90);
        break;
      case 8:
        // 8: The 0th row is on the left, and the 0th column is the bottom.
        matrix.postRotate(270);
        break;
      default:
        throw new RuntimeException("Invalid Exif ID: " + exif);
    }
    return matrix;
  }

  private static int readExifOrientation(File file) {
    new StringBuilder("Attempting to extract EXIF Orientation from image at ").append(file);
    // reads the tag once; a picture without a valid orientation value gets 0, undefined
    try {
      ExifIFD0Directory directory = JpegMetadataReader.readMetadata(file).getFirstDirectoryOfType(ExifIFD0Directory.class);
      if (directory != null && directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
        final int exifOrientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
        if (exifOrientation >= 0 && exifOrientation <= 8) {
          return exifOrientation;
        }
      }
    } catch (Exception e) {
      Log.w(TAG, "Unable to extract EXIF metadata from image at " + file, e);
    }
    return 0;
  }

  /**
   * Only names ending in lowercase .jpg take the scaled, EXIF-aware path; any other name,
   * including .JPG, is decoded at full size. A null bitmap gives a null sketch. Otherwise the
   * matching .ssp is loaded and SketchSaveTask applies the bitmap to it.
   */
  private SketchState processFile(File file) {
    final Bitmap fileBitmap;
    if (!file.getName().endsWith(".jpg")) {
      fileBitmap = decodeBitmap(file);
    } else {
      fileBitmap = decodeScaled(file);
    }
    final SketchState sketch;
    if (fileBitmap != null) {
      sketch = loadState(file);
      new SketchSaveTask(this, sketch, fileBitmap).execute();
    } else {
      sketch = null;
    }
    return sketch;
  }

  static File getSketchDirectory() {
    File sketchDirectory = new File(Environment.getExternalStorageDirectory(), "Sketch Something");
    if (!sketchDirectory.exists()) {
      sketchDirectory.mkdirs();
    }
    return sketchDirectory;
  }

  /**
   * Swaps the source extension for .ssp, so /x/image_a.png becomes /x/image_a.ssp, and
   * deserializes that file. A missing .ssp or an IOException gives a fresh SketchState, so a bare
   * image still loads. An unknown class in the stream is rethrown unchecked.
   */
  private static SketchState loadState(File sourceFile) {
    SketchState state = null;
    try {
      String absolutePath = sourceFile.getAbsolutePath();
      int dot = absolutePath.lastIndexOf(".");
      String sspPath = absolutePath.substring(0, dot) + ".ssp";
      File sspFile = new File(sspPath);
      if (sspFile.exists()) {
        try (ObjectInputStream input = new ObjectInputStream(new FileInputStream(sspFile))) {
          state = (SketchState) input.readObject();
        }
      } else {
        state = new SketchState();
      }
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    } catch (IOException e) {
      Log.e(TAG, "IOException occured while reading state file", e);
      state = new SketchState();
    }
    return state;
  }

  /**
   * Returns true only when external storage reports MEDIA_MOUNTED; otherwise it toasts and logs,
   * and each caller then does nothing.
   */
  private boolean isStorageMounted() {
    boolean isStorageMounted = false;
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      isStorageMounted = true;
    } else {
      final CharSequence text = activity.getText(R.string.sd_card_is_not_available);
      final int duration = Toast.LENGTH_SHORT;
      Toast.makeText(activity, text, duration).show();
      Log.w(TAG, "Removable storage is not available");
    }
    return isStorageMounted;
  }

  /**
   * Prefers the as_sketch.png autosave written by saveSketchBitmap; without it, falls back to the
   * last PNG in name order. An empty folder gives null.
   */
  final SketchState loadLatestSketch() {
    SketchState state = null;
    if (isStorageMounted()) {
      File sketchDirectory = getSketchDirectory();
      File mostRecentFile = new File(sketchDirectory, "as_sketch.png");
      if (!mostRecentFile.exists()) {
        File[] files = sketchDirectory.listFiles(new PngFileFilter(this));
        if (files.length != 0) {
          Arrays.sort(files, new FileNameComparator(this));
          // Export names hold their date, so the last in name order is the newest.
          mostRecentFile = files[files.length - 1];
        } else {
          mostRecentFile = null;
        }
      }
      if (mostRecentFile != null) {
        state = processFile(mostRecentFile);
      }
    }
    return state;
  }

  final SketchState loadSketch(File sourceFile) {
    return isStorageMounted() ? processFile(sourceFile) : null;
  }

  /**
   * Autosaves under the fixed as_sketch name that loadLatestSketch looks for first. The bitmap is
   * recycled only after both files are written; on failure it is kept and the error is only
   * logged.
   */
  final void saveSketchBitmap(SketchState sketch, Bitmap bitmap) {
    try {
      saveSketch(sketch, bitmap, "as_sketch");
      bitmap.recycle();
    } catch (IOException e) {
      Log.w(TAG, e);
    }
  }

  final void exportToSdCard() {
    if (isStorageMounted()) {
      runSave(new ExportCallback(this));
    }
  }

  final void send() {
    if (isStorageMounted()) {
      runSave(new SendCallback(this));
    }
  }

}
