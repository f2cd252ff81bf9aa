package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brarofen.mariosdk.lib.project.R;

/**
 * Card shown in the header when the player has no friends on the leaderboard yet.
 */
public class SearchFriendsCard extends LinearLayout {

  public SearchFriendsCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static SearchFriendsCard create(Context context) {
    return (SearchFriendsCard) LayoutInflater.from(context).inflate(
        R.layout.mario_sdk_card_search_friends, null);
  }
}
