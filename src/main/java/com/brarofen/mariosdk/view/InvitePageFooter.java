package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarofen.mariosdk.lib.project.R;

/**
 * Footer of the invite list: the show-more row that loads the next page, with its progress bar.
 */
public class InvitePageFooter extends LinearLayout {

  public InvitePageFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static InvitePageFooter create(Context context) {
    return (InvitePageFooter) LayoutInflater.from(context).inflate(
        R.layout.mario_sdk_invite_footer, null);
  }

  public void setLoading(boolean loading) {
    findViewById(R.id.mariosdk_invite_show_more_progressbar).setVisibility(
        loading ? View.VISIBLE : View.GONE);
  }

  /**
   * The whole footer is the load-more button, so setOnClickListener(null) detaches it.
   */
  public void setOnLoadMoreListener(View.OnClickListener listener) {
    setOnClickListener(listener);
  }

  /**
   * @param showMore whether the show-more row is shown
   * @param atEnd whether the list has reached its end, marked by the closing divider
   */
  public void updateState(boolean showMore, boolean atEnd) {
    findViewById(R.id.mariosdk_invite_show_more).setVisibility(
        showMore ? View.VISIBLE : View.GONE);
    findViewById(R.id.gone_divider).setVisibility(atEnd ? View.VISIBLE : View.GONE);
  }
}
