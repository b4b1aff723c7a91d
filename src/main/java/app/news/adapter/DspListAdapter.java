/*
 * Renders news items as cards with a title, a play count and a cover image sized to a fixed
 * 160:213 ratio.
 */
package app.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import helper.ImageRatioHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;
import app.common.NumberFormatter;

public class DspListAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public DspListAdapter(List<NewsItemBean> item) {
        super(R.layout.item_sgy_dsp_list, item);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemBean item) {
        if (item != null) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
            TextView tvCount = helper.getView(R.id.tv_count);
            int count = item.getVisitCount();
            // A zero or negative count hides the label with INVISIBLE rather than GONE, so the
            // card keeps its space either way.
            if (count > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(NumberFormatter.formatCount(count) + "次播放");
            } else {
                tvCount.setVisibility(View.INVISIBLE);
            }
            ImageView ivImg = helper.getView(R.id.iv_img);
            String ratio = "160:213";
            // The view is resized from the ratio through ImageRatioHelper before the load starts,
            // so the image arrives into a view that already has its final size.
            ImageRatioHelper.getInstance().resizeView(getContext(), ivImg, 2, ratio, 56);
            ImageLoader.load(1, getContext(), ivImg, item.getMCoverImg_s());
        }
    }
}
