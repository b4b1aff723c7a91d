package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.live.LiveCommentBean;

import app.news.adapter.LiveCommentAdapter;

/** A comment in a live's chat list (news_live_chat_item): who wrote it and what. */
public class LiveCommentListHolder extends AdapterBindingHolder<LiveCommentAdapter, XYBaseViewHolder, LiveCommentBean> {

    public LiveCommentListHolder(LiveCommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, LiveCommentBean item, int position) {
        holder.setText(R.id.tv_name, item.getUserName());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
