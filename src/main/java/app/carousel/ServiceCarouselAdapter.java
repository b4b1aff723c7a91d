/*
 * Binds NewsItemBean entries, rather than CarouselData, to a single image view. Each item's
 * getMCoverImg_s value is loaded with the same default drawable for both drawable arguments, and
 * no title, radius or other view state is touched.
 */
package app.carousel;

import android.widget.ImageView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import image.ImageLoader;

public class ServiceCarouselAdapter extends CarouselBaseAdapter<NewsItemBean> {
    public ServiceCarouselAdapter(List<NewsItemBean> data) {
        super(R.layout.layout_carousel_hj_service, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, NewsItemBean carouselItem) {
        ImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        ImageLoader.loadImage(0, holder.itemView.getContext(), ivImg,
                carouselItem.getMCoverImg_s(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}
