/*
 * Sends form-encoded POST requests to the account server and turns the JSON answers into
 * AccountResponse objects. Every request goes through post, which returns null while disabled and
 * maps network or parse failures to NETWORK_ERROR. Login-type calls pass their answer through
 * loggedIn; on success it caches the auth, saves the account in AccountSettings and calls each
 * IAccountListener. Session calls send the cached auth as sid, which getAuth reads lazily from
 * AccountSettings. Platform sign-in first authorizes through the SsoHandler, then runs the server
 * call on a new thread.
 */
package com.brarofen.account.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.AccountResultListener;
import com.brarofen.account.listener.IAccountListener;
import com.weibo.sdk.android.sso.SsoHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Talks to the account server (address: the "account.server" system property). Keeps the session
 * auth of its manager, saves each login in AccountSettings and tells the account listeners. While
 * disabled no call reaches the server: the calls return null.
 */
public class AccountApi {

  private static final String TAG = "AccountApi";

  /**
   * Copy-on-write, so listeners can be added while loggedIn or logout is iterating over them on
   * another thread.
   */
  private final List<IAccountListener> listeners = new CopyOnWriteArrayList<IAccountListener>();
  private volatile boolean enabled = true;
  /**
   * Cached session auth. It is null until a login succeeds or getAuth reads it from
   * AccountSettings, and logout sets it back to null.
   */
  private volatile String auth;
  private SsoHandler ssoHandler;

  public void addAccountListener(IAccountListener listener) {
    listeners.add(listener);
  }

  public void setEnabled(boolean isEnabled) {
    enabled = isEnabled;
  }

  public AccountResponse login(String deviceName, String account, String pwd, String sessionTag,
      DeviceBean deviceBean) {
    return loggedIn(post("login", deviceBean, "device", deviceName, "username", account, "password", pwd,
        "tag", sessionTag));
  }

  public AccountResponse register(String deviceName, String email, String telephone, String pwd,
      String sessionTag, String verifyCode, DeviceBean deviceBean) {
    return loggedIn(post("register", deviceBean, "device", deviceName, "email", email, "telephone", telephone,
        "password", pwd, "tag", sessionTag, "verifycode", verifyCode));
  }

  public AccountResponse loginWithCredentials(String deviceName, String sid, String sessionTag,
      DeviceBean deviceBean) {
    return loggedIn(post("credentials", deviceBean, "device", deviceName, "sid", sid, "tag", sessionTag));
  }

  /**
   * Logs in with a third-party platform's token, for the account bound to it.
   */
  public AccountResponse loginWithToken(String deviceName, String token, String platformCode,
      String sessionTag, DeviceBean deviceBean) {
    return loggedIn(post("oauth", deviceBean, "device", deviceName, "token", token, "platform", platformCode,
        "tag", sessionTag));
  }

  public void logout(String deviceName) {
    if (!enabled) {
      return;
    }
    // The server's answer is ignored: the local session is cleared and listeners hear onLogout
    // even when the request fails.
    post("logout", null, "device", deviceName, "sid", getAuth());
    auth = null;
    AccountSettings.clearAuth();
    for (IAccountListener listener : listeners) {
      listener.onLogout();
    }
  }

  public AccountResponse fetchProfile(String deviceName) {
    return post("profile", null, "device", deviceName, "sid", getAuth());
  }

  public AccountResponse validateSession(String deviceName) {
    return post("validate", null, "device", deviceName, "sid", getAuth());
  }

  public AccountResponse fetchAccountFields(String sessionTag, DeviceBean deviceBean, FIELDS... fields) {
    StringBuilder names = new StringBuilder();
    for (FIELDS field : fields) {
      // Joins the constant names with commas; for example, two constants named A and B give "A,B".
      // With no fields, the empty string is still sent as fields=.
      names.append(names.length() == 0 ? "" : ",").append(field.name());
    }
    return post("fields", deviceBean, "sid", getAuth(), "tag", sessionTag, "fields", names.toString());
  }

  /**
   * Asks whether this app's session belongs to the account; a session made for another app is
   * answered with PERMISSION_DENIED.
   */
  public AccountResponse checkAccount(String account, String sessionTag) {
    return post("check", null, "username", account, "sid", getAuth(), "tag", sessionTag);
  }

  public SsoHandler getSsoHandler() {
    // Created on first use and then reused, so authorize always goes through the same handler.
    if (ssoHandler == null) {
      ssoHandler = new SsoHandler();
    }
    return ssoHandler;
  }

  public Bitmap getCaptcha(String code) {
    if (!enabled) {
      return null;
    }
    try {
      // A plain GET with the code URL-encoded into the query. decodeStream gives null for data it
      // cannot decode, and an I/O failure also returns null.
      HttpURLConnection conn = open("captcha?code=" + URLEncoder.encode(code, "UTF-8"));
      InputStream in = conn.getInputStream();
      try {
        return BitmapFactory.decodeStream(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      Log.w(TAG, "captcha", e);
      return null;
    }
  }

  /**
   * Third-party login: the platform authorizes, then its token logs in here. Only Sina has a
   * sign-in handler; any other platform fails with CANCELED.
   */
  public void loginWithPlatform(final Platform platform, Context context, final AccountResultListener callback,
      final String sessionTag, final DeviceBean deviceBean) {
    authorize(platform, callback, new TokenAction() {
      @Override
      public AccountResponse run(String token) {
        // The device name comes from the DeviceBean's model. It is null without a DeviceBean, and
        // post then leaves it out of the request.
        return loginWithToken(deviceBean == null ? null : deviceBean.getModel(), token,
            platform.getPlatform(), sessionTag, deviceBean);
      }
    });
  }

  /**
   * Binds the platform's account to the logged-in account.
   */
  public void bindPlatform(final Platform platform, Context context, final AccountResultListener callback,
      final String sessionTag, final DeviceBean deviceBean) {
    authorize(platform, callback, new TokenAction() {
      @Override
      public AccountResponse run(String token) {
        // Not routed through loggedIn, so binding neither changes the cached session nor notifies
        // the listeners.
        return post("bind", deviceBean, "sid", getAuth(), "token", token, "platform", platform.getPlatform(),
            "tag", sessionTag);
      }
    });
  }

  private interface TokenAction {
    AccountResponse run(String token);
  }

  private void authorize(Platform platform, final AccountResultListener callback, final TokenAction action) {
    // While disabled, the callback is not called at all, not even onLoginStarted.
    if (!enabled) {
      return;
    }
    callback.onLoginStarted();
    if (platform != Platform.SINA) {
      // The platform code becomes the failure message.
      callback.onLoginFailed(new WandouResponse(AccountError.CANCELED.getError(), platform.getPlatform()));
      return;
    }
    getSsoHandler().authorize(new SsoHandler.AuthListener() {
      @Override
      public void onComplete(final String token) {
        // The server call blocks, so it runs on a new thread, and the result callbacks are made
        // from that thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            AccountResponse response = action.run(token);
            if (response != null && response.getError() == AccountError.SUCCESS.getError()) {
              callback.onLoginSuccess(response.getMember());
            } else {
              // A null response means post was disabled when the thread ran; it is reported as
              // NETWORK_ERROR.
              callback.onLoginFailed(response != null ? response
                  : new WandouResponse(AccountError.NETWORK_ERROR.getError(), null));
            }
          }
        }).start();
      }

      @Override
      public void onError(String message) {
        callback.onLoginFailed(new WandouResponse(AccountError.CANCELED.getError(), message));
      }
    });
  }

  private String getAuth() {
    // AccountSettings is reread only while the cache is null, so an auth saved there by other code
    // is not seen while a value is cached.
    if (auth == null) {
      auth = AccountSettings.getAuth();
    }
    return auth;
  }

  /**
   * A successful answer carries the account: it becomes this manager's session, is saved and told.
   */
  private AccountResponse loggedIn(AccountResponse response) {
    // A success without a member leaves the session untouched. The response is returned unchanged
    // in every case, and null from a disabled post stays null.
    if (response != null && response.getError() == AccountError.SUCCESS.getError()
        && response.getMember() != null) {
      AccountBean member = response.getMember();
      auth = member.getAuth();
      // The field is set before saving, so getAuth and AccountSettings agree before the listeners
      // run.
      AccountSettings.save(member);
      for (IAccountListener listener : listeners) {
        listener.onLogin(member);
      }
    }
    return response;
  }

  private HttpURLConnection open(String path) throws IOException {
    // The base comes from the account.server system property and the path is appended as is, so
    // the base must end with a slash.
    String server = System.getProperty("account.server", "http://account.example/");
    HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
    // Connect and read each time out after 15 seconds; a timeout is an IOException and so becomes
    // NETWORK_ERROR.
    conn.setConnectTimeout(15000);
    conn.setReadTimeout(15000);
    return conn;
  }

  /**
   * POSTs the name/value pairs (and the device) as a form; null while disabled.
   */
  private AccountResponse post(String path, DeviceBean device, String... pairs) {
    if (!enabled) {
      return null;
    }
    AccountResponse response = new AccountResponse();
    try {
      StringBuilder body = new StringBuilder();
      // Pairs are read as name, value, name, value; a trailing unpaired element is skipped by the
      // i + 1 bound.
      for (int i = 0; i + 1 < pairs.length; i += 2) {
        append(body, pairs[i], pairs[i + 1]);
      }
      if (device != null) {
        append(body, "udid", device.getUdid());
        append(body, "brand", device.getBrand());
        append(body, "model", device.getModel());
        append(body, "source", device.getSource());
        append(body, "versioncode", device.getVersionCode());
        append(body, "versionname", device.getVersionName());
      }
      HttpURLConnection conn = open(path);
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      OutputStream out = conn.getOutputStream();
      // The body is the UTF-8 bytes of URL-encoded text. For example, device "Pixel 3" with a null
      // sid gives device=Pixel+3, because append drops nulls.
      out.write(body.toString().getBytes("UTF-8"));
      out.close();
      // An HTTP error status of 400 or above makes getInputStream throw, which is handled as
      // NETWORK_ERROR like any other I/O failure.
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      // read returns -1 at the end of the stream, which ends the loop.
      for (int n; (n = in.read(buf)) > 0;) {
        bytes.write(buf, 0, n);
      }
      in.close();
      JSONObject json = new JSONObject(bytes.toString("UTF-8"));
      // A missing or non-integer error field throws JSONException, and the answer becomes
      // NETWORK_ERROR.
      response.setError(json.getInt("error"));
      response.setMsg(json.optString("msg", null));
      JSONObject member = json.optJSONObject("member");
      if (member != null) {
        AccountBean bean = new AccountBean();
        // Missing fields stay null instead of becoming empty strings.
        bean.setUsername(member.optString("username", null));
        bean.setAuth(member.optString("auth", null));
        response.setMember(bean);
      }
    } catch (IOException | JSONException e) {
      Log.w(TAG, path, e);
      response.setError(AccountError.NETWORK_ERROR.getError());
      response.setMsg(e.getMessage());
    }
    return response;
  }

  private static void append(StringBuilder body, String name, String value) throws IOException {
    if (value == null) {
      return;
    }
    // Null values are dropped. Only the value is encoded; names are written as given.
    body.append(body.length() == 0 ? "" : "&").append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
  }
}
