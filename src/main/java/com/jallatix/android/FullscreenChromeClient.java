/*
 * Web chrome client that puts a page's custom view into a new black frame layout added to the
 * window's decor view, and makes the window fullscreen while it shows. customView marks that
 * state. When it is null, onHideCustomView does nothing; otherwise it removes the frame, clears
 * the flag, drops the references and tells the saved callback. Load progress updates feed the
 * activity's progress bar.
 */
package com.jallatix.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** Shows a page's custom view (e.g. a video) over the whole screen and the page's load progress. */
final class FullscreenChromeClient extends WebChromeClient {

	private final Activity activity;
	private FrameLayout fullscreenLayout;
	private View customView;
	private CustomViewCallback customViewCallback;

	FullscreenChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShowCustomView(View view, CustomViewCallback callback) {
		fullscreenLayout = new FrameLayout(activity);
		fullscreenLayout.setBackgroundColor(Color.BLACK);
		fullscreenLayout.addView(view, JallaTixActivity.COVER_SCREEN_PARAMS);
		((ViewGroup) activity.getWindow().getDecorView()).addView(fullscreenLayout, JallaTixActivity.COVER_SCREEN_PARAMS);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		customView = view;
		customViewCallback = callback;
	}

	@Override
	public final void onHideCustomView() {
		// Ignores a hide that has no matching show, when there is no frame or callback to use.
		if (customView == null) {
			return;
		}
		((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreenLayout);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		fullscreenLayout = null;
		customView = null;
		customViewCallback.onCustomViewHidden();
		customViewCallback = null;
	}

	final boolean isCustomViewShowing() {
		return customView != null;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Scaled by 100 because the page reports 0 to 100 while window progress runs to 10000; at
		// 50 percent this passes 5000.
		activity.setProgress(newProgress * 100);
		// Only the indeterminate spinner is hidden once loading reaches 100.
		if (newProgress == 100) {
			activity.setProgressBarIndeterminateVisibility(false);
		}
	}
}
