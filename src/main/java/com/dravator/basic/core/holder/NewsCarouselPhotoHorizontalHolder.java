package com.dravator.basic.core.holder;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.carousel.CarouselView4;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * The photo carousel style card with its side pages peeking in (card type 10, show type 6;
 * news_item_photo_carousel_horizontal); otherwise as the standard one.
 */
public class NewsCarouselPhotoHorizontalHolder extends NewsCarouselPhotoStandardHolder {

    public NewsCarouselPhotoHorizontalHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        CarouselView4 carousel = holder.getView(R.id.carousel);
        carousel.setPagePadding(SizeUtils.dp2px(30f), SizeUtils.dp2px(30f));
    }
}
