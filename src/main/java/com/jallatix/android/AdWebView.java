package com.jallatix.android;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web view of the ad screen: shows the landing page ("lpg") the ad was started with. */
class AdWebView extends WebView {

	AdWebView(Activity activity, Intent intent) {
		super(activity);
		getSettings().setJavaScriptEnabled(true);
		// links open here, so that the menu can go back and forward
		setWebViewClient(new WebViewClient());
		loadUrl(intent.getStringExtra("lpg"));
	}
}
