package news.adapter;

import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

/** Upcoming lives in a horizontal row (two or more), default layout. */
public class LiveNewPreviewListAdapter extends LiveNewPreviewAdapter {

    public LiveNewPreviewListAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_card, data);
    }
}
