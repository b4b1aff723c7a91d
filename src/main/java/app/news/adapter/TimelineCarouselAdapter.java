/*
 * Draws each carousel page, a list of news items, as a vertical RecyclerView with a
 * TopicTimelineAdapter of its own. A tap stores the topic id in the shared PageConstants.topicId
 * and then opens the tapped item.
 */
package app.news.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.util.NavigationHelper;
import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import ui.PageConstants;

/**
 * Pages of a timeline topic card: each page lists its entries (TopicTimelineAdapter); a tap on one
 * opens it, as part of the topic set with setTopicId.
 */
public class TimelineCarouselAdapter extends CarouselBaseAdapter<List<NewsItemBean>> {

    /**
     * The tap handler reads this field only when an entry is tapped. So a setTopicId made after a
     * page is bound still applies to that page's taps.
     */
    private String topicId;

    public TimelineCarouselAdapter(List<List<NewsItemBean>> data) {
        super(R.layout.item_timeline_page, data);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void convert(CarouselViewHolder holder, List<NewsItemBean> page) {
        RecyclerView list = holder.itemView.findViewById(R.id.rv_timeline);
        list.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        // Each bind makes a new layout manager and adapter, so a recycled page holder shows only
        // the current page's entries.
        TopicTimelineAdapter adapter = new TopicTimelineAdapter(holder.itemView.getContext());
        adapter.setList(page);
        adapter.setOnItemClickListener((a, view, position) -> {
            // This static is written before openNews and stays set until the next tap overwrites
            // it.
            PageConstants.topicId = topicId;
            NavigationHelper.openNews(view.getContext(), adapter.getItem(position));
        });
        list.setAdapter(adapter);
    }
}
