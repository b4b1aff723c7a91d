/*
 * Binds video-style carousel pages: the carousel image in ivImg, a play button on video items, and
 * player-container corners that follow the app-wide round-image setting.
 */
package app.carousel;

import android.view.View;
import android.widget.ImageView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import java.util.List;

/**
 * 视频样式列表
 */

public class CarouselVideoAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public CarouselVideoAdapter(List<T> data) {
        this(R.layout.layout_carousel_jxxw_home_1, data);
    }

    public CarouselVideoAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(CarouselViewHolder helper, T item) {
        RCImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        ImageView ivVideoPlayBtn = helper.itemView.findViewById(R.id.iv_video_play_btn);
        // Set on every bind, so a recycled page that showed a video item does not keep the button.
        ivVideoPlayBtn.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);

        // Read from the application singleton on each bind, so a changed setting shows on the next
        // bind.
        boolean roundImg = BaseApplication.instance().isRoundImg();

        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);

        // The image itself is always square-cornered; any rounding comes from the container.
        ivImg.setRadius(0);

        RCRelativeLayout videoPlayerContainer = helper.itemView.findViewById(R.id.video_player_container);

        // Radius SizeUtils.dp2px(4) when round images are on, otherwise 0.
        videoPlayerContainer.setRadius(SizeUtils.dp2px(roundImg ? 4 : 0));
    }
}
