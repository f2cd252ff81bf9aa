/*
 * Stand-in for the billing SDK class com.bx.pay.BXPay, which can't be had here. It has only the
 * members RechargeActivity calls. Billing is not rebuilt: every payment answers "fail" (unpaid),
 * unless a test's own call to setResult sets another answer.
 */
package com.bx.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class BXPay {

	public interface PayCallback {
		void pay(Map<String, String> resultInfo);
	}

	private static String sResult = "fail";

	private Map<String, String> mDevPrivate = new HashMap<String, String>();

	public BXPay(Context context) {
	}

	/** For tests only: the answer of the next payments ("success", "pass" or "fail"). */
	public static void setResult(String result) {
		sResult = result;
	}

	public void setDevPrivate(Map<String, String> devPrivate) {
		mDevPrivate = devPrivate;
	}

	/** Answers on the main thread with result, payCode and the developer's private fields. */
	public void pay(final String payCode, final PayCallback callback) {
		final Map<String, String> info = new HashMap<String, String>(mDevPrivate);
		info.put("payCode", payCode);
		info.put("result", sResult);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.pay(info);
			}
		});
	}
}
