package com.dravator.basic.core.holder;

import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;

import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A topic with the horizontal cover style in variant F (type 9201), on the horizontal topic
 * layout: the topic's title, then its covers side by side; a tap on a cover opens that news, a
 * tap elsewhere the topic (the adapter's item click).
 */
public class HjTopicStyleHolder extends NewsMultiChannelHolder {

    public HjTopicStyleHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected List<NewsItemBean> getContents(NewsItemBean item) {
        NewsTopicBean topic = item.getTopicBean();
        return topic == null ? null : topic.getCoverList();
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        TextView title = holder.getTextView(R.id.tv_title);
        if (title != null && item.getTopicBean() != null) {
            title.setText(item.getTopicBean().getTitle());
        }
    }
}
