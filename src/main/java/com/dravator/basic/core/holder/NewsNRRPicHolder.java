package com.dravator.basic.core.holder;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseMultiTypeAdapter;

/** An article of the NRR kind: its big picture with the title over it (news_item_nuan_rong_rong). */
public class NewsNRRPicHolder extends NewsBigPicHolder {

    public NewsNRRPicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }
}
