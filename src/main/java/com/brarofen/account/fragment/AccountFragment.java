/*
 * Shows the account login form. When AccountSettings keeps an SSO account, it hides the form and
 * first offers that account in a dialog. The form's and the dialog's password fields both feed one
 * password field through watchPassword, and the login button sends the form's username with it to
 * the LoginPresenter. Layouts, ids and strings are looked up by name at runtime through res. A
 * failed login shows a toast and brings the form back.
 */
package com.brarofen.account.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.presenter.LoginPresenter;

/**
 * 帐号登录界面。已有SSO帐号时先弹出对话框：用该帐号登录（loginType 0）或其他方式登录（loginType 1）。
 */
public class AccountFragment extends AccountBaseFragment {

  int loginType;
  LoginPresenter presenter;
  /**
   * Shared by both password fields; whichever field was edited last supplies the password.
   */
  String password = "";
  private View loginArea;
  private EditText username;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    platform = Platform.WANDOU;
    // Without an account manager there is no presenter, and the login button does nothing.
    if (accountManager != null) {
      presenter = new LoginPresenter(accountManager, loginCallback);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(res("account_sdk_account_login", "layout"), container, false);
    loginArea = rootView.findViewById(res("account_login_area", "id"));
    username = (EditText) rootView.findViewById(res("account_username", "id"));
    watchPassword((EditText) rootView.findViewById(res("account_password", "id")));
    rootView.findViewById(res("account_login", "id")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (presenter != null) {
          presenter.login(username.getText().toString(), password);
        }
      }
    });
    if (viewListener != null) {
      viewListener.onViewReady(rootView);
    }

    // An empty or null SSO account skips the dialog and leaves the form visible.
    String ssoAccount = AccountSettings.getSsoAccount();
    if (!TextUtils.isEmpty(ssoAccount)) {
      loginArea.setVisibility(View.GONE);
      showSsoDialog(ssoAccount);
    }
    return rootView;
  }

  private void showSsoDialog(String ssoAccount) {
    EditText ssoPassword = new EditText(getActivity());
    // Given the same id as the form's password field.
    ssoPassword.setId(res("account_password", "id"));
    ssoPassword.setHint(res("account_sdk_password_hint", "string"));
    watchPassword(ssoPassword);
    String[] choices = {getString(res("account_sdk_direct_login", "string")) + " " + ssoAccount,
        getString(res("account_sdk_login_other", "string"))};
    // Reset to match the preselected first item, because the dialog reports only a change of
    // choice.
    loginType = 0;
    new AlertDialog.Builder(getActivity())
        .setTitle(res("account_sdk_choose_wdj_account", "string"))
        .setSingleChoiceItems(choices, 0, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            loginType = which;
          }
        })
        .setView(ssoPassword)
        .setPositiveButton(res("account_sdk_confirm", "string"), new SsoDialogClickListener(this))
        .show();
  }

  private void watchPassword(EditText edit) {
    edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    edit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every edit, so the field always holds the whole current text.
        password = s.toString();
      }
    });
  }

  void showOtherLogin() {
    loginArea.setVisibility(View.VISIBLE);
  }

  /**
   * Tells the server's message (or the generic failure) and shows the login form for another try.
   */
  @Override
  void onResponseError(WandouResponse response) {
    // Returns when the fragment is detached, because getString and res need an activity.
    if (getActivity() == null) {
      return;
    }
    String message = response.getMsg();
    if (TextUtils.isEmpty(message)) {
      message = getString(res("account_sdk_login_failure", "string"));
    }
    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    showOtherLogin();
  }

  private int res(String name, String type) {
    // Looks the name up in the host app's package; a name that is not there gives 0.
    return getResources().getIdentifier(name, type, getActivity().getPackageName());
  }
}
