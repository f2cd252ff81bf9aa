package com.brarofen.mariosdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.lib.project.R;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.utils.ToastUtils;

import java.util.List;

/**
 * A list screen of the leaderboard: header, list and footer given by the subclass, a loading view
 * and the error view with its retry button. The data is loaded once the activity is created.
 */
public abstract class BaseListFragment extends Fragment {

  /**
   * Told when the user asks to reload, e.g. from the request-login card.
   */
  public interface OnReloadListener {
    void onReload();
  }

  protected Context context;
  protected LeaderboardSpanType spanType;
  protected BaseListAdapter adapter;
  protected View headerView;
  protected View footerView;
  protected View loadingView;
  protected View emptyView;
  protected ViewGroup listContainer;
  OnReloadListener listener;

  public BaseListFragment(Context context, LeaderboardSpanType spanType) {
    this.context = context;
    this.spanType = spanType;
    // The screens' toasts are shown with this context.
    ToastUtils.init(context);
  }

  public void setOnReloadListener(OnReloadListener listener) {
    this.listener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.mario_sdk_base_list_fragment, container, false);
    listContainer = (ViewGroup) root.findViewById(R.id.center_content_layout);
    loadingView = root.findViewById(R.id.progressBar);
    emptyView = root.findViewById(R.id.loading_error_layout);
    emptyView.findViewById(R.id.retry_btn).setOnClickListener(new RefreshClickListener(this));
    headerView = createHeaderView();
    footerView = createFooterView();
    adapter = createAdapter();
    ListView listView = (ListView) root.findViewById(R.id.mario_sdk_list);
    listView.addHeaderView(headerView);
    listView.addFooterView(footerView);
    listView.setAdapter(adapter);
    return root;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loadData(spanType);
  }

  public void loadData(LeaderboardSpanType leaderboardSpanType) {
    this.spanType = leaderboardSpanType;
  }

  protected abstract View createHeaderView();

  protected abstract View createFooterView();

  protected abstract BaseListAdapter createAdapter();

  protected void setItems(List<?> items) {
    adapter.setItems(items);
    loadingView.setVisibility(View.INVISIBLE);
    emptyView.setVisibility(View.INVISIBLE);
  }

  protected void appendItems(List<?> items) {
    adapter.appendItems(items);
  }

  protected void showError() {
    loadingView.setVisibility(View.INVISIBLE);
    emptyView.setVisibility(View.VISIBLE);
  }

  /**
   * Retry from the request-login card: the listener's onReload runs after the click is handled.
   */
  class RetryCallback implements View.OnClickListener {
    final BaseListFragment outer = BaseListFragment.this;

    @Override
    public void onClick(View v) {
      v.post(new DeferredCallback(this));
    }
  }
}
