package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK's platform names (the SDK can't be had here): the ones the game shares to. */
public enum SHARE_MEDIA {
    SINA
}
