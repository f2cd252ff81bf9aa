/*
 * Holds a fixed AES key and IV in Base64, and encrypts bytes with AES in CBC mode with ISO 10126
 * padding.
 */
package com.normenix.secure;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 客户端与服务器共有的AES密钥和偏移量(Base64), 加密方式与SessionIssue.Decrypt相同
 */
public class AesTest
{
	private static final String KEY = "7wEshNCFrGx8IXvuYgZAxA==";
	private static final String IV = "yUOGsCcBDNszO5dnyYrDOA==";

	public static String getKey()
	{
		return KEY;
	}

	public static String getIv()
	{
		return IV;
	}

	/**
	 * The IV must be 16 bytes. Padding always adds at least one byte, so 16 input bytes become 32
	 * and 20 become 32.
	 */
	public static byte[] Encrypt( byte[] src, byte[] key, byte[] iv ) throws Exception
	{
		SecretKeySpec skeySpec = new SecretKeySpec( key, "AES" );
		Cipher cipher = Cipher.getInstance( "AES/CBC/ISO10126Padding" );
		cipher.init( Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec( iv ) );
		return cipher.doFinal( src );
	}
}
