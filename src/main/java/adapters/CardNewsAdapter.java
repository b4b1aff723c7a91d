package adapters;

import android.content.Context;

import app.news.adapter.NewsListAdapter;

/** The news of a card channel (ChannelRepository.isCardChannel): drawn as the news feed's rows. */
public class CardNewsAdapter extends NewsListAdapter {

    public CardNewsAdapter(Context context) {
        super(context);
    }
}
