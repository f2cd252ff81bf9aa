/*
 * Sets up account storage and starts the account screen. init keeps the application context and
 * chooses the storage type that AccountSettings is initialised with before it is applied. launch
 * registers the AccountManager with AccountBaseFragment and starts the given class with the params
 * and session key as extras. getAppContext returns null until init has run.
 */
package com.brarofen.account.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brarofen.account.AccountParams;
import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.util.AppInitializer;
import com.brarofen.account.util.SdkUtils;
import com.brarofen.account.manager.AccountManager;
import com.brarofen.account.storage.AccountStorageType;

public class AccountLauncher {

  private static Context appContext;

  public static void init(Context context, AccountParams.Type type) {
    appContext = context.getApplicationContext();
    // PHOENIX always uses SYSTEM storage; otherwise SDK storage is used when the SDK is available,
    // else SHARED_PREFERENCE.
    if (type == AccountParams.Type.PHOENIX) {
      AccountSettings.init(appContext, AccountStorageType.SYSTEM);
    } else if (SdkUtils.isSdkAvailable(context)) {
      AccountSettings.init(context, AccountStorageType.SDK);
    } else {
      AccountSettings.init(context, AccountStorageType.SHARED_PREFERENCE);
    }
    AccountSettings.apply();
  }

  public static void launch(Context context, AccountManager wdjAccountManager,
      AccountParams accountParams, Class<?> cls) {
    AppInitializer.init(context);

    // This check comes after AppInitializer.init, so initialisation still happens when it throws.
    if (wdjAccountManager == null) {
      throw new IllegalArgumentException("wdjAccountManager must not be null");
    }

    AccountBaseFragment.registerManager(wdjAccountManager);
    Intent intent = new Intent(context, cls);
    intent.putExtra("account.intent.extra.ACCOUNT_PARAMS", accountParams);
    intent.putExtra("account.intent.extra.ACCOUNT_MANAGER_KEY", wdjAccountManager.getSessionKey());
    // -1 means unset for both flags and request code; any other flags value replaces the intent's
    // flags before NEW_TASK may be added.
    if (accountParams.getFlags() != -1) { // Add Intent flags.
      intent.setFlags(accountParams.getFlags());
    }

    // A result is only requested when the context is an Activity; any other context falls back to
    // a plain start and the request code is dropped.
    if (accountParams.getRequestCode() != -1) { // StartActivityForResult.
      if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, accountParams.getRequestCode());
      } else {
        // An application context has no task of its own, so Android needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (context.equals(context.getApplicationContext())) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
      }
    } else {
      if (context.equals(context.getApplicationContext())) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
  }

  /**
   * For device detail info.
   * 
   * @param udid uuid
   * @param versionName version name
   * @param source install source
   * @return the device bean
   */
  public static DeviceBean createDeviceBean(String udid, String versionName, String source) {
    DeviceBean deviceBean = new DeviceBean();
    deviceBean.setBrand(Build.BRAND);
    deviceBean.setModel(Build.MODEL);
    deviceBean.setUdid(udid);
    deviceBean.setSource(source);
    // versionCode holds the Android SDK level, for example "30", not the app's version code.
    deviceBean.setVersionCode(String.valueOf(Build.VERSION.SDK_INT));
    deviceBean.setVersionName(versionName);
    return deviceBean;
  }

  public static Context getAppContext() {
    return appContext;
  }

}
