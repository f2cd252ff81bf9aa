/*
 * Calls onStart, then asks AccountApi.checkAccount with a session tag that the manager builds from
 * referer. It passes the response, which is null while the API is disabled, to Results.deliver for
 * the callback. The request blocks the thread that runs it.
 */
package com.brarofen.account.task;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.manager.AccountManager;

/**
 * 后台检查帐号：本应用的会话是否属于该帐号。referer 是会话标记的来源。
 */
public class CheckAccountRunnable implements Runnable {

  private final String account;
  private final String referer;
  private final AccountCallback callback;
  private final AccountManager manager;

  public CheckAccountRunnable(String account, String referer, AccountCallback callback, AccountManager manager) {
    this.account = account;
    this.referer = referer;
    this.callback = callback;
    this.manager = manager;
  }

  @Override
  public void run() {
    callback.onStart();
    AccountResponse response = manager.getAccountApi().checkAccount(account, manager.buildSessionTag(referer));
    Results.deliver(response, callback);
  }
}
