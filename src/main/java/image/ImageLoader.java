/*
 * Loads images into ImageViews through Glide. Each load path first calls canLoad, which drops the
 * request when the context or view is null or the activity is destroyed or finishing. The type
 * argument chooses the transform through options(). The radius variants convert dp to pixels with
 * dp() and add RoundedCorners, usually after CenterCrop. Builder gathers placeholder, radius and
 * model and sends one request from into(). isOnlyFromCache reads the WIFI_SWITCH preference and
 * the active network, and none of the load methods here consult it.
 */
package image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.dravator.basic.common.base.BaseApplication;

import utils.PrefUtils;

/**
 * Loads pictures into ImageViews with Glide. The first argument of the load methods is the image
 * type: {@link #TYPE_CROP} (centre crop), {@link #TYPE_PLAIN} (as the view's scaleType says),
 * {@link #TYPE_ROUND} (centre crop with 4dp corners when the theme asks for round images),
 * {@link #TYPE_CIRCLE} (avatars); other values load as TYPE_CROP.
 */
public class ImageLoader {

    public static final int TYPE_CROP = 0;
    public static final int TYPE_PLAIN = 1;
    public static final int TYPE_ROUND = 2;
    public static final int TYPE_CIRCLE = 3;

    /**
     * Used only by options() for TYPE_ROUND when the app reports isRoundImg; at density 2.0 it
     * becomes 8 px.
     */
    private static final float ROUND_RADIUS_DP = 4f;

    public static void load(int type, Context context, ImageView imageView, String url) {
        loadImage(type, context, imageView, url, 0, 0);
    }

    public static void loadImage(int type, Context context, ImageView imageView, String url,
                                 int placeholder, int error) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Placeholder and error are added to the type's options; 0 is passed through as given.
        RequestOptions options = options(type, context).placeholder(placeholder).error(error);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Loads with corners of radius dp (none for 0) on top of the type's crop. */
    public static void loadImage(int type, Context context, ImageView imageView, String url, float radius) {
        // Converted before branching, so a radius that rounds to 0 px falls back to a plain typed
        // load: 0.2dp at density 2 gives round(0.4) = 0.
        int px = dp(context, radius);
        // A circle ignores the radius.
        if (px <= 0 || type == TYPE_CIRCLE) {
            loadImage(type, context, imageView, url, 0, 0);
            return;
        }
        // Passes through loadRoundedImage, where TYPE_ROUND gets this radius whatever the theme
        // says.
        if (type != TYPE_PLAIN) {
            loadRoundedImage(type, context, imageView, url, radius, null, 0, 0);
            return;
        }
        if (!canLoad(context, imageView)) {
            return;
        }
        // TYPE_PLAIN keeps the view's own scaling: only RoundedCorners, with no CenterCrop,
        // placeholder or error.
        Glide.with(context).load(url).apply(new RequestOptions().transform(new RoundedCorners(px))).into(imageView);
    }

    public static void loadWithPlaceholder(int type, Context context, ImageView imageView, String url, int placeholder) {
        // The same resource is shown while loading and on failure.
        loadImage(type, context, imageView, url, placeholder, placeholder);
    }

    /**
     * type is ignored here; the result is always circle-cropped, with no placeholder.
     */
    public static void loadAvatar(int type, Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().transform(new CircleCrop())).into(imageView);
    }

    /** Corners of radius dp (always, whatever the theme). */
    public static void loadRoundImage(int type, Context context, ImageView imageView, String url, int radius) {
        // The int radius is widened to float; isRoundImg is never checked on this path.
        loadRoundedImage(type, context, imageView, url, radius, null, 0, 0);
    }

    /**
     * Centre crop with corners of radius dp; listener (may be null) hears how the load ended.
     */
    public static void loadRoundedImage(int type, Context context, ImageView imageView, String url, float radius,
                                        @Nullable RequestListener<Drawable> listener, int placeholder, int error) {
        if (!canLoad(context, imageView)) {
            return;
        }
        int px = dp(context, radius);
        // Circle wins first, then rounded when px > 0, else a plain centre crop; TYPE_PLAIN with
        // radius 6 still gets CenterCrop here.
        RequestOptions options = type == TYPE_CIRCLE ? new RequestOptions().transform(new CircleCrop())
                : px > 0 ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px))
                : new RequestOptions().transform(new CenterCrop());
        options = options.placeholder(placeholder).error(error);
        Glide.with(context).load(url).apply(options).listener(listener).into(imageView);
    }

    /**
     * A cover picture darkened by a black mask of the given alpha (0 to 1) so that text on it stays
     * readable.
     */
    public static void loadCover(Context context, ImageView imageView, float maskAlpha, String url, int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Clamped to 0..1: 1.5 becomes 1 (alpha 255) and 0.4 becomes round(102) = 102.
        float alpha = Math.max(0f, Math.min(1f, maskAlpha));
        if (alpha > 0f) {
            // SRC_ATOP paints the black only over the image's own pixels. The filter is set before
            // the load, so it also covers the placeholder.
            imageView.setColorFilter(Color.argb(Math.round(alpha * 255), 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Removes a mask that an earlier call left on the same view.
            imageView.clearColorFilter();
        }
        loadImage(TYPE_CROP, context, imageView, url, placeholder, placeholder);
    }

    /**
     * Shows a drawable/mipmap resource; an animated one (GIF) plays loopCount times, -1 for ever.
     */
    public static void showResource(Context context, ImageView imageView, int resId, final int loopCount) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // Returning false leaves Glide to update the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Only a GifDrawable has a loop count. Any negative value becomes LOOP_FOREVER;
                // other values pass through unchanged.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(loopCount < 0 ? GifDrawable.LOOP_FOREVER : loopCount);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * True when pictures may only come from the cache: the user chose "pictures on Wi-Fi only"
     * (WIFI_SWITCH) and the device is not on Wi-Fi now.
     */
    public static boolean isOnlyFromCache(Context context) {
        // With no context or with the switch off, network loads stay allowed.
        if (context == null || !PrefUtils.getBoolean(context, "WIFI_SWITCH")) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // A null caps counts as not on Wi-Fi, so the answer is cache only.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Starts a chained load: with(ctx).placeholder(res).load(url).into(view). */
    public static Builder with(Context context) {
        // Each call gives a fresh Builder, so no chained state is shared.
        return new Builder(context);
    }

    /** The chained form of a plain load. */
    public static class Builder {
        private final Context context;
        /**
         * A value of 0 means no placeholder and no rounding; radius is in dp and model is anything
         * Glide accepts.
         */
        private int placeholder;
        private int radius;
        private Object model;

        Builder(Context context) {
            this.context = context;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        /** Centre crop with corners of radius dp. */
        public Builder radius(int dp) {
            radius = dp;
            return this;
        }

        public Builder load(Object model) {
            this.model = model;
            return this;
        }

        /**
         * Reads the fields at call time, so the setters must run before into.
         */
        public void into(ImageView imageView) {
            if (!canLoad(context, imageView)) {
                return;
            }
            RequestBuilder<Drawable> request = Glide.with(context).load(model);
            // The placeholder doubles as the error image.
            RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
            // With radius 0 no transform is added, and the view's scaleType decides the fit.
            if (radius > 0) {
                options = options.transform(new CenterCrop(), new RoundedCorners(dp(context, radius)));
            }
            request.apply(options).into(imageView);
        }
    }

    private static RequestOptions options(int type, Context context) {
        switch (type) {
            case TYPE_PLAIN:
                return new RequestOptions();
            case TYPE_ROUND:
                // The theme flag is read on every call, so a change applies to the next load.
                BaseApplication app = BaseApplication.instance();
                if (app != null && app.isRoundImg()) {
                    return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp(context, ROUND_RADIUS_DP)));
                }
                return new RequestOptions().transform(new CenterCrop());
            case TYPE_CIRCLE:
                return new RequestOptions().transform(new CircleCrop());
            // Any unknown type, such as 7, loads as TYPE_CROP.
            default:
                return new RequestOptions().transform(new CenterCrop());
        }
    }

    /** Glide refuses loads for a destroyed activity; such loads are dropped. */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Non-activity contexts, such as the application, always pass.
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    private static int dp(Context context, float dp) {
        // A null context falls back to the system display density.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Rounds to the nearest pixel: 4dp at density 2.75 gives 11 px.
        return Math.round(dp * res.getDisplayMetrics().density);
    }
}
