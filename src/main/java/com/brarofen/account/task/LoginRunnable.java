/*
 * Performs one login: it calls onStart, has the manager log in with the device name, credentials,
 * captcha answer and referer, and passes the response to Results.deliver for the callback. The
 * request blocks the thread that runs it, so the runnable belongs on a worker thread, where
 * AccountCallback expects to be called.
 */
package com.brarofen.account.task;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.manager.AccountManager;

/**
 * 后台登录。
 */
public class LoginRunnable implements Runnable {

  private final String deviceName;
  private final String account;
  private final String pwd;
  private final String captchaAnswer;
  private final String referer;
  private final AccountCallback callback;
  private final AccountManager manager;

  public LoginRunnable(String deviceName, String account, String pwd, String captchaAnswer, String referer,
      AccountCallback callback, AccountManager manager) {
    this.deviceName = deviceName;
    this.account = account;
    this.pwd = pwd;
    this.captchaAnswer = captchaAnswer;
    this.referer = referer;
    this.callback = callback;
    this.manager = manager;
  }

  @Override
  public void run() {
    callback.onStart();
    AccountResponse response = manager.loginAccount(deviceName, account, pwd, captchaAnswer, referer);
    Results.deliver(response, callback);
  }
}
