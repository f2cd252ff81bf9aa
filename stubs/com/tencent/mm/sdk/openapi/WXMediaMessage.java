package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's media message (the SDK can't be had here): an image and its thumbnail. */
public class WXMediaMessage {

    public WXImageObject mediaObject;

    public byte[] thumbData;
}
