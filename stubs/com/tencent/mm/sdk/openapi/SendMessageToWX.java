package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's message request (the SDK can't be had here). */
public class SendMessageToWX {

    public static class Req {

        public static final int WXSceneSession = 0;

        public static final int WXSceneTimeline = 1;

        public String transaction;

        public int scene;

        public WXMediaMessage message;
    }
}
