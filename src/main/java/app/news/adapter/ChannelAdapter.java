/*
 * Binds channel entries into a grid cell that shows a logo and a name. The logo's square size
 * comes from a stored preference flag and from app-variant switches. The base adapter calls
 * getLayoutRes for the cell layout and bindItem for each entry, and getViewType returns 0 so every
 * cell shares one layout. Each logo is first looked up as a local drawable from the thumb value
 * and is loaded over the network, with a default placeholder, only when that lookup finds nothing.
 */
package app.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

import app.config.AppVariant;
import util.AppVersionUtils;
import util.ColorUtils;
import image.ImageLoader;
import utils.PrefUtils;

public class ChannelAdapter extends BaseChannelAdapter<ChannelBean, XYBaseViewHolder> {

    public ChannelAdapter(Context context, List<ChannelBean> channelBeans) {
        super(context, channelBeans);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_child_channel;
    }

    @Override
    public void bindItem(XYBaseViewHolder holder, int position, ChannelBean channelBean) {
        if (channelBean != null) {
            ImageView imageView = holder.getView(R.id.iv_channel_logo);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The default edge is 36 dp and the chain below may override it. The stored aging flag
            // is checked first, so it wins over every variant switch, and only the first matching
            // branch applies.
            int size = SizeUtils.dp2px(36.0F);
            if (PrefUtils.getBoolean(context, "KEY_AGING_VERSION", false)) {
                size = SizeUtils.dp2px(48.0F);
            } else if (AppVariant.isSmallChannelIcon()) {
                size = SizeUtils.dp2px(28.0F);
            } else if (AppVariant.isFiveColumnChannel()) {
                // Width minus a fixed gutter, split five ways. If SizeUtils.dp2px(150.0F) returns 450 on a
                // 1080-px screen, size is (1080 - 450) / 5 = 126.
                size = (AppVersionUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(150.0F)) / 5;
            } else if (AppVariant.isFiveColumnChannelWithMargin()) {
                // This is the same five-way split with a wider 175 dp gutter. This branch also
                // resets the root layout's top and bottom margins to 12 dp and 4 dp.
                size = (AppVersionUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(175.0F)) / 5;
                LinearLayout linearLayout = holder.getView(R.id.ll_root);
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
                margin.setMargins(0, (int) AppVersionUtils.dp2px(12.0F), 0, (int) AppVersionUtils.dp2px(4.0F));
                linearLayout.setLayoutParams(margin);
            } else if (AppVariant.isLargeChannelIcon()) {
                size = SizeUtils.dp2px(48.0F);
            } else if (AppVariant.isChannelIcon44()) {
                size = SizeUtils.dp2px(44.0F);
            } else if (AppVariant.isChannelIcon39()) {
                size = SizeUtils.dp2px(39.0F);
            }else if (AppVariant.isChannelIcon40()) {
                size = SizeUtils.dp2px(40.0F);
            }
            // Width and height get the same value, so the logo stays square whatever branch chose
            // the size.
            params.width = size;
            params.height = size;
            imageView.setLayoutParams(params);

            Drawable d = ColorUtils.getLocalDrawable(getContext(), channelBean.getThumb());

            // A non-null local drawable skips the network load entirely.
            if (d != null) {
                imageView.setImageDrawable(d);
            } else {
                ImageLoader.loadImage(1, holder.getContext(), imageView, channelBean.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            }

            TextView textView = holder.getView(R.id.tv_channel_name);
            // Text size is changed only when the variant asks for it; otherwise the layout's own
            // size stays.
            if (AppVariant.isSmallChannelName()) {
                textView.setTextSize(11);
            }
            textView.setText(channelBean.getName());
        }
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

}
