package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.carousel.CarouselCombinationAdapter;
import app.news.adapter.BaseMultiTypeAdapter;
import banner.CarouselBaseAdapter;

/**
 * The carousel-combination card (card type 19): a carousel of the card's pictures, in the 1:1
 * layout or, for combination type 2, the 4:3 one.
 */
public class CarouselCombinationStyleCardHolder extends CarouselWindowStyleCardHolder {

    public CarouselCombinationStyleCardHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected CarouselBaseAdapter<NewsItemBean> createAdapter(List<NewsItemBean> contents) {
        return new CarouselCombinationAdapter<>(contents);
    }
}
