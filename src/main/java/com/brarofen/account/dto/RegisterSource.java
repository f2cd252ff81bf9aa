/*
 * Maps each registration source to its Platform; EMAIL and TELEPHONE both map to WANDOU, and the
 * other sources map to the platform of the same name.
 */
package com.brarofen.account.dto;

public enum RegisterSource {

  EMAIL(Platform.WANDOU), TELEPHONE(Platform.WANDOU), SINA(Platform.SINA), QQ(Platform.QQ), RENREN(
      Platform.RENREN), UNKONWN(Platform.UNKONWN);

  private Platform platform;

  private RegisterSource(Platform platform) {
    this.platform = platform;
  }

  public Platform getPlatform() {
    return platform;
  }
}
