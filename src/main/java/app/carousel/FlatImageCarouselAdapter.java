/*
 * Binds each carousel item to a single image view, loading the item's image with the same default
 * drawable for both of ImageLoader's drawable arguments.
 */
package app.carousel;

import android.content.Context;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import image.ImageLoader;

public class FlatImageCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public FlatImageCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_sgy_home, data);
    }

    public FlatImageCarouselAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        RCImageView imageView = (RCImageView) holder.itemView.findViewById(R.id.ivImg);
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, imageView, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        // The radius is set to 0 on every bind, whatever the app's rounding setting, so a reused
        // view never keeps rounded corners.
        imageView.setRadius(0);
    }
}
