/*
 * One row of the invite list, inflated from a layout with a name text and an invite button.
 * onFinishInflate wires the button once. bind sets the friend and the listener that the click
 * reads later, so a reused row reports whichever friend was bound last.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.lib.project.R;
import com.brarofen.mariosdk.model.FriendModel;

/**
 * One friend to invite: the name and an invite button.
 */
public class InviteListItem extends LinearLayout {

  /**
   * Told when the invite button of a row is clicked.
   */
  public interface OnInviteClickListener {
    void onInvite(FriendModel friend);
  }

  private FriendModel friend;
  private OnInviteClickListener listener;

  public InviteListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static InviteListItem create(Context context, ViewGroup parent) {
    // The parent supplies layout params, but the row is not attached; the caller adds it.
    return (InviteListItem) LayoutInflater.from(context).inflate(
        R.layout.mario_sdk_item_invite, parent, false);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    findViewById(R.id.invite).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null listener, as FriendsFooter passes, makes the click do nothing.
        if (listener != null) {
          listener.onInvite(friend);
        }
      }
    });
  }

  public void bind(FriendModel friend, OnInviteClickListener listener) {
    this.friend = friend;
    this.listener = listener;
    ((TextView) findViewById(R.id.name)).setText(friend.getName());
  }
}
