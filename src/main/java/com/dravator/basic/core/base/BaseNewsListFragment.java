package com.dravator.basic.core.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.databinding.FragmentBaseNewsListBinding;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.news.adapter.NewsListAdapter;

/**
 * A page of news in a list (fragment_base_news_list): refresh, load more, and the empty and
 * loading states. A page of news goes to {@link #handleNewsList(List)}: page 1 replaces the rows,
 * later pages add to them.
 */
public abstract class BaseNewsListFragment extends BaseBindingListFragment<FragmentBaseNewsListBinding> {

    /** The rows: the news feed's adapter, each item drawn by the holder of its type. */
    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new NewsListAdapter(context);
    }

    @Override
    public void initWidget(android.os.Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setBgColor();
    }

    @Override
    public void onLazyLoadResume() {
        showLoading();
        super.onLazyLoadResume();
    }

    /** Whether the rows' read/comment/praise counts are asked for with each page. */
    public boolean isRequestNewsPropertiesList() {
        return false;
    }

    /** Whether the page lists audio. */
    public boolean isAudioChannel() {
        return false;
    }

    /** Tag of the page's video players. */
    public String getVideoPlayerTag() {
        return "";
    }

    /** A row's comment button was tapped; the comment screen is not in this source. */
    public void gotoCommentARouter(NewsItemBean newsItemBean) {
    }

    /**
     * A page of news: page 1 replaces the rows, later pages add to them; the list shows, or the
     * empty state when it has no rows.
     */
    @SuppressWarnings("unchecked")
    public void handleNewsList(List<NewsItemBean> newsList) {
        if (isRefresh) {
            adapter.setList(newsList);
        } else if (newsList != null) {
            adapter.addData(newsList);
        }
        if (adapter.getItemCount() > 0) {
            hideEmptyLayout();
        } else {
            showNoContent();
        }
        finishRefreshLayout();
    }

    /** Whether the last page was the last one: load more stops. */
    public void noMoreData(boolean noMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(noMoreData);
        }
    }

    public void showLoading() {
        viewBinding.emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    public void showNoContent() {
        viewBinding.emptyView.setErrorType(EmptyLayout.NODATA);
    }

    public void hideEmptyLayout() {
        viewBinding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /** The page's background, when the page sets one (isSettingBgColor). */
    public void setBgColor() {
        if (isSettingBgColor()) {
            rootView.setBackgroundResource(android.R.color.white);
        }
    }

    /** Whether the page sets its own background; a page that shows a colour behind it does not. */
    public boolean isSettingBgColor() {
        return true;
    }

    /** A followed or unfollowed media: the rows show it. */
    public void handleFollowSubscribe() {
        adapter.notifyDataSetChanged();
    }

    /** The style card of the row with this id changed. */
    public void updateStyleCardData(String newsId) {
    }
}
