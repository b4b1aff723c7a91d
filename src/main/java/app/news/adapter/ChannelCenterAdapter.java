/*
 * Binds channel entries into a centered cell with a network-loaded logo and a name. Unlike the
 * other channel adapters, it makes no size adjustments, and it uses a single view type.
 */
package app.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

import image.ImageLoader;

public class ChannelCenterAdapter extends BaseChannelAdapter<ChannelBean, XYBaseViewHolder> {

    public ChannelCenterAdapter(Context context, List<ChannelBean> channelBeans) {
        super(context, channelBeans);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_child_channel_center;
    }

    @Override
    public void bindItem(XYBaseViewHolder holder, int position, ChannelBean channelBean) {
        if (channelBean != null) {
            ImageView imageView = holder.getView(R.id.iv_channel_logo);

            // The same default drawable is passed as both placeholder and error image, so a
            // missing or failed thumb still shows a square image.
            ImageLoader.loadImage(1, holder.getContext(), imageView, channelBean.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            holder.setText(R.id.tv_channel_name, channelBean.getName());
        }
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }
}
