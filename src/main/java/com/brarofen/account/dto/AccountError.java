package com.brarofen.account.dto;

/**
 * 帐号服务器的错误码。
 */
public enum AccountError {
  SUCCESS(1000000),
  PERMISSION_DENIED(1000005),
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
