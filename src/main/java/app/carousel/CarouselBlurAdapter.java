/*
 * Binds carousel pages that show a title, the carousel image and a blurred background. convert
 * sets the title and its right padding, loads the image into ivImg, and then fetches the same URL
 * again as a Bitmap. When that bitmap arrives, blurBackground crops its bottom strip and blurs it
 * into iv_bg. A URL stored as a view tag links the two steps, so a late bitmap never lands on a
 * page that has been rebound to another item.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;
import image.BlurTransformation;
import image.ImageLoader;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

/**
 * 模糊背景轮播
 */

public class CarouselBlurAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public CarouselBlurAdapter(List<T> data) {
        // Uses the default blurred-background layout, which must contain ivImg, tv_title and
        // iv_bg.
        this(R.layout.layout_carousel_bh_home, data);
    }

    public CarouselBlurAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(CarouselViewHolder helper, T item) {
        RCImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getCarouselTitle());
        // Right padding is getRealCount() times SizeUtils.dp2px(8), so it grows with the number of real
        // items.
        tvTitle.setPadding(tvTitle.getPaddingLeft(),tvTitle.getPaddingTop(),(getRealCount() * SizeUtils.dp2px(8)),tvTitle.getPaddingBottom());
        String imgUrl = item.getCarouselImg();
        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, imgUrl, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);

        // Records the URL this page is now bound to. The callback below checks it, because a
        // recycled page can be rebound before an earlier download finishes.
        helper.itemView.setTag(R.id.iv_bg, imgUrl);
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        // A different tag means the page now shows another item, so this bitmap is
                        // dropped.
                        if (!imgUrl.equals(helper.itemView.getTag(R.id.iv_bg))) {
                            return;
                        }
                        blurBackground(helper.itemView.getContext(),imgUrl, resource, helper.itemView.findViewById(R.id.iv_bg));
                    }
                });
    }

    public void blurBackground(Context context,String imgUrl, Bitmap resource, ImageView imageView) {
        int width = resource.getWidth();// 图片的宽度
        int height = resource.getHeight();// 图片的高度
        // Example: a 1000 px tall image gives blurHeight 218, so rows 782 to 999, the bottom
        // strip, are cut out and blurred.
        int blurHeight = (int) (height * 0.2189d);// 模糊区域的高度
        Bitmap cutBitMap = Bitmap.createBitmap(resource, 0, height - blurHeight, width, blurHeight);
        Glide.with(context)
                .load(cutBitMap)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(imgUrl,0.25f)))
                .into(imageView);
    }
}
