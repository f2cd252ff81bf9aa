/*
 * Shares text and images to Weibo through the Umeng social SDK and to WeChat chats or the WeChat
 * timeline through the WeChat SDK. Each public share method hands its work to MainThreadExecutor,
 * so the SDK calls run inside a callback rather than on the caller's thread.
 * handleOnActivityResult fetches the controller with the same descriptor and request type as the
 * share methods, then passes SSO results to the Sina handler found there. The WeChat API object is
 * created lazily and kept in a static field that both WeChat methods share.
 */
package com.ixrobex.oceanus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrobex.oceanus.util.ContextHolder;
import com.ixrobex.oceanus.util.MainThreadExecutor;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Social {

    /**
     * Passed with RequestType.SOCIAL to every getUMSocialService call in this class; the share
     * methods and handleOnActivityResult must use the same value.
     */
    private static final String DESCRIPTOR = "com.umeng.share";

    private static final String WECHAT_APPID = "YOUR_WECHAT_APPID";

    /**
     * Starting thumbnail width in pixels; generateThumbBytes shrinks it from here and keeps the
     * source's aspect ratio.
     */
    private static final int WECHAT_THUMB_WIDTH = 320;

    /**
     * Set on first use by getWechatApi and reused afterwards; it is only touched from callbacks
     * run through MainThreadExecutor.
     */
    private static IWXAPI mWechatApi;

    /**
     * Gets the current Activity, registers a Sina SSO handler and passes the message and the image
     * file's bytes to UMServiceFactory.shareTo; imagePath is used unconditionally here, unlike in
     * shareToWeibo.
     */
    public static void share(final String message, final String imagePath) {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                Activity activity = ContextHolder.getContextAsActivityIfPossible();
                UMSocialService controller = UMServiceFactory.getUMSocialService(DESCRIPTOR, RequestType.SOCIAL);
                controller.getConfig().setSinaSsoHandler(new SinaSsoHandler());
                UMImage image = new UMImage(activity, new File(imagePath));
                UMServiceFactory.shareTo(activity, message, image.toByte());
            }
        });
    }

    /**
     * Sets the text, adds an image only when imagePath is non-null, then shares directly to
     * SHARE_MEDIA.SINA with a null listener, so no result reaches the caller.
     */
    public static void shareToWeibo(final String message, final String imagePath) {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                Activity activity = ContextHolder.getContextAsActivityIfPossible();
                UMSocialService controller = UMServiceFactory.getUMSocialService(DESCRIPTOR, RequestType.SOCIAL);
                controller.getConfig().setSinaSsoHandler(new SinaSsoHandler());
                controller.setShareContent(message);
                if (imagePath != null) {
                    UMImage image = new UMImage(activity, new File(imagePath));
                    controller.setShareImage(image);
                }
                controller.directShare(activity, SHARE_MEDIA.SINA, null);
            }
        });
    }

    /**
     * Sends a decoded image to a WeChat chat (WXSceneSession) with a thumbnail from
     * generateThumbBytes; if decodeFile returns null for a missing or unreadable file, nothing is
     * sent.
     */
    public static void shareImageToWechat(final String imagePath) {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                IWXAPI wxApi = getWechatApi();
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap == null) {
                    return;
                }
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.thumbData = generateThumbBytes(bitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds is used as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = SendMessageToWX.Req.WXSceneSession;
                req.message = msg;
                wxApi.sendReq(req);
                // Recycled only after generateThumbBytes and sendReq have both used it.
                bitmap.recycle();
            }
        });
    }

    /**
     * Posts to the WeChat timeline by giving the SDK only the file path; no bitmap is decoded and
     * no thumbnail is built, so a bad path is not checked here before sendReq.
     */
    public static void shareImageToWechatTimeline(final String imagePath) {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                IWXAPI wxApi = getWechatApi();
                WXImageObject imgObj = new WXImageObject();
                imgObj.setImagePath(imagePath);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.message = msg;
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * Forwards an activity result to the Sina SSO handler only when one is registered and the
     * request code matches; any other result is dropped.
     */
    public static void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        UMSocialService controller = UMServiceFactory.getUMSocialService(DESCRIPTOR, RequestType.SOCIAL);
        UMSsoHandler sinaHandler = controller.getConfig().getSinaSsoHandler();
        // request code used by the Sina SSO authorization
        if (sinaHandler != null && requestCode == 64132) {
            sinaHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // Shrinks the thumbnail until its JPEG data is below 32 KB
    private static byte[] generateThumbBytes(Bitmap source) {
        // Example: a 1000x750 source starts at 320x240; if its JPEG is 32768 bytes or more, width
        // becomes 256 (320 * 0.8, truncated to int by the compound assignment) and height 192, and
        // this repeats until the data fits.
        int width = WECHAT_THUMB_WIDTH;
        while (true) {
            int height = source.getHeight() * width / source.getWidth();
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, width, height, true);
            byte[] data = bitmapToBytes(scaledBitmap);
            // Each scaled copy is recycled once it is encoded, so only the returned bytes outlive
            // a pass.
            scaledBitmap.recycle();
            if (data.length < 32768) {
                return data;
            }
            width *= 0.8f;
        }
    }

    /**
     * JPEG at quality 80, encoded in memory; the length of this array is what generateThumbBytes
     * compares with its limit.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return baos.toByteArray();
    }

    /**
     * The first call creates the API from the context in ContextHolder and registers the app id;
     * later calls return the cached instance.
     */
    private static IWXAPI getWechatApi() {
        if (mWechatApi == null) {
            mWechatApi = WXAPIFactory.createWXAPI(ContextHolder.getContext(), WECHAT_APPID, true);
            mWechatApi.registerApp(WECHAT_APPID);
        }
        return mWechatApi;
    }
}
