package adapters;

import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

import app.news.adapter.ChannelGridTwoAdapter;

/** The pages (four channels each) below an activity channel navigation's top row, two columns a page. */
public class BottomChannelPagerAdapter extends ChannelGridTwoAdapter {

    public BottomChannelPagerAdapter(List<List<ChannelBean>> data) {
        super(data);
    }
}
