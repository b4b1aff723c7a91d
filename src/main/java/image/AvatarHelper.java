package image;

import android.widget.ImageView;

/** The avatar shown when there is no user picture. */
public final class AvatarHelper {

    private AvatarHelper() {
    }

    public static void setDefault(ImageView avatar, int defaultRes) {
        avatar.setImageResource(defaultRes);
    }
}
