package app.news.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c8.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import g8.d_2;
import app.config.IntegralManager;
import app.util.NavigationHelper;
import app.decoration.ItemSpaceDecoration;

import java.util.List;

/**
 *
 * 频道分页的 adapter，每页 3 列
*/
public class ChannelGridThreeAdapter extends e_2<List<ChannelBean>, BaseViewHolder> {

    /**
     * Same as the two-column pager, but with three columns, a separate item layout and 9dp/3dp
     * spacing.
     */
    public ChannelGridThreeAdapter(List<List<ChannelBean>> data) {
        super(R.layout.recycler_item_child_channel_pager, data);
    }

    @Override
    public void F(BaseViewHolder helper, List<ChannelBean> item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(M(), 3));
        }
        // Only runs while the inner list has no item decoration, so recycled pages do not repeat
        // the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.k(new ItemSpaceDecoration((int) DeviceUtils.dpToPixel(M(), 9), (int) DeviceUtils.dpToPixel(M(), 3)));
        }
        ChildChannelAdapter childChannelAdapter;
        // The child adapter is created once per page view and reused on rebind. This relies on no
        // other adapter type ever being set here.
        if (recyclerView.getAdapter() == null) {
            childChannelAdapter = new ChildChannelAdapter(R.layout.item_tz_child_channel);
            recyclerView.setAdapter(childChannelAdapter);
        } else {
            childChannelAdapter = (ChildChannelAdapter) recyclerView.getAdapter();
        }
        childChannelAdapter.A0(item);
        // A new listener on every bind. It reports the visit with the fixed value 1 and the
        // channel id, opens the channel, then reports the name.
        childChannelAdapter.H0(new d_2() {
            @Override
            public void onItemClick(e_2<?, ?> adapter, View view, int position) {
                ChannelBean channelBean = (ChannelBean) adapter.Y(position);
                IntegralManager.reportServiceVisit(1,
                        channelBean.getId());
                NavigationHelper.openChannel(M(), channelBean);
                IntegralManager.reportActivity(channelBean.getName());
            }
        });
    }
}
