package com.jallatix.android;

import android.app.Activity;
import android.content.Intent;

/** Landing page of an ad of type "baidu". */
final class BaiduWebView extends AdWebView {

	BaiduWebView(Activity activity, Intent intent) {
		super(activity, intent);
	}
}
