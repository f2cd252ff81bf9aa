/*
 * Shows short toasts from string resources through the application context that init stores; init
 * must run first, since showToast reads that static context.
 */
package com.brarofen.mariosdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the leaderboard screens.
 */
public class ToastUtils {

  private static Context appContext;

  public static void init(Context context) {
    appContext = context.getApplicationContext();
  }

  public static void showToast(int resId) {
    Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
  }
}
