/*
 * Header inflated from a layout whose info card holds text views for rank, score, score suffix and
 * player count. The list code fills these through showRankings, setScoreSuffix and
 * showPlayerCount. clear only hides the card. reset removes every other child, puts the card back
 * as the only child, shows it and blanks all four texts.
 */
package com.brarofen.mariosdk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.mariosdk.lib.project.R;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.RankingsModel;

import java.util.List;

/**
 * List header with the player's own rank and score and the number of players. clear() hides that
 * card so that another view can be added in its place; reset() brings it back empty.
 */
public class InfoCardHeader extends LinearLayout {

  private Activity activity;

  public InfoCardHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static InfoCardHeader create(Context context) {
    return (InfoCardHeader) LayoutInflater.from(context).inflate(
        R.layout.mario_sdk_header_myinfo, null);
  }

  public void bindActivity(Activity activity) {
    this.activity = activity;
  }

  public void reset() {
    // The card is looked up before removeAllViews, because once detached it can no longer be found
    // through this view.
    View infoCard = findViewById(R.id.info_card);
    removeAllViews();
    addView(infoCard);
    infoCard.setVisibility(View.VISIBLE);
    setText(R.id.rank, "");
    setText(R.id.score, "");
    setText(R.id.score_suffix, "");
    setText(R.id.players_count, "");
  }

  public void clear() {
    findViewById(R.id.info_card).setVisibility(View.GONE);
  }

  public void showRankings(List<RankingsModel> rankings, long leaderboardId) {
    for (RankingsModel ranking : rankings) {
      // Only rankings for the given leaderboard id are shown. With several matches the last one
      // wins, and with none the texts keep their previous values.
      if (ranking.getLeaderboardId() == leaderboardId) {
        setText(R.id.rank, String.valueOf(ranking.getRank()));
        setText(R.id.score, String.valueOf(ranking.getScore()));
      }
    }
  }

  public void setScoreSuffix(String scoreSuffix) {
    setText(R.id.score_suffix, scoreSuffix);
  }

  public void showPlayerCount(LeaderboardPlayerType playerType, long count) {
    // The player type is not used; only the count is shown.
    setText(R.id.players_count, String.valueOf(count));
  }

  private void setText(int id, CharSequence text) {
    ((TextView) findViewById(id)).setText(text);
  }
}
