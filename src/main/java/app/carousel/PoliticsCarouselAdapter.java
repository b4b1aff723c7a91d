/*
 * Binds each carousel item to a title and an image. The title text is set on every bind with no
 * empty check or visibility change, and the image's corner radius follows the application's
 * rounding flag.
 */
package app.carousel;

import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import image.ImageLoader;

public class PoliticsCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public PoliticsCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_gy_politics, data);
    }

    public PoliticsCarouselAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        RCImageView imageView = (RCImageView) holder.itemView.findViewById(R.id.ivImg);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getCarouselTitle());
        boolean isRoundImg = BaseApplication.instance().isRoundImg();
        ImageLoader.loadImage(0, holder.itemView.getContext(), imageView,
                item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        // Uses dp2px(4.0F) when rounding is on and dp2px(0.0F) otherwise; setting it on each bind
        // overwrites any radius left on a reused view.
        imageView.setRadius(SizeUtils.dp2px(isRoundImg ? 4.0F : 0.0F));
    }
}
