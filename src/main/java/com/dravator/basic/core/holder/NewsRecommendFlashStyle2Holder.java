/*
 * Binds a flash card of content type 20 whose rows show in a RecyclerView run by
 * NewsFlashListAdapter. The logo and the more link both open the flash list route with the card. A
 * row click opens that row's news and records it with NewsStatisticsTracker. The adapter is
 * created on the first bind of a view and reused after that; its data and click callback are
 * replaced on every bind.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.List;

import app.news.adapter.BaseChannelAdapter;
import app.news.adapter.NewsFlashListAdapter;
import app.news.adapter.NewsListAdapter;
import app.util.NavigationHelper;
import app.util.RecyclerAnimationHelper;

import statistics.NewsStatisticsTracker;

public class NewsRecommendFlashStyle2Holder extends NewsCardViewHolder{

    public NewsRecommendFlashStyle2Holder(NewsListAdapter newsListAdapter) {
        super(newsListAdapter);
    }

    /**
     * The whole card goes to the flash list screen under the key "styleCardBean".
     */
    private void skipToNewsFlashDetail(StyleCardBean styleCardBean){
        ARouter.getInstance().build("/news/NewsFlashActivity").withParcelable("styleCardBean",styleCardBean).navigation();
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        if (item == null || item.getContentType() != 20) {
            return;
        }
        StyleCardBean styleCardBean = item.getStyleCardBean();
        holder.getView(R.id.iv_news_pic).setOnClickListener( view -> skipToNewsFlashDetail(styleCardBean));
        holder.getView(R.id.tv_more).setOnClickListener(view -> skipToNewsFlashDetail(styleCardBean));
        RecyclerView recyclerView = holder.getView(R.id.rv_flash);
        List<NewsItemBean> contentList = styleCardBean.getContentList();
        // A null or empty list hides the RecyclerView.
        if(contentList != null && !contentList.isEmpty()){
            recyclerView.setVisibility(View.VISIBLE);
            BaseChannelAdapter adapter;
            // A recycled view keeps its adapter, so only the first bind creates one. setData then
            // swaps in this card's rows.
            if(recyclerView.getAdapter() != null ){
                adapter = (NewsFlashListAdapter) recyclerView.getAdapter();
            }else {
                adapter = new NewsFlashListAdapter(holder.getContext());
                recyclerView.setAdapter(adapter);
            }
            adapter.setData(true,contentList);

            // The callback is set again on every bind and reads this bind's contentList, so on a
            // recycled view a row click opens news from the card that is bound now.
            adapter.setOnItemClickCallback((position1, data, view) -> {
                NewsItemBean bean = contentList.get(position1);
                NavigationHelper.openNews(holder.getContext(), bean);
                NewsStatisticsTracker.getInstance().trackNewsClick(
                        bean.getId(),
                        bean.getTitle(),
                        bean.getChannelId(),
                        bean.getChannelName(),
                        bean.getUrl()
                );
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // With theme style 1 the RecyclerAnimationHelper animation is applied to the list. This
        // runs even when the list is hidden.
        if (AppThemeInstance.getInstance().getThemeStyle() == 1) {
            RecyclerAnimationHelper.INSTANCE.applyTo(recyclerView);
        }
    }
}
