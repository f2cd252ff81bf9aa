/*
 * Gathers phone details through the telephony service and device details by reading system files,
 * then folds some of them into one numeric device ID. getDeviceId joins the first line of
 * /proc/cpuinfo, the first line of the wlan0 address file and the hashed IMEI with colons, and
 * passes the string to MD5.toMD5Long. The shared instance keeps whatever context BunGamesLib
 * returns on the first getInstance call.
 */
package com.normenix.net;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.normenix.base.BunGamesLib;
import com.normenix.secure.MD5;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class BasicInfo {
	private static BasicInfo basicInfo = null;
	private Context context = null ;//上下文

	/**
	 * Creates the instance on the first call and returns that same one afterwards, so the context
	 * is fixed at that first call.
	 */
	public static BasicInfo getInstance() {
		if (basicInfo == null) {
			basicInfo = new BasicInfo(BunGamesLib.getInstance().getContext());
		}
		return basicInfo;
	}

	/**
	 * 
	 * 初始化基本信息获取类
	 * 
	 * @param context
	 *            上下文
	 * 
	 */

	public BasicInfo(Context context) {
		this.context = context;
	}


	/**
	 * 获取手机号码
	 * 
	 * @return 手机号码
	 */
	public String getPhoneNumber() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuffer inf = new StringBuffer();
		// Only states not listed here, such as a ready SIM, reach getLine1Number; each listed
		// state returns a short status text instead, so callers can get text that is not a number.
		switch (tm.getSimState()) { // getSimState()取得sim的状态 有下面6中状态
		case TelephonyManager.SIM_STATE_ABSENT:
			inf.append("无卡");
			return inf.toString();
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			inf.append("需要NetworkPIN解锁");
			return inf.toString();
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			inf.append("需要PIN解锁");
			return inf.toString();
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			inf.append("需要PUK解锁");
			return inf.toString();

		case TelephonyManager.SIM_STATE_UNKNOWN:
			inf.append("未知状态");
			return inf.toString();
		}
			return tm.getLine1Number();

	}
	/**
	 * 获取 手机亿级码
	 * 
	 * @return 手机IMEI
	 */

	public int getIMEI() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		// Only the String hash of the device ID is returned, so two different IDs can give the
		// same int; a device with no ID gives 0.
		return deviceId == null ? 0 : deviceId.hashCode();
	}

	public int getIMSI() {
		return 1;
	}

//**获取设备ID：IMEI+麦克地址+CPUID 做MD5

	public long getDeviceId() {
		// Example: a CPU line "c", MAC "m" and IMEI hash 42 give "c:m:42"; a failed read appends
		// the text "null", so an ID is still produced but it changes with which reads succeed.
		StringBuilder buf = new StringBuilder();
		String cpuid = getCPUId();
		buf.append(cpuid);
		buf.append(":");


		String mac = getMac();
		buf.append(mac);
		buf.append(":");
		// getIMEI gives 0 when there is no device ID, so that case still contributes "0".
		String imei = String.valueOf(getIMEI());
		buf.append(imei);

		return MD5.toMD5Long(buf.toString());
	}




	String getMac() {
		String macSerial = null;
		String str = "";
		try {
			// Runs cat in a child process and keeps only the first line, trimmed; an empty or
			// missing file, or an exception from exec, leaves null as the result.
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return macSerial;
	}

	String getCPUId() {
		String cpuId = null;
		String str = "";
		try {
			// Same steps as getMac, so only the first line of /proc/cpuinfo, trimmed, is kept.
			Process pp = Runtime.getRuntime().exec(
					"cat /proc/cpuinfo ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					cpuId = str.trim();// 去空格
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return cpuId;
	}

	/**
	 * Returns a new array holding data1 followed by data2; lengths 3 and 2 give a 5-byte array
	 * with data2 starting at index 3. A null argument throws NullPointerException.
	 */
	public byte[] arrayCon(byte[] data1,byte[] data2) {
		byte[] data3=new byte[data1.length + data2.length];
		System.arraycopy(data1, 0, data3, 0, data1.length);
		System.arraycopy(data2, 0, data3, data1.length, data2.length);
		return data3;
	}
}
