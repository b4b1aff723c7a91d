/*
 * Each page item holds a list of channels and renders it as a three-column grid inside a nested
 * RecyclerView. convert sets up the inner RecyclerView once per view and then swaps in that page's
 * channels. Tapping a channel reports a service visit and an activity through IntegralManager and
 * opens the channel through NavigationHelper.
 */
package app.news.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.List;

import app.config.IntegralManager;
import decoration.ItemSpaceDecoration;
import app.util.NavigationHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChannelPagerAdapter extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {

    public ChannelPagerAdapter(List<List<ChannelBean>> dataList) {
        super(R.layout.recycler_item_child_channel_pager, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, List<ChannelBean> item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The layout manager, decoration and adapter are created only when absent, because this
        // view may be rebound to other pages. Adding a decoration on every bind would stack the
        // spacing.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemSpaceDecoration((int) DeviceUtils.dp2px(getContext(), 4.0F), (int) DeviceUtils.dp2px(getContext(), 8.0F)));
        }
        ChildChannelAdapter channelAdapter;
        if (recyclerView.getAdapter() == null) {
            channelAdapter = new ChildChannelAdapter(R.layout.item_rc_child_channel);
            recyclerView.setAdapter(channelAdapter);
        } else {
            channelAdapter = (ChildChannelAdapter) recyclerView.getAdapter();
        }
        channelAdapter.setList(item);
        // The listener is replaced on every bind. It reads the channel from the inner adapter at
        // click time, so it matches the list that is currently shown.
        channelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelBean channel = (ChannelBean) adapter.getItem(position);
                IntegralManager.reportServiceVisit(1, channel.getId());
                NavigationHelper.openChannel(getContext(), channel);
                IntegralManager.reportActivity(channel.getName());
            }
        });
    }
}
