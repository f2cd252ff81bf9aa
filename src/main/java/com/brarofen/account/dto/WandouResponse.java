/*
 * Plain holder of an error code and message. Parsing fills the no-argument form through setters;
 * the two-argument form builds client-side failures such as CANCELED.
 */
package com.brarofen.account.dto;

/**
 * 服务器的应答：错误码与说明。
 */
public class WandouResponse {

  private int error;
  private String msg;

  public WandouResponse() {}

  public WandouResponse(int error, String msg) {
    this.error = error;
    this.msg = msg;
  }

  public int getError() {
    return error;
  }

  public void setError(int error) {
    this.error = error;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
