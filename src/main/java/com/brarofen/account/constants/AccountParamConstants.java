package com.brarofen.account.constants;

public class AccountParamConstants {

  /**
   * 完成界面的方式。
   */
  public enum FinishType {
    LOGIN, SINA_LOGIN, QQ_LOGIN, RENREN_LOGIN
  }

  /**
   * Screens a FragmentSwitchListener can be switched to; the SDK names none yet.
   */
  public enum FragmentType {
  }
}
