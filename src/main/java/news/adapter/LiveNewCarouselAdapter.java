/*
 * Binds a live's title, host name and cover into the row layout for the carousel. Each bind looks
 * the views up again on the holder's itemView.
 */
package news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

/** Carousel pages of lives (the ongoing ones, and the base of the preview banner): cover, title and host. */
public class LiveNewCarouselAdapter extends CarouselBaseAdapter<LiveNewBean> {

    public LiveNewCarouselAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_row, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, LiveNewBean item) {
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        title.setText(item.getTitle());
        TextView user = holder.itemView.findViewById(R.id.tv_user);
        user.setText(item.getLiveUserName());
        ImageView cover = holder.itemView.findViewById(R.id.iv_cover);
        // The 16:9 default image is passed as the cover's placeholder, next to the cover URL.
        ImageLoader.loadWithPlaceholder(1, cover.getContext(), cover, item.getCoverImg(), R.drawable.vc_default_image_16_9);
    }
}
