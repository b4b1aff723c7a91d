/*
 * Keeps the inherited binding of title, host and cover, and only swaps in the card layout.
 */
package news.adapter;

import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

/** Recommended lives in a horizontal row. */
public class LiveNewRecommendAdapter extends LiveNewPreviewAdapter {

    public LiveNewRecommendAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_card, data);
    }
}
