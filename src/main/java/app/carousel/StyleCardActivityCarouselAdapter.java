/*
 * Binds activity-card beans to a type label and a cover image. convert maps the activity type
 * string to a fixed Chinese label, then loads getActivityCover with the same default drawable for
 * both drawable arguments.
 */
package app.carousel;

import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.StyleCardActivityBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import image.ImageLoader;

/**
 * 活动卡片轮播
 */
public class StyleCardActivityCarouselAdapter extends CarouselBaseAdapter<StyleCardActivityBean> {
    public StyleCardActivityCarouselAdapter(List<StyleCardActivityBean> data) {
        super(R.layout.layout_style_card_activity_carousel, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, StyleCardActivityBean item) {
        TextView tv_Type = (TextView) holder.itemView.findViewById(R.id.tv_type);
        String activityType = item.getActivityType();
        // A null type becomes the empty string first, because switching on a null String throws
        // NullPointerException, and then falls to default. Matching is exact and case-sensitive,
        // so "Vote" also gets an empty label.
        switch (activityType == null ? "" : activityType) {
            case "enroll":
                tv_Type.setText("报名");
                break;
            case "vote":
                tv_Type.setText("投票");
                break;
            case "lottery":
                tv_Type.setText("抽奖");
                break;
            case "answer":
                tv_Type.setText("答题");
                break;
            case "question":
                tv_Type.setText("问卷");
                break;
            default:
                // Clearing the text keeps a reused view from showing the previous item's label.
                tv_Type.setText("");
                break;
        }
        RCImageView imageView = holder.itemView.findViewById(R.id.ivImg);
        ImageLoader.loadImage(0,
                imageView.getContext(), imageView, item.getActivityCover(),
                R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}
