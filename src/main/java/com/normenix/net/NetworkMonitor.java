/*
 * Singleton that reports on the current connection through the library's context. It gives the
 * access point name, a numeric network-type flag that a caller can pin with setNetworkStateFlag,
 * and the same wifi/mobile/none string that NetUtils produces.
 */
package com.normenix.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normenix.base.BunGamesLib;

public class NetworkMonitor {
	private static NetworkMonitor mInstance = null;
	// 未设置时为当前网络的类型(ConnectivityManager.TYPE_*), 无网络为-1
	private Integer mNetworkStateFlag = null;

	public static synchronized NetworkMonitor getInstance() {
		if (mInstance == null) {
			mInstance = new NetworkMonitor();
		}
		return mInstance;
	}

	/**
	 * Returns null when the library has no context yet or the connectivity service is missing; the
	 * getters turn that into "" or -1.
	 */
	private NetworkInfo getActiveNetworkInfo() {
		Context context = BunGamesLib.getInstance().getContext();
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 网络使用的接入点
	 */
	public String getLocalAPN() {
		NetworkInfo info = getActiveNetworkInfo();
		return info == null ? "" : info.getExtraInfo();
	}

	public int getNetworkStateFlag() {
		// Once set, the stored flag is returned instead of a live lookup. The setter takes an int,
		// so this class offers no way to reset the flag to null.
		if (mNetworkStateFlag != null) {
			return mNetworkStateFlag;
		}
		NetworkInfo info = getActiveNetworkInfo();
		return info == null || !info.isConnected() ? -1 : info.getType();
	}

	public void setNetworkStateFlag(int iFlag) {
		mNetworkStateFlag = iFlag;
	}

	public String getNetworkType() {
		return NetUtils.getNetStatus(BunGamesLib.getInstance().getContext());
	}
}
