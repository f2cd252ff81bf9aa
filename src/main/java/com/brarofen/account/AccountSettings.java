/*
 * Holds the last login's username and auth in a static in-memory map and mirrors them into the
 * store that init picks: the system AccountManager, a properties file on external storage, or the
 * app's preferences. apply loads the store into the map. save and clearAuth change the map and
 * then write the whole map back. Reads go through get, which reloads first after setChanged(true).
 * Every public method is synchronized on the class, so the map and the flag share one lock.
 */
package com.brarofen.account;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.storage.AccountStorageType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps the account of the last login (username and the session auth) in the storage
 * chosen by init. Logout drops the auth and keeps the username, which is then the SSO account
 * offered on the account screen. Without init the values live in memory only.
 */
public class AccountSettings {

  /**
   * Account type for the system accounts; apply reads only accounts of this type, and write
   * replaces only accounts of this type.
   */
  public static final String ACCOUNT_TYPE = "com.brarofen.account";

  private static Context context;
  private static AccountStorageType storageType;
  /**
   * Set by setChanged; get reloads from the store when it is set, and apply clears it.
   */
  private static boolean changed;
  private static Map<String, String> values = new HashMap<String, String>();

  public static synchronized void init(Context ctx, AccountStorageType type) {
    context = ctx.getApplicationContext();
    storageType = type;
  }

  /**
   * Reads the stored account into memory.
   */
  public static synchronized void apply() {
    changed = false;
    // The map is replaced before the context check, so without init, apply leaves it empty and
    // drops any values that were held only in memory.
    values = new HashMap<String, String>();
    if (context == null) {
      return;
    }
    switch (storageType) {
      case SYSTEM:
        android.accounts.AccountManager am = android.accounts.AccountManager.get(context);
        Account[] accounts = am.getAccountsByType(ACCOUNT_TYPE);
        // Only the first account of the type is read, and write keeps at most one. getUserData may
        // give null, which leaves auth null for isLoggedIn.
        if (accounts.length > 0) {
          values.put("username", accounts[0].name);
          values.put("auth", am.getUserData(accounts[0], "auth"));
        }
        break;
      case SDK:
        Properties props = new Properties();
        try {
          FileInputStream in = new FileInputStream(sdkFile());
          try {
            props.load(in);
          } finally {
            in.close();
          }
        } catch (IOException e) {
          // nothing stored yet
        }
        for (String key : props.stringPropertyNames()) {
          values.put(key, props.getProperty(key));
        }
        break;
      default:
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
          // The cast relies on the stored values being strings, and write puts nothing but
          // strings.
          values.put(entry.getKey(), (String) entry.getValue());
        }
    }
  }

  /**
   * Marks the stored account as changed, so the next read loads it from the storage again.
   */
  public static synchronized void setChanged(boolean isChanged) {
    changed = isChanged;
  }

  public static synchronized String getSsoAccount() {
    return get("username");
  }

  public static synchronized String getAuth() {
    return get("auth");
  }

  /**
   * Whether the kept account has a session: true from a login until its logout.
   */
  public static synchronized boolean isLoggedIn() {
    return getAuth() != null;
  }

  public static synchronized void save(AccountBean bean) {
    values.put("username", bean.getUsername());
    values.put("auth", bean.getAuth());
    write();
  }

  public static synchronized void clearAuth() {
    values.remove("auth");
    write();
  }

  private static String get(String key) {
    if (changed) {
      apply();
    }
    return values.get(key);
  }

  private static void write() {
    if (context == null) {
      return;
    }
    String username = values.get("username");
    switch (storageType) {
      case SYSTEM:
        android.accounts.AccountManager am = android.accounts.AccountManager.get(context);
        // Every account of the type is removed first, so the new username replaces the old account
        // rather than being added beside it.
        for (Account account : am.getAccountsByType(ACCOUNT_TYPE)) {
          am.removeAccountExplicitly(account);
        }
        if (username != null) {
          Bundle data = new Bundle();
          if (values.get("auth") != null) {
            data.putString("auth", values.get("auth"));
          }
          am.addAccountExplicitly(new Account(username, ACCOUNT_TYPE), null, data);
        }
        break;
      case SDK:
        Properties props = new Properties();
        for (Map.Entry<String, String> entry : values.entrySet()) {
          // Properties cannot hold nulls, so keys whose value is null are left out of the file.
          if (entry.getValue() != null) {
            props.setProperty(entry.getKey(), entry.getValue());
          }
        }
        try {
          File file = sdkFile();
          // Creates the hidden directory on the first write; a directory that already exists is
          // fine.
          file.getParentFile().mkdirs();
          FileOutputStream out = new FileOutputStream(file);
          try {
            props.store(out, null);
          } finally {
            out.close();
          }
        } catch (IOException e) {
          Log.w("AccountSettings", "cannot store the account", e);
        }
        break;
      default:
        // clear() comes first so the preferences end up holding exactly the map; a key removed
        // from the map, such as auth after clearAuth, is then gone from storage too.
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<String, String> entry : values.entrySet()) {
          editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously, while the class lock is held.
        editor.commit();
    }
  }

  private static File sdkFile() {
    return new File(Environment.getExternalStorageDirectory(), ".account_sdk/account.properties");
  }

  private static SharedPreferences prefs() {
    return context.getSharedPreferences("account_sdk_settings", Context.MODE_PRIVATE);
  }
}
