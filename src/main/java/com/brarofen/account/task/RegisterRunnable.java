/*
 * Registers a phone account and logs it in when run, telling the callback at each stage: onStart
 * first, then the account API's register call with a session tag built from referer, then
 * Results.deliver with the answer.
 */
package com.brarofen.account.task;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.manager.AccountManager;

/**
 * 后台注册手机帐号并登录。referer 是会话标记的来源。
 */
public class RegisterRunnable implements Runnable {

  private final String deviceName;
  private final String telephone;
  private final String referer;
  private final String pwd;
  private final String verifyCode;
  private final AccountCallback callback;
  private final AccountManager manager;

  public RegisterRunnable(String deviceName, String telephone, String referer, String pwd, String verifyCode,
      AccountCallback callback, AccountManager manager) {
    this.deviceName = deviceName;
    this.telephone = telephone;
    this.referer = referer;
    this.pwd = pwd;
    this.verifyCode = verifyCode;
    this.callback = callback;
    this.manager = manager;
  }

  @Override
  public void run() {
    callback.onStart();
    AccountResponse response = manager.getAccountApi().register(deviceName, "", telephone, pwd,
        manager.buildSessionTag(referer), verifyCode, manager.getDeviceBean());
    // Results.deliver calls onSuccess only for a non-null response whose error equals the success
    // code; a null or failed response goes to onError as it is.
    Results.deliver(response, callback);
  }
}
