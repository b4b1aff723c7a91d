/*
 * Shows community channels split into pages, where each page row holds its own RecyclerView.
 * convert gives that inner list a grid layout and a new CommunityChannelAdapter over the page's
 * channels. A tap on a cell opens that channel's path through NavigationHelper.
 */
package adapters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import java.util.List;

import app.config.AppFeatureConfig;
import app.news.adapter.CommunityChannelAdapter;
import app.util.NavigationHelper;

/**
 * Pages of community channels: each page a grid of getCenterNavLineItemNum() columns; a tap
 * opens the channel's path.
 */
public class CommunityChannelPagerAdapter extends BaseQuickAdapter<List<CommunityChannelBean>, BaseViewHolder> {

    public CommunityChannelPagerAdapter(List<List<CommunityChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, List<CommunityChannelBean> item) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // The column count is read from AppFeatureConfig on every bind, not fixed once.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), AppFeatureConfig.getCenterNavLineItemNum()));
        CommunityChannelAdapter adapter = new CommunityChannelAdapter(getContext(), item);
        // position is an index into this page's list, so item.get(position) is the tapped channel
        // of this page only.
        adapter.setOnItemClickListener((a, view, position) ->
                NavigationHelper.openUrl(view.getContext(), item.get(position).getPath()));
        recyclerView.setAdapter(adapter);
    }
}
