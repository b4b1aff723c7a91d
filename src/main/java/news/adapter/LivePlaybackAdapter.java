/*
 * Binds news items to playback rows that show the title, an optional begin time and a masked cover
 * image.
 */
package news.adapter;

import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

public class LivePlaybackAdapter extends BaseQuickAdapter<NewsItemBean, XYBaseViewHolder> {

    public LivePlaybackAdapter() {
        super(R.layout.item_live_playback);
    }

    @Override
    public void convert(XYBaseViewHolder helper, NewsItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvTime = helper.getTextView(R.id.tv_time);
        // The time view is visible only when AppVariant.isVariantSmallO() returns true, and
        // otherwise it takes no space.
        tvTime.setVisibility(AppVariant.isVariantSmallO() ? View.VISIBLE : View.GONE);
        NewsLiveBean bean = item.getLiveBean();
        // The time text is set only when the item carries a live bean.
        if (bean != null) {
            tvTime.setText(DateUtils.formatRelativeMinute(bean.getBegintime()));
        }

        RCImageView imageView = helper.getView(R.id.iv_pic);
        // The cover URL comes from the news item itself, not from its live bean.
        ImageLoader.loadCover(helper.itemView.getContext(), imageView, AppFeatureConfig.getDefaultMaskAlpha(), item.getMCoverImg_s(), R.drawable.vc_default_image_16_9);
    }
}
