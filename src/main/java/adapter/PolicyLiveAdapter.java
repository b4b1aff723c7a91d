/*
 * Binds each live item to an item_policy_live row, filling in the cover image and the title.
 */
package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.main.R;

import image.ImageLoader;

/** The policy live strip of a leader list: each live's cover and title. */
public class PolicyLiveAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {

    public PolicyLiveAdapter() {
        super(R.layout.item_policy_live);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveNewBean item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        // The 16:9 placeholder is passed for both loading and error, so the same image shows until
        // the cover arrives or if it fails.
        ImageLoader.loadImage(1, getContext(), cover, item.getCoverImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
