/*
 * Binds recommended substation channels to items that show the channel thumbnail and name.
 */
package app.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import com.bumptech.glide.Glide;

public class RecommendSubstationAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public RecommendSubstationAdapter() {
        super(R.layout.list_item_recommend_substation);
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelBean item) {
        ImageView iv_img = helper.getView(R.id.ivItemIcon);
        // Glide shows the square default image until the thumbnail loads, and the request follows
        // the lifecycle of the adapter's context.
        Glide.with(getContext()).asDrawable()
                .placeholder(R.drawable.vc_default_image_1_1)
                .load(item.getThumb())
                .into(iv_img);
        helper.setText(R.id.tvItemTitle, item.getName());
    }
}
