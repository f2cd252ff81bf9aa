/*
 * Logging and timing helpers gated by one static debug flag, which starts true and can be changed
 * with setHardDebugFlag. Every level method skips logging when the flag is off and logs a row of
 * dots in place of a null message. start and endPrint time one interval through shared static
 * fields. time() keeps per-tag checkpoint lists and logs the gaps between checkpoints when asked
 * to print. Nothing here reads instance state, so getInstance and destory only manage a
 * placeholder object.
 */
package com.normenix.secure;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DLog
{
	public static final String NET_LOG = "net_log_";
	public static final String SERVER_ERROR_LOG = "serv_error_log_";
	public static String TAG = "GameSdk";
	private static boolean mHardDebugFlag = true;
	public static boolean mInnerTestFlag = true;
	/**
	 * Kept in step with mUseTimeLongList: index i of a tag's name list matches index i of its
	 * timestamp list.
	 */
	private static HashMap<String, ArrayList<String>> mUseTimeStringList = new HashMap<String, ArrayList<String>>();
	private static HashMap<String, ArrayList<Long>> mUseTimeLongList = new HashMap<String, ArrayList<Long>>();
	private static DLog mInstance = null;
	
	public static DLog getInstance()
	{
		if ( mInstance == null )
		{
			mInstance = new DLog();
		}
		return mInstance;
	}
	
	public DLog()
	{
		
	}
	
	public static boolean isForDebug()
	{
		return isDebugFlag();
	}
	
	public static void v( String t , String m )
	{
		if ( isForDebug() )
		{
			Log.v(t, m == null ? "............" : m);
		}
	}
	
	public static void i( String t , String m )
	{
		if ( isForDebug() )
		{
			Log.i(t, m == null ? "............" : m);
		}
	}
	
	public static void d( String t , String m )
	{
		if ( isForDebug() )
		{
			Log.d(t, m == null ? "............" : m);
		}
	}
	
	public static void d( String m )
	{
		if ( isForDebug() )
		{
			Log.d(TAG, m == null ? "............" : m);
		}
	}
	
	public static void e( String t , String m )
	{
		if ( isForDebug() )
		{
			Log.e(t, m == null ? "............" : m);
		}
	}
	
	public static void w( String t , String m )
	{
		if ( isForDebug() )
		{
			Log.w(t, m == null ? "............" : m);
		}
	}
	
	public static void destory()
	{
		mInstance = null;
	}
	
	/**
	 * Shared by all callers, so a second start before endPrint replaces the first start time.
	 */
	private static long mT1, mT2;
	
	public static void start()
	{
		mT1 = System.currentTimeMillis();
	}
	
	public static void endPrint( String tag )
	{
		mT2 = System.currentTimeMillis();
		v( "time", tag + " " + (mT2 - mT1) );
	}
	
	public static void time( String logPoint )
	{
		time( "UseTime", logPoint , false);
	}
	
	public static void time( String logPoint , boolean print )
	{
		time( "UseTime", logPoint , print);
	}
	
	public static void time( String tag , String logPoint )
	{
		time( tag, logPoint , false);
	}
	
	public static void time( String tag , String logPoint , boolean print )
	{
		if ( isForDebug() )
		{
			ArrayList<String> sList = mUseTimeStringList.get( tag );
			if ( sList == null )
			{
				sList = new ArrayList<String>();
				mUseTimeStringList.put(tag, sList);
			}
			sList.add( logPoint );
			ArrayList<Long> lList = mUseTimeLongList.get( tag );
			if ( lList == null )
			{
				lList = new ArrayList<Long>();
				mUseTimeLongList.put(tag, lList);
			}
			lList.add( System.currentTimeMillis() );
			if ( print )
			{
				StringBuffer sb = new StringBuffer();
				// Example: checkpoints a, b and c at 100, 130 and 180 ms log "total time:80 0 a 30
				// b 50 c". Each gap is measured from the previous checkpoint, starting from the
				// first one.
				long lastT = lList.get(0);
				sb.append( "total time:" );
				sb.append( lList.get( lList.size()-1 ) - lastT );
				sb.append( " " );
				
				for ( int i = 0; i < sList.size(); ++ i )
				{
					sb.append( lList.get( i ) - lastT );
					lastT = lList.get( i );
					sb.append( " " );
					sb.append( sList.get( i ) );
					sb.append( " " );
				}
				v( tag, sb.toString() );
				// Clearing both lists starts a fresh measurement for this tag.
				sList.clear();
				lList.clear();
			}
		}
	}
	
	public static void printCallTraces( String tag )
	{
		if ( isForDebug() )
		{
			Map<Thread, StackTraceElement[]> ts = Thread.getAllStackTraces();  
			// Picks the current thread's frames out of a snapshot taken of all threads.
			StackTraceElement[] ste = ts.get(Thread.currentThread());
			v( tag, "======================start============================" );
			for ( StackTraceElement s : ste )
	        {
				v( tag, s.toString() );
	        }
			v( tag, "=======================end============================" );
		}
	}

	public static boolean isDebugFlag() {
		return mHardDebugFlag;
	}

	public static void setHardDebugFlag(boolean mHardDebugFlag) {
		DLog.mHardDebugFlag = mHardDebugFlag;
	}
}
