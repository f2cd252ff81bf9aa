/*
 * Payment backend built on BunGamesLib. initInternal starts the library with a channel id read
 * from resources; when its handler receives code 9 or 13 it starts a guest login, and only a login
 * reply of 0 sets mIsLoggedIn. payInternal refuses to recharge until that flag is set, then
 * reports 99 or 100 as success and 102 as failure, and for other codes it only shows a toast. Each
 * Handler is built without a Looper argument, so it is bound to the thread that creates it, which
 * is the main thread when reached through Payment.
 */
package com.ixrobex.oceanus.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixrobex.oceanus.R;
import com.ixrobex.oceanus.util.AndroidUtils;
import com.ixrobex.oceanus.util.ContextHolder;
import com.ixrobex.oceanus.util.Logger;
import com.normenix.base.BunGamesLib;

public class BaoziPayment extends Payment {

    private static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD8bVFchoj6ku99VheCK5cMaJXTWTVboFDFGp3Xva5r4NT3U1qLkIztufvih4F+uPwz4xmgbfT73kAD5Pj3EySJOUlgS/ry6gWFWFqjN3X+l/QDkNLmBo2wZZa79dZcWVDZiBvl8cAII9Av3PrpYaUjWiYojmiiu2yqEXP2cha+SQIDAQAB";

    /**
     * Set only by the guest-login callback and never reset; payInternal checks it before each
     * recharge.
     */
    private boolean mIsLoggedIn = false;

    @Override
    protected void initInternal() {
        Context context = ContextHolder.getContext();
        Handler callback = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.debug("Baozi Payment: initialized with message(%d)", msg.what);
                switch (msg.what) {
                case 9:
                case 13:
                    login();
                    break;
                case 10:
                    AndroidUtils.showToast("初始化失败，请检查网络连接");
                    break;
                default:
                    // ignore
                    break;
                }
            }
        };
        long channelId = getBaoziChannelId(context);
        BunGamesLib.getInstance().init(context, callback, channelId, PUBLIC_KEY);
    }

    @Override
    protected void payInternal(String productId) {
        // Before the guest login succeeds the user only sees a toast, and none of paySuccess,
        // payFail or payCancel is sent.
        if (!mIsLoggedIn) {
            AndroidUtils.showToast("正在初始化，请稍后再尝试支付");
            return;
        }

        // An id missing from Product.all() leaves product null, and product.price below then
        // throws.
        final Product product = Product.get(productId);
        Context context = ContextHolder.getContext();
        Handler callback = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.debug("Baozi Payment: purchased with message(%d)", msg.what);
                switch (msg.what) {
                case 99:
                case 100:
                    paySuccess(product.id);
                    break;
                case 102:
                    AndroidUtils.showToast("购买失败");
                    payFail("未知错误");
                    break;
                // Code 10 shows a toast but sends no Payment result.
                case 10:
                    AndroidUtils.showToast("没有初始化，请先初始化");
                    break;
                default:
                    AndroidUtils.showToast("未知结果：" + msg.what);
                    break;
                }
            }
        };
        long channelId = getBaoziChannelId(context);
        BunGamesLib.getInstance().doRecharge(
                context, callback,
                product.price,
                "ixrobex",
                productId,
                channelId
        );
    }

    private void login() {
        Handler callback = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.debug("Baozi Payment: guest logged in with message(%d)", msg.what);
                switch (msg.what) {
                case 0:
                    mIsLoggedIn = true;
                    break;
                default:
                    AndroidUtils.showToast("未知结果：" + msg.what);
                    break;
                }
            }
        };
        BunGamesLib.getInstance().guestLogin(callback);
    }

    /**
     * Parses the baozi_channel_id string resource as a long; a non-numeric value throws
     * NumberFormatException.
     */
    private long getBaoziChannelId(Context context) {
        return Long.valueOf(context.getResources().getString(R.string.baozi_channel_id));
    }
}
