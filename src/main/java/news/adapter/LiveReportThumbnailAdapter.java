/*
 * Shows live report pictures as thumbnails and outlines the selected one with a 2dp stroke on its
 * rounded image. A full bind loads the image and sets the stroke, and a bind that carries the 666
 * payload refreshes the stroke through updateSelection.
 */
package news.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.live.LiveReportPictureBean;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LiveReportThumbnailAdapter extends BaseQuickAdapter<LiveReportPictureBean, BaseViewHolder> {

    public LiveReportThumbnailAdapter() {
        super(R.layout.item_live_report_thumbnail);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveReportPictureBean item) {
        RCImageView imageView = helper.getView(R.id.iv_image);
        // Uses the thumbnail URL and falls back to the original when the thumbnail is empty.
        String url = TextUtils.isEmpty(item.getThumbnail()) ? item.getOriginal() : item.getThumbnail();
        Glide.with(getContext())
                .load(url)
                .error(R.drawable.vc_default_image_16_9)
                .placeholder(R.drawable.vc_default_image_16_9)
                .into(imageView);
        updateSelection(helper, item);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveReportPictureBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // Only an Integer payload equal to 666 reaches updateSelection; any other payload is
        // ignored here.
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    switch ((int) payload) {
                        case 666:
                            updateSelection(helper, item);
                            break;
                    }
                }
            }
        }
    }

    public final void updateSelection(BaseViewHolder helper, LiveReportPictureBean item) {
        RCImageView imageView = helper.getView(R.id.iv_image);
        // The stroke is 2dp converted to pixels when the item is selected and 0 otherwise, so a
        // reused row does not keep an old outline.
        imageView.setStrokeWidth(item.isSelected() ? com.blankj.utilcode.util.SizeUtils.dp2px(2.0F) : 0);
    }
}
