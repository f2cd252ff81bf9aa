/*
 * Shows a recharge web page in a centered WebView with a close button, and links that page to the
 * app through a JavaScript object named bunhost. openActivity must run first, because it stores
 * the amount, partner order id, attach text and a handler in static fields. onCreate and
 * getViewSetting later read those fields to build the page address. The page can ask getToken for
 * a signed session token, set how the back key navigates, report a result to the library's
 * recharge handler, or start a BXPay payment. The payment outcome is sent to that handler as code
 * 99, 98 or 97 before the activity closes.
 */
package com.normenix.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bx.pay.BXPay;
import com.ixrobex.oceanus.R;
import com.normenix.net.BasicInfo;
import com.normenix.net.DataManagerTL;
import com.normenix.net.OrderBack;
import com.normenix.secure.AesTest;
import com.normenix.secure.MD5;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class RechargeActivity extends Activity {

	static final int REQUSET = 1;
	// Back-key mode set by the page through setGoBackType. Mode 1 steps back one page and mode 2
	// steps back two. Any other value, including the starting -2, leaves the key to the activity.
	private int transTag = -2;
	private Button closeButton;
	private WebView mWebView;
	private static String mPartnerId;
	private static String mAttach = null;
	private static float mAmount;
	private static Handler rechangeHandler;
	// Status bar height found by viewInited. getViewSetting runs before the posted measurement, so
	// the layout uses whatever value tops already held, which is 0 on the first launch in a
	// process.
	public static int tops ;
	private BXPay bxpay;
	private RelativeLayout layout;
	private WindowManager.LayoutParams lp;
	// 屏幕的宽度
	private int screenWidth;
	// 屏幕的高度
	private int screenHeigth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		bxpay = new BXPay(this);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

		screenWidth = m.getDefaultDisplay().getWidth();
		screenHeigth = m.getDefaultDisplay().getHeight();

		lp = this.getWindow().getAttributes();
		lp.height = (int) (d.getHeight() * 1.0); // 高度设置为屏幕的1.0

		lp.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕的1.0

		lp.alpha = 1.0f; // 透明度

		this.getWindow().setAttributes(lp);

		this.getWindow().setGravity(Gravity.CENTER);// 调节悬浮窗口至中间

		mWebView = new WebView(this);
		
		
		closeButton = new Button(this);
		
		// Runs on a later pass of the main loop, after getViewSetting below has already used tops.
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				tops=viewInited();
			}
		});
		
		getViewSetting(mWebView, closeButton);

	}

	public void getViewSetting(WebView mWebView, Button closeButton) {
		closeButton.setBackgroundResource(R.drawable.account_sdk_aa_edittext);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 通过handler通知主线程，然后关闭自己
				Message msg = Message.obtain();
				// Code 102 tells the handler given to openActivity that the close button was
				// pressed, so that handler must not be null.
				msg.what = 102;
				rechangeHandler.sendMessage(msg);
				finish();
			}
		});

		// Example: on a 1080x1920 screen with tops 0, the WebView is 972 wide and 1536 high,
		// placed with a left margin of 54 and a top margin of 192. The button is 108 square, with
		// its top-left at (972, 138), which centers it on the WebView's top-right corner at (1026,
		// 192).
		int w = (int) (screenWidth * 0.9);
		int h = (int) ((screenHeigth-tops) * 0.8);
		int w1=(int)(screenWidth * 0.1);
		layout = new RelativeLayout(this);

		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(w, h);
		int left = (screenWidth - w) / 2;
		int bottom = ((screenHeigth-tops) - h) / 2;
		webViewParams.setMargins(left, bottom, 0, 0); // 四个参数，按顺序分别是左上右下
		mWebView.setLayoutParams(webViewParams);

		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(w1, w1);
		int right = (screenWidth - w) / 2+w;
		int top = ((screenHeigth-tops) - h) / 2;
		closeButtonParams.setMargins(right-w1/2, top-w1/2, 0, 0); // 四个参数，按顺序分别是左上右下
		closeButton.setLayoutParams(closeButtonParams);

		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
		mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示小方块
		// Exposes this activity's @JavascriptInterface methods to the page under the name bunhost.
		mWebView.addJavascriptInterface(this, "bunhost");

		// 防止WebView的文字跳出webview的范围
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		mWebView.setWebChromeClient(new WebChromeClient() {
			// Shows the page's alert text in a native dialog and confirms at once, so the page
			// script goes on without waiting for the user. The key listener consumes every key, so
			// the back key cannot dismiss the dialog.
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
				builder.setTitle("充值结果");
				builder.setMessage(message);
				builder.setPositiveButton("OK", null);
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						return true;
					}

				});
				AlertDialog dialog = builder.create();
				dialog.show();
				result.confirm();
				return true;
			}

			// 当这个 webview 要求关闭的时候（要么是网页用 js 关闭的，要么是 client 置入的）， 就会调这个函数。
			public void onCloseWindow(WebView window) {
				finish();
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads every link inside this same WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});

		// partnerId and attach must not be null, because URLEncoder.encode needs a string. The
		// one-argument encode uses the platform default charset, and the amount is added as float
		// text, such as 6.0.
		mWebView.loadUrl(
				"http://recharge.example/app/recharge?packageId=" + BunGamesLib.getInstance().getPackageId() + "&amount="
						+ mAmount + "&partnerOrderId=" + URLEncoder.encode(mPartnerId) + "&attach=" + URLEncoder.encode(mAttach));

		layout.addView(mWebView);
		layout.addView(closeButton);

		setContentView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			switch (transTag) {
			case 1:
				// In mode 1, if there is no history to go back to, the switch breaks and the
				// default key handling runs.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
					return true;
				}
				break;
			case 2:
				// Mode 2 acts only when at least two history entries lie behind the current page.
				if (mWebView.canGoBackOrForward(-2)) {
					mWebView.goBackOrForward(-2);
					return true;
				}
				break;
			default:
				return super.onKeyDown(keyCode, event);
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@JavascriptInterface
	public void setGoBackType(int step) {
		transTag = step;
	}

	// Must run before the activity starts, because onCreate reads these static fields; a later
	// call overwrites them for any instance already open. FLAG_ACTIVITY_NEW_TASK lets a context
	// that is not an activity start it.
	static void openActivity(Context mContext, float amount, final String partnerId, String attach, Handler handler) {
		mPartnerId = partnerId;
		mAttach = attach;
		mAmount = amount;
		rechangeHandler = handler;
		Intent in = new Intent(mContext, RechargeActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		mContext.startActivity(in);

	}

	private byte[] sessionIdAndNonce, signedData, nonceAndSignature, token;
	private byte[] signarebuf = null;

	@JavascriptInterface
	public String getToken(String url) {

		long nonce;
		// 产生8字节的随机数
		nonce = (long) (Math.random() * Long.MAX_VALUE);
		sessionIdAndNonce = BasicInfo.getInstance().arrayCon(Base64.decode(DataManagerTL.getInstance().getSessionIdFromFile("valid.txt"), Base64.DEFAULT), longToBytes(nonce));
		signedData = BasicInfo.getInstance().arrayCon(url.getBytes(), sessionIdAndNonce);
		signarebuf = genSignare(signedData);
		nonceAndSignature = BasicInfo.getInstance().arrayCon(longToBytes(nonce), signarebuf);
		try {
			token = BasicInfo.getInstance().arrayCon(Base64.decode(DataManagerTL.getInstance().getSessionIdFromFile("valid.txt"), Base64.DEFAULT), AesTest.Encrypt(nonceAndSignature, Base64.decode(DataManagerTL.getInstance().getKeyFromFile("key.txt"), Base64.DEFAULT), Base64.decode(DataManagerTL.getInstance().getIvFromFile("iv.txt"), Base64.DEFAULT)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Base64.encodeToString(token, Base64.NO_WRAP);
	}
	
	
	@JavascriptInterface
	public void notifyRechargeResult(String userId, String orderId, float amount, String partnerId, String attach) {
		// Sends the page's values as an OrderBack with code 100 to the library's recharge handler.
		OrderBack ob = new OrderBack();
		ob.orderId = orderId;
		ob.amount = amount;
		ob.userId = userId;
		ob.partnerId = partnerId;
		ob.attach = attach;

		Message msg = Message.obtain();
		msg.obj = ob;
		msg.what = 100;
		if (BunGamesLib.getInstance().mHandlerRecharge != null) {
			BunGamesLib.getInstance().mHandlerRecharge.sendMessage(msg);
		}

	}

	@JavascriptInterface
	public void gotoWiipay(String transactionId, String payCode) {
		// Posted to the handler from openActivity, so the window changes run on that handler's
		// looper, while pay below starts right away without waiting for them.
		rechangeHandler.post(new Runnable() {
			@Override
			public void run() {
				// A fully transparent window with both views removed hides the recharge page while
				// payment runs; the activity stays open until the payment callback closes it.
				lp.alpha = 0.0f; // 透明度
				getWindow().setAttributes(lp);

				layout.removeView(mWebView);
				layout.removeView(closeButton);

			}

		});

		pay("0001", transactionId);
	}

	private void pay(String payCode, String transactionId) {

		Map<String, String> devPrivate = new HashMap<String, String>();
		// The transaction id goes with the payment as developer-private data.
		devPrivate.put("transactionId", transactionId);
		bxpay.setDevPrivate(devPrivate);

		bxpay.pay(payCode, new BXPay.PayCallback() {

			@SuppressWarnings("deprecation")
			@Override
			public void pay(Map<String, String> resultInfo) {

				String result = resultInfo.get("result");
				// Results map to codes: success to 99, pass to 98 and fail to 97. Any other result
				// sends nothing, but the window still closes.
				if ("success".equals(result)) {

					BunGamesLib.getInstance().mHandlerRecharge.sendEmptyMessage(99);

				} else if ("pass".equals(result)) {

					BunGamesLib.getInstance().mHandlerRecharge.sendEmptyMessage(98);

				} else if ("fail".equals(result)) {

					BunGamesLib.getInstance().mHandlerRecharge.sendEmptyMessage(97);

				}
				closeWindow();
			}

		});

	}

	public void closeWindow() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("abc", "onDestroy");
	}

	private static byte[] longToBytes(long l) {
		byte[] r = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Writes the lowest byte first; for example, 0x0102 gives 02 01 00 00 00 00 00 00.
			r[i] = (byte) (l & 0xFF);
			l >>= 8;
		}
		return r;
	}

	/**
	 * 计算数据的MD5签名
	 * 
	 * @param b
	 *            需要计算的byte[]
	 * @return 签名后的byte[]
	 */
	public static byte[] genSignare(byte[] b) {
		return MD5.getInstance().getMD5(b);
	}
	private int viewInited(){
		Rect rect=new Rect();
		//最外面装饰布局
		this.getWindow().getDecorView().
		getWindowVisibleDisplayFrame(rect);
		//状态栏高度
		int statusBarHeight=rect.top;
		
		// Returns the top edge of the window's visible display frame, which is used as the status
		// bar height.
		return statusBarHeight;
	}

}
