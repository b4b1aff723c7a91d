package app.news.adapter;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/**
 * The top news of a channel as cards (header style 5): each item drawn as the feed draws it, by
 * NewsListAdapter's holders, with its counts once they are known (updateProperties).
 */
public class NewsCardListAdapter extends NewsListAdapter {

    public NewsCardListAdapter(Context context) {
        super(context);
    }

    /** Shows items in place of the cards shown so far. */
    public void setItems(List<NewsItemBean> items) {
        setList(items);
    }
}
