/*
 * Binds window-style carousel pages with a title, an optional description and a square image. The
 * showDesc flag decides, for all pages, whether tv_desc appears.
 */
package app.carousel;

import android.view.View;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

/**
 * 窗口样式轮播图
 */

public class CarouselWindowAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    /**
     * Only the two-argument constructor sets this; the layout-id constructor leaves it false.
     */
    public boolean showDesc;

    public CarouselWindowAdapter(List<T> data, boolean showDesc) {
        this(R.layout.layout_carousel_window, data);
        this.showDesc = showDesc;
    }

    public CarouselWindowAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(CarouselViewHolder helper, T item) {
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
        TextView tvDesc = helper.itemView.findViewById(R.id.tv_desc);
        RCImageView ivImg = helper.itemView.findViewById(R.id.iv_img);
        // Applied on each bind, so changing the public showDesc takes effect only after a rebind.
        tvDesc.setVisibility(showDesc ? View.VISIBLE : View.GONE);

        String title = item.getCarouselTitle();
        String desc = item.getCarouselDesc();
        String imgUrl = item.getCarouselImg();
        // Title and description are set with no empty check, unlike the normal and top-image
        // adapters.
        tvTitle.setText(title);
        tvDesc.setText(desc);
        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, imgUrl, R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
    }
}
