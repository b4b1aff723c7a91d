package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.TwoShortVideoImgHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;

import java.util.HashMap;
import java.util.Map;

/** A two-column grid of short-video cards (TwoShortVideoImgHolder) with their play counts. */
public class NewsCardAdapter extends BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> {

    private final Map<String, NewsPropertiesBean> propertiesMap = new HashMap<>();

    public NewsCardAdapter(Context context) {
        super(context);
        addItemType(0, R.layout.item_topic_cover_vertical_video, TwoShortVideoImgHolder.class);
    }

    @Override
    public int getItemType(NewsItemBean item) {
        return 0;
    }

    /** The counts of item, or null when none are known. */
    public NewsPropertiesBean getNewsProperties(NewsItemBean item) {
        return item == null ? null : propertiesMap.get(item.getId());
    }
}
