/*
 * Binds community channel entries into the same cell layout as the main channel grid, with a
 * square logo loaded from the entry's path and a name below it. The logo edge is 48 dp when the
 * stored aging flag is on and 36 dp otherwise; no app-variant sizes are consulted. A single view
 * type is used.
 */
package app.news.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import java.util.List;

import image.ImageLoader;
import utils.PrefUtils;

public class CommunityChannelAdapter extends BaseChannelAdapter<CommunityChannelBean, XYBaseViewHolder> {

    public CommunityChannelAdapter(Context context, List<CommunityChannelBean> communityChannelBeans) {
        super(context, communityChannelBeans);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_child_channel;
    }

    @Override
    public void bindItem(XYBaseViewHolder holder, int position, CommunityChannelBean channelBean) {
        if (channelBean != null) {
            ImageView imageView = holder.getView(R.id.iv_channel_logo);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int size = SizeUtils.dp2px(PrefUtils.getBoolean(context, "KEY_AGING_VERSION", false) ? 48.0F : 36.0F);
            // One value is assigned to both sides to keep the logo square.
            params.height = params.width = size;
            imageView.setLayoutParams(params);

            ImageLoader.loadImage(1, holder.getContext(), imageView, channelBean.getPath(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);

            TextView textView = holder.getTextView(R.id.tv_channel_name);
            // Capping the text width at five ems keeps long names from stretching the cell.
            textView.setMaxEms(5);
            textView.setText(channelBean.getName());
        }
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }
}
