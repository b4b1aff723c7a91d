/*
 * Shows short-video search results for the key passed to newInstance in a two-column grid with
 * pull-to-refresh and load-more. loadData reads the key and calls getData, which sends one page
 * request through the presenter; the presenter answers through handleChannelAllContentsResult or
 * handleError, which fill the adapter, track the totals and move pageNum. pageNum is shared state:
 * onRefresh resets it to 1, and each non-empty page advances it through updatePageState. Playback
 * is released when a row with a playing video detaches, and when the fragment is hidden unless
 * ShortVideoManager asks to keep playing.
 */
package com.dravator.basic.main.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.logic.news.RequestNewsPropertiesLogic;
import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import app.util.NavigationHelper;

import app.news.adapter.BaseChannelAdapter;
import app.news.adapter.NewsCardAdapter;

import app.config.AppFeatureConfig;

import shortvideo.ShortVideoManager;

public class ClassifySearchShortVideoFragment extends BaseLRecyclerViewFragment implements SearchNewsFragmentWrapper.View{

    public SearchNewsFragmentWrapper.Presenter presenter;
    /**
     * Total page count, rounded up from the server total; see handleChannelAllContentsResult.
     */
    public int pageCount;
    public int totalCount;
    public String searchKey;
    /**
     * Holds a copy of the latest non-empty page so that updatePageState and handleError can show
     * it again.
     */
    public List<NewsItemBean> newsItems = new ArrayList<>();

    /**
     * The key is stored under "search_key" and read back in loadData, so the fragment must be
     * built here, or getArguments returns null there.
     */
    public static ClassifySearchShortVideoFragment newInstance(String key) {
        ClassifySearchShortVideoFragment fragment = new ClassifySearchShortVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseChannelAdapter createAdapter() {
        // Created once and reused by later calls.
        if (adapter == null) {
            adapter = new NewsCardAdapter(context);

        }
        return adapter;
    }

    @Override
    public void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = createAdapter();
        }
        adapter.setOnItemClickCallback(this::itemClick);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(AppFeatureConfig.createItemDecoration());
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end), getString(R.string.list_footer_network_error));
        // Both gestures are routed through onLoadMore and onRefresh.
        recyclerView.setOnLoadMoreListener(this::loadNextPage);
        recyclerView.setOnRefreshListener(this::refreshList);
        emptyLayout.setOnLayoutClickListener(this);
        viewInitialized = true;
        // A detached row releases all videos only when its player is playing and neither the
        // player nor the activity is in fullscreen.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                XYVideoPlayer gsyVideoPlayer = view.findViewById(R.id.video_view);
                if (gsyVideoPlayer != null) {
                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                        if (!GSYVideoManager.isFullState(fetchActivity(ClassifySearchShortVideoFragment.this))) {
                            if (gsyVideoPlayer.isInPlayingState()) {
                                GSYVideoManager.releaseAllVideos();
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });
    }

    private void refreshList() {
        onRefresh();
    }

    private void loadNextPage() {
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    private void getData() {
        // The type is fixed at "13"; page number and size come from the base class fields that
        // onRefresh and updatePageState move.
        ClassifySearchNewsParam param = new ClassifySearchNewsParam(String.valueOf(13), searchKey);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setColor(AppThemeInstance.getInstance().getThemeColor());
        presenter.requestNewsListByType(param);
    }
    /**
     * The block below runs only when no item in the result has a non-empty id; every page answered
     * advances pageNum.
     */
    public final void updatePageState(NewsContentResult result) {
        String ids = "";
        for (NewsItemBean datailBean : result.getList()) {
            if (!TextUtils.isEmpty(datailBean.getId())) {
                ids += datailBean.getId() + ",";
            }
        }
        if (ids.length() > 0) {
            ids.substring(0, ids.length() - 1);
        }
        if (TextUtils.isEmpty(ids)) {
            emptyLayout.setErrorType(4);
            // Shows error type 9 when nothing is buffered and the adapter is empty. Otherwise it
            // replaces the data with the buffer on page 1 only, and clears it.
            if (newsItems.size() == 0 && adapter.getItemCount() == 0) {
                emptyLayout.setErrorType(9);
            } else {
                if (pageNum == 1) {
                    adapter.setData(true, newsItems);
                }
                newsItems.clear();
            }
            // Example: with totalCount 25 and 25 items in the adapter, no more pages are
            // requested.
            if (adapter.getItemCount() >= totalCount) {

                recyclerView.setNoMore(true);
            }
        }
        pageNum++;
    }
    @Override
    public void itemClick(int position, Object obj, View view) {
        List<NewsItemBean> list = adapter.getData();
        // The cast requires getData() to return an ArrayList, or it throws ClassCastException.
        NavigationHelper.openNewsDetail((ArrayList<NewsItemBean>) list, position, "", "");

    }

    /**
     * Static accessor that lets the anonymous detach listener reach the fragment's activity field.
     */
    public static Activity fetchActivity(ClassifySearchShortVideoFragment fragment) {
        return fragment.activity;
    }
    @Override
    public void loadData() {
        // The presenter is created once and reused by later loads.
        if (presenter == null) {
            presenter = new SearchNewsFragmentPresenter(context, this);
        }
        searchKey = getArguments().getString("search_key");
        emptyLayout.setErrorType(2);
        getData();
    }

    @Override
    public void handleError(boolean isCache, String callName, int error_code, String msg) {
        // Errors are dispatched by the class name of the failed call: list request errors go to
        // the base handler, and property request errors end the refresh and, if a page is
        // buffered, show it again, replacing the data on page 1 and appending otherwise. Any other
        // call name is ignored.
        if (RequestNewsListResultLogic.class.getName().equalsIgnoreCase(callName)) {
            super.handleError(error_code, msg);
        } else if (RequestNewsPropertiesLogic.class.getName().equalsIgnoreCase(callName)) {
            recyclerView.refreshComplete(pageSize);
            if (newsItems == null || newsItems.isEmpty()) {
                return;
            }
            emptyLayout.setErrorType(4);
            adapter.setData(pageNum == 1, newsItems);
        }
    }

    @Override
    public void setPresenter(SearchNewsFragmentWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment releases all videos unless ShortVideoManager says playback should
        // continue.
        if (!getUserVisibleHint()) {
            if (!ShortVideoManager.shouldKeepPlaying()) {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }
    @Override
    public void handleChannelAllContentsResult(NewsContentResult newsContentResult) {
        emptyLayout.setErrorType(4);
        recyclerView.refreshComplete(pageSize);
        totalCount = newsContentResult.getTotal();
        // Rounds the page count up: total 25 with pageSize 10 gives 25 / 10 = 2, and since 2 * 10
        // < 25 it becomes 3.
        pageCount = newsContentResult.getTotal() / pageSize;
        if (pageCount * pageSize < newsContentResult.getTotal()) {
            pageCount++;
        }
        // An empty page leaves pageNum unchanged, so the next load-more asks for the same page
        // again. Error type 17 is shown only when the adapter is empty and the wrapper has no
        // headers; otherwise page 1 is marked as having no more.
        if (newsContentResult.getList() == null || newsContentResult.getList().size() <= 0) {
            recyclerView.refreshComplete(pageSize);
            emptyLayout.setErrorType(4);
            if (adapter.getItemCount() == 0 && wrapperAdapter.getHeaderViewsCount() <= 0) {
                emptyLayout.setErrorType(17);
            } else if (pageNum == 1) {
                recyclerView.setNoMore(true);
            }
        } else {
            // The page is buffered first, then replaces the adapter data on page 1 or is appended
            // on later pages.
            newsItems.clear();
            newsItems.addAll(newsContentResult.getList());
            adapter.setData(pageNum == 1, newsContentResult.getList());
            // No more pages are offered once the current page equals the server's page count.
            recyclerView.setNoMore(pageNum == newsContentResult.getPages());
            updatePageState(newsContentResult);
        }
    }
    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the back press, only when GSY leaves window fullscreen.
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed and cleared, so a later loadData would create a new presenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onRefresh() {
        // The page is reset and the no-more state cleared before the request, so a refresh can
        // load past a previous end.
        pageNum = 1;
        recyclerView.setNoMore(false);
        getData();
    }
}
