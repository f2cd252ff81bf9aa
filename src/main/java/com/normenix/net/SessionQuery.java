/*
 * Sends "sess/query" with an empty body and turns the reply into a SessionInfo holding the
 * authentication flag, anonymous id, created and expiry times, nickname and avatar URI. The
 * anonymous id is saved through DataManagerTL as the user id before the dates are parsed. The
 * filled object goes to the handler as message 13. A missing field or other exception instead
 * yields message 14, with the failure code in arg1.
 */
package com.normenix.net;

import android.os.Handler;
import android.os.Message;

import com.normenix.secure.MD5;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SessionQuery extends ProtocolTask
{
	private SessionInfo  mSessionInfo;

	
	public SessionQuery( Handler cb )
	{
		super( cb );
		mActionUrl = "sess/query";
	}

	@Override
	protected void makeBody( JSONObject node )
	{
		
	}

	@Override
	protected void onReceiverBody( JSONObject node )
	{
		try
		{
			mSessionInfo = new SessionInfo();
			mSessionInfo.authenticated = node.getBoolean( "Authenticated" );
			mSessionInfo.anonymousId = node.getLong( "AnonymousId" );
			//保存用户id
			DataManagerTL.getInstance().saveUserId(String.valueOf(mSessionInfo.anonymousId));
			String dateStringCreated = node.getString( "Created" );
			// getDate returns null instead of throwing on a bad date, so created and expires may
			// be null.
			mSessionInfo.created = getDate(dateStringCreated);
			String dateStringExpires = node.getString( "Expires" );
			mSessionInfo.expires = getDate(dateStringExpires);
			mSessionInfo.userNickName = node.getString( "NickName" );
			mSessionInfo.userImageIconUrl = node.getString("AvatarUri");


			if ( mCallBack != null )
			{
				Message msg = Message.obtain();
				msg.obj = mSessionInfo;
				msg.what = 13;
				mCallBack.sendMessage( msg );
			}
		}
		catch ( Exception e )
		{
			onDataReceiveFailed( -8 );
			e.printStackTrace();
		}
	}

	@Override
	protected void onDataReceiveFailed( int action )
	{
		super.onDataReceiveFailed( action );
		if (mCallBack != null)
		{
			Message msg = Message.obtain();
			msg.what = 14;
			msg.arg1 = action;
			mCallBack.sendMessage( msg );
		}
	}

	//传入的参数是时间字符串，格式为YYYY-MM-DD（T）hh:mm:ss
	//返回Date
	public Date getDate(String dateString){
		// Every T becomes a space, so text shaped like yyyy-MM-ddTHH:mm:ss fits the pattern below.
		// parse ignores trailing text such as a zone suffix and applies the device's default time
		// zone.
		String str = dateString.replaceAll("T", " "); //替换字符串
		Date date = null;
		SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = Format.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	public static String genSignare(long packageId, long devId, String secret, long nonce)
	{
		String before = String.valueOf(packageId) + "+" + String.valueOf(devId) + "+" + secret
				+ "+" + String.valueOf(nonce);
		return MD5.toMD5(before);
	}
}
