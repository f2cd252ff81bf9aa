/*
 * Classifies the active connection as wifi, mobile or none, and builds an Apache HTTP client whose
 * connect and read timeouts depend on that classification, so a caller can pass the result of
 * getNetStatus straight into createHttpClient.
 */
package com.normenix.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetUtils {
	public static final String NET_NONE = "none";
	public static final String NET_WIFI = "wifi";
	public static final String NET_MOBILE = "mobile";

	/**
	 * 当前网络: "wifi", "mobile" 或 "none"
	 */
	public static String getNetStatus(Context context) {
		if (context == null) {
			return NET_NONE;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is not connected counts as none, the same as having no network
		// at all.
		if (info == null || !info.isConnected()) {
			return NET_NONE;
		}
		// Every connected type other than wifi, ethernet for example, is reported as mobile.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
	}

	public static DefaultHttpClient createHttpClient(String status) {
		HttpParams params = new BasicHttpParams();
		// 移动网络比wifi给更长的时间
		int timeout = NET_WIFI.equals(status) ? 15000 : 30000;
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		return new DefaultHttpClient(params);
	}
}
