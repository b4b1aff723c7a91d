/*
 * Shows a paged news list for one leader, using one of two request paths chosen by the leader's
 * source value. When the source is 2, it builds a ChannelBean once from the leader's channel id
 * and code and pages through a lazily created NewsFragmentPresenter. That presenter reports back
 * through the inner LeaderNewsListCallback. Any other source, or no leader, pages through a
 * LeaderNewsContentPresenter by label code. Both paths end in handleLeaderNewsContent, which feeds
 * the base list fragment's paging and list handling.
 */
package app.news.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.params.main.LeaderNewsContentParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderDetailBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.presenter.main.LeaderNewsContentPresenter;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.LeaderNewsContentWrapper;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;

@Route(path = "/main/LeaderNewsContentFragment")
public class LeaderNewsContentFragment extends BaseNewsListFragment implements LeaderNewsContentWrapper.View {

    public LeaderDetailBean leaderDetail;
    public ChannelBean channel;
    public NewsFragmentPresenter newsPresenter;

    public LeaderNewsContentPresenter leaderPresenter;

    /**
     * Stores the leader under "LEADER_DETAIL", the same key initBundle reads back.
     */
    public static LeaderNewsContentFragment newInstance(LeaderDetailBean leaderDetail) {
        LeaderNewsContentFragment fragment = new LeaderNewsContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LEADER_DETAIL", leaderDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(LeaderNewsContentWrapper.Presenter presenter) {
        // The cast accepts only a LeaderNewsContentPresenter; any other Presenter implementation
        // throws ClassCastException here.
        leaderPresenter = (LeaderNewsContentPresenter) presenter;
    }

    @Override
    public void handleError(boolean isCache, String cacheKey, int code, String msg) {

    }

    @Override
    public void handleLeaderNewsContent(NewsContentResult result) {
        // A null result leaves both the no-more-data flag and the current list untouched.
        if (result == null) {
            return;
        }
        // Results from both request paths arrive here, so paging state and list handling stay in
        // one place whichever source served the page.
        noMoreData(result.noMoreData());
        handleNewsList(result.getList());
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // leaderDetail is assigned before the base class's initBundle runs, and only when a bundle
        // is present; otherwise it keeps its current value.
        if (null != savedInstanceState) {
            leaderDetail = savedInstanceState.getParcelable("LEADER_DETAIL");
        }
        super.initBundle(savedInstanceState);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

    }

    @Override
    public void requestNewsList() {
        super.requestNewsList();
        // Source 2 reads the news from the leader's channel list instead of the label API
        if (leaderDetail != null && leaderDetail.getSource() == 2) {
            // The channel is built only on the first request and reused afterwards, so later pages
            // differ only in pageNum.
            if (channel == null) {
                channel = new ChannelBean();
                channel.setId(leaderDetail.getChannelId());
                channel.setAlias(leaderDetail.getChannelCode());
                // The channel code is inserted into the list.json path template, so the list file
                // is looked up per channel code.
                String jsonPath = String.format("https://media.example/json/channel/%s/list.json", leaderDetail.getChannelCode());
                channel.setJsonPath(jsonPath);
            }
            getNewsPresenter().requestNewsData(false, false, false, true, channel, pageNum);
        } else {
            if (leaderPresenter == null) {
                // Created here when setPresenter was never called, so the label path always has a
                // presenter.
                leaderPresenter = new LeaderNewsContentPresenter(getContext(), this);
            }
            LeaderNewsContentParams params = new LeaderNewsContentParams();
            params.setPageNum(pageNum);
            // Pages on this path are always 15 items long.
            params.setPageSize(15);
            // With no leader the label code is an empty string rather than null.
            params.setLabelCode(leaderDetail == null ? "" : leaderDetail.getCode());
            leaderPresenter.requestLeaderNewsContent(params);
        }
    }

    public final NewsFragmentPresenter getNewsPresenter() {
        if (null == newsPresenter) {
            // Passes LeaderNewsListCallback as the view, so channel results are routed into
            // handleLeaderNewsContent like label results.
            newsPresenter = new NewsFragmentPresenter(context, new LeaderNewsListCallback(), this);
        }
        return newsPresenter;
    }

    /**
     * Forwards NewsFragmentPresenter results into the fragment's list handling; its setPresenter
     * and handleError do nothing.
     */
    public class LeaderNewsListCallback implements NewsFragmentWrapper.View {

        public LeaderNewsListCallback() {
        }

        @Override
        public void setPresenter(NewsFragmentWrapper.Presenter presenter) {

        }

        @Override
        public void handleError(boolean isCache, String cacheKey, int code, String msg) {

        }

        @Override
        public void handleNewsListResult(NewsContentResult result) {
            handleLeaderNewsContent(result);
        }
    }


}
