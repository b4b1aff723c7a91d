/*
 * Binds each news item of a carousel to layout_carousel_topic, setting the title and loading the
 * getMCoverImg_s cover as a rounded image. StyleCardContentAdapter reuses it unchanged.
 */
package app.carousel;

import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

/**
 * A topic card's pages: each news item of the topic with its cover and title.
 */
public class TopicCarouselAdapter extends CarouselBaseAdapter<NewsItemBean> {

    public TopicCarouselAdapter(List<NewsItemBean> data) {
        super(R.layout.layout_carousel_topic, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, NewsItemBean item) {
        ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ImageView ivImg = holder.itemView.findViewById(R.id.ivImg);
        // The 16:9 placeholder serves both while loading and on failure, and both views are looked
        // up again on every bind.
        ImageLoader.loadImage(ImageLoader.TYPE_ROUND, holder.itemView.getContext(), ivImg, item.getMCoverImg_s(),
                R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}
