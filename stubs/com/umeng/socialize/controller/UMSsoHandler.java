package com.umeng.socialize.controller;

import android.content.Intent;

/**
 * Stand-in for the Umeng social SDK's single sign-on handler, which can't be had here: it keeps the
 * answer that the platform's sign-on screen sent back.
 */
public abstract class UMSsoHandler {

    public int resultCode;

    public Intent data;

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
