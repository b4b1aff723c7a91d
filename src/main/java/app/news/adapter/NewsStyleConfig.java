package app.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.ActivityCountdownHolder;
import com.dravator.basic.core.holder.MiddleNavBbsHolder;
import com.dravator.basic.core.holder.MiddleNavCenterHolder;
import com.dravator.basic.core.holder.MiddleNavDgActivityHolder;
import com.dravator.basic.core.holder.MiddleNavHolder;
import com.dravator.basic.core.holder.MiddleNavServiceHolder;
import com.dravator.basic.core.holder.TopNewsChannelHolder;
import com.dravator.basic.core.holder.TopNewsStyle10Holder;
import com.dravator.basic.core.holder.TopNewsStyle1Holder;
import com.dravator.basic.core.holder.TopNewsStyle2Holder;
import com.dravator.basic.core.holder.TopNewsStyle3Holder;
import com.dravator.basic.core.holder.TopNewsStyle4Holder;
import com.dravator.basic.core.holder.TopNewsStyle5Holder;
import com.dravator.basic.core.holder.TopNewsStyle6Holder;
import com.dravator.basic.core.holder.TopNewsStyle7Holder;
import com.dravator.basic.core.holder.TopNewsStyle8Holder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

import java.util.List;

/**
 * The header lists of a channel page (above and below its banner): one row per ChannelHeaderData,
 * at most one per type, drawn by the holder registered for its type. Channel navigation: 20003
 * pages, 20008 centre grid, 20016 community pages, 20021 top row and pages; 20004 the service grid.
 * The SHSJ home: 20026 its channel row as pages, 20019 its carousel channel's services as a grid.
 * Top news (the channel's pinned items), by the top-news style: 20006 style 1, 20001 style 2, 20007
 * style 3, 20002 style 4, 20009 style 5 (cards), 20010 style 6, 20013 style 7 (marquee), 20022
 * style 8 (card stack), 20027 style 10.
 * Data of a type without a holder here is not shown.
 */
public class NewsStyleConfig extends BaseMultiTypeAdapter<ChannelHeaderData, XYBaseViewHolder> {

    /** The look the header rows share. */
    public class Style {
        /** Background of the list the headers are shown in, or null. */
        public Drawable getBackground() {
            return recyclerView == null ? null : recyclerView.getBackground();
        }
    }

    private final Style style = new Style();
    private RecyclerView recyclerView;
    private ChannelBean channel;
    private NewsPropertiesResult newsProperties;

    public NewsStyleConfig(Context context) {
        super(context);
        addItemType(20003, R.layout.news_header_middle_nav, MiddleNavHolder.class);
        addItemType(20016, R.layout.news_header_middle_nav, MiddleNavBbsHolder.class);
        addItemType(20008, R.layout.news_header_middle_nav_center, MiddleNavCenterHolder.class);
        addItemType(20021, R.layout.news_header_middle_nav_dg, MiddleNavDgActivityHolder.class);
        addItemType(20004, R.layout.news_header_middle_nav_service, MiddleNavServiceHolder.class);
        addItemType(20000, R.layout.news_header_item_list, TopNewsChannelHolder.class);
        addItemType(20020, R.layout.news_header_item_list, ActivityCountdownHolder.class);
        addItemType(20026, R.layout.news_header_middle_nav, MiddleNavHolder.class);
        addItemType(20019, R.layout.news_header_middle_nav_service, MiddleNavServiceHolder.class);
        addItemType(20006, R.layout.news_header_top_news, TopNewsStyle1Holder.class);
        addItemType(20001, R.layout.news_header_top_news, TopNewsStyle2Holder.class);
        addItemType(20007, R.layout.news_header_top_news, TopNewsStyle3Holder.class);
        addItemType(20002, R.layout.news_header_top_news, TopNewsStyle4Holder.class);
        addItemType(20009, R.layout.news_header_top_news, TopNewsStyle5Holder.class);
        addItemType(20010, R.layout.news_header_top_news, TopNewsStyle6Holder.class);
        addItemType(20013, R.layout.news_header_top_news, TopNewsStyle7Holder.class);
        addItemType(20022, R.layout.news_header_top_news, TopNewsStyle8Holder.class);
        addItemType(20027, R.layout.news_header_top_news, TopNewsStyle10Holder.class);
    }

    @Override
    public int getItemType(ChannelHeaderData item) {
        return item.getType();
    }

    /** Shows data: in place of the row of its type, or as a new last row. */
    public void setHeaderData(ChannelHeaderData data) {
        if (getLayoutRes(data.getType()) == 0) {
            return;
        }
        Integer position = getPositionByType(data.getType());
        if (position == null) {
            addData(data);
        } else {
            getData().set(position, data);
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    /** Removes the row of this type, if there is one. */
    public void removeHeader(int type) {
        Integer position = getPositionByType(type);
        if (position != null) {
            removeAt(position);
        }
    }

    /** Data position of the row of this type, or null. */
    public Integer getPositionByType(int type) {
        List<ChannelHeaderData> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == type) {
                return i;
            }
        }
        return null;
    }

    public List<ChannelHeaderData> getHeaderDataList() {
        return getData();
    }

    /** The counts of the header rows' items; the rows are drawn again with them. */
    public void setNewsProperties(NewsPropertiesResult newsProperties) {
        this.newsProperties = newsProperties;
        notifyItemRangeChanged(getHeaderLayoutCount(), getData().size(), NewsListAdapter.PAYLOAD_PROPERTIES);
    }

    public Style getStyle() {
        return style;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    /** The counts (reads, praises, ...) of the top news items, last received. */
    public NewsPropertiesResult getNewsProperties() {
        return newsProperties;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
