/*
 * Blurs a decoded bitmap with ImageUtils.fastBlur at the given scale and a fixed radius. Its disk
 * cache key, equality and hash are all built from the url and scale, so Glide treats two instances
 * as the same transformation only when both match.
 */
package image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs a picture (scaled down by scale first, which also softens it); cached per picture url.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final float RADIUS = 25f;
    private final String url;
    private final float scale;

    public BlurTransformation(String url, float scale) {
        this.url = url;
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Neither outWidth/outHeight nor the pool is read; the result's size follows from
        // toTransform and scale.
        return ImageUtils.fastBlur(toTransform, scale, RADIUS);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same text as hashCode, so the disk key and equality agree; url a.jpg with scale
        // 0.5 gives "blur:a.jpg:0.5".
        messageDigest.update(("blur:" + url + ":" + scale).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf lets a null url compare as the text "null" without throwing.
        return o instanceof BlurTransformation && String.valueOf(url).equals(String.valueOf(((BlurTransformation) o).url))
                && scale == ((BlurTransformation) o).scale;
    }

    @Override
    public int hashCode() {
        return ("blur:" + url + ":" + scale).hashCode();
    }
}
