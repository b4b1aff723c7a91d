/*
 * Shows flash news items as a title over a cover image. Which cover field to use and the aspect
 * ratio are fixed for each adapter when it is constructed.
 */
package app.news.adapter;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppFeatureConfig;
import helper.ImageRatioHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

public class NewsFlashPicAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    /**
     * Passed to the item to choose which cover image is loaded.
     */
    public final String coverField;
    public final String ratio;

    public NewsFlashPicAdapter(String coverField, String ratio) {
        super(R.layout.item_news_flash_pic);
        this.coverField = coverField;
        this.ratio = ratio;
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        RCImageView ivImg = holder.getView(R.id.iv_img);
        // A null or empty ratio leaves the layout's own dimension ratio in place, but the
        // placeholder is still looked up with the same ratio value.
        if (!TextUtils.isEmpty(ratio)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivImg.getLayoutParams();
            layoutParams.dimensionRatio = ratio;
            ivImg.setLayoutParams(layoutParams);
        }
        int ratioInt = ImageRatioHelper.getInstance().getPlaceholder(ratio);
        // The cover is loaded with the configured default mask alpha and the ratio-based
        // placeholder.
        ImageLoader.loadCover(getContext(), ivImg, AppFeatureConfig.getDefaultMaskAlpha(), item.getChannelCoverImg(coverField), ratioInt);
    }
}
