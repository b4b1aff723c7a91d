/*
 * Binds each channel to an item_zzgy_ask_politics_mid_nav row that shows only the channel's
 * thumbnail image.
 */
package news.adapter;

import android.widget.ImageView;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.news.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

public class ChannelNavAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolderKt> {
    public ChannelNavAdapter() {
        super(R.layout.item_zzgy_ask_politics_mid_nav);
    }

    @Override
    public void convert(BaseViewHolderKt helper, ChannelBean ls) {
        ImageView imageView = helper.getView(R.id.iv_img);
        // The same 1:1 default drawable serves as both the placeholder and the error image.
        ImageLoader.loadImage(1, getContext(), imageView, ls.getThumb(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
    }
}
