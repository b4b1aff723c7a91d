package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import app.news.adapter.BaseMultiTypeAdapter;

/** An atlas row with one big picture (news_item_atlas_single); drawn as the big-picture row. */
public class NewsHTOnePicHolder extends NewsBigPicHolder {

    public NewsHTOnePicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
