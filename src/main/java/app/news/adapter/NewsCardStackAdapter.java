package app.news.adapter;

import android.content.Context;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

/**
 * The top news of a channel as a stack of big cards (header style 8): every item is drawn as a
 * big-picture card (the feed's type 2), whatever its own list pattern.
 */
public class NewsCardStackAdapter extends NewsCardListAdapter {

    public NewsCardStackAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(NewsItemBean bean) {
        return 2;
    }
}
