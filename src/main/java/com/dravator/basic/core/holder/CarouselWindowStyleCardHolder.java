package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.carousel.CarouselView2;

import java.util.List;

import app.carousel.CarouselWindowAdapter;
import app.news.adapter.BaseMultiTypeAdapter;
import app.util.NavigationHelper;
import banner.CarouselBaseAdapter;

/**
 * The carousel-window card (card type 18): the title line and a carousel of the card's contents
 * (picture, title and summary). A tap on a page opens that news; more than one page turns by
 * itself.
 */
public class CarouselWindowStyleCardHolder extends NewsMultiChannelHolder {

    public CarouselWindowStyleCardHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    /** The carousel's adapter for these contents. */
    protected CarouselBaseAdapter<NewsItemBean> createAdapter(List<NewsItemBean> contents) {
        return new CarouselWindowAdapter<>(contents, true);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        StyleCardBean styleCard = item.getStyleCardBean();
        CarouselView2 carousel = holder.getView(R.id.carousel);
        if (styleCard == null || styleCard.getContentList() == null) {
            carousel.stopLoop();
            return;
        }
        List<NewsItemBean> contents = styleCard.getContentList();
        CarouselBaseAdapter<NewsItemBean> adapter = createAdapter(contents);
        adapter.setOnItemClickListener((bean, pos) -> NavigationHelper.openNews(holder.getContext(), bean));
        carousel.setAdapter(adapter);
        if (contents.size() > 1) {
            carousel.startLoop();
        } else {
            carousel.stopLoop();
        }
    }
}
