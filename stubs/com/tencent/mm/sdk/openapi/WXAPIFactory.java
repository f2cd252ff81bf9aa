package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat SDK's factory, which can't be had here: its API has no WeChat app to hand
 * requests to, so each request sent by a registered app is kept in {@link #sent}.
 */
public class WXAPIFactory {

    public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {

            private boolean mRegistered;

            @Override
            public boolean registerApp(String id) {
                mRegistered = appId.equals(id);
                return mRegistered;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (mRegistered) {
                    sent.add(req);
                }
                return mRegistered;
            }
        };
    }
}
