/*
 * Lists the account platforms, each pairing the string key returned by getPlatform with the flag
 * returned by isThirdParty; WANDOU and UNKONWN are the only constants whose flag is false.
 */
package com.brarofen.account.dto;

public enum Platform {
  /**
   * Non-third-party platform shared by the EMAIL and TELEPHONE register sources.
   */
  WANDOU("wandou", false),

  /**
   * 新浪微博.
   */
  SINA("sina", true),

  /**
   * 腾讯微博.
   */
  QQ("qq", true),

  /**
   * 人人网.
   */
  RENREN("renren", true),

  /**
   * 豆瓣.
   */
  DOUBAN("douban", true),

  /**
   * 谷歌.
   */
  GOOGLE("google", true),

  /**
   * Facebook.
   */
  FACEBOOK("facebook", true),

  /**
   * Twitter.
   */
  TWITTER("twitter", true),

  UNKONWN("unkonwn", false);

  private final String platform;

  private boolean thirdParty;

  private Platform(String platform, boolean thirdParty) {
    this.platform = platform;
    this.thirdParty = thirdParty;
  }

  public String getPlatform() {
    return platform;
  }

  public boolean isThirdParty() {
    return thirdParty;
  }

}
