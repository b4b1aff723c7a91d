/*
 * Binds one cover card inside a horizontal topic strip. It colours the time and source labels,
 * shows or hides each of them, loads the cover and a blurred backdrop into the same image view,
 * and sets the title. Both feature flags are read once per holder instance, so a configuration
 * change reaches only holders created afterwards.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.config.ArticleIdBinder;
import app.util.DateUtils;

import utils.ThemeManager;

import app.news.adapter.TopicCoverAdapter;

public class TopicWithPicContentHolder extends AdapterBindingHolder<TopicCoverAdapter, XYBaseViewHolder, NewsItemBean> {

    /**
     * Read once at construction; when true, the source label is hidden whatever the item carries.
     */
    private final boolean isZssm=AppVariant.isSourceHiddenVariant();
    private final boolean isHideTime=!AppFeatureConfig.shouldShowTopicTime();

    public TopicWithPicContentHolder(TopicCoverAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        // A null item leaves every view exactly as the previous bind left it.
        if (null != newsItemBean) {
            TextView tv_time = holder.getTextView(R.id.tv_time);
            TextView tv_source = holder.getTextView(R.id.tv_source);
            // Both branches set the colour, so a recycled view never keeps the other theme's
            // colour.
            if (ThemeManager.getInstance().isDarkTextTheme()) {
                tv_time.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
                tv_source.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_66));
            }else{
                tv_time.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
                tv_source.setTextColor(ContextCompat.getColor(holder.getContext(), R.color.color_99));
            }
            if(isHideTime){
                tv_time.setVisibility(View.GONE);
            }else{
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(DateUtils.formatTime(newsItemBean.getPublishTime(), false));
            }
            String source = newsItemBean.getSourceName();
            // The source label is shown only when the variant allows sources and the name is
            // non-empty; a null or empty name hides it.
            if (!isZssm&&!TextUtils.isEmpty(source)) {
                tv_source.setVisibility(View.VISIBLE);
                tv_source.setText(source);
            } else {
                tv_source.setVisibility(View.GONE);
            }
            holder.setImgView(R.id.iv_pic,newsItemBean.getMCoverImg_s(),R.drawable.vc_default_image_16_9);
            // The blur prefers the carousel image; when the carousel URL is empty it falls back to
            // the small cover loaded on the line above.
            holder.setImgBlur(R.id.iv_pic, TextUtils.isEmpty(newsItemBean.getCarouselImgUrl()) ? newsItemBean.getMCoverImg_s() : newsItemBean.getCarouselImgUrl());
            RCImageView rcImageView = (RCImageView)holder.getView(R.id.iv_pic);
            // Only the bottom corners are squared off here; the top radii are not touched.
            rcImageView.setBottomLeftRadius(0);
            rcImageView.setBottomRightRadius(0);
            holder.setText(R.id.tv_title, newsItemBean.getTitle());
            ArticleIdBinder.bind((TextView) holder.getView(R.id.tv_title), newsItemBean.getId());
        }
    }

}
