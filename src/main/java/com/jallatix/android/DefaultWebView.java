package com.jallatix.android;

import android.app.Activity;
import android.content.Intent;

/** Landing page of any other ad type. */
final class DefaultWebView extends AdWebView {

	DefaultWebView(Activity activity, Intent intent) {
		super(activity, intent);
	}
}
