package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng social SDK's share service, which can't be had here: there is no platform
 * to post to, so each share request is kept, with its text and image bytes, in {@link #sent}.
 */
public class UMSocialService {

    public static class Config {

        private UMSsoHandler mSinaSsoHandler;

        public void setSinaSsoHandler(UMSsoHandler handler) {
            mSinaSsoHandler = handler;
        }

        public UMSsoHandler getSinaSsoHandler() {
            return mSinaSsoHandler;
        }
    }

    public static class ShareRequest {

        public final SHARE_MEDIA media;

        public final String text;

        public final byte[] image;

        ShareRequest(SHARE_MEDIA media, String text, byte[] image) {
            this.media = media;
            this.text = text;
            this.image = image;
        }
    }

    public static final List<ShareRequest> sent = new ArrayList<ShareRequest>();

    private final Config mConfig = new Config();

    private String mContent;

    private UMImage mImage;

    public Config getConfig() {
        return mConfig;
    }

    public void setShareContent(String content) {
        mContent = content;
    }

    public void setShareImage(UMImage image) {
        mImage = image;
    }

    public void directShare(Activity activity, SHARE_MEDIA media, Object listener) {
        sent.add(new ShareRequest(media, mContent, mImage == null ? null : mImage.toByte()));
    }
}
