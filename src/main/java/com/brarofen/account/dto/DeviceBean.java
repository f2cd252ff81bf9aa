/*
 * Plain holder of device and app details, which AccountApi.post appends to a request as udid,
 * brand, model, source, versioncode and versionname. Every field is a string, the version code
 * included. A field left null is left out of the request instead of being sent empty.
 */
package com.brarofen.account.dto;

/**
 * 设备信息，随登录和注册发给服务器。
 */
public class DeviceBean {

  private String brand;
  private String model;
  private String udid;
  private String source;
  private String versionCode;
  private String versionName;

  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getUdid() {
    return udid;
  }

  public void setUdid(String udid) {
    this.udid = udid;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public void setVersionCode(String versionCode) {
    this.versionCode = versionCode;
  }

  public String getVersionName() {
    return versionName;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }
}
