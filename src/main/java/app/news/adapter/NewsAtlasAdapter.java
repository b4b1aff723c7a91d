/*
 * Lays out photo-gallery news items in a repeating three-row pattern: one single-picture row, then
 * two three-picture rows that mirror each other. The view type comes only from the item's
 * position, not from its content.
 */
package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsHTOnePicHolder;
import com.dravator.basic.core.holder.NewsHTThreePicHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class NewsAtlasAdapter extends BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> {

    @Override
    public String getItemKey(NewsItemBean data) {
        return data.getId();
    }

    public NewsAtlasAdapter(Context context) {
        super(context);
        addItemType(1, R.layout.news_item_atlas_single, NewsHTOnePicHolder.class);
        addItemType(2, R.layout.news_item_atlas_left1_right2, NewsHTThreePicHolder.class);
        addItemType(3, R.layout.news_item_atlas_left2_right1, NewsHTThreePicHolder.class);
    }

    @Override
    public int getItemType(NewsItemBean data) {
        // Cycles through types 1, 2, 3 by position: index 0 gives 1 (single picture), index 4
        // gives 4 % 3 + 1 = 2 (one left, two right), and index 5 gives 3.
        return (getItemPosition(data) % 3) + 1;
    }
}
