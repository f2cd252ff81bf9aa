/*
 * Starts a login through AccountManager.loginInBackground and reposts each callback onto the main
 * thread with a Handler, so the AccountResultListener runs on the UI thread. A null error response
 * is turned into NETWORK_ERROR. setAccount supplies the account name to use when login gets an
 * empty one.
 */
package com.brarofen.account.presenter;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.listener.AccountResultListener;
import com.brarofen.account.manager.AccountManager;

/**
 * 帐号界面的登录逻辑：通过 AccountManager 在后台登录，结果在主线程交给界面的监听者。
 */
public class LoginPresenter {

  private final AccountManager accountManager;
  private final AccountResultListener listener;
  /**
   * Bound to the main looper, so posted runnables run on the UI thread whatever thread the
   * callback came from.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private String account;

  public LoginPresenter(AccountManager accountManager, AccountResultListener listener) {
    this.accountManager = accountManager;
    this.listener = listener;
  }

  public AccountManager getAccountManager() {
    return accountManager;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  /**
   * An empty account logs in with the one set by setAccount.
   */
  public void login(String account, String password) {
    // An empty or null argument falls back to the stored account: login("", "pw") after
    // setAccount("user1") logs in as user1. If neither is set, the name is null.
    String name = TextUtils.isEmpty(account) ? this.account : account;
    accountManager.loginInBackground(Build.MODEL, name, password, "", "", new AccountCallback() {
      @Override
      public void onStart() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onLoginStarted();
          }
        });
      }

      @Override
      public void onSuccess(final AccountBean data, String message) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onLoginSuccess(data);
          }
        });
      }

      @Override
      public void onError(final WandouResponse response) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            listener.onLoginFailed(response != null ? response
                : new WandouResponse(AccountError.NETWORK_ERROR.getError(), null));
          }
        });
      }
    });
  }
}
