/*
 * Once the export has written the picture, onSaved offers savedFile to other apps as an
 * ACTION_SEND intent of type image/png, shown through a chooser titled with the send string.
 */
package com.vellebex.sketch;

import android.content.Intent;
import android.net.Uri;

/**
 * Writes the picture as an export does, then offers the PNG to the apps that send images.
 */
final class SendCallback extends ExportCallback {

  SendCallback(ImageStore imageStore) {
    super(imageStore);
  }

  @Override
  void onSaved() {
    final Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/png");
    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savedFile));
    imageStore.activity.startActivity(Intent.createChooser(intent, imageStore.activity.getString(R.string.send)));
  }
}
