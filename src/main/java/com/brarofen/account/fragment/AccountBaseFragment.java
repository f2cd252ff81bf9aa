/*
 * Provides the base for account screens: a process-wide registry of account managers keyed by app
 * id plus channel, and lifecycle code that wires each screen to its manager and callbacks.
 * onCreate reads the arguments and looks up the manager by the passed key, or failing that by the
 * key onPause last saved in preferences. It then takes each callback from the host activity if the
 * activity implements that interface, and otherwise from the manager. The nested LoginCallback
 * turns login outcomes into progress dialogs, tracked events and either subclass error handling or
 * finishWithResult. finishWithResult fires the pending intent, notifies the finish listener, drops
 * the manager from the registry and closes the activity.
 */
package com.brarofen.account.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.brarofen.account.AccountParams;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.launch.EventTracker;
import com.brarofen.account.listener.AccountResultListener;
import com.brarofen.account.manager.AccountManager;
import com.brarofen.account.util.ResourceMapper;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AccountBaseFragment extends Fragment {

  /**
   * Static, so every fragment in the process sees the same managers; a concurrent map lets
   * registration and lookup run from any thread without extra locking.
   */
  private static ConcurrentHashMap<String, AccountManager> accountManagers =
      new ConcurrentHashMap<String, AccountManager>();
  protected View rootView;

  protected ProgressDialog progressDialog;
  protected AccountManager accountManager;
  protected ViewListener viewListener;

  protected BackListener backListener;
  protected FragmentSwitchListener switchListener;
  protected ExitListener exitListener;
  protected LoadingListener loadingListener;
  protected AccountParams params;
  protected Platform platform;
  protected BackPressGuard backPressGuard;
  protected WebViewListener webViewListener;
  /**
   * Registry key for accountManager; it comes from the arguments or from preferences, and onPause
   * writes it back to preferences.
   */
  protected String managerKey;
  protected Bundle arguments;
  protected FinishListener finishListener;

  /**
   * Stores the manager under appId concatenated with channel, with no separator: appId "a1" and
   * channel "c2" give key "a1c2". A second manager with the same pair replaces the first. The key
   * matches AccountManager.getSessionKey.
   */
  public static void registerManager(AccountManager manager) {
    if (manager == null) {
      throw new NullPointerException("wdjAccount Manager must not be null");
    }
    accountManagers.put(manager.getAppId() + manager.getChannel(), manager);
  }

  /**
   * Null or empty keys return null without touching the map, which covers fragments started
   * without arguments.
   */
  public static AccountManager findManager(String key) {
    if (TextUtils.isEmpty(key)) return null;
    return accountManagers.get(key);
  }

  /**
   * Same empty-key guard as findManager; a key that is not registered is simply ignored.
   */
  public static void unregisterManager(String key) {
    if (!TextUtils.isEmpty(key) && accountManagers.containsKey(key)) {
      accountManagers.remove(key);
    }
  }

  /**
   * Without arguments or without a params parcel, params falls back to an "unknown" source with
   * the TEL_REGISTER page, so later code can dereference params freely; managerKey stays null when
   * there are no arguments.
   */
  protected void loadArguments() {
    arguments = getArguments();
    if (arguments != null) {
      managerKey = arguments.getString("account.intent.extra.ACCOUNT_MANAGER_KEY");
      params = arguments.getParcelable("account.intent.extra.ACCOUNT_PARAMS");

      if (params == null) {
        params = new AccountParams("unknown");
        params.setPage(AccountParams.Page.TEL_REGISTER);
      }
    } else {
      params = new AccountParams("unknown");
      params.setPage(AccountParams.Page.TEL_REGISTER);
    }
  }

  /**
   * Does nothing when onCreate resolved no switch listener.
   */
  protected void switchTo(String fragmentKey) {
    if (switchListener != null) {
      switchListener.onFragmentKeyChanged(fragmentKey);
    }
  }

  /**
   * Dismisses any earlier dialog first, so progressDialog always refers to the one dialog opened
   * most recently.
   */
  protected void showProgress(String message) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    progressDialog = ProgressDialog.show(getActivity(), "", message);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadArguments();

    // Lookup order is the key from the arguments, then the key saved in preferences by onPause. If
    // both miss, accountManager stays null and every manager fallback below is skipped.
    if (accountManager == null) {
      accountManager = findManager(managerKey);
      if (accountManager == null) {
        SharedPreferences sp = getActivity().getSharedPreferences("wdj.account", Context.MODE_PRIVATE);
        // Overwrites managerKey with the stored value, so the next onPause saves it again.
        managerKey = sp.getString("manager_key", "");
        if (!TextUtils.isEmpty(managerKey)) {
          accountManager = findManager(managerKey);
        }
      }
    }

    // For each callback, the host activity wins over the manager when it implements the interface.
    // With neither source the field stays null, so users of these fields must check for null.
    if (getActivity() instanceof ViewListener) {
      viewListener = (ViewListener) getActivity();
    } else if (accountManager != null) {
      viewListener = accountManager.getViewListener();
    }

    if (getActivity() instanceof FragmentSwitchListener) {
      switchListener = (FragmentSwitchListener) getActivity();
    } else if (accountManager != null) {
      switchListener = accountManager.getFragmentSwitchListener();
    }

    if (getActivity() instanceof BackListener) {
      backListener = (BackListener) getActivity();
    } else if (accountManager != null) {
      backListener = accountManager.getBackListener();
    }

    if (getActivity() instanceof ExitListener) {
      exitListener = (ExitListener) getActivity();
    } else if (accountManager != null) {
      exitListener = accountManager.getExitListener();
    }

    if (getActivity() instanceof LoadingListener) {
      loadingListener = (LoadingListener) getActivity();
    } else if (accountManager != null) {
      loadingListener = accountManager.getLoadingListener();
    }

    if (getActivity() instanceof BackPressGuard) {
      backPressGuard = (BackPressGuard) getActivity();
    } else if (accountManager != null) {
      backPressGuard = accountManager.getBackPressGuard();
    }

    if (getActivity() instanceof WebViewListener) {
      webViewListener = (WebViewListener) getActivity();
    } else if (accountManager != null) {
      webViewListener = accountManager.getWebViewListener();
    }

    if (getActivity() instanceof FinishListener) {
      finishListener = (FinishListener) getActivity();
    } else if (accountManager != null) {
      finishListener = accountManager.getFinishListener();
    }

  }

  @Override
  public void onPause() {
    // Dismissing here keeps the dialog from outliving the paused screen. The key is saved with
    // commit, a synchronous write, so a later onCreate can recover the manager when the argument
    // key no longer resolves.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    if (getActivity() != null) {
      SharedPreferences sp = getActivity().getSharedPreferences("wdj.account", Context.MODE_PRIVATE);
      sp.edit().putString("manager_key", managerKey).commit();
    }
    super.onPause();
  }

  /**
   * Order matters: the pending intent and the finish listener run while params and the activity
   * are still usable. The manager is unregistered next, so its key stops resolving, and only then
   * is the activity finished.
   */
  protected void finishWithResult(AccountParamConstants.FinishType finishSettingsType) {
    if (params.getPendingIntent() != null) {
      try {
        // A canceled intent is only logged, and finishing continues.
        params.getPendingIntent().send();
      } catch (PendingIntent.CanceledException e) {
        e.printStackTrace();
      }
    }

    if (getActivity() != null && finishListener != null) {
      finishListener.onFinish(getActivity(), finishSettingsType, params);
    }

    unregisterManager(managerKey);

    if (getActivity() != null) {
      // With a request code set and a parent activity present, the parent receives RESULT_OK;
      // otherwise the activity itself does. Every path reports RESULT_OK with no data intent.
      if (params.getRequestCode() != -1) {
        if (getActivity().getParent() != null) {
          getActivity().getParent().setResult(Activity.RESULT_OK);
        } else {
          getActivity().setResult(Activity.RESULT_OK);
        }
      } else {
        getActivity().setResult(Activity.RESULT_OK);
      }
      getActivity().finish();
    }
  }

  /**
   * Called by LoginCallback for failures that are neither success nor cancellation.
   */
  abstract void onResponseError(WandouResponse response);


  public interface LoadingListener {

    void onLoadingChanged(final boolean loading);
  }

  public static interface FragmentSwitchListener {

    void onFragmentSwitch(AccountParamConstants.FragmentType type);

    void onFragmentKeyChanged(String fragmentKey);
  }

  public static interface ViewListener {

    void onViewReady(View rootView);
  }

  /**
   * 退出事件的响应控制
   */
  public static interface ExitListener {

    void onExit();
  }

  /**
   * 返回事件的响应
   */
  public static interface BackListener {

    void onBack();
  }

  /**
   * 用户控制
   */
  public static interface BackPressGuard {

    boolean isBackHandled();

    boolean isExitHandled();
  }


  /**
   * 完成界面
   */
  public static interface FinishListener {

    void onFinish(Context context, AccountParamConstants.FinishType finishSettingsType, AccountParams params);
  }

  /**
   * web界面反馈
   */
  public static interface WebViewListener {

    void onPageStarted(WebView webView);

    void onPageFinished(WebView webView);

    void onPageFailed(WebView webView);
  }

  /**
   * Reads the enclosing fragment's platform, params and accountManager at call time, so platform
   * must be set before a login result arrives.
   */
  protected class LoginCallback implements AccountResultListener {

    @Override
    public void onLoginFailed(WandouResponse response) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      // Each of SINA, QQ and RENREN logs a "ui.account.login" event with status "failed" and the
      // params source; other platforms log nothing.
      if (platform.equals(Platform.SINA)) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("account_login_type", "account_sina_login");
        values.put("account_login_status", "failed");
        values.put("account_login_src", params.getSource());
        EventTracker.logEvent(accountManager, getActivity(), "ui.account.login", values);
      } else if (platform.equals(Platform.QQ)) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("account_login_type", "account_qq_login");
        values.put("account_login_status", "failed");
        values.put("account_login_src", params.getSource());
        EventTracker.logEvent(accountManager, getActivity(), "ui.account.login", values);
      } else if (platform.equals(Platform.RENREN)) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("account_login_type", "account_renren_login");
        values.put("account_login_status", "failed");
        values.put("account_login_src", params.getSource());
        EventTracker.logEvent(accountManager, getActivity(), "ui.account.login", values);
      }
      // SUCCESS and CANCELED are not forwarded to onResponseError; every other code is.
      if (response.getError() != AccountError.SUCCESS.getError()
          && response.getError() != AccountError.CANCELED.getError()) {
        onResponseError(response);
      }
    }

    @Override
    public void onLoginStarted() {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      // If the fragment is detached, no dialog is shown.
      Activity context = getActivity();
      if (context != null) {
        progressDialog = ProgressDialog.show(context, "",
            context.getString(ResourceMapper.getStringRes("account_sdk_netop_submitting_login")));
        progressDialog.show();
      }
    }

    @Override
    public void onLoginSuccess(AccountBean data) {
      // LOGIN is kept for a null platform or one other than SINA, QQ or RENREN. Those three map to
      // their own finish type and log a success event.
      AccountParamConstants.FinishType type = AccountParamConstants.FinishType.LOGIN;
      if (platform != null) {
        if (platform.equals(Platform.SINA)) {
          type = AccountParamConstants.FinishType.SINA_LOGIN;
          HashMap<String, String> values = new HashMap<String, String>();
          values.put("account_login_type", "account_sina_login");
          values.put("account_login_status", "success");
          values.put("account_login_src", params.getSource());
          EventTracker.logEvent(accountManager, getActivity(), "ui.account.login", values);
        } else if (platform.equals(Platform.QQ)) {
          type = AccountParamConstants.FinishType.QQ_LOGIN;
          HashMap<String, String> values = new HashMap<String, String>();
          values.put("account_login_type", "account_qq_login");
          values.put("account_login_status", "success");
          values.put("account_login_src", params.getSource());
          EventTracker.logEvent(accountManager, getActivity(), "ui.account.login", values);
        } else if (platform.equals(Platform.RENREN)) {
          type = AccountParamConstants.FinishType.RENREN_LOGIN;
          HashMap<String, String> values = new HashMap<String, String>();
          values.put("account_login_type", "account_renren_login");
          values.put("account_login_status", "success");
          values.put("account_login_src", params.getSource());
          EventTracker.logEvent(accountManager, getActivity(), "ui.account.login", values);
        }
      }
      finishWithResult(type);
    }
  };

  /**
   * A single instance per fragment, usable as the AccountResultListener for login calls.
   */
  protected final LoginCallback loginCallback = new LoginCallback();
}
