/*
 * Checks a stored session when run by asking the account API for the requested account fields
 * under the given session tag; the callback hears onStart, then success or error through
 * Results.deliver.
 */
package com.brarofen.account.task;

import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.manager.AccountManager;

/**
 * 后台验证会话：用给定的会话标记读取帐号字段。
 */
public class VerifyAccountRunnable implements Runnable {

  private final AccountCallback callback;
  private final String sessionTag;
  private final AccountManager manager;
  private final FIELDS[] fields;

  public VerifyAccountRunnable(String deviceName, AccountCallback callback, String sessionTag,
      AccountManager manager, FIELDS... fields) {
    this.callback = callback;
    this.sessionTag = sessionTag;
    this.manager = manager;
    // fields is an empty array when the varargs are left out, and the array is passed to the API
    // as given.
    this.fields = fields;
  }

  @Override
  public void run() {
    callback.onStart();
    AccountResponse response = manager.getAccountApi().fetchAccountFields(sessionTag, manager.getDeviceBean(),
        fields);
    Results.deliver(response, callback);
  }
}
