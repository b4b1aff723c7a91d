package com.dravator.basic.core.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;
import app.util.NavigationHelper;
import image.ImageLoader;
import statistics.NewsStatisticsTracker;

/**
 * A style card of several channels' news (card type 12): the title line, then the card's contents
 * as rows (picture and title) in the layout's list. A tap on a row opens that news, a tap on the
 * title line the card's "more" page. The other style cards that show their contents as such a
 * list extend it, naming their list view, its direction and their label.
 */
public class NewsMultiChannelHolder extends NewsStyleCardTitleHolder {

    public NewsMultiChannelHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    /** Id of the card's list view. */
    protected int getListId() {
        return R.id.recyclerView;
    }

    /** Whether the rows run sideways. */
    protected boolean isHorizontal() {
        return false;
    }

    /** The rows the card lists: the style card's contents. */
    protected List<NewsItemBean> getContents(NewsItemBean item) {
        StyleCardBean styleCard = item.getStyleCardBean();
        return styleCard == null ? null : styleCard.getContentList();
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCard) {
        super.onClickTitle(context, styleCard);
        ARouter.getInstance().build("/main/styleCardMoreActivity")
                .withParcelable("styleCardBean", styleCard)
                .navigation();
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        List<NewsItemBean> contents = getContents(item);
        RecyclerView list = holder.getViewOrNull(getListId());
        if (contents == null || list == null) {
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(holder.getContext(),
                isHorizontal() ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        ContentAdapter adapter = new ContentAdapter(isHorizontal() ? R.layout.news_item_card_cell : R.layout.news_item_card_row, contents);
        adapter.setOnItemClickListener((a, view, pos) -> {
            NewsItemBean bean = adapter.getItem(pos);
            NavigationHelper.openNews(view.getContext(), bean);
            NewsStatisticsTracker.getInstance().trackNewsClick(bean.getId(), bean.getTitle(),
                    bean.getChannelId(), bean.getChannelName(), bean.getUrl());
        });
        list.setAdapter(adapter);
    }

    /** A card's contents: title, and the picture when the item has one. */
    static class ContentAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

        ContentAdapter(int layout, List<NewsItemBean> data) {
            super(layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, NewsItemBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            String pic = item.getMCoverImg_s();
            holder.getView(R.id.iv_pic).setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(pic)) {
                ImageLoader.loadImage(ImageLoader.TYPE_CROP, getContext(), holder.getView(R.id.iv_pic), pic,
                        R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
            }
        }
    }
}
