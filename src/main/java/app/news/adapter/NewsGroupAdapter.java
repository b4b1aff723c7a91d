package app.news.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsNoPicHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/**
 * A news list under group headers (DividerFactory spaces its rows after the headers); its rows are
 * no-picture news rows. No screen in this source builds one.
 */
public class NewsGroupAdapter extends BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> {

    public NewsGroupAdapter(Context context) {
        super(context);
        addItemType(4, R.layout.news_item_no_pic, NewsNoPicHolder.class);
    }

    @Override
    public int getItemType(NewsItemBean item) {
        return 4;
    }
}
