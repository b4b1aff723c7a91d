package com.dravator.basic.core.holder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;

import image.ImageLoader;

/**
 * The row holder of the app's lists: looks views up by id and loads pictures into them. Pictures
 * get corners of {@link #setRadius(int)} dp (none by default).
 */
public class XYBaseViewHolder extends BaseViewHolder {

    public Context mContext;
    private int radius;
    private final SparseArray<CustomTarget<Bitmap>> blurTargets = new SparseArray<>();

    public XYBaseViewHolder(View view) {
        super(view);
        mContext = view.getContext();
    }

    public Context getContext() {
        return mContext;
    }

    /** The activity the row is shown in, or null. */
    public Activity getActivity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The view with this id inside the row, or null. */
    public <T extends View> T findViewById(int viewId) {
        return getViewOrNull(viewId);
    }

    public TextView getTextView(int viewId) {
        return getViewOrNull(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getViewOrNull(viewId);
    }

    public XYBaseViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** Corner radius (dp) of the pictures this holder loads from now on. */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** Title lines of a news row: two at most, cut with an ellipsis. */
    public void handleNewsTitleLines(TextView textView) {
        if (textView != null) {
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public XYBaseViewHolder setImgView(int viewId, String url) {
        return setImgView(viewId, url, R.drawable.vc_default_image_16_9);
    }

    public XYBaseViewHolder setImgView(int viewId, String url, int placeholder) {
        return setImgView(viewId, url, placeholder, placeholder);
    }

    public XYBaseViewHolder setImgView(int viewId, String url, int placeholder, int error) {
        ImageLoader.loadRoundedImage(ImageLoader.TYPE_CROP, mContext, getView(viewId), url, radius, null, placeholder, error);
        return this;
    }

    /** A vertical (9:16) video cover. */
    public XYBaseViewHolder setImgViewForVerticalVideo(int viewId, String url) {
        return setImgView(viewId, url, R.drawable.vc_default_image_9_16);
    }

    public XYBaseViewHolder setImgViewResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    /** Shows the picture and puts a blurred copy of it behind, as the view's background. */
    public XYBaseViewHolder setImgBlur(int viewId, String url) {
        setImgView(viewId, url);
        blurInto(getView(viewId), url, R.drawable.vc_default_image_16_9);
        return this;
    }

    /** Only the blurred copy of the picture, as the view's background (placeholder until then). */
    public XYBaseViewHolder setImgBlurOnly(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        view.setBackgroundResource(placeholder);
        blurInto(view, url, placeholder);
        return this;
    }

    private void blurInto(ImageView view, String url, int placeholder) {
        CustomTarget<Bitmap> previous = blurTargets.get(view.getId());
        if (previous != null) {
            blurTargets.remove(view.getId());
            Glide.with(mContext).clear(previous);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    view.setBackground(new BitmapDrawable(view.getResources(), ImageUtils.fastBlur(resource, 0.5f, 25f)));
                } catch (RuntimeException e) {
                    view.setBackgroundResource(placeholder);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
            }
        };
        blurTargets.put(view.getId(), target);
        Glide.with(mContext).asBitmap().load(url).into(target);
    }
}
