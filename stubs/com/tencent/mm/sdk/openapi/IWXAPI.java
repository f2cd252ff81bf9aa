package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's API (the SDK can't be had here); made by {@link WXAPIFactory}. */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
