package com.brarofen.account.util;

import android.content.Context;

/**
 * Keeps the application context, so the SDK can find the app's resources by name.
 */
public class AppInitializer {

  private static Context appContext;

  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * The id of the string resource of that name, or 0 when there is none (or before init).
   */
  public static int resolveId(String name) {
    if (appContext == null) {
      return 0;
    }
    return appContext.getResources().getIdentifier(name, "string", appContext.getPackageName());
  }
}
