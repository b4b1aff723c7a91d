package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import app.news.adapter.BaseMultiTypeAdapter;

/** An atlas row with three pictures, one large and two small (news_item_atlas_left1_right2 / left2_right1). */
public class NewsHTThreePicHolder extends NewsThreePicHolder {

    public NewsHTThreePicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
