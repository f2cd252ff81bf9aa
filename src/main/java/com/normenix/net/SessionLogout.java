/*
 * Sends "sess/logout" with an empty body and reports the outcome to the caller's handler. The
 * header step reads ErrCode and ErrMessage: a nonzero code calls onServerError and sends message
 * 30, while zero sends 29 and returns true. The body step then copies the returned token into the
 * inherited request header, restarts pending protocol tasks and sends -8.
 */
package com.normenix.net;

import android.os.Handler;
import android.os.Message;

import com.normenix.base.MainLogic;
import com.normenix.secure.MD5;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionLogout extends ProtocolTask
{
	public static class ResHeader
	{
		/**
		 * Starts nonzero so that a header whose ErrCode cannot be read is not taken as success.
		 */
		int errCode = 1;
		String errMessage = "";
	}

	private ResHeader mResHeader;

	public SessionLogout( Handler cb )
	{
		super( cb );
		mActionUrl = "sess/logout";
	}

	@Override
	protected void makeBody( JSONObject node )
	{
		
	}


	public static String genSignare(long packageId, long devId, String secret, long nonce)
	{
		String before = String.valueOf(packageId) + "+" + String.valueOf(devId) + "+" + secret
				+ "+" + String.valueOf(nonce);
		return MD5.toMD5(before);
	}

	@Override
	protected boolean onReceiverHeader( JSONObject node )
	{
		boolean ret = false;
		mResHeader = new ResHeader();
		try
		{
			mResHeader.errCode = node.getInt( "ErrCode"  );
			mResHeader.errMessage = node.getString( "ErrMessage" );
			if (mResHeader.errCode != 0) {
				onServerError(mResHeader.errCode);
				if ( mCallBack != null )
				{
					Message msg = Message.obtain();
					msg.what = 30;
					mCallBack.sendMessage( msg );
				}
			}

			else {
				if ( mCallBack != null )
				{
					Message msg = Message.obtain();
					msg.what = 29;
					mCallBack.sendMessage( msg );
				}
				ret = true;
			}



		} catch (JSONException e){
			e.printStackTrace();
		}
		// Stays false when parsing throws, and no message is sent in that case.
		return ret;
	}
	

	
	@Override
	protected void onReceiverBody( JSONObject node )
	{

		try
		{
			mReqHeader.token = node.getString( "token" );
			MainLogic.protocol.startPendingTask();
			if ( mCallBack != null )
			{
				Message msg = Message.obtain();
				msg.what = -8;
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
			// Both what and obj carry the failure code, so the handler sees -8 for a body that
			// cannot be read.
			msg.what = action;
			msg.obj = action;
			mCallBack.sendMessage( msg );
		}
	}
}
