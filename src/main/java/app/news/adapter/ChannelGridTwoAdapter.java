/*
 * Shows channels as pages, where each outer item is one page's List<ChannelBean>. Each page is
 * drawn by a nested two-column RecyclerView with an item_sy_child_channel row layout. A tap on a
 * channel reports a service visit, opens the channel, then reports the activity by channel name.
 * The grid, spacing and child adapter are built on a holder's first bind and reused after that.
 */
package app.news.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.config.IntegralManager;
import app.util.NavigationHelper;
import decoration.ItemSpaceDecoration;

import java.util.List;

/**
 *
 * 频道分页的 adapter，每页 2 列
 */
public class ChannelGridTwoAdapter extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {

    public ChannelGridTwoAdapter(List<List<ChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    public void convert(BaseViewHolder helper, List<ChannelBean> item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Each setup step is guarded because holders are recycled; without the checks, every
        // rebind would add another decoration and replace the child adapter.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            // One spacing value of 10dp, converted to pixels.
            recyclerView.addItemDecoration(new ItemSpaceDecoration((int) DeviceUtils.dp2px(getContext(), 10)));
        }
        ChildChannelAdapter childChannelAdapter;
        if (recyclerView.getAdapter() == null) {
            childChannelAdapter = new ChildChannelAdapter(R.layout.item_sy_child_channel);
            recyclerView.setAdapter(childChannelAdapter);
        } else {
            childChannelAdapter = (ChildChannelAdapter) recyclerView.getAdapter();
        }
        // Replaces the child grid's contents with this page's channels, so a recycled page shows
        // the new data.
        childChannelAdapter.setList(item);
        childChannelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The bean is looked up when the tap happens, not captured at bind time, so taps
                // stay correct after setList swaps the data.
                ChannelBean channelBean = (ChannelBean) adapter.getItem(position);
                IntegralManager.reportServiceVisit(1,
                        channelBean.getId());
                NavigationHelper.openChannel(getContext(), channelBean);
                IntegralManager.reportActivity(channelBean.getName());
            }
        });
    }
}
