/*
 * Binds each carousel item to one image view, loading its image with the vc_default_image_4_1
 * drawable for both of ImageLoader's drawable arguments.
 */
package app.carousel;

import android.content.Context;
import android.widget.ImageView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

import image.ImageLoader;

public class WideImageCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public WideImageCarouselAdapter(List<T> data) {
        this(data, true);
    }

    /**
     * Set once at construction; the one-argument constructor passes true.
     */
    public final boolean enabled;

    public WideImageCarouselAdapter(List<T> data, boolean enabled) {
        super(R.layout.layout_carousel_eerduosi_4_1, data);
        this.enabled = enabled;
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.ivImg);
        Context context = holder.itemView.getContext();
        ImageLoader.loadImage(0, context, imageView, item.getCarouselImg(), R.drawable.vc_default_image_4_1, R.drawable.vc_default_image_4_1);
    }
}
