/*
 * Handles a button press in the single sign-on dialog by reading and writing the account
 * fragment's fields directly. Login type 1 records a tracking event and switches to the
 * other-login view. Login type 0 records a confirm event, logs in the stored SSO account with the
 * fragment's password, and shows a new progress dialog. Other login types do nothing.
 */
package com.brarofen.account.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.launch.EventTracker;
import com.brarofen.account.util.AppInitializer;

import java.util.HashMap;

class SsoDialogClickListener implements DialogInterface.OnClickListener {
  SsoDialogClickListener(AccountFragment accountFragment) {
    this.fragment = accountFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The pressed button is ignored; only the fragment's loginType chooses the branch.
    if (fragment.loginType == 1) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("account_sso_operation", "account_sso_dialog");
      map.put("account_sso_result", "account_sso_other_login");
      EventTracker.track(fragment.presenter, fragment.getActivity(), "ui.account.sso", map);

      fragment.showOtherLogin();
    } else if (fragment.loginType == 0) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("account_sso_operation", "account_sso_dialog");
      map.put("account_sso_result", "account_sso_confirm");
      EventTracker.track(fragment.presenter, fragment.getActivity(), "ui.account.sso", map);

      // With no presenter, no login starts, but the progress dialog below still appears.
      if (fragment.presenter != null) {
        fragment.presenter.setAccount(AccountSettings.getSsoAccount());
        fragment.presenter.login("", fragment.password);
      }

      // Dismissing first keeps an earlier dialog from staying open once its reference is
      // overwritten.
      if (fragment.progressDialog != null) {
        fragment.progressDialog.dismiss();
      }
      fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "",
          fragment.getString(AppInitializer.resolveId("account_sdk_netop_submitting_login")));
      fragment.progressDialog.show();
    }
  }

  final AccountFragment fragment;
}
