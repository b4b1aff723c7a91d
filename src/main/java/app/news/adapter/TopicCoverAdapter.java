package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.TopicWithPicContentHolder;
import com.dravator.basic.core.holder.TwoShortVideoImgHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The horizontal list of a topic or style card: cover cells (TopicWithPicContentHolder), or, for
 * display type {@link #TYPE_VERTICAL_VIDEO}, short-video cells with their play counts
 * (TwoShortVideoImgHolder). Display types 1 (videos), 3 and 6 (topic covers) and 4 (topic with
 * pictures) all draw the cover cell.
 */
public class TopicCoverAdapter extends BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> {

    public static final int TYPE_COVER = 1;
    public static final int TYPE_VERTICAL_VIDEO = 2;

    private int displayType = TYPE_COVER;
    private Map<String, NewsPropertiesBean> propertiesMap = new HashMap<>();

    public TopicCoverAdapter(Context context) {
        super(context);
        addItemType(TYPE_COVER, R.layout.item_topic_cover, TopicWithPicContentHolder.class);
        addItemType(TYPE_VERTICAL_VIDEO, R.layout.item_topic_cover_vertical_video, TwoShortVideoImgHolder.class);
    }

    /** styleType: the style card's style; every style draws its cells the same way here. */
    public TopicCoverAdapter(Context context, int styleType) {
        this(context);
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(NewsItemBean item) {
        return displayType == TYPE_VERTICAL_VIDEO ? TYPE_VERTICAL_VIDEO : TYPE_COVER;
    }

    /** Read, comment and praise counts by item id, as the list adapter holds them. */
    public void setPropertiesMap(Map<String, NewsPropertiesBean> propertiesMap) {
        this.propertiesMap = propertiesMap == null ? new HashMap<>() : propertiesMap;
    }

    /** The counts of item, or null when none are known. */
    public NewsPropertiesBean findNewsProperties(NewsItemBean item) {
        return item == null ? null : propertiesMap.get(item.getId());
    }
}
