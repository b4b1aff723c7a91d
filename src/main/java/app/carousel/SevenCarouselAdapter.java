/*
 * Binds carousel items to a title, an image and a video player container. An empty title hides the
 * text view; otherwise the text is shown, using the monospace typeface under one site
 * configuration. The application's rounding flag picks both the first ImageLoader argument, 2 or
 * 0, and the player container's radius, so the two always change together.
 */
package app.carousel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import app.config.AppFeatureConfig;

import java.util.List;

import app.util.FontManager;
import image.ImageLoader;

public class SevenCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {

    public SevenCarouselAdapter(List<T> data) {
        super(R.layout.layout_carousel_seven, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        RCRelativeLayout playerContainer = (RCRelativeLayout) holder.itemView.findViewById(R.id.video_player_container);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.ivImg);
        String carouselTitle = item.getCarouselTitle();
        // A null or empty title hides the view, and a non-empty one sets VISIBLE again, which a
        // reused view hidden by an earlier item needs.
        if (TextUtils.isEmpty(carouselTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (AppFeatureConfig.isSpecialSiteOne()) {
                tvTitle.setTypeface(FontManager.getInstance().getMonospaceTypeface());
            }
            tvTitle.setText(carouselTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }

        boolean isRoundImg = BaseApplication.instance().isRoundImg();
        ImageLoader.loadImage(isRoundImg ? 2 : 0, holder.itemView.getContext(), imageView,
                item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        // dp2px(4.0F) when rounding is on and 0 otherwise, matching the ImageLoader argument
        // chosen just above.
        if (isRoundImg) {
            playerContainer.setRadius(SizeUtils.dp2px(4.0F));
        } else {
            playerContainer.setRadius(0);
        }
    }

}
