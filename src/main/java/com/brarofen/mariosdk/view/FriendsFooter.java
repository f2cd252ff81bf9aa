/*
 * Footer view inflated from a layout holding a load-more row, a progress bar and a container for
 * friends to invite. showLoading and hideLoading swap the row and the bar, so only one of them is
 * visible. showInvitations rebuilds the container from a list, and reset hides the bar and empties
 * the container.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarofen.mariosdk.lib.project.R;
import com.brarofen.mariosdk.model.FriendModel;

import java.util.List;

/**
 * Footer of the friends list: the load-more row, its progress bar and the friends to invite.
 */
public class FriendsFooter extends LinearLayout {

  /**
   * How the friends to invite are laid out: one under another, or side by side.
   */
  public enum InviteShowType {
    VERTICAL, HORIZONTAL
  }

  public FriendsFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static FriendsFooter create(Context context) {
    // Inflated with no parent, so the caller adds it to a list or layout itself. The layout's root
    // must be a FriendsFooter, or the cast fails.
    return (FriendsFooter) LayoutInflater.from(context).inflate(
        R.layout.mario_sdk_footer_friends, null);
  }

  public void reset() {
    hideLoading();
    ((LinearLayout) findViewById(R.id.invitations_layout)).removeAllViews();
  }

  public void setOnLoadMoreListener(View.OnClickListener listener) {
    findViewById(R.id.loadmore).setOnClickListener(listener);
  }

  public void showLoading() {
    findViewById(R.id.loadmore).setVisibility(View.GONE);
    findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    findViewById(R.id.progressBar).setVisibility(View.GONE);
    findViewById(R.id.loadmore).setVisibility(View.VISIBLE);
  }

  public void showInvitations(List<FriendModel> friends, InviteShowType showType) {
    LinearLayout invitations = (LinearLayout) findViewById(R.id.invitations_layout);
    // Old rows are removed first, so repeated calls replace the rows rather than append to them;
    // an empty list leaves the container empty.
    invitations.removeAllViews();
    invitations.setOrientation(showType == InviteShowType.HORIZONTAL ? HORIZONTAL : VERTICAL);
    for (FriendModel friend : friends) {
      InviteListItem item = InviteListItem.create(getContext(), invitations);
      // Rows get no listener, so their invite button does nothing when clicked.
      item.bind(friend, null);
      invitations.addView(item);
    }
  }
}
