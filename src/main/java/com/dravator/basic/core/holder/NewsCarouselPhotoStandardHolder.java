/*
 * Binds a photo carousel style card. NewsStyleCardTitleHolder draws the title row, then the card's
 * content list becomes the pages of an infinite CarouselView2, and a tap on a page opens that
 * news. The "more" link and a title tap both depend on showMore being 1.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.carousel.CarouselView2;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

import app.carousel.CarouselNormalAdapter;
import app.news.adapter.BaseMultiTypeAdapter;
import app.util.NavigationHelper;

/**
 * A photo carousel style card (card type 10, show type 5; news_item_photo_carousel_standard): the
 * card's title row and its contents as carousel pages (picture and title); a tapped page opens
 * its item, "more" the card's section.
 */
public class NewsCarouselPhotoStandardHolder extends NewsStyleCardTitleHolder {

    public NewsCarouselPhotoStandardHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        StyleCardBean styleCard = item.getStyleCardBean();
        // A missing card or content list gives an empty list, so the carousel still gets an
        // adapter, one with no pages.
        List<NewsItemBean> contents = styleCard == null || styleCard.getContentList() == null
                ? new ArrayList<>() : styleCard.getContentList();
        CarouselView2 carousel = holder.getView(R.id.carousel);
        CarouselNormalAdapter<NewsItemBean> pages = new CarouselNormalAdapter<>(contents);
        // The carousel's context is captured for navigation, so each tapped page opens its own
        // item.
        pages.setOnItemClickListener((data, pos) -> NavigationHelper.openNews(carousel.getContext(), data));
        carousel.setInfinite(true);
        carousel.setAdapter(pages);
    }

    @Override
    public boolean isHideMore(StyleCardBean styleCardBean) {
        // Any showMore value other than 1, for example 0 or 2, hides "more".
        return styleCardBean.getShowMore() != 1;
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
        // This uses the same test as isHideMore, so a title tap opens the channel section only
        // when "more" is shown. The parent's handler is not called here.
        if (styleCardBean.getShowMore() == 1) {
            NavigationHelper.openSection(context, styleCardBean.getChannelCode());
        }
    }
}
