package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;
import app.util.NavigationHelper;

/**
 * A style card of two upright photos side by side (card type 11; news_item_photo_two_vertical):
 * the card's title row, then its first two contents, each a 3:4 picture with its title; a tapped
 * photo opens its item, "more" the card's section. A missing second content hides its half.
 */
public class NewsTwoVerticalPhotoHolder extends NewsStyleCardTitleHolder {

    private static final int[][] VIEWS = {
            {R.id.ll_photo1, R.id.iv_pic1, R.id.tv_title1},
            {R.id.ll_photo2, R.id.iv_pic2, R.id.tv_title2}};

    public NewsTwoVerticalPhotoHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        StyleCardBean styleCard = item.getStyleCardBean();
        List<NewsItemBean> contents = styleCard == null ? null : styleCard.getContentList();
        for (int i = 0; i < VIEWS.length; i++) {
            View photo = holder.getView(VIEWS[i][0]);
            if (contents == null || i >= contents.size()) {
                photo.setVisibility(View.INVISIBLE);
                photo.setOnClickListener(null);
                continue;
            }
            NewsItemBean content = contents.get(i);
            photo.setVisibility(View.VISIBLE);
            holder.setImgView(VIEWS[i][1], content.getMCoverImg_s(), R.drawable.vc_default_image_4_3);
            holder.setText(VIEWS[i][2], content.getTitle());
            photo.setOnClickListener(v -> NavigationHelper.openNews(v.getContext(), content));
        }
    }

    @Override
    public boolean isHideMore(StyleCardBean styleCardBean) {
        return styleCardBean.getShowMore() != 1;
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        if (styleCardBean.getShowMore() == 1) {
            NavigationHelper.openSection(context, styleCardBean.getChannelCode());
        }
    }
}
