/*
 * Click handler that reloads its fragment for the fragment's current span type, then shows the
 * loading view and hides the empty view.
 */
package com.brarofen.mariosdk.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
  final BaseListFragment fragment;

  RefreshClickListener(BaseListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.loadData(fragment.spanType);
    fragment.loadingView.setVisibility(View.VISIBLE);
    fragment.emptyView.setVisibility(View.INVISIBLE);
  }
}
