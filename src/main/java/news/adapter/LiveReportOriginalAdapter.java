/*
 * Shows live report pictures at full size, loading each one through Glide into the row's image
 * view.
 */
package news.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.live.LiveReportPictureBean;
import com.dravator.basic.news.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LiveReportOriginalAdapter extends BaseQuickAdapter<LiveReportPictureBean, BaseViewHolder> {

    public LiveReportOriginalAdapter() {
        super(R.layout.item_live_report_original);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveReportPictureBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Uses the original URL and falls back to the thumbnail when the original is empty, the
        // reverse of LiveReportThumbnailAdapter.
        String url = TextUtils.isEmpty(item.getOriginal()) ? item.getThumbnail() : item.getOriginal();
        // The 16:9 default drawable is shown while the image loads and if the load fails.
        Glide.with(getContext())
                .load(url)
                .error(R.drawable.vc_default_image_16_9)
                .placeholder(R.drawable.vc_default_image_16_9)
                .into(imageView);
    }
}
