/*
 * Shows a substation channel page that combines a banner carousel, a grid of fixed sub-channels
 * and a tabbed pager of the remaining sub-channels. Each lazy-load resume fetches the channel list
 * through ChannelRepository with caching enabled. When the result marks sub-channels as shown and
 * the presenter exists, the app bar appears, banner news is requested and the list is split
 * between grid and pager. Otherwise the app bar is hidden and the parent channel alone fills the
 * pager. setupViewPager must run, via initWidget, before any channel result arrives, because the
 * callbacks and updateEmptyState use channelList. The presenter lives from the first lazy resume
 * until onDestroy.
 */
package app.news.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.dravator.basic.core.base.BaseBindingListFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;
import com.dravator.basic.main.databinding.ActivitySubstationDetailBinding;

import app.config.ChannelRepository;
import app.main.ChannelPagerAdapter;
import app.main.RecommendSubstationAdapter;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

@Route(path = "/main/SubstationDetailFragment")
public class SubstationDetailFragment extends BaseBindingListFragment<ActivitySubstationDetailBinding> implements NewsFragmentWrapper.View {

    /**
     * Parent channel read from the "channel" bundle entry; requestChannels dereferences it, so it
     * must be set before the first lazy load.
     */
    public ChannelBean channel;
    public NewsFragmentPresenter newsPresenter;
    public ChannelPagerAdapter pagerAdapter;
    /**
     * Shared with pagerAdapter and mutated in place, followed by adapter notifications, rather
     * than replaced.
     */
    public ArrayList<ChannelBean> channelList;
    public AppBarLayout.LayoutParams childParams;
    /**
     * The app bar's first child and its params are cached so populateChannels can switch its
     * scroll flags.
     */
    public View appBar0;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null != bundle) {
            channel = (ChannelBean) bundle.getParcelable("channel");
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setupViewPager();
        // Load-more is off; the page only supports pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        appBar0 = viewBinding.appBar.getChildAt(0);
        childParams = (AppBarLayout.LayoutParams) appBar0.getLayoutParams();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Starts at 4 columns; populateChannels resets the span count from the number of fixed
        // channels.
        return new GridLayoutManager(context, 4);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new RecommendSubstationAdapter();
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        if (newsPresenter == null) {
            // The presenter is created once, but the channel list is requested again on every lazy
            // resume.
            newsPresenter = new NewsFragmentPresenter(context, this);
        }
        requestChannels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != newsPresenter) {
            newsPresenter.destroy();
            newsPresenter = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Grid items are ChannelBean instances; the tapped one is passed to NewsActivity under
        // "channel".
        ChannelBean bean = (ChannelBean) adapter.getItem(position);
        ARouter.getInstance()
                .build("/main/NewsActivity")
                .withParcelable("channel", bean)
                .navigation();
    }

    @Override
    public void handleBannerResult(NewsContentResult result) {
        List<NewsItemBean> beans = result.getList();
        // The carousel is shown only for a non-empty list, then the empty state is recomputed from
        // all three content sources.
        if (null != beans && !beans.isEmpty()) {
            viewBinding.carouselView.setVisibility(View.VISIBLE);
            showCarousel(beans);
        } else {
            viewBinding.carouselView.setVisibility(View.GONE);
        }
        updateEmptyState();
    }

    @Override
    public void handleError(boolean isCache, String cacheKey, int code, String msg) {

    }

    private void showCarousel(List<NewsItemBean> beans) {
        if (null != beans) {
            for (NewsItemBean item : beans) {
                // Copies each item's carousel image URL into its carousel image field before the
                // items are bound.
                item.setCarouselImg(item.getCarouselImgUrl());
            }
            if (!beans.isEmpty()) {
                viewBinding.carouselView.bindData(context, beans, AppThemeInstance.getInstance().getDefaultColor(), AppThemeInstance.getInstance().getThemeColor());
            }
        }
    }

    public void updateEmptyState() {
        // The empty view appears only when the carousel is hidden, the grid has no items and the
        // pager holds no channels.
        if (viewBinding.carouselView.getVisibility() == View.VISIBLE || adapter.getItemCount() > 0 || channelList.size() > 0) {
            emptyLoad.showContent();
        } else {
            emptyLoad.showEmpty();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Reloads banner page 1 and the channel list; relies on newsPresenter already created by
        // onLazyLoadResume.
        newsPresenter.requestNewsData(true, false, false, false, channel, 1);
        requestChannels();
    }

    public final void setupViewPager() {
        // This list instance is handed to the pager adapter and reused for every later update.
        channelList = new ArrayList<>();
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channelList);
        viewBinding.viewPager.setAdapter(pagerAdapter);
        viewBinding.slidingTab.setViewPager(viewBinding.viewPager);
        viewBinding.slidingTab.setIndicatorColor(AppThemeInstance.getInstance().getThemeColor());
    }

    public void requestChannels() {
        ChannelListParams params = new ChannelListParams();
        params.setCode(channel.getAlias());
        params.setJsonPath(channel.getChannelInfoJsonPath());
        params.setUseCache(true);
        params.setLongCode(channel.getLongCode());
        ChannelRepository.requestChannelList(context, params, new ChannelRepository.ChannelListCallback() {
            @Override
            public void onResult(ChannelListResult channelListResult) {
                if (null != channelListResult) {
                    // The sub-channel layout needs both an existing presenter and an isShowSub
                    // value of 1; banners are requested only in this branch.
                    if (null != newsPresenter && channelListResult.getIsShowSub() == 1) {
                        emptyLoad.showLoading();
                        viewBinding.appBar.setVisibility(View.VISIBLE);
                        newsPresenter.requestNewsData(true, false, false, false, channel, 1);
                        List<ChannelBean> channels = channelListResult.getList();
                        if (null != channels && !channels.isEmpty()) {
                            // With exactly one sub-channel the tab strip is hidden.
                            viewBinding.slidingTab.setVisibility(channels.size() == 1 ? View.GONE : View.VISIBLE);
                            populateChannels(channels);
                        } else {
                            // updateEmptyState below can still switch back to content if the
                            // carousel or grid has data.
                            emptyLoad.showEmpty();
                        }
                    } else {
                        // Fallback: no header, and the pager shows a single page for the parent
                        // channel itself.
                        viewBinding.appBar.setVisibility(View.GONE);
                        channelList.clear();
                        channelList.add(channel);
                        viewBinding.slidingTab.notifyDataSetChanged();
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                // Runs for a null result too, so the refresh indicator always finishes.
                updateEmptyState();
                finishRefreshLayout();
            }
        });
    }

    public void populateChannels(List<ChannelBean> dataList) {
        // Channels with isFixed equal to 1 go to the grid; all others become pager tabs.
        List<ChannelBean> fixed = new ArrayList<>();
        List<ChannelBean> other = new ArrayList<>();
        for (ChannelBean bean : dataList) {
            if (bean.getIsFixed() == 1) {
                fixed.add(bean);
            } else {
                other.add(bean);
            }
        }
        // Fewer than 2 fixed channels keep 4 columns; otherwise one column per channel, capped at
        // 5, so 3 fixed gives 3 columns and 7 fixed gives 5.
        if (fixed.size() < 2) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(4);
        } else {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(Math.min(fixed.size(), 5));
        }
        if (fixed.isEmpty()) {
            viewBinding.vDivider.setVisibility(View.GONE);
            viewBinding.recyclerView.setVisibility(View.GONE);
        } else {
            viewBinding.vDivider.setVisibility(View.VISIBLE);
            viewBinding.recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setList(fixed);
        channelList.clear();
        // The header only scrolls away when there are sub-channel pages
        if (!other.isEmpty()) {
            channelList.addAll(other);
            childParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            childParams.setScrollFlags(0);
        }
        // Setting the params again makes the changed scroll flags take effect.
        appBar0.setLayoutParams(childParams);
        viewBinding.slidingTab.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(NewsFragmentWrapper.Presenter presenter) {

    }
}
