/*
 * Binds news items that carry live data to rows that show the title, the relative begin time, a
 * masked cover and a state icon.
 */
package news.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppFeatureConfig;
import app.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

public class LiveOnListAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public LiveOnListAdapter() {
        super(R.layout.item_live_on_list);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemBean item) {
        // If the item has no live bean, none of the row's views is set.
        NewsLiveBean bean = item.getLiveBean();
        if (bean != null) {
            // The title is parsed as HTML, so markup in it renders as styled text.
            helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()));
            helper.setText(R.id.tv_time, DateUtils.formatRelativeMinute(bean.getBegintime()));
            RCImageView ivImage = helper.getView(R.id.iv_image);
            ImageLoader.loadCover(getContext(), ivImage, AppFeatureConfig.getDefaultMaskAlpha(), bean.getMCoverImg_s(), R.drawable.vc_default_image_16_9);
            ImageView ivState = helper.getView(R.id.iv_state);
            // States 1, 2 and 3 select the notice, living and review icons in that order; no other
            // value has a case.
            switch (bean.getState()) {
                case 1:
                    ivState.setImageResource(R.drawable.ic_live_notice);
                    break;
                case 2:
                    ivState.setImageResource(R.drawable.ic_live_living2);
                    break;
                case 3:
                    ivState.setImageResource(R.drawable.ic_live_review);
                    break;
            }
        }
    }
}
