// Stand-in for the Sina Weibo SDK's SsoHandler (single sign-on with a Weibo account). Weibo's
// sign-in service cannot be reached here, so this plain stand-in never authorizes: every
// authorize call is answered with an error, and the account SDK reports the login as failed.
package com.weibo.sdk.android.sso;

public class SsoHandler {

  public interface AuthListener {
    void onComplete(String token);

    void onError(String message);
  }

  public void authorize(AuthListener listener) {
    listener.onError("Weibo sign-in is not available");
  }
}
