/*
 * Supplies a carousel page that shows only an image: getLayoutId names the page layout, and
 * bindView loads the item's carousel image into its ivImg with Glide.
 */
package app.carousel;

import android.view.View;
import android.widget.ImageView;

import app.banner.CarouselBannerProvider;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;

/**
 * 广告Banner提供者
 */

public class CarouselAdProvider<T extends CarouselData> implements CarouselBannerProvider<T> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_carousel_ad;
    }

    @Override
    public void bindView(View view, T item) {
        // Looked up on every bind, so the layout must contain ivImg.
        ImageView ivImg = view.findViewById(R.id.ivImg);
        Glide.with(view.getContext()).load(item.getCarouselImg()).into(ivImg);
    }
}
