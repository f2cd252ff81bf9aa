package com.brarofen.account.storage;

/**
 * 帐号保存的位置。
 */
public enum AccountStorageType {
  /** The system's accounts (android.accounts), for the host app that owns the account type. */
  SYSTEM,
  /** A file on the external storage, shared by the apps that carry the SDK. */
  SDK,
  /** This app's own preferences. */
  SHARED_PREFERENCE
}
