/*
 * Handles the reply to the "sess/issue" request, which sends an empty body. The SessionId field is
 * Base64-decoded, then AES-CBC decrypted with a key and IV that DataManagerTL reads as Base64 text
 * from key.txt and iv.txt. The result is split into an 18-byte value and a 16-byte check that must
 * equal the MD5 of those 18 bytes. On a match the 18 bytes are saved Base64-encoded to valid.txt,
 * pending protocol tasks restart and the handler gets message 9. A mismatch or any exception goes
 * through onDataReceiveFailed(-8), which sends message 10 carrying the code.
 */
package com.normenix.net;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.normenix.base.MainLogic;
import com.normenix.secure.AesTest;
import com.normenix.secure.MD5;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class SessionIssue extends ProtocolTask
{
	public static final String TAG = SessionIssue.class.getSimpleName();
	
	public SessionIssue( Handler cb )
	{
		
		super( cb );
		mActionUrl = "sess/issue";
	}


	@Override
	protected void makeBody( JSONObject node )
	{

	}

	public static String genSignare(long packageId, long devId, String secret, long nonce)
	{
		// Joins the package id, device id, the key and IV from AesTest, and the nonce with "+",
		// then returns MD5.toMD5 of that string.
		String before = String.valueOf(packageId) + "+" + String.valueOf(devId) + "+"+
				AesTest.getKey()
				+ "+" + AesTest.getIv()
				+ "+" + String.valueOf(nonce);
		return MD5.toMD5(before);
	}

	@Override
	protected void onReceiverBody( JSONObject node )
	{
		try {
			byte[] data = Base64.decode(node.getString("SessionId"), Base64.NO_WRAP);
			byte[] key = Base64.decode(DataManagerTL.getInstance().getKeyFromFile("key.txt"), Base64.NO_WRAP);
			byte[] iv = Base64.decode(DataManagerTL.getInstance().getIvFromFile("iv.txt"), Base64.NO_WRAP);

			// Decrypt returns null on failure, so the copy loops below throw and the catch reports
			// failure -8. The same happens for plaintext shorter than 34 bytes.
			byte[] SessionIdbefore = Decrypt(data, key, iv);//解码后的SessionId

			byte[] sessionIdmd5 = new byte[18];
			byte[] sessionIdafter = new byte[16];

			for (int i = 0; i < 18; i++) {
				sessionIdmd5[i] = SessionIdbefore[i];
			}

			int j = 0;
			for (int i = 18; i < 34; i++) {
				sessionIdafter[j] = SessionIdbefore[i];
				j++;
			}

			//对前18字节求MD5
			byte[] sessionIdmd5after= MD5.getInstance().getMD5(sessionIdmd5);
			//与后16字节对比
			String sid;
			// Arrays.equals also requires equal length, so a digest of any size other than 16
			// bytes never matches.
			if (Arrays.equals(sessionIdmd5after, sessionIdafter)) {
				//返回的是18位的sessionId
				sid = Base64.encodeToString(sessionIdmd5, Base64.NO_WRAP);
				DataManagerTL.getInstance().saveSessionId(sid, "valid.txt");
			}else {
				onDataReceiveFailed( -8 );
				return;
			}
			MainLogic.protocol.startPendingTask();
			if ( mCallBack != null )
			{
				Message msg = Message.obtain();
				msg.what = 9;
				msg.obj = null;
				mCallBack.sendMessage( msg );
			}
		} catch ( Exception e ){
			onDataReceiveFailed( -8 );
			e.printStackTrace();
		}

	}

	public static byte[] Decrypt(byte[] src, byte[] key, byte[] iv) throws Exception
	{
		try {/*标准aes算法*/
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");/*CBC模式的向量*/
			IvParameterSpec ivps = new IvParameterSpec(iv);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivps);
			try {
				return cipher.doFinal(src);
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		} catch (Exception ex) {
			System.out.println(ex.toString()); }
		// Setup and decrypt errors are only printed, so callers get null instead of an exception.
		return null;
	}



	@Override
	protected void onDataReceiveFailed( int action )
	{
		super.onDataReceiveFailed( action );
		if (mCallBack != null)
		{
			Message msg = Message.obtain();
			msg.what = 10;
			msg.obj = action;
			mCallBack.sendMessage( msg );
		}
	}
}
