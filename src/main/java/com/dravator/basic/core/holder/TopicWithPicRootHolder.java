/*
 * Binds a style card whose content list appears as a horizontally scrolling strip of topic covers
 * under the parent's title header. bindData sets up the strip once per RecyclerView and refreshes
 * its data and click handler on every bind. It then picks one of three modes: a rolling card
 * handed to the auto-scroller, a titled card with load-more off, or an untitled card whose
 * left-swipe load-more opens the "more" page. The recyclerView field keeps the strip of the latest
 * bind, and setScrollHor and bindDataPayloads act on it.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.config.AppVariant;
import app.config.AssetImageLoader;

import java.util.List;

import app.util.NavigationHelper;
import app.util.CarouselAutoScroller;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import util.DensityUtil;

import decoration.SpaceItemDecoration;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.TopicCoverAdapter;

public class TopicWithPicRootHolder extends NewsStyleCardTitleHolder {
    /**
     * Assigned in bindData and null until a card with a content list is bound. setScrollHor and
     * the payload handler therefore act on the most recently bound strip.
     */
    protected RecyclerView recyclerView;

    public TopicWithPicRootHolder(NewsListAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getLabel(Context mContext) {
        return mContext.getString(R.string.news_special);
    }

    @Override
    public void onClickTitle(Context mContext, StyleCardBean bean) {
        super.onClickTitle(mContext, bean);
        ARouter.getInstance().build("/main/styleCardMoreActivity").withParcelable("styleCardBean", bean).navigation();
    }

    @Override
    public void setScrollHor(int dx) {
        // Null before the first complete bind; this scrolls horizontally only, by dx pixels.
        if (recyclerView != null) {
            recyclerView.scrollBy(dx, 0);
        }
    }


    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        super.bindData(holder, newsItemBean, position);
        StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
        // A card without a content list skips all strip setup, including the header background
        // adjustment below.
        if (styleCardBean == null || styleCardBean.getContentList() == null) {
            return;
        }

        // 处理家修皮肤单独配置的数据，不影响现有皮肤的逻辑。
        setJiaXiuBackground(holder);
        // The layout manager, spacing decoration and adapter are created only on the first bind of
        // a given RecyclerView. Rebinding a recycled view reuses them, and the count check keeps
        // decorations from stacking up.
        recyclerView = holder.getView(R.id.rv_topic);
        // set recycler's attributes
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(holder.mContext));
        }
        // 横向合集数据源
        List<NewsItemBean> topicContents = styleCardBean.getContentList();
        // set adapter
        TopicCoverAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter = new TopicCoverAdapter(holder.getContext());
            adapter.setDisplayType(4);
            recyclerView.setAdapter(adapter);
        } else {
            // The cast relies on this RecyclerView only ever receiving the TopicCoverAdapter
            // installed by the branch above.
            adapter = (TopicCoverAdapter) recyclerView.getAdapter();
        }
        // The data and the click callback below are replaced on every bind, so a tap opens the
        // tapped item with this list's current channel id and name, not those of an earlier bind.
        adapter.setNewInstance(topicContents);
        // click topic cover item
        adapter.setOnItemClickCallback((clickPosition, obj, view) -> {
            NewsItemBean articleItem = (NewsItemBean) obj;
            NavigationHelper.openNews(holder.getContext(), articleItem, null, getAdapter().getChannelId(), getAdapter().getChannelName());
        });
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // With the title shown (1), the strip sits right under the header with a margin of 0; any
        // other value pushes it down by list_item_margin.
        if(styleCardBean.getIsShowTitle()==1) {
            layoutParams.topMargin = 0;
        }else{
            layoutParams.topMargin = holder.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_margin);
        }
        recyclerView.setLayoutParams(layoutParams);


        // A rolling card turns load-more off and returns here, so the settings below are not used for it.
        if(styleCardBean.getRoll()==1){
            // Load-more is set explicitly here because a recycled layout may still carry the
            // enabled state from an untitled card.
            HorizontalSmoothRefreshLayout rollRefreshLayout = holder.getView(R.id.refreshLayout);
            rollRefreshLayout.setDisableLoadMore(true);
            // 自动滚动
            CarouselAutoScroller.INSTANCE.setNewsData(recyclerView,topicContents);
            return;
        }



        // Only isShowTitle == 0 enables load-more. Any other value disables it and returns, so
        // only untitled, non-rolling cards get the footer and listener.
        HorizontalSmoothRefreshLayout refreshLayout = holder.getView(R.id.refreshLayout);

        // 不显示标题时，左滑加载更多进入更多页面
        if(styleCardBean.getIsShowTitle()==0) {
            refreshLayout.setDisableLoadMore(false);
        }else{
            refreshLayout.setDisableLoadMore(true);
            return;
        }

        // The footer is added only the first time, when the layout has no footer yet. The listener
        // is set on every bind, so it opens this bind's card.
        if (refreshLayout.getFooterView() == null) {
            // With this flag set, a strip whose covers all fit on screen does not offer load-more.
            refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
            refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(holder.getContext()));
        }
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

            @Override
            public void onLoadingMore() {
                // A left swipe past the end loads no data. It opens the same page as tapping the
                // title, then ends the loading state after a 100 ms delay.
                super.onLoadingMore();
                TopicWithPicRootHolder.this.onClickTitle(refreshLayout.getContext(), styleCardBean);
                refreshLayout.refreshComplete(100L);
            }
        });
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, newsItemBean, position, payloads);
        // Only Integer payloads are acted on. PAYLOAD_COLLECT stops auto-scrolling and
        // PAYLOAD_SUBSCRIBE starts it, both only for rolling cards (roll == 1) and on the strip
        // stored by the last bindData.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {

                    StyleCardBean styleCardBean = newsItemBean.getStyleCardBean();
                    if (styleCardBean == null) {
                        continue;
                    }
                    // 根据通知停止或开始自动滚动
                    if ((Integer) payload == NewsListAdapter.PAYLOAD_COLLECT) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselAutoScroller.INSTANCE.stopAutoScroll(recyclerView);
                        }
                    } else if ((Integer) payload == NewsListAdapter.PAYLOAD_SUBSCRIBE) {
                        if (styleCardBean.getRoll() == 1) {
                            CarouselAutoScroller.INSTANCE.startAutoScroll(recyclerView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the header band for either the JiaXiu style or the default one. Each branch sets all
     * three layout values and the background visibility, so a recycled view never keeps the other
     * style's values. JiaXiu gives a 41 dp header, a 10 dp container top margin and a top-aligned
     * "more" label; the default gives 50 dp, 0 dp and vertical centring.
     */
    private void setJiaXiuBackground(XYBaseViewHolder holder) {
        RelativeLayout rl_container = holder.getView(R.id.rl_container);
        FrameLayout.LayoutParams container_params = (FrameLayout.LayoutParams) rl_container.getLayoutParams();

        LinearLayout layout_header = holder.getView(R.id.ll_header);
        LinearLayout.LayoutParams header_params = (LinearLayout.LayoutParams) layout_header.getLayoutParams();

        TextView recommend_more = holder.getView(R.id.recommend_more);
        LinearLayout.LayoutParams image_params = (LinearLayout.LayoutParams) recommend_more.getLayoutParams();

        ImageView imageView = holder.getView(R.id.iv_bg);

        if (AppVariant.isJiaXiuStyle()) {
            imageView.setVisibility(View.VISIBLE);
            AssetImageLoader.load(imageView, "icon_jia_xiu_topic_horizontal_blue.png");
            header_params.height = DensityUtil.dp2px(41.0F);
            container_params.topMargin = DensityUtil.dp2px(10.0F);
            image_params.gravity = Gravity.TOP;
        } else {
            imageView.setVisibility(View.GONE);
            header_params.height = DensityUtil.dp2px(50.0F);
            container_params.topMargin = DensityUtil.dp2px(0.0F);
            image_params.gravity = Gravity.CENTER_VERTICAL;
        }

        // The parameter objects are edited in place; assigning them back makes each view lay out
        // again with the new values.
        rl_container.setLayoutParams(container_params);
        layout_header.setLayoutParams(header_params);
        recommend_more.setLayoutParams(image_params);
    }
}
