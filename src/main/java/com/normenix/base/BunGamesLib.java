/*
 * Lazily created singleton that is the payment library's entry point. init stores the application
 * context and the channel id, saves a key and an iv to files through DataManagerTL, then hands the
 * handler to MainLogic. guestLogin and doRecharge keep their handlers in public fields before
 * starting the login call or the recharge screen. getContext returns null until init has run.
 */
package com.normenix.base;

import android.content.Context;
import android.os.Handler;

import com.normenix.net.DataManagerTL;
import com.normenix.secure.AesTest;

/**
 * 支付SDK的入口
 */
public class BunGamesLib {

	private static BunGamesLib mInstance = null;

	public Context mAppContext = null;
	public Handler mHandlerRecharge = null;
	public Handler mHandlerTurLogin = null;
	private long mPackageId = 0;

	public static synchronized BunGamesLib getInstance() {
		if (mInstance == null) {
			mInstance = new BunGamesLib();
		}
		return mInstance;
	}

	/**
	 * 初始化: 写入key和iv, 然后申请或查询会话; handler收到9/10(申请)或13/14(查询)
	 */
	public void init(Context context, Handler handler, long channelId, String publicKey) {
		mAppContext = context.getApplicationContext();
		// Stored as the package id; each doRecharge overwrites it with its own channel id.
		mPackageId = channelId;
		DataManagerTL.getInstance().saveKey(AesTest.getKey(), "key.txt");
		DataManagerTL.getInstance().saveIv(AesTest.getIv(), "iv.txt");
		MainLogic.getInstance().init(handler);
	}

	/**
	 * 游客登录: 成功时handler收到0
	 */
	public void guestLogin(Handler handler) {
		mHandlerTurLogin = handler;
		MainLogic.protocolUserTurLogin.SessionTurLogin(handler);
	}

	/**
	 * 打开充值页面; 结果到handler: 100充值完成, 99/98/97计费结果, 102关闭
	 */
	public void doRecharge(Context context, Handler handler, int price, String partnerId, String productId,
			long channelId) {
		mPackageId = channelId;
		// Kept in a public field as well as passed on, so other code can reach the current
		// recharge handler.
		mHandlerRecharge = handler;
		RechargeActivity.openActivity(context, price, partnerId, productId, handler);
	}

	public long getPackageId() {
		return mPackageId;
	}

	public Context getContext() {
		return mAppContext;
	}
}
