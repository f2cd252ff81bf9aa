/*
 * Base for one HTTP request run on a worker thread. run picks POST when there is post data and GET
 * otherwise, adds the stored headers, executes through a client that NetUtils builds for the
 * current network status, and hands the result to subclass callbacks. Callers set the URL and body
 * with setData and headers with addHeader before the task runs; prepareData runs just before the
 * request is built. A 2xx status goes to onDataRecieve, any other status to onServerError, and any
 * exception to onServerError(-3). The type picks the pool in HttpThreadPoolController, which also
 * assigns the serial ID.
 */
package com.normenix.net;

import android.content.Context;

import com.normenix.base.BunGamesLib;
import com.normenix.secure.DLog;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public abstract class HttpTask implements Runnable {
	protected Context mContext;
	protected String mUrl ="";
	private byte[] mPostData = null;
	/**
	 * Keyed by header name, so adding the same name twice keeps only the last value.
	 */
	private Map<String, String> httpHeader = new HashMap<String, String>();
	private boolean isCancel = false;
	private int mSerialId = 0; // task序号
	protected int mType = 0;
	public boolean mNeedStopCauseByPauseFlag = false;
	public boolean mHasReceiveDataFlag = false; // 是否已经收到数据
	public static String TAG = "HttpTask";
	public HttpTask(Context context) {
		mContext = context;
	}

	public void setData(String url, byte[] data) {
		mUrl = url;
		mPostData = data;
	}

	public void addHeader(String name, String value) {
		// Null or empty names are dropped; the value is stored as given, even if null.
		if (name != null && name.length() > 0) {
			httpHeader.put(name, value);
		}
	}
	protected void prepareData(){
		
	}
	@Override
	public void run() {
		// Cancellation is checked only here, before any work; a task cancelled after this point
		// still runs to the end and calls its callbacks.
		if (isCancel()) {
			return;
		}
		prepareData();
		DefaultHttpClient httpclient = null;
		HttpResponse response = null;
		
		// Network status is read through BunGamesLib's context rather than mContext and passed to
		// NetUtils.createHttpClient.
		Context context = BunGamesLib.getInstance().getContext();
		String status = NetUtils.getNetStatus(context);
		try {
 
			/** 创建客户端 **/
			httpclient = NetUtils.createHttpClient(status);
			
			HttpRequestBase httpRequest = null;

			// A malformed mUrl throws here and ends in onServerError(-3).
			URI url = new URI(mUrl);

			/**创建新的HTTP上下文**/
			HttpContext localContext = new BasicHttpContext();
			
			/** 创建请求方式，以及绑定数据 **/
			if (mPostData != null && mPostData.length > 0) {
				httpRequest = new HttpPost();
				ByteArrayEntity entity = new ByteArrayEntity(mPostData);
				((HttpPost)httpRequest).setEntity(entity);
			}
			else {
				httpRequest = new HttpGet();
			}
			
			httpRequest.setURI(url);
			
			/**添加httpHeader**/
			for (String key : httpHeader.keySet()) {
				httpRequest.addHeader(key, httpHeader.get(key));
			}
			/**创建链接，获取服务端HTTPresponse**/
			response = httpclient.execute(httpRequest, localContext);
			int statusCode = response.getStatusLine().getStatusCode();
            DLog.v("HttpTask","status:"+statusCode + ", mUrl:"+mUrl);
			//只有返回的状态码是2xx，才调用数据接收处理方法
			if (statusCode / 100 != 2) {
				onServerError(statusCode);
			} else {
				Header[] listHead = response.getHeaders("Content-Type");
				Header list = null;
				if(listHead != null){
					int i = 0;
					for (i = 0; i < listHead.length; i++) {
						String name = listHead[i].getName();
						if (name.equalsIgnoreCase("Content-Type")) {
							list = listHead[i];
							break;
						}
					}
				}
				// An IOException thrown by onDataRecieve is caught below and reported as
				// onServerError(-3), so one response can lead to both callbacks.
				onDataRecieve(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// -3 is passed for any local failure, such as a bad URL or a connection or read error,
			// apart from HTTP status codes.
			onServerError(-3);
		} finally {
			if (httpclient != null) {
				// The client is shut down on every path, so its connections close after each task
				// and the response has to be fully read inside onDataRecieve.
				httpclient.getConnectionManager().shutdown();
			}
		}
	}

	protected abstract void onServerError(int errorCode);

	protected abstract void onDataRecieve(HttpResponse response) throws IOException;

	protected abstract void onDataReceiveFailed(int errorCode); // 数据接受失败

	protected String getUrl() {
		return mUrl;
	}

	protected void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public void cancel() {
		isCancel = true;
	}
	
	public void setSerialId(int id) {
		mSerialId = id;
	}

	public int getSerialId() {
		return mSerialId;
	}
	
	public void setType(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Approves every redirect and takes the target from the last location header in the response;
	 * apart from that, both methods only log the headers.
	 */
	RedirectHandler mRedirectHandler = new RedirectHandler() {
		@Override
		public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
			String url = "";
		    DLog.v(TAG, "isRedirectRequested context:" + context);
			Header[] headers = response.getHeaders("location");
			for (Header header : headers) {
			    url = header.getValue();
			    DLog.v(TAG, "url:" + url);
			}
			return true;
		}

		@Override
		public URI getLocationURI(HttpResponse response,HttpContext context)
				throws ProtocolException {
			String url = "";
		    DLog.v(TAG, "getLocationURI context:" + context);
			Header[] headers = response.getHeaders("location");
			for (Header header : headers) {
			    url = header.getValue();
			    DLog.v(TAG, "url:" + url);
			}
			return URI.create(url);
		}
		
	};
}
