/*
 * Static helpers that report network type, device identifiers and free storage. The CPU serial and
 * IMSI are fetched from DeviceInfo once and kept in static fields. An empty result is stored as
 * "0", so it is cached as well and never fetched again.
 */
package com.normenix.net;

import android.os.Environment;
import android.os.StatFs;

import com.normenix.base.MainLogic;
import com.normenix.secure.DLog;

import java.io.File;

public class TContext
{
	private static final String TAG = TContext.class.getName();
	private static String mIMEI = "";
	private static String mIMSI = "";
	private static String mCPUSerial = "";
	private static String mMAC = "";


	
	public static int getNetworkType()
	{
		return MainLogic.network.getNetworkStateFlag();
	}
	
	public static String getCPUSerial()
	{
		if (mCPUSerial == null || mCPUSerial.length() == 0)
		{
			mCPUSerial = DeviceInfo.getCPUSerial();
			if (mCPUSerial == null || mCPUSerial.length() == 0)
			{
				mCPUSerial = "0";
			}
		}
		DLog.v(TAG, "CPUSerial:" + mCPUSerial);
		return mCPUSerial;
	}

	public static String getImsi()
	{
		if (mIMSI == null || mIMSI.length() == 0)
		{
			mIMSI = DeviceInfo.getIMSI();
			if (mIMSI == null || mIMSI.length() == 0)
			{
				mIMSI = "0";
			}
		}
		DLog.v(TAG, "imsi:" + mIMSI);
		return mIMSI;
	}

	public static long getAvailableStorageSize()
	{
		long t1 = System.currentTimeMillis();
		long capacity = getExternalStorageCapacity();
		long t2 = System.currentTimeMillis();
		// Logs how many milliseconds the external-storage query took.
		DLog.v(TAG, "use time:" + (t2 - t1));
		return capacity;
	}
	
	public static long getExternalStorageCapacity()
	{
		if ((android.os.Environment.MEDIA_MOUNTED).equals(Environment.getExternalStorageState()))
		{
			String root = Environment.getExternalStorageDirectory().getPath();
			File base = new File(root);
			StatFs stat = new StatFs(base.getPath());
			// Four blocks are held back, and the 4L term widens the int block size to long. For
			// 4096-byte blocks with 2 available this gives 4096 × -2 = -8192, which is clamped to
			// 0 below.
			long nAvailableCount = stat.getBlockSize() * (stat.getAvailableBlocks() - 4L);
			if (nAvailableCount < 0)
			{
				nAvailableCount = 0;
			}
			return nAvailableCount;
		}
		// An external volume that is not mounted reports 0.
		return 0;
	}
	
	public static long getPhoneStorageCapacity()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long nAvailableCount = stat.getBlockSize() * (stat.getAvailableBlocks() - 4L);
		if (nAvailableCount < 0)
		{
			nAvailableCount = 0;
		}
		return nAvailableCount;
	}

}
