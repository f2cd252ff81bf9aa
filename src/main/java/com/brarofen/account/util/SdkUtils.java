package com.brarofen.account.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class SdkUtils {

  /**
   * The SDK's shared storage is usable when the external storage is mounted and this app may
   * write to it.
   */
  public static boolean isSdkAvailable(Context context) {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
        && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;
  }
}
