/*
 * Binds each news item of a service grid to the item_home_service layout: convert picks the icon
 * and label from the item's content type and its ServiceBean, and loads remote icons through
 * ImageLoader with a placeholder.
 */
package serviceadapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.main.R;

import java.util.List;

import image.ImageLoader;

/** A grid of services: each item's service icon and name; an item of content type 102 is the "more" tile. */
public class ServiceAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public ServiceAdapter(List<NewsItemBean> data) {
        super(R.layout.item_home_service, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NewsItemBean item) {
        ImageView icon = holder.getView(R.id.iv_icon);
        ServiceBean service = item.getServiceBean();
        // Content type 102 is checked before the service, so the more tile shows even without a
        // ServiceBean; an item with neither leaves the recycled view's icon and name as they were.
        if (item.getContentType() == 102) {
            icon.setImageResource(R.drawable.ic_nav_more);
            holder.setText(R.id.tv_name, getContext().getString(R.string.service_more));
        } else if (service != null) {
            ImageLoader.loadImage(1, getContext(), icon, service.getIcon(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            holder.setText(R.id.tv_name, service.getServicename());
        }
    }
}
