package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

/** Stand-in for the Umeng social SDK's Sina Weibo sign-on handler (the SDK can't be had here). */
public class SinaSsoHandler extends UMSsoHandler {
}
