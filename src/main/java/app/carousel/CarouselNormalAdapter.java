/*
 * Binds the standard carousel page: the carousel image in ivImg, a title in tvTitle, and a bottom
 * bar flBottom that both the adapter and each item can hide.
 */
package app.carousel;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;

import app.config.AppFeatureConfig;
import app.util.FontManager;

import java.util.List;

/**
 * 标准样式轮播图
 */

public class CarouselNormalAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {

    /**
     * False hides flBottom on every page; the one-argument constructor sets it to true.
     */
    public final boolean showBottom;

    public CarouselNormalAdapter(List<T> data) {
        this(data, true);
    }

    public CarouselNormalAdapter(List<T> data, boolean showBottom) {
        super(R.layout.layout_carousel_normal, data);
        this.showBottom = showBottom;
    }

    @Override
    public void convert(CarouselViewHolder helper, T item) {
        TextView tvTitle = helper.itemView.findViewById(R.id.tvTitle);
        ImageView ivImg = helper.itemView.findViewById(R.id.ivImg);

        FrameLayout flBottom = helper.itemView.findViewById(R.id.flBottom);
        // Shown only when the adapter allows it and the item does not ask to hide its title.
        flBottom.setVisibility(showBottom && !item.isNotShowCarouseTitle() ? View.VISIBLE : View.GONE);

        String carouselTitle = item.getCarouselTitle();
        if (TextUtils.isEmpty(carouselTitle)) {// 标题为空的情况下，直接隐藏TextView
            tvTitle.setVisibility(View.GONE);
        } else {
            // Only the special-site flag switches the title to the shared monospace typeface;
            // otherwise the typeface is left untouched.
            if (AppFeatureConfig.isSpecialSiteOne()) {
                tvTitle.setTypeface(FontManager.getInstance().getMonospaceTypeface());
            }
            tvTitle.setText(carouselTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // The image loads even when the title is hidden.
        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}
