package news.adapter;

import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

/** Ongoing lives, all of them, one under the other (alternate layout). */
public class LiveNewOnLiveAdapter extends LiveNewPreviewAdapter {

    public LiveNewOnLiveAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_row, data);
    }
}
