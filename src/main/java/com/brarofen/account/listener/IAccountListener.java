/*
 * AccountApi calls these after a successful login and after a logout.
 */
package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;

/**
 * 帐号状态监听器：登录与退出。
 */
public interface IAccountListener {

  void onLogin(AccountBean account);

  void onLogout();
}
