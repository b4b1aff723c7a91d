package adapters;

import android.content.Context;

import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

import app.news.adapter.ChannelAdapter;

/** The top row of an activity channel navigation: the channels as ChannelAdapter draws them. */
public class TopChannelAdapter extends ChannelAdapter {

    public TopChannelAdapter(Context context, List<ChannelBean> channelBeans) {
        super(context, channelBeans);
    }
}
