/*
 * Gets login progress for the UI, on the main thread from LoginPresenter and on a worker thread
 * from AccountApi's platform sign-in.
 */
package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/**
 * 登录结果的监听者。
 */
public interface AccountResultListener {

  void onLoginStarted();

  void onLoginSuccess(AccountBean data);

  void onLoginFailed(WandouResponse response);
}
