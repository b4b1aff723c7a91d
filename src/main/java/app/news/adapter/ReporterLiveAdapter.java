/*
 * Lists reporter live videos through one registered item type, 17, which is bound by
 * NewsReporterLiveHolder. Items are keyed by id, and the adapter holds a live-enabled flag and a
 * live id that are set from outside.
 */
package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsReporterLiveHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class ReporterLiveAdapter extends BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> {

    public boolean liveEnabled;
    public String liveId;

    public ReporterLiveAdapter(Context context) {
        super(context);
        addItemType(17, R.layout.news_item_reporter_live_video, NewsReporterLiveHolder.class);
    }

    @Override
    public int getItemType(NewsItemBean newsItemBean) {
        // Only content type 17 maps to the registered type; any other item gets 0, for which this
        // constructor registers no layout.
        if (newsItemBean.getContentType() == 17) {
            return newsItemBean.getContentType();
        }
        return 0;
    }

    @Override
    public String getItemKey(NewsItemBean newsItemBean) {
        return newsItemBean.getId();
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }


    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }
}
