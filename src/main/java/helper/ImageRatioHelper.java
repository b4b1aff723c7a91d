package helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sg.AppContextProvider;

/**
 * Sizes views to a "w:h" ratio and picks the default picture drawn for that ratio
 * (vc_default_image_16_9, ..._1_1, ...).
 */
public class ImageRatioHelper {

    private static final ImageRatioHelper INSTANCE = new ImageRatioHelper();
    private static final String DEFAULT_RATIO = "16:9";

    public static ImageRatioHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Gives view the width of one of columns equal columns across the screen, less margin dp of
     * horizontal space in all, and the height that ratio asks for.
     */
    public void resizeView(Context context, View view, int columns, String ratio, float margin) {
        if (context == null || view == null) {
            return;
        }
        float[] wh = parse(ratio);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int marginPx = Math.round(margin * context.getResources().getDisplayMetrics().density);
        int width = (screenWidth - marginPx) / Math.max(1, columns);
        int height = Math.round(width * wh[1] / wh[0]);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public void resizeView(Context context, View view, int columns, String ratio, int margin) {
        resizeView(context, view, columns, ratio, (float) margin);
    }

    /** Keeps the view's width and sets its height to the ratio, once the width is known. */
    public void applyRatio(Context context, final ImageView imageView, String ratio) {
        if (imageView == null) {
            return;
        }
        final float[] wh = parse(ratio);
        if (imageView.getWidth() > 0) {
            setHeight(imageView, wh);
        } else {
            imageView.post(() -> setHeight(imageView, wh));
        }
    }

    /**
     * The default picture for a ratio: the drawable vc_default_image_W_H, else the 16:9 one; 0 when
     * the app has neither.
     */
    public int getPlaceholder(String ratio) {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return 0;
        }
        float[] wh = parse(ratio);
        int id = drawable(context, "vc_default_image_" + Math.round(wh[0]) + "_" + Math.round(wh[1]));
        return id != 0 ? id : drawable(context, "vc_default_image_16_9");
    }

    private static void setHeight(ImageView imageView, float[] wh) {
        int width = imageView.getWidth();
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int height = Math.round(width * wh[1] / wh[0]);
        if (params != null && params.height != height) {
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    private static int drawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** {w, h} of "w:h"; 16:9 for empty or malformed text. */
    private static float[] parse(String ratio) {
        String text = TextUtils.isEmpty(ratio) ? DEFAULT_RATIO : ratio;
        String[] parts = text.split(":");
        if (parts.length == 2) {
            try {
                float w = Float.parseFloat(parts[0].trim());
                float h = Float.parseFloat(parts[1].trim());
                if (w > 0 && h > 0) {
                    return new float[]{w, h};
                }
            } catch (NumberFormatException ignored) {
                // falls back to 16:9
            }
        }
        return new float[]{16f, 9f};
    }
}
