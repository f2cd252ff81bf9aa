/*
 * Robolectric tests for the account screen. AccountLauncher starts a Host activity that carries
 * the manager key and the parameters; the AccountFragment inside it finds its manager in
 * AccountBaseFragment's registry and shows an SSO dialog offering login with the stored account or
 * the ordinary form. Before each test a local account server is started, and one account signs up
 * and logs out so that it stays as the SSO account. The tests check the launch intent, finishing
 * with RESULT_OK and firing the pending intent after a good password, a toast after a wrong one,
 * and how the registry behaves across a rebuild.
 */
package com.brarofen.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brarofen.account.AccountParams;
import com.brarofen.account.launch.AccountLauncher;
import com.brarofen.account.manager.AccountManager;
import com.brarofen.account.manager.AccountManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import servers.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

  /** The caller's activity that hosts the account screen. */
  public static class Host extends FragmentActivity {
    AccountFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FrameLayout frame = new FrameLayout(this);
      frame.setId(1);
      setContentView(frame);
      fragment = new AccountFragment();
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(1, fragment).commit();
    }
  }

  private AccountServer server;
  private Application app;
  private AccountManager manager;

  @Before
  public void setUp() throws Exception {
    server = AccountManagerTest.startServer();
    app = RuntimeEnvironment.getApplication();
    // The manager's registry key is app id plus channel, "g1ch", which the tests look up later.
    manager = new AccountManager("g1", "ch", AccountLauncher.createDeviceBean("u", "1", "t"), null);
    // a registered account that logged in once and out again stays as the SSO account
    manager.signIn("phone", "sso@example.org", "secret", "");
    manager.logout("phone");
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Launches the screen from an activity, for a result; the pending intent starts the app's home. */
  private ShadowActivity.IntentForResult launch() {
    AccountParams params = new AccountParams("menu");
    params.setRequestCode(5);
    params.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    params.setPendingIntent(PendingIntent.getActivity(app, 0, new Intent(Intent.ACTION_MAIN),
        PendingIntent.FLAG_IMMUTABLE));
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AccountLauncher.launch(caller, manager, params, Host.class);
    return shadowOf(caller).getNextStartedActivityForResult();
  }

  private Host launchScreen() {
    // Replays the captured intent into a real Host, so the fragment receives the launch extras.
    return Robolectric.buildActivity(Host.class, launch().intent).setup().get();
  }

  /**
   * Choice 0 logs in with the SSO account, and choice 1 takes the other-login path. The password
   * field is found by resource name. After the positive button is clicked, the main looper is
   * drained so the dialog's callbacks run before the caller checks anything.
   */
  private AlertDialog confirmSso(int choice, String password) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    shadowOf(dialog).clickOnItem(choice);
    EditText input = (EditText) dialog.findViewById(app.getResources()
        .getIdentifier("account_password", "id", app.getPackageName()));
    input.setText(password);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    return dialog;
  }

  /** Waits until the screen finishes or shows a toast. */
  private static void waitFor(Host host) throws InterruptedException {
    // Polls up to 200 times at 20 ms, about 4 s, because the login result arrives asynchronously.
    // The final idle runs whatever was posted last.
    for (int i = 0; i < 200 && !host.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    ShadowLooper.idleMainLooper();
  }

  /**
   * Looks for an AccountEvent log line that names the SSO event together with the given result
   * string.
   */
  private static boolean tracked(String result) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AccountEvent")) {
      if (item.msg.contains("ui.account.sso") && item.msg.contains(result)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void launchStartsTheActivityWithTheExtras() {
    ShadowActivity.IntentForResult started = launch();
    assertEquals(5, started.requestCode);
    assertEquals(Host.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, started.intent.getFlags());
    assertEquals("g1ch", started.intent.getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY"));
    AccountParams sent = started.intent.getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
    assertEquals("menu", sent.getSource());
    assertSame(manager, AccountBaseFragment.findManager("g1ch"));

    // Launched from the application context rather than an activity, the intent gets only
    // FLAG_ACTIVITY_NEW_TASK.
    AccountLauncher.launch(app, manager, new AccountParams("app"), Host.class);
    Intent fromApp = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, fromApp.getFlags());
    // A null manager must throw IllegalArgumentException; reaching the AssertionError means it was
    // accepted.
    try {
      AccountLauncher.launch(app, null, new AccountParams("app"), Host.class);
      throw new AssertionError("a null manager must be refused");
    } catch (IllegalArgumentException expected) {
      // refused
    }
  }

  @Test
  public void ssoLoginWithTheAccountFinishesWithResultOk() throws Exception {
    Host host = launchScreen();
    assertSame(manager, host.fragment.accountManager);
    confirmSso(0, "secret");
    waitFor(host);
    assertTrue(host.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    assertTrue(tracked("account_sso_confirm"));
    assertTrue(com.brarofen.account.AccountSettings.isLoggedIn());
    // A finished login removes the manager from the registry, and the pending intent from the
    // params is sent, starting ACTION_MAIN.
    assertNull(AccountBaseFragment.findManager("g1ch"));
    assertEquals(Intent.ACTION_MAIN, shadowOf(app).getNextStartedActivity().getAction());
  }

  @Test
  public void otherLoginShowsTheForm() {
    Host host = launchScreen();
    View form = host.findViewById(app.getResources().getIdentifier("account_login_area", "id", app.getPackageName()));
    // The login form stays hidden until the user picks the other-login choice in the dialog.
    assertEquals(View.GONE, form.getVisibility());
    confirmSso(1, "");
    assertEquals(View.VISIBLE, form.getVisibility());
    assertTrue(tracked("account_sso_other_login"));
    assertFalse(host.isFinishing());
  }

  @Test
  public void wrongPasswordReachesOnResponseError() throws Exception {
    Host host = launchScreen();
    confirmSso(0, "wrong");
    waitFor(host);
    // The server's message reaches the toast. The screen stays open and the manager stays
    // registered, so the user can try again.
    assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
    assertFalse(host.isFinishing());
    assertSame(manager, AccountBaseFragment.findManager("g1ch"));
  }

  @Test
  public void managerRegistry() {
    // Same app id and channel, so registering it replaces the first manager under "g1ch". Lookup
    // needs the full concatenated key, so "g1" alone finds nothing.
    AccountManager later = new AccountManager("g1", "ch", null, null);
    AccountBaseFragment.registerManager(manager);
    AccountBaseFragment.registerManager(later);
    assertSame(later, AccountBaseFragment.findManager("g1ch"));
    assertNull(AccountBaseFragment.findManager("g1"));
    AccountBaseFragment.unregisterManager("g1ch");
    assertNull(AccountBaseFragment.findManager("g1ch"));

    // a screen rebuilt without arguments finds its manager by the key saved on pause
    Host host = launchScreen();
    // Built with no extras, so the new fragment has no arguments. Pausing the first fragment
    // beforehand saves its manager key where the rebuilt fragment finds it.
    ActivityController<Host> rebuilt = Robolectric.buildActivity(Host.class, new Intent(app, Host.class));
    host.fragment.onPause();
    assertSame(manager, rebuilt.setup().get().fragment.accountManager);
  }
}
