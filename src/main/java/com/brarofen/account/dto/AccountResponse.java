/*
 * Adds to the error code and message the account a login returns; member is set only when the
 * answer has one.
 */
package com.brarofen.account.dto;

/**
 * 帐号操作的应答，成功时带有帐号信息。
 */
public class AccountResponse extends WandouResponse {

  private AccountBean member;

  public AccountBean getMember() {
    return member;
  }

  public void setMember(AccountBean member) {
    this.member = member;
  }
}
