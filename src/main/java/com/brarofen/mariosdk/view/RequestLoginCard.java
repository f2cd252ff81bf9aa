package com.brarofen.mariosdk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarofen.mariosdk.lib.project.R;

/**
 * Card shown in place of a list while no one is logged in. Its button runs the retry callback.
 */
public class RequestLoginCard extends LinearLayout {

  private Activity activity;

  public RequestLoginCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static RequestLoginCard create(Context context) {
    return (RequestLoginCard) LayoutInflater.from(context).inflate(
        R.layout.mario_sdk_card_request_login, null);
  }

  public void bindActivity(Activity activity) {
    this.activity = activity;
  }

  public void setRetryCallback(View.OnClickListener retryCallback) {
    findViewById(R.id.login).setOnClickListener(retryCallback);
  }
}
