/*
 * Binds image-above-title carousel pages for its own layout, with a play icon on video items.
 * Unlike CarouselTopImgAdapter, it also hides the title when the item asks and sets no corner
 * radius. Integer payloads 0 and 1 show and hide the play icon without a full rebind.
 */
package app.carousel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.ImageLoader;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

/**
 * 上图下文样式
 */

public class CarouselTopImgPzhAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public CarouselTopImgPzhAdapter(List<T> data) {
        super(R.layout.layout_carousel_top_img_pzh, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, T item, List<Object> payloads) {
        super.convert(holder, item, payloads);
        // Non-video items ignore payloads, so their play icon stays hidden.
        if (!item.isVideoNews()) {
            return;
        }
        for (Object payload : payloads) {
            if (payload instanceof Integer) {// 这里可以根据自己的需求来设置payload
                ImageView iv_play = holder.itemView.findViewById(R.id.iv_play);
                int payloadInt = (int) payload;
                // The last 0 or 1 in the payload list decides the icon; other values are ignored.
                if (payloadInt == 0) {
                    iv_play.setVisibility(View.VISIBLE);
                } else if (payloadInt == 1) {
                    iv_play.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void convert(CarouselViewHolder helper, T item) {
        TextView tvTitle = helper.itemView.findViewById(R.id.tvTitle);
        String carouselTitle = item.getCarouselTitle();
        if (TextUtils.isEmpty(carouselTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(carouselTitle);
            // A non-empty title can still be hidden by the item's flag.
            tvTitle.setVisibility(item.isNotShowCarouseTitle() ? View.GONE : View.VISIBLE);
        }

        ImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        // Uses image mode 1, matching CarouselTopImgAdapter.
        ImageLoader.loadImage(1, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
        ImageView iv_play = helper.itemView.findViewById(R.id.iv_play);
        iv_play.setVisibility(item.isVideoNews() ? View.VISIBLE : View.GONE);
    }
}
