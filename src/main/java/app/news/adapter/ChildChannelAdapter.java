package app.news.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.ChannelBean;

import image.ImageLoader;
import util.ColorUtils;

/**
 * One channel of a channel grid page: its icon (a drawable of the app named by the thumb, else
 * the thumb's picture) and its name, in the layout given.
 */
public class ChildChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public ChildChannelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelBean item) {
        ImageView logo = holder.getView(R.id.iv_channel_logo);
        Drawable local = ColorUtils.getLocalDrawable(getContext(), item.getThumb());
        if (local != null) {
            logo.setImageDrawable(local);
        } else {
            ImageLoader.loadImage(1, getContext(), logo, item.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
        }
        holder.setText(R.id.tv_channel_name, item.getName());
    }
}
