package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A video advert in a news list (layout_advert_video): the title, the advert mark and its player
 * (video_view) set up with the item's video address and the advert's cover; the list starts it
 * once the row is fully in view. A tap beside the player opens the advert as the picture one does.
 */
public class NewsAdvertVideoHolder extends NewsAdvertPictureHolder {

    public NewsAdvertVideoHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        AdvertVideoPlayer player = holder.getView(R.id.video_view);
        player.setUpLazy(item.getUrl(), true, null, null, getTitle(item));
        List<String> covers = getPictures(item);
        player.loadCover(covers.isEmpty() ? null : covers.get(0), R.drawable.vc_default_image_16_9);
    }
}
