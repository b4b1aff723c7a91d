/*
 * Binds news items that wrap services into item_tb_child_channel cells. convert loads a service's
 * icon through ImageLoader and shows its name. The cell with content type 102 gets the built-in
 * more icon and label instead.
 */
package adapters;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;

import java.util.List;

import image.ImageLoader;

/**
 * The cells of a service grid: each service's icon and name; the "more" cell (content type 102)
 * shows the more icon and label.
 */
public class ServiceGridAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {

    public ServiceGridAdapter(List<NewsItemBean> data) {
        super(R.layout.item_tb_child_channel, data);
    }

    @Override
    protected void convert(XYBaseViewHolder holder, NewsItemBean item) {
        ImageView icon = holder.getImageView(R.id.iv_channel_logo);
        // This is checked first and returns early, so the more cell needs no service attached.
        if (item.getContentType() == 102) {
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_nav_more));
            holder.setText(R.id.tv_channel_name, getContext().getString(R.string.nav_more));
            return;
        }
        ServiceBean service = item.getServiceBean();
        // An item that is neither type 102 nor carries a service sets nothing here.
        if (service != null) {
            ImageLoader.loadImage(1, getContext(), icon, service.getIcon(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            holder.setText(R.id.tv_channel_name, service.getServicename());
        }
    }
}
