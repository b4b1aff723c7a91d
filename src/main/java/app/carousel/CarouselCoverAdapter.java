/*
 * Binds carousel pages that show one image. That image is normally the carousel image, or the
 * linked article's cover when the app variant asks for article covers.
 */
package app.carousel;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppVariant;

import java.util.List;

/**
 * 带文章封面的轮播图
 */

public class CarouselCoverAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public CarouselCoverAdapter(List<T> data) {
        this(R.layout.layout_carousel_jxxw_home_2, data);
    }

    public CarouselCoverAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(CarouselViewHolder helper, T item) {
        RCImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        String imgUrl = item.getCarouselImg();
        // Precondition: with article covers on, every item must be a NewsItemBean whose article
        // bean is present; otherwise the cast or the getCoverImg call throws at bind time.
        if (AppVariant.useArticleCover()) {
            imgUrl = ((NewsItemBean)item).getArticleBean().getCoverImg();
        }
        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, imgUrl, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}
