/*
 * Binds carousel items to a title and an image. The title background becomes transparent when the
 * app theme's list style is 2, and the title is hidden when empty. The image is loaded with 1 as
 * the first ImageLoader argument and the same default drawable for both drawable arguments.
 */
package app.carousel;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.CarouselData;

import app.config.AppFeatureConfig;

import java.util.List;

import app.util.FontManager;
import image.ImageLoader;

public class TopImageBottomTitleCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {

    public TopImageBottomTitleCarouselAdapter(List<T> data) {
        super(R.layout.layout_carousel_top_img_bottom_title, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tvTitle);
        // Only list style 2 changes the background; for any other value, the layout's background
        // stays as it is.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.ivImg);
        String carouselTitle = item.getCarouselTitle();
        // A null or empty title hides the view, and a non-empty one sets VISIBLE again, which a
        // reused view hidden by an earlier item needs.
        if (TextUtils.isEmpty(carouselTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (AppFeatureConfig.isSpecialSiteOne()) {
                tvTitle.setTypeface(FontManager.getInstance().getMonospaceTypeface());
            }
            tvTitle.setText(carouselTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadImage(1, holder.itemView.getContext(), imageView,
                item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}
