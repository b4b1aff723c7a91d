/*
 * Binds carousel items to a cover image and a title bar whose background is a blurred crop of that
 * same cover. convert loads the cover. Unless the item hides its title, it then sets the text,
 * widens the right padding, and starts a bitmap load whose result goes to blurBitmap. The pending
 * bitmap target is kept in the background view's tag, so a later bind of the same view can clear
 * it first.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import image.BlurTransformation;
import image.ImageLoader;

public class BlurTitleCarouselAdapter<T extends CarouselData> extends CarouselBaseAdapter<T> {
    public BlurTitleCarouselAdapter(List<T> data) {
        this(R.layout.layout_carousel_yw_home, data);
    }

    public BlurTitleCarouselAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(CarouselViewHolder holder, T item) {
        RCImageView ivCover = holder.itemView.findViewById(R.id.ivImg);
        RCImageView ivBg = holder.itemView.findViewById(R.id.iv_bg);
        // A reused view may still hold the target of an earlier item; clearing it stops that load
        // from blurring the old cover into this row.
        Object previousTarget = ivBg.getTag(R.id.iv_bg);
        if (previousTarget instanceof CustomTarget) {
            Glide.with(holder.itemView.getContext()).clear((CustomTarget<?>) previousTarget);
            ivBg.setTag(R.id.iv_bg, null);
        }
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        String coverImg = item.getCarouselImg();
        ImageLoader.loadImage(0, holder.itemView.getContext(), ivCover,
                coverImg, R.drawable.vc_default_image_2_1, R.drawable.vc_default_image_2_1);

        if (item.isNotShowCarouseTitle()) {
            ivBg.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            // Returns before any background load starts, so items with a hidden title never start
            // a blur request.
            return;
        } else {
            ivBg.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(item.getCarouselTitle());
        // Right padding is getRealCount() times SizeUtils.dp2px(8.0F); left, top and bottom keep their
        // layout values.
        tvTitle.setPadding(tvTitle.getPaddingLeft(), tvTitle.getPaddingTop(), getRealCount() * SizeUtils.dp2px(8.0F), tvTitle.getPaddingBottom());

        CustomTarget<Bitmap> bgTarget = Glide.with(holder.itemView.getContext()).asBitmap().load(coverImg).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                blurBitmap(holder.itemView.getContext(), coverImg, resource, ivBg);
            }
        });
        ivBg.setTag(R.id.iv_bg, bgTarget);
    }


    // 截取图片底部区域模糊后作为标题背景
    public void blurBitmap(Context context, String coverImg, Bitmap srcBitmap, ImageView imageView) {
        int width = srcBitmap.getWidth();
        // Keeps the bottom 0.2189 of the height, truncated to an int: a 1000-pixel-high bitmap
        // gives 218 rows, cropped at full width from y = 782 to the bottom.
        int height = (int) (srcBitmap.getHeight() * 0.2189);
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap, 0, srcBitmap.getHeight() - height, width, height);
        // The crop goes through a new Glide request with a BlurTransformation built from coverImg
        // and 0.25f, and is loaded directly into the given view.
        Glide.with(context).load(bitmap).apply(RequestOptions.bitmapTransform(new BlurTransformation(coverImg, 0.25f))).into(imageView);
    }
}
