package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarofen.mariosdk.lib.project.R;

/**
 * Header of the invite list with the button that reloads the friends to invite.
 */
public class InvitePageHeader extends LinearLayout {

  /**
   * Told when the header's refresh button is clicked.
   */
  public interface OnRefreshClickListener {
    void onRefresh();
  }

  public InvitePageHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static InvitePageHeader create(Context context, final OnRefreshClickListener listener) {
    InvitePageHeader header = (InvitePageHeader) LayoutInflater.from(context).inflate(
        R.layout.mario_sdk_invite_header, null);
    header.findViewById(R.id.mariosdk_invite_contacts_friends_button).setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onRefresh();
          }
        });
    return header;
  }
}
