/*
 * Binds substation channels to list items that show the name and the thumbnail. Glide loads the
 * thumbnail, with the square default image shown as the placeholder.
 */
package app.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import com.bumptech.glide.Glide;

public class SubstationListAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public SubstationListAdapter() {
        // Shares its layout with the search results adapter but shows names without keyword
        // highlighting.
        super(R.layout.list_item_substation);
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(getContext()).asDrawable()
                .placeholder(R.drawable.vc_default_image_1_1)
                .load(item.getThumb())
                .into(iv_img);
    }
}
