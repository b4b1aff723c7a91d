/*
 * Binds carousel items to a title, an image, a play button and a video player container. The title
 * is also set as the whole item's content description, and the play button shows only for video
 * news. The application's rounding flag gives both the image and the player container the same
 * radius.
 */
package app.carousel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import java.util.List;

import image.ImageLoader;

/**
 * 首页轮播
 */
public class VideoTitleCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public VideoTitleCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_shsj_home, data);
    }

    public VideoTitleCarouselAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        String carouselTitle = item.getCarouselTitle();
        // The title is used without an empty check, so a null title leaves the item with no
        // content description and an empty text view.
        holder.itemView.setContentDescription(carouselTitle);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        tvTitle.setText(carouselTitle);
        RCImageView imageView = (RCImageView) holder.itemView.findViewById(R.id.ivImg);
        ImageView iv_play = (ImageView) holder.itemView.findViewById(R.id.iv_video_play_btn);
        iv_play.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);
        boolean isRoundImg = BaseApplication.instance().isRoundImg();
        ImageLoader.loadImage(0, holder.itemView.getContext(), imageView,
                item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        imageView.setRadius(SizeUtils.dp2px(isRoundImg ? 4.0F : 0.0F));

        RCRelativeLayout playerContainer = (RCRelativeLayout) holder.itemView.findViewById(R.id.video_player_container);
        // Uses the same dp2px(4.0F) or dp2px(0.0F) value as the image, so the player container's
        // corners match the image's.
        playerContainer.setRadius(SizeUtils.dp2px(isRoundImg ? 4.0F : 0.0F));
    }
}
