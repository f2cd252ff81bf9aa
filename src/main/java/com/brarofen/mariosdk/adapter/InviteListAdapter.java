/*
 * Shows friends to invite as InviteListItem rows, each bound to its FriendModel and to the single
 * click listener held by the adapter.
 */
package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.view.InviteListItem;
import com.brarofen.mariosdk.view.InviteListItem.OnInviteClickListener;

/**
 * Rows of friends to invite.
 */
public class InviteListAdapter extends BaseListAdapter {

  private OnInviteClickListener onInviteClickListener;

  public InviteListAdapter(Context context) {
    super(context);
  }

  /**
   * Rows pick up the new listener the next time getView binds them.
   */
  public void setOnInviteClickListener(OnInviteClickListener listener) {
    this.onInviteClickListener = listener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Only a recycled view that is an InviteListItem is reused; any other view is replaced by a
    // new item.
    InviteListItem item = convertView instanceof InviteListItem
        ? (InviteListItem) convertView : InviteListItem.create(context, parent);
    item.bind((FriendModel) getItem(position), onInviteClickListener);
    return item;
  }
}
