/*
 * Draws each friends-leaderboard row from the PlayerModel at that position, reusing the recycled
 * row view when the list hands one in.
 */
package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.mariosdk.lib.project.R;
import com.brarofen.mariosdk.model.PlayerModel;

/**
 * Rows of the friends leaderboard: rank, name and score.
 */
public class FriendsListAdapter extends BaseListAdapter {

  public FriendsListAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflating with attachToRoot false leaves adding the row to the ListView; reuse skips
    // inflation for recycled rows.
    View row = convertView != null ? convertView
        : LayoutInflater.from(context).inflate(R.layout.mario_sdk_item_rank, parent, false);
    // Items set on this adapter must be PlayerModel, or this cast throws.
    PlayerModel player = (PlayerModel) getItem(position);
    ((TextView) row.findViewById(R.id.rank)).setText(String.valueOf(player.getRank()));
    ((TextView) row.findViewById(R.id.name)).setText(player.getName());
    ((TextView) row.findViewById(R.id.score)).setText(String.valueOf(player.getScore()));
    return row;
  }
}
