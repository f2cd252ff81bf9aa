/*
 * Friends leaderboard page that shows a login card when signed out, and otherwise fills the
 * header, list and footer through a chain of background tasks. Each task starts the next one from
 * its result: the player's own rankings, then the first page of friend rows, then invitable
 * friends for the footer. wholeListSize is shared state. The rankings tasks write it and onClick
 * reads it to decide whether the footer's load-more click fetches another page or shows the
 * last-page toast. The cache request fields are reused by every run of their task, which sets the
 * request's parameters again before each query.
 */
package com.brarofen.mariosdk.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.adapter.FriendsListAdapter;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardPlayerType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardScoreType;
import com.brarofen.mariosdk.model.LeaderboardTypes.LeaderboardSpanType;
import com.brarofen.mariosdk.model.MyRankingsModel;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.model.RankingListModel;
import com.brarofen.mariosdk.model.RankingsModel;
import com.brarofen.mariosdk.strategy.MyRankingsCacheStrategy;
import com.brarofen.mariosdk.strategy.RankingListDetailCacheStrategy;
import com.brarofen.mariosdk.strategy.base.BaseCacheStrategy;
import com.brarofen.mariosdk.strategy.request.CacheRequest;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtils;
import com.brarofen.mariosdk.utils.ToastUtils;
import com.brarofen.mariosdk.view.FriendsFooter;
import com.brarofen.mariosdk.view.FriendsFooter.InviteShowType;
import com.brarofen.mariosdk.view.InfoCardHeader;
import com.brarofen.mariosdk.view.RequestLoginCard;
import com.brarofen.mariosdk.view.SearchFriendsCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the footer's load-more listener, set in loadData, so footer clicks arrive
 * at onClick.
 */
public class FriendsListFragment extends BaseListFragment implements OnClickListener {

  /**
   * One request object per cache key lives as long as the fragment. Each task sets the fields its
   * query uses right before querying, so values from an earlier run are overwritten rather than
   * carried over.
   */
  private CacheRequest userInfoCache =
      new CacheRequest(BaseCacheStrategy.CacheKey.USER_INFO);
  private CacheRequest neighboursCache =
      new CacheRequest(BaseCacheStrategy.CacheKey.NEIGHBOURS_LIST);
  private CacheRequest rankListCache =
      new CacheRequest(BaseCacheStrategy.CacheKey.RANK_LIST);
  private CacheRequest inviteListCache =
      new CacheRequest(BaseCacheStrategy.CacheKey.INVITE_LIST);
  /**
   * Total friend rows as reported by the latest rankings result. It stays 0 until the first page
   * arrives, so a load-more click before then always takes the last-page branch, since any row
   * count is at least 0.
   */
  private long wholeListSize;
  /**
   * Null until the first signed-out load creates it; afterwards it is only shown or hidden.
   */
  private RequestLoginCard loginCard;

  public FriendsListFragment(Context context, LeaderboardSpanType leaderboardSpanType) {
    super(context, leaderboardSpanType);
  }

  @Override
  public void onStart() {
    super.onStart();
  }
    
  @Override
  protected View createHeaderView() {
    return createInfoCardHeader();
  }

  @Override 
  protected View createFooterView() {
    return createFriendsFooter();
  }

  @Override
  protected BaseListAdapter createAdapter() {
    return new FriendsListAdapter(context);
  }

  /**
   * Header and footer are reset and rebound first, then checkLogin either shows the login card or
   * starts the task chain that refills them.
   */
  @Override
  public void loadData(LeaderboardSpanType leaderboardSpanType) {
    super.loadData(leaderboardSpanType);
    ((InfoCardHeader) headerView).reset();
    ((InfoCardHeader) headerView).bindActivity(getActivity());
    ((FriendsFooter) footerView).reset();
    ((FriendsFooter) footerView).setOnLoadMoreListener(this);
    checkLogin();
  }

  /**
   * Load-more decision. For example, 10 rows shown of 23 total starts a task asking for rows from
   * 10, while 23 of 23 shows the last-page toast instead.
   */
  @Override
  public void onClick(View v) {
    if (adapter.getCount() >= wholeListSize) {
        ToastUtils.showToast(ResourceUtils.getResId("mario_sdk_toast_last_page"));
    } else {
        new LoadMoreRankingTask().execute();
    }
  }

  /**
   * Signed in, it hides any existing login card and starts MyRankingsTask, which leads on to the
   * other tasks. Signed out, no task runs, so the list keeps whatever it showed before.
   */
  private void checkLogin() {
      if (!AccountManager.getInstance().isLoggedIn()) {
          // The card is created and added only once, so a repeated loadData while logged out does
          // not stack a second card; a card hidden by an earlier login shows again.
          if (loginCard == null) {
              loginCard = RequestLoginCard.create(getActivity());
              loginCard.bindActivity(getActivity());
              loginCard.setRetryCallback(new RetryCallback());
              // The loading view is hidden because nothing loads while the login card is showing.
              loadingView.setVisibility(View.INVISIBLE);
              listContainer.addView(loginCard);
          } else {
              loginCard.setVisibility(View.VISIBLE);
          }
      } else {
          if (loginCard != null) {
              loginCard.setVisibility(View.GONE);
          }
          new MyRankingsTask().execute();
      }
  }

  protected FriendsFooter createFriendsFooter() {
    return FriendsFooter.create(getActivity());
  }

  protected InfoCardHeader createInfoCardHeader() {
    return InfoCardHeader.create(getActivity());
  }

  /**
   * First step of the chain. A found model puts its rankings in the header and starts
   * FriendsRankingTask. A null model, or one whose getRankings returns null, shows the error state
   * and ends the chain there.
   */
  private final class MyRankingsTask extends AsyncTask<Void, Void, List<RankingsModel>> {

      protected List<RankingsModel> loadMyRankings(Void... v) {
          List<Long> leaderboardIds = new ArrayList<Long>();
          // The query covers a single leaderboard id, 0, the same id the friend list queries use.
          leaderboardIds.add(0L);
          userInfoCache.setLeaderboardIds(leaderboardIds);
          userInfoCache.setSpanType(spanType);
          userInfoCache.setPlayerType(LeaderboardPlayerType.FRIENDS_PLAYER);
          
          MyRankingsModel myRankingsModel = 
              (MyRankingsModel) MyRankingsCacheStrategy.getInstance().query(userInfoCache);
          if (myRankingsModel != null) {
            return myRankingsModel.getRankings();
          } else {
            return null;
          }
      }

      protected void showMyRankings(List<RankingsModel> rankings) {
          super.onPostExecute(rankings);
          if (rankings != null) {
              ((InfoCardHeader) headerView).showRankings(rankings, 0L);
              // getResources needs the fragment attached to an activity, so the score suffix is
              // set only while isAdded. The rankings above are shown and the next task starts
              // either way.
              if (isAdded()) {
                ((InfoCardHeader) headerView).setScoreSuffix(getResources().getString(
                    ResourceUtils.getResId("mario_sdk_default_score_suffix")));
              }
              new FriendsRankingTask().execute();
          } else {
              showError();
          }
      }

      @Override
      protected List<RankingsModel> doInBackground(Void... params) {
        return loadMyRankings(params);
      }

      @Override
      protected void onPostExecute(List<RankingsModel> result) {
        showMyRankings(result);
      }

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        loadingView.setVisibility(View.VISIBLE);
      }
  }

  /**
   * Second step. It loads the first 10 friend rows by high score for the current span type,
   * replaces the list with them and records the total. It then starts InviteFriendsTask with a
   * layout picked from the page size.
   */
  private final class FriendsRankingTask extends AsyncTask<Void, Void, RankingListModel> {

      protected RankingListModel loadFriendsRankings(Void... v) {
          rankListCache.setLeaderboardId(0L);
          rankListCache.setStart(0L);
          // The first page holds at most 10 rows; later pages come from LoadMoreRankingTask in
          // steps of 5.
          rankListCache.setCount(10L);
          rankListCache.setScoreType(LeaderboardScoreType.HIGH_SCORE);
          rankListCache.setPlayerType(LeaderboardPlayerType.FRIENDS_PLAYER);
          rankListCache.setSpanType(spanType);
          return (RankingListModel) RankingListDetailCacheStrategy.getInstance().query(rankListCache);
      }

      protected void showRankings(RankingListModel rankingListModel) {
          super.onPostExecute(rankingListModel);
          if (rankingListModel != null) {
              List<PlayerModel> playerList = rankingListModel.getPlayers();
              // A model without a player list leaves the list, header and footer as they were,
              // starts no invitation load and shows no error.
              if (playerList != null) {
                setItems(playerList);
                wholeListSize = rankingListModel.getWholeListSize();
                LogHelper.logFriendsRanking(AccountManager.getInstance().isLoggedIn(), spanType, wholeListSize);
                // With zero friends the header's contents are cleared and replaced by a
                // search-friends card rather than a player count.
                if (wholeListSize != 0) {
                    ((InfoCardHeader)headerView).showPlayerCount(LeaderboardPlayerType.FRIENDS_PLAYER, wholeListSize);
                } else {
                    ((InfoCardHeader)headerView).clear();
                    ((InfoCardHeader) headerView).addView(SearchFriendsCard.create(getActivity()));
                }
                ((FriendsFooter)footerView).hideLoading();
                // The invitation layout follows the first page's size: 0 to 3 rows give VERTICAL,
                // and 4 or more give HORIZONTAL.
                if (playerList.size() <= 3) {
                    new InviteFriendsTask(InviteShowType.VERTICAL).execute();
                } else {
                    new InviteFriendsTask(InviteShowType.HORIZONTAL).execute();
                }
              }
          } else {
              showError();
          }
      }

      @Override
      protected RankingListModel doInBackground(Void... params) {
        return loadFriendsRankings(params);
      }

      @Override
      protected void onPostExecute(RankingListModel result) {
        showRankings(result);
      }
  }
  
  /**
   * Fetches up to 5 more friend rows starting at the adapter's current count and appends them. For
   * example, with 10 rows shown it asks for start 10 and count 5.
   */
  private final class LoadMoreRankingTask extends AsyncTask<Void, Void, RankingListModel> {

      protected RankingListModel loadMoreRankings(Void... v) {
          neighboursCache.setLeaderboardId(0L);
          neighboursCache.setStart((long) adapter.getCount());
          neighboursCache.setCount(5L);
          neighboursCache.setScoreType(LeaderboardScoreType.HIGH_SCORE);
          neighboursCache.setPlayerType(LeaderboardPlayerType.FRIENDS_PLAYER);
          neighboursCache.setSpanType(spanType);
          return (RankingListModel) RankingListDetailCacheStrategy.getInstance().query(neighboursCache);
      }

      /**
       * The footer's loading indicator is hidden whatever the result. A null model or missing
       * player list appends nothing and shows no error, and wholeListSize then keeps its old
       * value.
       */
      protected void showMoreRankings(RankingListModel rankingListModel) {
          super.onPostExecute(rankingListModel);
          if (rankingListModel != null) {
              List<PlayerModel> playerList = rankingListModel.getPlayers();
              if (playerList != null) {
                  // The total is refreshed from each page, so the next onClick compares against
                  // the latest count.
                  wholeListSize = rankingListModel.getWholeListSize();
                  appendItems(playerList);
              }
          }
          ((FriendsFooter)footerView).hideLoading();
      }

      @Override
      protected RankingListModel doInBackground(Void... params) {
        return loadMoreRankings(params);
      }

      @Override
      protected void onPostExecute(RankingListModel result) {
        showMoreRankings(result);
      }

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        ((FriendsFooter)footerView).showLoading();
      }
  }
  
  /**
   * Last step of the chain. It loads up to 10 invitable friends from the start of the invite list
   * and hands them to the footer in the layout chosen by FriendsRankingTask. A null result shows
   * nothing.
   */
  private final class InviteFriendsTask extends AsyncTask<Void, Void, List<FriendModel>> {
      
      private InviteShowType showType;
      public InviteFriendsTask(InviteShowType showType) {
        this.showType = showType;
      }

      protected List<FriendModel> loadInBackground(Void... v) {
          // InviteManager is initialised on the background thread before every invitation query
          // made here.
          InviteManager.getInstance().init();
          inviteListCache.setStart(0L);
          inviteListCache.setCount(10L);
          InvitationsModel invitationsModel = 
              InviteManager.getInstance().getInvitations(inviteListCache, false);
          
          if (invitationsModel != null) {
            return invitationsModel.getFriends();
          } else {
            return null;
          }
      }

      protected void showInvitations(List<FriendModel> friendModels) {
          super.onPostExecute(friendModels);
          if (friendModels != null) {
            ((FriendsFooter)footerView).showInvitations(friendModels, showType);
          }
      }

      @Override
      protected List<FriendModel> doInBackground(Void... params) {
        return loadInBackground(params);
      }

      @Override
      protected void onPostExecute(List<FriendModel> result) {
        showInvitations(result);
      }
  }
}
