package fr.pcsoft.wdjava.framework.util;

import android.os.StrictMode;

@SuppressWarnings("WeakerAccess")
public class StrictModeHelper {

  public static final void disableStrictMode() {
    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
  }

}
