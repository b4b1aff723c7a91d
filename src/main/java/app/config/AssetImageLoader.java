package app.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows pictures bundled in the app's assets (variant artwork such as footer backgrounds and
 * topic badges), by their file name under assets/.
 */
public class AssetImageLoader {
    private static final String TAG = "AssetImageLoader";

    /**
     * Loads the asset into the image view. A missing asset leaves the view empty.
     */
    public static void load(ImageView imageView, String assetName) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(Uri.parse("file:///android_asset/" + assetName)).into(imageView);
    }

    /**
     * Sets the asset as the view's background. A missing or unreadable asset leaves the
     * background as it is.
     */
    public static void loadBackground(View view, String assetName) {
        if (view == null) {
            return;
        }
        try (InputStream in = view.getContext().getAssets().open(assetName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }
        } catch (IOException e) {
            Log.w(TAG, "no asset " + assetName, e);
        }
    }
}
