package com.brarofen.account.dto;

/**
 * 帐号信息。auth 是服务器给出的会话凭证。
 */
public class AccountBean {

  private String uid;
  private String username;
  private String nick;
  private String auth;

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getNick() {
    return nick;
  }

  public void setNick(String nick) {
    this.nick = nick;
  }

  public String getAuth() {
    return auth;
  }

  public void setAuth(String auth) {
    this.auth = auth;
  }
}
