package news.adapter;

import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

/** Upcoming lives in two columns (exactly two) or a row (three or more), alternate layout. */
public class LiveNewPreviewGridAdapter extends LiveNewPreviewAdapter {

    public LiveNewPreviewGridAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_card, data);
    }
}
