package com.brarofen.account.dto;

/**
 * 帐号服务器的错误码。
 */
public enum AccountError {
  SUCCESS(1000000),
  WRONG_PASSWORD(1000001),
  ACCOUNT_NOT_EXIST(1000002),
  ACCOUNT_EXISTS(1000003),
  INVALID_SESSION(1000004),
  PERMISSION_DENIED(1000005),
  WRONG_VERIFY_CODE(1000006),
  /** No answer from the server; set by the client. */
  NETWORK_ERROR(1000009),
  /** The third-party platform gave no authorization; set by the client. */
  CANCELED(1000010);

  private final int error;

  private AccountError(int error) {
    this.error = error;
  }

  public int getError() {
    return error;
  }
}
