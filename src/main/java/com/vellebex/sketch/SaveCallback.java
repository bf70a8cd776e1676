package com.vellebex.sketch;

import java.io.IOException;

abstract class SaveCallback {
  abstract void onStart();

  abstract void onWrite() throws IOException;
}
