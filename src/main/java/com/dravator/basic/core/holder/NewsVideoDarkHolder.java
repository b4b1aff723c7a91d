package com.dravator.basic.core.holder;

import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.news.adapter.BaseChannelAdapter;
import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A short video of the dark video list (news_item_video_dark): the video row on black with its
 * praise count and its player (video_view: the item's address, tagged with the item's video
 * tag). The title and the praise report their taps to the adapter's item-view listener.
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
        XYVideoPlayer player = holder.getView(R.id.video_view);
        player.setUpLazy(item.getUrl(), true, null, null, null);
        player.setPlayTag(getVideoTag(item));
        List<String> covers = getPictures(item);
        player.loadCover(covers.isEmpty() ? null : covers.get(0), R.drawable.vc_default_image_16_9);
    }

    /** A change of the playing video: the row shows whether its item is the selected one. */
    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean item, int position, List<Object> payloads) {
        holder.itemView.setSelected(item.isSelect());
    }
}
