/*
 * Logs in with a third-party platform token when run: the callback hears onStart, then the account
 * API's loginWithToken call gets the token, the platform code, a session tag built from referer
 * and the device bean, and Results.deliver passes the answer on.
 */
package com.brarofen.account.task;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.manager.AccountManager;

/**
 * 后台使用第三方平台的Token登录。referer 是会话标记的来源。
 */
public class ThirdPartyLoginRunnable implements Runnable {

  private final String deviceName;
  private final String token;
  private final String platformCode;
  private final String referer;
  private final AccountCallback callback;
  private final AccountManager manager;

  public ThirdPartyLoginRunnable(String deviceName, String token, String platformCode, String referer,
      AccountCallback callback, AccountManager manager) {
    this.deviceName = deviceName;
    this.token = token;
    this.platformCode = platformCode;
    this.referer = referer;
    this.callback = callback;
    this.manager = manager;
  }

  @Override
  public void run() {
    callback.onStart();
    AccountResponse response = manager.getAccountApi().loginWithToken(deviceName, token, platformCode,
        manager.buildSessionTag(referer), manager.getDeviceBean());
    // A null response also reaches onError, so the callback has to accept null.
    Results.deliver(response, callback);
  }
}
