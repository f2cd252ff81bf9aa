/*
 * Holds one account: the username and the session auth, filled in by AccountApi.post and stored by
 * AccountSettings.save.
 */
package com.brarofen.account.dto;

/**
 * 帐号信息。auth 是服务器给出的会话凭证。
 */
public class AccountBean {

  private String username;
  private String auth;

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getAuth() {
    return auth;
  }

  public void setAuth(String auth) {
    this.auth = auth;
  }
}
