/*
 * Reads device identifiers for the payment code: the CPU serial from /proc/cpuinfo and the
 * subscriber id from the telephony service. Each returns an empty string when it cannot be read.
 */
package com.normenix.net;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.normenix.base.BunGamesLib;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo
{
	/**
	 * /proc/cpuinfo 中 Serial 一行的值, 没有则为空
	 */
	public static String getCPUSerial()
	{
		try
		{
			BufferedReader reader = new BufferedReader( new FileReader( "/proc/cpuinfo" ) );
			try
			{
				String line;
				while ( ( line = reader.readLine() ) != null )
				{
					// A line counts only when it starts with Serial and has a colon after at least
					// one character. The value is the trimmed text after the first colon; "Serial
					// : abc" gives "abc".
					if ( line.startsWith( "Serial" ) && line.indexOf( ':' ) > 0 )
					{
						return line.substring( line.indexOf( ':' ) + 1 ).trim();
					}
				}
			}
			finally
			{
				reader.close();
			}
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
		return "";
	}

	public static String getIMSI()
	{
		try
		{
			// Needs BunGamesLib.init to have run. Without a context, or without the permission,
			// the call throws and yields an empty string; a null subscriber id is returned as it
			// is.
			TelephonyManager tm = (TelephonyManager) BunGamesLib.getInstance().getContext()
					.getSystemService( Context.TELEPHONY_SERVICE );
			return tm.getSubscriberId();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return "";
		}
	}
}
