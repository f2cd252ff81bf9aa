/*
 * Base class for JSON protocol requests. prepareData fills a shared, signed header, lets the
 * subclass build the body, and posts both to the server base from the normenix.server property
 * plus mActionUrl. onDataRecieve parses the reply and checks the header's ErrCode; only a zero
 * code passes the body on to the subclass. Unparsable JSON and nonzero codes both end in
 * onDataReceiveFailed, which here only logs.
 */
package com.normenix.net;

import android.os.Handler;

import com.normenix.base.BunGamesLib;
import com.normenix.secure.DLog;

import java.io.IOException;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议请求: POST {"Header":{...},"Body":{...}} 到 服务器地址+mActionUrl,
 * 应答 {"Header":{"ErrCode":0,"ErrMessage":""},"Body":{...}}
 */
public abstract class ProtocolTask extends HttpTask
{
	public static class ResHeader
	{
		/**
		 * Defaults to 1, so a reply that lacks a Header object or an ErrCode counts as an error.
		 */
		public int errCode = 1;
		public String errMessage = "";
	}

	/** 所有协议共用的请求头, token由服务器下发 */
	protected static final SessionReq mReqHeader = new SessionReq();

	protected String mActionUrl = "";
	protected Handler mCallBack;
	protected ResHeader mResHeader;

	public ProtocolTask( Handler cb )
	{
		super( BunGamesLib.getInstance().getContext() );
		mCallBack = cb;
	}

	protected abstract void makeBody( JSONObject node );

	protected abstract void onReceiverBody( JSONObject node );

	@Override
	protected void prepareData()
	{
		try
		{
			JSONObject header = new JSONObject();
			// The header holder is static and shared by every task. Filling and serialising it
			// under its lock keeps one request's nonce and signature from mixing with another's.
			synchronized ( mReqHeader )
			{
				mReqHeader.packageId = BunGamesLib.getInstance().getPackageId();
				mReqHeader.devId = BasicInfo.getInstance().getDeviceId();
				// A new random nonce for each request is passed into the signature computation
				// below.
				mReqHeader.nonce = new Random().nextLong();
				mReqHeader.sessionId = DataManagerTL.getInstance().getSessionIdFromFile( "valid.txt" );
				// 申请会话时还没有会话, 用key和iv签名; 其余协议用会话id签名
				if ( this instanceof SessionIssue )
				{
					mReqHeader.signature = SessionIssue.genSignare( mReqHeader.packageId, mReqHeader.devId, null, mReqHeader.nonce );
				}
				else
				{
					mReqHeader.signature = SessionQuery.genSignare( mReqHeader.packageId, mReqHeader.devId, mReqHeader.sessionId, mReqHeader.nonce );
				}
				header.put( "PackageId", mReqHeader.packageId );
				header.put( "DevId", mReqHeader.devId );
				header.put( "Nonce", mReqHeader.nonce );
				header.put( "Signature", mReqHeader.signature );
				header.put( "SessionId", mReqHeader.sessionId );
				// A token not received yet is sent as an empty string rather than left out.
				header.put( "Token", mReqHeader.token == null ? "" : mReqHeader.token );
			}
			JSONObject body = new JSONObject();
			makeBody( body );
			JSONObject node = new JSONObject();
			node.put( "Header", header );
			node.put( "Body", body );
			addHeader( "Content-Type", "application/json" );
			// The request goes to the server base with mActionUrl appended; the body is the
			// serialised JSON as UTF-8 bytes.
			setData( System.getProperty( "normenix.server", "http://payment.example/" ) + mActionUrl, node.toString().getBytes( "UTF-8" ) );
		}
		catch ( Exception e )
		{
			// 没有数据和地址, 请求以-3失败
			e.printStackTrace();
		}
	}

	@Override
	protected void onDataRecieve( HttpResponse response ) throws IOException
	{
		String text = EntityUtils.toString( response.getEntity(), "UTF-8" );
		DLog.v( TAG, mActionUrl + " <- " + text );
		JSONObject node;
		try
		{
			node = new JSONObject( text );
		}
		catch ( JSONException e )
		{
			// A reply that is not valid JSON is reported as failure -8, and no header or body
			// handling happens.
			onDataReceiveFailed( -8 );
			return;
		}
		// A missing Header reaches onReceiverHeader as null and fails with code 1. A missing Body
		// is replaced by an empty object, so onReceiverBody never receives null.
		if ( onReceiverHeader( node.optJSONObject( "Header" ) ) )
		{
			JSONObject body = node.optJSONObject( "Body" );
			onReceiverBody( body == null ? new JSONObject() : body );
		}
	}

	protected boolean onReceiverHeader( JSONObject node )
	{
		// A new ResHeader is made for each reply, so after a failure or onReceiverBody a subclass
		// can read that reply's code and message.
		mResHeader = new ResHeader();
		if ( node != null )
		{
			mResHeader.errCode = node.optInt( "ErrCode", 1 );
			mResHeader.errMessage = node.optString( "ErrMessage" );
		}
		if ( mResHeader.errCode != 0 )
		{
			onServerError( mResHeader.errCode );
			return false;
		}
		return true;
	}

	@Override
	protected void onServerError( int errorCode )
	{
		DLog.e( TAG, mActionUrl + " server error " + errorCode );
		onDataReceiveFailed( errorCode );
	}

	@Override
	protected void onDataReceiveFailed( int errorCode )
	{
		DLog.e( TAG, mActionUrl + " failed " + errorCode );
	}
}
