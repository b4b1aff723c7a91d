/*
 * Binds news items that carry a service entry into channel cells with an icon and the service
 * name. Items without a service bean are left unbound, and one view type is used.
 */
package app.news.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;

import java.util.List;

import image.ImageLoader;

public class ServiceChannelAdapter extends BaseChannelAdapter<NewsItemBean, XYBaseViewHolder> {

    public ServiceChannelAdapter(Context context, List<NewsItemBean> channelBeans) {
        super(context, channelBeans);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_tb_child_channel;
    }

    @Override
    public void bindItem(XYBaseViewHolder holder, int position, NewsItemBean newsItemBean) {
        ServiceBean serviceBean = newsItemBean.getServiceBean();
        // The service bean, not the news item, supplies both the icon URL and the name, so a null
        // bean skips the whole bind.
        if (serviceBean != null) {
            ImageView imageView = holder.getView(R.id.iv_channel_logo);
            // Content type 102 is the "more" entry
            if (newsItemBean.getContentType() == 102) {
                // The more entry uses a bundled icon and ignores any icon URL.
                imageView.setImageDrawable(ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_nav_more));
            } else {
                // Other services load their icon over the network, with the default square
                // drawable as both placeholder and error image.
                ImageLoader.loadImage(1, holder.getContext(), imageView, serviceBean.getIcon(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            }
            ((TextView) holder.getView(R.id.tv_channel_name)).setText(serviceBean.getServicename());
        }
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }
}
