/*
 * Robolectric tests for AccountManager against a local AccountServer. They cover sign-up with
 * verification codes, phone and email login, session checks, background calls that report to
 * callbacks, platform logins, session keys and cross-app permission, the disabled state, and
 * keeping the account in the system account store under the PHOENIX type. Each manager built here
 * records login and logout events in one list. Recorder collects callback calls so that background
 * work can be awaited by count. startServer is shared with other test classes, which use it to get
 * a running server and an initialised SDK.
 */
package com.brarofen.account.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.brarofen.account.AccountParams;
import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.launch.AccountLauncher;
import com.brarofen.account.listener.AccountCallback;
import com.brarofen.account.listener.AccountResultListener;
import com.brarofen.account.listener.IAccountListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import servers.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

  private AccountServer server;
  private Application app;
  /**
   * CopyOnWriteArrayList, so the test thread can read the list while callbacks append to it.
   */
  private final List<String> events = new CopyOnWriteArrayList<String>();
  private final DeviceBean device = AccountLauncher.createDeviceBean("udid-1", "1.0", "test");

  /**
   * Starts the stand-in account server, points the SDK at it and keeps logins in the app's
   * preferences.
   */
  public static AccountServer startServer() throws Exception {
    AccountServer server = new AccountServer();
    server.start(0);
    // The server's URL goes into the account.server property before the SDK is initialised with
    // the APP type; the phoenix test contrasts APP storage with the system account store.
    System.setProperty("account.server", server.getUrl());
    AccountLauncher.init(RuntimeEnvironment.getApplication(), AccountParams.Type.APP);
    return server;
  }

  @Before
  public void setUp() throws Exception {
    server = startServer();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Every manager built here appends "login <user>" and "logout" to events, so tests can check the
   * order of notifications.
   */
  private AccountManager manager(String appId, String channel) {
    AccountManager manager = new AccountManager(appId, channel, device, null);
    manager.addAccountListener(new IAccountListener() {
      @Override
      public void onLogin(AccountBean account) {
        events.add("login " + account.getUsername());
      }

      @Override
      public void onLogout() {
        events.add("logout");
      }
    });
    return manager;
  }

  /** Records the callback's calls: "start", "success <user>", "error <code>". */
  private class Recorder implements AccountCallback {
    final List<String> calls = new CopyOnWriteArrayList<String>();

    public void onStart() {
      calls.add("start");
    }

    public void onSuccess(AccountBean data, String message) {
      calls.add("success " + data.getUsername());
    }

    public void onError(WandouResponse response) {
      calls.add("error " + (response == null ? null : response.getError()));
    }

    /**
     * Waits at most about 4 s (200 × 20 ms) and returns the list even if fewer than n calls
     * arrived, so the following assertEquals shows what did arrive.
     */
    List<String> await(int n) throws InterruptedException {
      for (int i = 0; i < 200 && calls.size() < n; i++) {
        Thread.sleep(20);
      }
      return calls;
    }
  }

  private void register(AccountManager manager, String phone, String pwd) throws Exception {
    Recorder r = new Recorder();
    // The verification code is fetched from the server, so registration succeeds. It also logs the
    // user in, which is the first "login" event seen later.
    manager.registerInBackground("phone", phone, pwd, server.sendVerifyCode(phone), r);
    assertEquals("[start, success " + phone + "]", r.await(2).toString());
  }

  @Test
  public void registeredAccountLogsInAndLogsOut() throws Exception {
    AccountManager manager = manager("a1", "c9");
    Recorder wrongCode = new Recorder();
    // The code "0000" is rejected through the callback with the server's WRONG_VERIFY_CODE, before
    // the real registration.
    manager.registerInBackground("phone", "13800000001", "pw1", "0000", wrongCode);
    assertEquals("[start, error " + AccountServer.WRONG_VERIFY_CODE + "]", wrongCode.await(2).toString());
    register(manager, "13800000001", "pw1");
    manager.logout("phone");

    // A wrong password and an unknown number fail with different server codes, and neither leaves
    // anyone logged in.
    AccountResponse wrong = manager.loginAccount("phone", "13800000001", "nope", "", "");
    assertEquals(AccountServer.WRONG_PASSWORD, wrong.getError());
    assertEquals("wrong password", wrong.getMsg());
    assertEquals(AccountServer.ACCOUNT_NOT_EXIST,
        manager.loginAccount("phone", "13900000000", "pw1", "", "").getError());
    assertFalse(AccountSettings.isLoggedIn());

    AccountResponse ok = manager.loginAccount("phone", "13800000001", "pw1", "", "");
    assertEquals(AccountError.SUCCESS.getError(), ok.getError());
    // Keeps the session id so the test can show later that, after logout, the server refuses it.
    String sid = ok.getMember().getAuth();
    assertTrue(AccountSettings.isLoggedIn());
    assertEquals(AccountError.SUCCESS.getError(), manager.validateSession("phone").getError());
    assertEquals("13800000001", manager.fetchProfile("phone").getMember().getUsername());
    assertEquals(AccountError.SUCCESS.getError(),
        manager.fetchAccountFields("phone", FIELDS.BASIC_SOCIAL).getError());

    manager.logout("phone");
    assertFalse(AccountSettings.isLoggedIn());
    assertEquals(AccountServer.INVALID_SESSION, manager.validateSession("phone").getError());
    assertEquals(AccountServer.INVALID_SESSION,
        manager.loginWithCredentials("phone", sid, "").getError());
    // Two logins (registration and password login) and two logouts, in that order. The failed
    // logins sent no event.
    assertEquals("[login 13800000001, logout, login 13800000001, logout]", events.toString());

    // the account persists in the app's preferences: read back, it is the SSO account
    AccountSettings.init(app, com.brarofen.account.storage.AccountStorageType.SHARED_PREFERENCE);
    AccountSettings.apply();
    assertEquals("13800000001", AccountSettings.getSsoAccount());
    assertEquals("13800000001",
        app.getSharedPreferences("account_sdk_settings", Context.MODE_PRIVATE).getString("username", null));
  }

  @Test
  public void backgroundCallsAndEmailSignIn() throws Exception {
    AccountManager manager = manager("a1", "c9");
    // signIn registers by email. A second signIn for the same address fails with ACCOUNT_EXISTS,
    // whatever the password.
    assertEquals(AccountError.SUCCESS.getError(), manager.signIn("pc", "a@b.example", "pw2", "").getError());
    assertEquals(AccountServer.ACCOUNT_EXISTS, manager.signIn("pc", "a@b.example", "x", "").getError());

    Recorder ok = new Recorder();
    manager.loginInBackground("pc", "a@b.example", "pw2", "", "", ok);
    assertEquals("[start, success a@b.example]", ok.await(2).toString());
    Recorder bad = new Recorder();
    manager.loginInBackground("pc", "a@b.example", "pw3", "", "", bad);
    assertEquals("[start, error " + AccountServer.WRONG_PASSWORD + "]", bad.await(2).toString());
    Recorder verified = new Recorder();
    // verifyAccount succeeds on the current session and reports the signed-in user.
    manager.verifyAccount("home", verified);
    assertEquals("[start, success a@b.example]", verified.await(2).toString());

    Recorder token = new Recorder();
    // A third-party token that the server does not know ends in ACCOUNT_NOT_EXIST.
    manager.thirdPartyLoginInBackground("pc", "tok", "sina", "home", token);
    assertEquals("[start, error " + AccountServer.ACCOUNT_NOT_EXIST + "]", token.await(2).toString());

    final List<String> platform = new CopyOnWriteArrayList<String>();
    AccountResultListener listener = new AccountResultListener() {
      public void onLoginStarted() {
        platform.add("started");
      }

      public void onLoginSuccess(AccountBean data) {
        platform.add("success");
      }

      public void onLoginFailed(WandouResponse response) {
        platform.add("failed " + response.getError());
      }
    };
    assertNotNull(manager.getSsoHandler());
    // The list is checked without waiting, so both platform flows must already have reported
    // started and then CANCELED when these calls return.
    manager.loginWithPlatform(Platform.SINA, app, listener, "home");
    manager.bindPlatform(Platform.QQ, app, listener, "home");
    String failed = "failed " + AccountError.CANCELED.getError();
    assertEquals("[started, " + failed + ", started, " + failed + "]", platform.toString());

    Bitmap captcha = manager.getCaptcha("c1");
    // The local server's captcha comes back as a bitmap 80 pixels wide.
    assertEquals(80, captcha.getWidth());
  }

  @Test
  public void sessionTagsAndPermission() throws Exception {
    AccountManager a = manager("a1", "c9");
    AccountManager b = manager("b2", "");
    // The session tag joins the app id with the channel, or with the given source when the channel
    // is empty. The session key is app id plus channel, so an empty channel leaves just "b2".
    assertEquals("a1,c9", a.buildSessionTag("home"));
    assertEquals("b2,home", b.buildSessionTag("home"));
    assertEquals("a1c9", a.getSessionKey());
    assertEquals("b2", b.getSessionKey());
    register(a, "13800000002", "pw");

    // b finds a's session in the shared storage; the server made it for app a1
    assertEquals(AccountError.PERMISSION_DENIED.getError(),
        b.fetchAccountFields("home", FIELDS.BASIC_DEVICE).getError());
    // checkAccount works asynchronously. The loop retries for up to about 4 s until b's request
    // succeeds, instead of assuming when that happens.
    b.checkAccount("13800000002");
    int error = 0;
    for (int i = 0; i < 200 && error != AccountError.SUCCESS.getError(); i++) {
      Thread.sleep(20);
      error = b.fetchAccountFields("home", FIELDS.BASIC_DEVICE).getError();
    }
    assertEquals(AccountError.SUCCESS.getError(), error);
  }

  @Test
  public void disabledManagerDoesNothing() throws Exception {
    AccountManager manager = manager("a1", "c9");
    register(manager, "13800000003", "pw");
    events.clear();
    // While disabled, synchronous calls return null and background calls report an error with a
    // null response. Logout neither notifies listeners nor clears the stored login.
    manager.disable();
    assertNull(manager.loginAccount("phone", "13800000003", "pw", "", ""));
    assertNull(manager.validateSession("phone"));
    assertNull(manager.getCaptcha("c"));
    manager.logout("phone");
    Recorder r = new Recorder();
    manager.loginInBackground("phone", "13800000003", "pw", "", "", r);
    assertEquals("[start, error null]", r.await(2).toString());
    assertTrue(events.isEmpty());
    assertTrue(AccountSettings.isLoggedIn());

    // Enabled again, the manager works against the same stored session.
    manager.setEnabled(true);
    assertEquals(AccountError.SUCCESS.getError(), manager.validateSession("phone").getError());
    // After refresh the manager answers null again, as it did while disabled.
    manager.refresh();
    assertNull(manager.validateSession("phone"));
  }

  @Test
  public void phoenixKeepsTheAccountInTheSystem() throws Exception {
    // The PHOENIX type keeps the account in the system account store instead of the app's
    // preferences.
    AccountLauncher.init(app, AccountParams.Type.PHOENIX);
    AccountManager manager = manager("a1", "c9");
    register(manager, "13800000004", "pw");
    Account[] accounts = android.accounts.AccountManager.get(app).getAccountsByType(AccountSettings.ACCOUNT_TYPE);
    assertEquals(1, accounts.length);
    assertEquals("13800000004", accounts[0].name);
    assertNull(
        app.getSharedPreferences("account_sdk_settings", Context.MODE_PRIVATE).getString("username", null));

    events.clear();
    // Logout clears the login but keeps the system account, and a new init still finds it as the
    // SSO account without logging in.
    manager.logout("phone");
    assertEquals("[logout]", events.toString());
    assertFalse(AccountSettings.isLoggedIn());
    accounts = android.accounts.AccountManager.get(app).getAccountsByType(AccountSettings.ACCOUNT_TYPE);
    assertEquals("13800000004", accounts[0].name);
    AccountLauncher.init(app, AccountParams.Type.PHOENIX);
    assertFalse(AccountSettings.isLoggedIn());
    assertEquals("13800000004", AccountSettings.getSsoAccount());
  }
}
