/*
 * Computes MD5 digests through a lazily created shared instance, and renders them either as
 * lowercase hex or as a long built from the first eight bytes.
 */
package com.normenix.secure;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
	private static MD5 mInstance = null;

	public static MD5 getInstance()
	{
		if ( mInstance == null )
		{
			mInstance = new MD5();
		}
		return mInstance;
	}

	/**
	 * 计算数据的MD5, 返回16字节
	 */
	public byte[] getMD5( byte[] data )
	{
		try
		{
			return MessageDigest.getInstance( "MD5" ).digest( data );
		}
		catch ( NoSuchAlgorithmException e )
		{
			throw new IllegalStateException( e );
		}
	}

	/**
	 * 字符串(UTF-8)的MD5, 32位小写十六进制
	 */
	public static String toMD5( String s )
	{
		StringBuilder sb = new StringBuilder();
		for ( byte b : getInstance().getMD5( s.getBytes( StandardCharsets.UTF_8 ) ) )
		{
			// Masking with 0xFF turns negative bytes into two hex digits: -1 prints as "ff".
			sb.append( String.format( "%02x", b & 0xFF ) );
		}
		return sb.toString();
	}

	/**
	 * 字符串MD5的前8字节, 按高位在前组成long
	 */
	public static long toMD5Long( String s )
	{
		byte[] md5 = getInstance().getMD5( s.getBytes( StandardCharsets.UTF_8 ) );
		long l = 0;
		for ( int i = 0; i < 8; i++ )
		{
			// Each step shifts in one byte, so digest bytes 0 to 7 end up most significant first.
			// Bytes 8 to 15 are ignored, and the result can be negative.
			l = ( l << 8 ) | ( md5[i] & 0xFF );
		}
		return l;
	}
}
