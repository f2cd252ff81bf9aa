package com.brarofen.account.task;

import android.os.Build;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.manager.AccountManager;

/**
 * Asks the server for this app's own session, from the kept session of the account (made by
 * another app that shares the storage).
 */
public class PermissionRunnable implements Runnable {

  private final AccountManager manager;

  public PermissionRunnable(AccountManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.loginWithCredentials(Build.MODEL, AccountSettings.getAuth(), "");
  }
}
