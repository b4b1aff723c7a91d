/*
 * Binds combination-style carousel pages by loading each item's carousel image as a cover into
 * iv_img; no title or other text is set.
 */
package app.carousel;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppFeatureConfig;

import java.util.List;

/**
 * 组合样式
 */

public class CarouselCombinationAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public CarouselCombinationAdapter(List<T> data) {
        this(R.layout.layout_carousel_combination, data);
    }

    public CarouselCombinationAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(CarouselViewHolder helper, T item) {
        RCImageView ivImg = helper.itemView.findViewById(R.id.iv_img);
        String imgUrl = item.getCarouselImg();
        // The mask alpha comes from the app-wide feature config, so every page shares it, and it
        // is passed along with the 1:1 default drawable.
        ImageLoader.loadCover(helper.itemView.getContext(), ivImg, AppFeatureConfig.getDefaultMaskAlpha(), imgUrl, R.drawable.vc_default_image_1_1);
    }
}
