/*
 * Holds one app's account context (app id, channel, device data and its own AccountApi) and
 * forwards account operations to that API. Synchronous methods return the API's response directly.
 * The background methods, checkAccount and verifyAccount each start a new thread running a task
 * that receives this manager. Many calls also pass a session tag from buildSessionTag together
 * with the device data. The manager carries the screen callbacks that AccountBaseFragment falls
 * back to, and its appId plus channel form the key under which fragments register and find it.
 */
package com.brarofen.account.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.api.AccountApi;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.listener.AccountResultListener;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.SessionListener;
import com.brarofen.account.task.CheckAccountRunnable;
import com.brarofen.account.task.LoginRunnable;
import com.brarofen.account.task.PermissionRunnable;
import com.brarofen.account.task.RegisterRunnable;
import com.brarofen.account.task.ThirdPartyLoginRunnable;
import com.brarofen.account.task.VerifyAccountRunnable;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * 帐号管理器。
 */
public class AccountManager {

  /**
   * Reacts only to PERMISSION_DENIED, by running a PermissionRunnable on a new thread; null
   * responses, other errors, start and success are ignored. Only checkAccount uses it.
   */
  class PermissionRetryListener implements AccountCallback {
    @Override
    public void onError(WandouResponse response) {
      if (response == null) {
        return;
      }
      if (response.getError() == AccountError.PERMISSION_DENIED.getError()) {
        new Thread(new PermissionRunnable(AccountManager.this)).start();
      }
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(AccountBean data, String message) {}
  }

  /**
   * Holds its default only until the constructor assigns the value passed in, even if that value
   * is null.
   */
  private String appId = "unknown";

  private final PermissionRetryListener permissionListener = new PermissionRetryListener();
  /**
   * 界面视图回调
   */
  private AccountBaseFragment.ViewListener viewListener;
  /***
   * 页面转跳
   */
  private AccountBaseFragment.FragmentSwitchListener fragmentSwitchListener;
  /**
   * 返回事件的响应
   */
  private AccountBaseFragment.BackListener backListener;
  /**
   * 退出事件的响应控制
   */
  private AccountBaseFragment.ExitListener exitListener;
  /**
   * 载入控制接口
   */
  private AccountBaseFragment.LoadingListener loadingListener;
  /**
   * 用户控制
   */
  private AccountBaseFragment.BackPressGuard backPressGuard;
  /**
   * web界面反馈
   */
  private AccountBaseFragment.WebViewListener webViewListener;
  /**
   * 完成界面
   */
  private AccountBaseFragment.FinishListener finishListener;


  /**
   * Builds a new AccountApi, so each manager has a separate API instance; the screen callback
   * fields start as null.
   */
  public AccountManager(String appId, String channel, DeviceBean bean, SessionListener sessionListener) {
    this.appId = appId;
    this.channel = channel;
    deviceBean = bean;
    this.sessionListener = sessionListener;
    accountApi = new AccountApi();
  }

  private AccountApi accountApi;
  private DeviceBean deviceBean;
  private SessionListener sessionListener;
  private String channel;

  public SessionListener getSessionListener() {
    return sessionListener;
  }

  public String getAppId() {
    return appId;
  }

  public String getChannel() {
    return channel;
  }

  /**
   * The background tasks reach the server through these.
   */
  public AccountApi getAccountApi() {
    return accountApi;
  }

  public DeviceBean getDeviceBean() {
    return deviceBean;
  }

  /**
   * 增加帐号状态监听器。
   */
  public void addAccountListener(IAccountListener listener) {
    accountApi.addAccountListener(listener);
  }

  /**
   * 退出登录。
   */
  public void logout(String deviceName) {
    accountApi.logout(deviceName);
  }

  /**
   * The channel takes priority over the referer. With appId "a1" and an empty or null channel,
   * referer "home" gives "a1,home"; with channel "c2" the result is "a1,c2" and the referer is
   * dropped.
   */
  public String buildSessionTag(String referer) {
    if (TextUtils.isEmpty(channel)) {
      return appId + "," + referer;
    } else {
      return appId + "," + channel;
    }
  }

  /**
   * 同步方式登录。
   * 
   * @param deviceName 设备名称。
   * @param account 帐号。
   * @param pwd 密码。
   */
  public AccountResponse loginAccount(String deviceName, String account, String pwd, String captchaAnswer,
      String referer) {
    // Blocks the calling thread until the API returns its response.
    return accountApi.login(deviceName, account, pwd, buildSessionTag(referer), deviceBean);
  }

  /**
   * 异步方式登录。
   */
  public void loginInBackground(String deviceName, String account, String pwd, String captchaAnswer,
      String referer, AccountCallback callback) {
    // Returns at once; the task gets this manager and reports through the callback.
    new Thread(new LoginRunnable(deviceName, account, pwd, captchaAnswer, referer, callback, this)).start();
  }

  /**
   * 在后台检查帐号。
   */
  public void checkAccount(String account) {
    // Runs with an empty second argument and the internal permissionListener, so the caller gets
    // no result back; a PERMISSION_DENIED error starts a permission task.
    new Thread(new CheckAccountRunnable(account, "", permissionListener, this)).start();
  }

  /**
   * 获取帐号信息。
   */
  public AccountResponse fetchProfile(String deviceName) {
    return accountApi.fetchProfile(deviceName);
  }

  /**
   * 通过邮箱注册登录。
   */
  public AccountResponse signIn(String deviceName, String email, String pwd, String referer) {
    // Passes an empty string and a null alongside the email, password, tag and device data, and
    // blocks until the API responds.
    return accountApi.register(deviceName, email, "", pwd, buildSessionTag(referer), null, deviceBean);
  }

  /**
   * 注册并登录手机帐号
   */
  public void registerInBackground(String deviceName, String phoneNumber, String pwd, String verifyCode,
      AccountCallback callback) {
    // The fixed string "register" goes to the task along with the phone number and verify code.
    new Thread(new RegisterRunnable(deviceName, phoneNumber, "register", pwd, verifyCode, callback, this)).start();
  }

  /**
   * 登录帐号。
   * 
   * @param deviceName 设备名称。
   */
  public AccountResponse loginWithCredentials(String deviceName, String sid, String referer) {
    return accountApi.loginWithCredentials(deviceName, sid, buildSessionTag(referer), deviceBean);
  }

  /**
   * 使用Token登录
   */
  public void thirdPartyLoginInBackground(String deviceName, String token, String platformCode,
      String referer, AccountCallback callback) {
    // The platform code and token go to the task, and the result comes back through the callback.
    new Thread(new ThirdPartyLoginRunnable(deviceName, token, platformCode, referer, callback, this))
        .start();
  }

  /**
   * 使用第三方平台登录。
   * 
   * @param platform 平台信息。
   * @param context 运行的Context。
   * @param callback 回调函数。
   * @param referer 入口来源。
   */
  public void loginWithPlatform(Platform platform, Context context, AccountResultListener callback,
      String referer) {
    accountApi.loginWithPlatform(platform, context, callback, buildSessionTag(referer), deviceBean);
  }

  /**
   * 绑定第三方平台帐号。
   */
  public void bindPlatform(Platform platform, Context context, AccountResultListener callback,
      String referer) {
    accountApi.bindPlatform(platform, context, callback, buildSessionTag(referer), deviceBean);
  }

  /**
   * 验证Session是否有效。
   * 
   * @param deviceName 设备名称。
   */
  public AccountResponse validateSession(String deviceName) {
    return accountApi.validateSession(deviceName);
  }

  /**
   * 获取帐号信息。
   * 
   * @param fields 字段列表。
   * @see FIELDS
   */
  public AccountResponse fetchAccountFields(String referer, FIELDS... fields) {
    // The referer reaches the tag only when the channel is empty.
    return accountApi.fetchAccountFields(buildSessionTag(referer), deviceBean, fields);
  }

  /**
   * 返回新浪微博登录使用的SsoHandler。
   */
  public SsoHandler getSsoHandler() {
    // Delegates to the API, so the handler belongs to this manager's AccountApi instance.
    return accountApi.getSsoHandler();
  }

  /**
   * The referer goes into the session tag. Only BASIC_SOCIAL fields are requested.
   */
  private void verifyAccountInBackground(String referer, AccountCallback callback) {
    // Passes an empty first argument, the built tag and this manager to the task.
    new Thread(new VerifyAccountRunnable("", callback, buildSessionTag(referer), this,
        FIELDS.BASIC_SOCIAL)).start();
  }

  /**
   * Same effect as disable: the API is disabled and the settings are flagged as changed.
   */
  public void refresh() {
    disable();
  }

  public Bitmap getCaptcha(String code) {
    return accountApi.getCaptcha(code);
  }

  /**
   * 验证Token是否有效，结果通过Callback返回
   */
  public void verifyAccount(String referer, AccountCallback callback) {
    Log.d("wdjAccountManager", "Start verify account success");
    verifyAccountInBackground(referer, callback);
  }


    /***
     * 为界面简单配置的监听者,用于界面逻辑与登录注册结果之间的关系处理
     */

  public AccountBaseFragment.BackPressGuard getBackPressGuard() {
    // Read by AccountBaseFragment.onCreate when the host activity does not implement the matching
    // interface; a null value leaves the fragment without that callback.
    return backPressGuard;
  }

  public AccountBaseFragment.FragmentSwitchListener getFragmentSwitchListener() {
    return fragmentSwitchListener;
  }


  public AccountBaseFragment.FinishListener getFinishListener() {
    return finishListener;
  }

  public AccountBaseFragment.ExitListener getExitListener() {
    return exitListener;
  }

  public AccountBaseFragment.LoadingListener getLoadingListener() {
    return loadingListener;
  }

  public AccountBaseFragment.WebViewListener getWebViewListener() {
    return webViewListener;
  }

  public AccountBaseFragment.ViewListener getViewListener() {
    return viewListener;
  }

  public AccountBaseFragment.BackListener getBackListener() {
    return backListener;
  }


  public void disable() {
    setEnabled(false);
  }

  public void setEnabled(boolean isEnabled) {
    // The settings flag is raised before the API state changes, whether enabling or disabling.
    AccountSettings.setChanged(true);
    accountApi.setEnabled(isEnabled);
  }

  /**
   * Matches the key that AccountBaseFragment.registerManager uses: appId "a1" and channel "c2"
   * give "a1c2". It can therefore be passed to findManager or unregisterManager.
   */
  public String getSessionKey() {
    return appId + channel;
  }
}
