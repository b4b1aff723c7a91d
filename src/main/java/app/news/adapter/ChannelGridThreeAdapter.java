/*
 * Shows channels as pages, where each outer item is one page's List<ChannelBean>. Each page is
 * drawn by a nested three-column RecyclerView backed by a ChildChannelAdapter. A tap on a channel
 * reports a service visit, opens the channel through NavigationHelper, then reports the activity
 * by the channel's name. The nested view's layout manager, decoration and adapter are created once
 * per recycled holder and reused on later binds.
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
 * 频道分页的 adapter，每页 3 列
*/
public class ChannelGridThreeAdapter extends BaseQuickAdapter<List<ChannelBean>, BaseViewHolder> {

    public ChannelGridThreeAdapter(List<List<ChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    public void convert(BaseViewHolder helper, List<ChannelBean> item) {
        // Holders are recycled, so each setup step checks whether it has already run; otherwise
        // every rebind would stack another spacing decoration and build a new adapter.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            // Both spacing values are given in dp and converted to pixels for the current screen
            // density.
            recyclerView.addItemDecoration(new ItemSpaceDecoration((int) DeviceUtils.dp2px(getContext(), 9), (int) DeviceUtils.dp2px(getContext(), 3)));
        }
        ChildChannelAdapter childChannelAdapter;
        if (recyclerView.getAdapter() == null) {
            childChannelAdapter = new ChildChannelAdapter(R.layout.item_tz_child_channel);
            recyclerView.setAdapter(childChannelAdapter);
        } else {
            // A reused holder keeps the ChildChannelAdapter set on its first bind, so only its
            // data needs replacing.
            childChannelAdapter = (ChildChannelAdapter) recyclerView.getAdapter();
        }
        childChannelAdapter.setList(item);
        // The listener is set again on each bind, but it reads the tapped bean from the adapter at
        // click time, so it always uses the page's current list.
        childChannelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelBean channelBean = (ChannelBean) adapter.getItem(position);
                IntegralManager.reportServiceVisit(1,
                        channelBean.getId());
                NavigationHelper.openChannel(getContext(), channelBean);
                IntegralManager.reportActivity(channelBean.getName());
            }
        });
    }
}
