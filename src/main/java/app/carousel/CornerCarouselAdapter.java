/*
 * Binds carousel items to a layout with an image, an optional title and a title overlay container,
 * and applies the application's single rounding flag to every rounded part. An empty title is
 * hidden. Otherwise it gets the item text and exactly maxLines lines, plus the monospace typeface
 * under one site configuration. The overlay container is shown unless the item asks to hide its
 * title, and its gradient background drawable follows the same rounding flag.
 */
package app.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import app.config.AppFeatureConfig;

import java.util.List;

import app.util.FontManager;
import image.ImageLoader;

public class CornerCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public CornerCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_corner, data);
    }

    public CornerCarouselAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    /**
     * Read on each bind, so a change affects only views bound afterwards; setLines makes the title
     * take exactly this many lines, even for short text.
     */
    public int maxLines = 2;

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        RelativeLayout rlContainer = (RelativeLayout) holder.itemView.findViewById(R.id.rl_container);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        RCImageView imageView = (RCImageView) holder.itemView.findViewById(R.id.ivImg);
        String carouselTitle = item.getCarouselTitle();
        // A null or empty title hides only the text view; the overlay container's visibility is
        // decided separately, from isNotShowCarouseTitle, further down.
        if (TextUtils.isEmpty(carouselTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (AppFeatureConfig.isSpecialSiteOne()) {
                tvTitle.setTypeface(FontManager.getInstance().getMonospaceTypeface());
            }
            tvTitle.setText(carouselTitle);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setLines(maxLines);
        }

        //圆角设置
        boolean roundImg = BaseApplication.instance().isRoundImg();
        // Only an RCRelativeLayout can take a radius; any other container from the layout keeps
        // its own corners.
        if (rlContainer instanceof RCRelativeLayout) {
            RCRelativeLayout rcRelativeLayout = (RCRelativeLayout) rlContainer;
            rcRelativeLayout.setRadius(SizeUtils.dp2px(roundImg ? 4.0F : 0.0F));
        }
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, imageView,
                item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        // Container, image and player container all get the same value, SizeUtils.dp2px(4.0F) or
        // SizeUtils.dp2px(0.0F), so their corners line up.
        imageView.setRadius(SizeUtils.dp2px(roundImg ? 4.0F : 0.0F));

        FrameLayout flContainer = (FrameLayout) holder.itemView.findViewById(R.id.fl_container);
        flContainer.setBackgroundResource(roundImg ? R.drawable.shape_text_bg_gradient_corner : R.drawable.shape_text_bg_gradient_no_corner);
        flContainer.setVisibility(item.isNotShowCarouseTitle() ? View.GONE : View.VISIBLE);

        RCRelativeLayout playerContainer = (RCRelativeLayout) holder.itemView.findViewById(R.id.video_player_container);
        playerContainer.setRadius(SizeUtils.dp2px(roundImg ? 4.0F : 0.0F));
    }
}
