package com.dravator.basic.core.holder;

import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.news.adapter.BaseChannelAdapter;
import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A short video of the dark video list (news_item_video_dark): the video row on black with its
 * praise count. The title and the praise report their taps to the adapter's item-view listener.
 */
public class NewsVideoDarkHolder extends NewsVideoHolder {

    public NewsVideoDarkHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        holder.setText(R.id.tv_praise, "赞 " + item.getPraiseCount());
        holder.itemView.setSelected(item.isSelect());
        View.OnClickListener report = view -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseChannelAdapter) getAdapter(), view, position);
            }
        };
        holder.getView(R.id.tv_news_title).setOnClickListener(report);
        holder.getView(R.id.fl_praise).setOnClickListener(report);
    }
}
