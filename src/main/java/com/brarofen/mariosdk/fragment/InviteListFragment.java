/*
 * Paged list of friends to invite. The first page loads when the activity is created and again on
 * each refresh, and further pages load from the footer's load-more click. Row positions on the
 * server run ahead of the adapter by offset, which is set from InviteManager's invited count on
 * the first page and grown by it on each later page. The next start is therefore the adapter count
 * plus offset. wholeListSize, from the latest page, decides whether another page is fetched.
 * Invite clicks from rows are counted locally, and the manager's sent numbers are saved when the
 * view is destroyed.
 */
package com.brarofen.mariosdk.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.adapter.InviteListAdapter;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy;
import com.brarofen.mariosdk.strategy.request.CacheRequest;
import com.brarofen.mariosdk.utils.ResourceUtils;
import com.brarofen.mariosdk.utils.ToastUtils;
import com.brarofen.mariosdk.view.InviteListItem.OnInviteClickListener;
import com.brarofen.mariosdk.view.InvitePageFooter;
import com.brarofen.mariosdk.view.InvitePageHeader;
import com.brarofen.mariosdk.view.InvitePageHeader.OnRefreshClickListener;

import java.util.List;

public class InviteListFragment extends BaseListFragment implements
    OnInviteClickListener, OnRefreshClickListener {

  /**
   * Added to the adapter count to form the next start. For example, 10 rows shown with offset 2
   * gives a start of 12. The first page (also on refresh) sets it.
   */
  private int offset = 0;
  /**
   * Counts onInvite calls from list rows for this fragment instance and is read through
   * getInvitedCount. This is a separate counter from InviteManager's invited count, which feeds
   * offset.
   */
  private int invitedCount = 0;
  /**
   * Total rows reported by the latest page. It is 0 until a page arrives, so an early load-more
   * click takes the last-page branch.
   */
  private long wholeListSize;
  private CacheRequest inviteListCache =
      new CacheRequest(BaseCacheStrategy.CacheKey.INVITE_LIST);
  /**
   * A single listener instance is reused, so showMore can install the same one again after each
   * page.
   */
  private LoadMoreClickListener loadMoreListener = new LoadMoreClickListener();
  /**
   * Tracked so onRefresh can cancel a running first-page load; load-more tasks are not kept.
   */
  private InitialLoadTask loadTask;

  /**
   * Holds the latest first-page result and is assigned on the background thread inside
   * loadInitial.
   */
  private InvitationsModel invitations;

  public InviteListFragment(Context context) {
    super(context, null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ((InvitePageFooter) footerView).setLoading(false);
    ((InvitePageFooter) footerView).setOnLoadMoreListener(loadMoreListener);
    ((InvitePageFooter) footerView).updateState(false, false);
    // The true argument is passed to getInvitations as its second argument for this first page.
    loadTask = new InitialLoadTask();
    loadTask.execute(true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Each time the view is destroyed, InviteManager is asked to save its sent numbers.
    InviteManager.getInstance().saveSentNumbers();
  }

  @Override
  protected View createHeaderView() {
    return InvitePageHeader.create(getActivity(), this);
  }

  @Override
  protected View createFooterView() {
    return InvitePageFooter.create(getActivity());
  }

  @Override
  protected BaseListAdapter createAdapter() {
    InviteListAdapter inviteListAdapter = new InviteListAdapter(context);
    // The adapter reports each row's invite click back to onInvite.
    inviteListAdapter.setOnInviteClickListener(this);
    return inviteListAdapter;
  }

  @Override
  public void onRefresh() {
    ((InvitePageFooter) footerView).updateState(true, false);
    ((InvitePageFooter) footerView).setLoading(false);
    // Cancelling an already finished task has no effect, so a refresh works either way. A
    // cancelled AsyncTask does not run onPostExecute, so an older first page cannot overwrite the
    // new one.
    loadTask.cancel(true);
    loadTask = new InitialLoadTask();
    loadTask.execute(true);
  }

  @Override
  public void onInvite(FriendModel friend) {
    invitedCount++;
  }

  public int getInvitedCount() {
    return invitedCount;
  }

  private class LoadMoreClickListener implements OnClickListener {

    @Override
    public void onClick(View v) {
      // For example, 30 rows shown with offset 2 against a total of 32 gives 32 >= 32, so the
      // toast shows and the footer is moved to its end state.
      if (adapter.getCount() + offset >= wholeListSize) {
          ToastUtils.showToast(ResourceUtils.getResId("mario_sdk_toast_last_page"));
          ((InvitePageFooter) footerView).updateState(false, true);
      } else {
        // The footer's click listener is cleared while the page loads. showMore always installs
        // loadMoreListener again when the task finishes, whatever its result.
        footerView.setOnClickListener(null);
        new LoadMoreTask().execute();
      }
    }

  }

  private final class LoadMoreTask extends AsyncTask<Void, Void, InvitationsModel> {

    protected InvitationsModel loadMore(Void... v) {
      inviteListCache.setStart((long) adapter.getCount() + offset);
      inviteListCache.setCount(10L);
      return InviteManager.getInstance().getInvitations(inviteListCache, false);
    }

    /**
     * The listener is reattached and loading is cleared even for a null result or missing friend
     * list, so a failed page leaves the footer usable; nothing is appended in that case.
     */
    protected void showMore(InvitationsModel invitations) {
      super.onPostExecute(invitations);
      if (invitations != null) {
        List<FriendModel> friendModels = invitations.getFriends();
        if (friendModels != null) {
          wholeListSize = invitations.getWholeListSize();
          appendItems(friendModels);
          // offset grows on every appended page, not only the first. For example, offset 2 with a
          // manager count of 3 becomes 5, and the next start moves ahead by the same amount.
          offset += InviteManager.getInstance().getInvitedCount();
        }
      }
      ((InvitePageFooter) footerView).setOnLoadMoreListener(loadMoreListener);
      ((InvitePageFooter) footerView).setLoading(false);
    }

    @Override
    protected InvitationsModel doInBackground(Void... params) {
      return loadMore(params);
    }

    @Override
    protected void onPostExecute(InvitationsModel result) {
      showMore(result);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      ((InvitePageFooter) footerView).setLoading(true);
    }
  }

  /**
   * First page of up to 10 rows from start 0. It runs on creation and on each refresh, and its
   * Boolean argument is forwarded to getInvitations.
   */
  private final class InitialLoadTask extends
      AsyncTask<Boolean, Void, InvitationsModel> {

    protected InvitationsModel loadInitial(Boolean... needResetData) {
      InviteManager.getInstance().init();
      inviteListCache.setStart(0L);
      inviteListCache.setCount(10L);
      // A null or empty argument array falls back to passing false.
      if (needResetData != null && needResetData.length > 0) {
        invitations =
            InviteManager.getInstance().getInvitations(inviteListCache,
                needResetData[0]);
      } else {
        invitations =
            InviteManager.getInstance().getInvitations(inviteListCache, false);
      }
      return invitations;
    }

    /**
     * A null result, or one without a friend list, leaves the rows, total, offset and footer
     * unchanged.
     */
    protected void showInitial(InvitationsModel invitations) {
      super.onPostExecute(invitations);
      if (invitations != null) {
        if (invitations.getFriends() != null) {
          wholeListSize = invitations.getWholeListSize();
          setItems(invitations.getFriends());
          offset = InviteManager.getInstance().getInvitedCount();
          ((InvitePageFooter) footerView).updateState(true, false);
          ((InvitePageFooter) footerView).setLoading(false);
        }
      }
    }

    @Override
    protected InvitationsModel doInBackground(Boolean... needResetData) {
      return loadInitial(needResetData);
    }

    @Override
    protected void onPostExecute(InvitationsModel result) {
      showInitial(result);
    }
  }

}
