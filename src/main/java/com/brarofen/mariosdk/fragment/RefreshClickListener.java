package com.brarofen.mariosdk.fragment;

import android.view.View;

/**
 * Reloads the fragment's current span, then shows the loading view over the empty view.
 */
class RefreshClickListener implements View.OnClickListener {
  final BaseListFragment outer;

  RefreshClickListener(BaseListFragment fragment) {
    this.outer = fragment;
  }

  @Override
  public void onClick(View v) {
    outer.loadData(outer.spanType);
    outer.loadingView.setVisibility(View.VISIBLE);
    outer.emptyView.setVisibility(View.INVISIBLE);
  }
}
