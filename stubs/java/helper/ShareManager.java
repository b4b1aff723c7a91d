package helper;

// Stand-in for the share SDK, which can't run here: no share panel or target app opens, and each
// share ends through the listener's cancel (panel) or error (single target) path.

import android.app.Activity;
import android.util.Log;

import com.dravator.basic.dao.model.others.ShareInfo;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a ShareInfo through the share panel or to one target, and tells the listener set last how
 * it went.
 */
public class ShareManager {
    private static final String TAG = "ShareManager";
    private static volatile ShareManager instance;

    private UMShareListener shareListener;

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /** The listener of the next shares. */
    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Opens the share panel (with the poster option when withPoster). No panel can open here, so
     * the share ends as cancelled, with no target chosen.
     */
    public void share(Activity activity, ShareInfo shareInfo, boolean withPoster) {
        Log.d(TAG, "share panel unavailable");
        if (shareListener != null) {
            shareListener.onCancel(null);
        }
    }

    /**
     * Shares to one target. No target app can open here, so the share starts and ends in an error.
     */
    public void shareSingle(Activity activity, ShareInfo shareInfo, SHARE_MEDIA media) {
        if (shareListener != null) {
            shareListener.onStart(media);
            shareListener.onError(media, new UnsupportedOperationException("share to " + media + " is not available"));
        }
    }
}
