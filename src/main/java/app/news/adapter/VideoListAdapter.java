package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsVideoDarkHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The dark short-video list: every item is a dark video row (type 109) with a binding holder of
 * its own (keyed by the item's id). While a detail opened from the list is in front, the list's
 * video is paused; it goes on when the list is back.
 */
public class VideoListAdapter extends BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> {

    public VideoListAdapter(Context context) {
        super(context);
        addItemType(109, R.layout.news_item_video_dark, NewsVideoDarkHolder.class);
    }

    @Override
    public int getItemType(NewsItemBean item) {
        return 109;
    }

    @Override
    public String getItemKey(NewsItemBean item) {
        return item.getId();
    }

    public void setDetailOpened(boolean opened) {
        if (opened) {
            GSYVideoManager.onPause();
        } else {
            GSYVideoManager.onResume();
        }
    }
}
