/*
 * Logs an account UI event at info level as "appId,channel event values"; the app part is empty
 * without a manager. For example, app a1, channel c1, event login and {result=ok} log "a1,c1 login
 * {result=ok}". track takes the manager from a presenter.
 */
package com.brarofen.account.launch;

import android.content.Context;
import android.util.Log;

import com.brarofen.account.manager.AccountManager;
import com.brarofen.account.presenter.LoginPresenter;

import java.util.Map;

/**
 * 界面事件统计：写入日志，标明应用与渠道。
 */
public class EventTracker {

  public static final String TAG = "AccountEvent";

  public static void track(LoginPresenter presenter, Context context, String event, Map<String, String> values) {
    logEvent(presenter == null ? null : presenter.getAccountManager(), context, event, values);
  }

  public static void logEvent(AccountManager manager, Context context, String event, Map<String, String> values) {
    String app = manager == null ? "" : manager.getAppId() + "," + manager.getChannel();
    Log.i(TAG, app + " " + event + " " + values);
  }
}
