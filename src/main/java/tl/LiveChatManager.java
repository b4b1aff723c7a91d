package tl;

import android.util.Log;

/**
 * The live interaction (chat) of a live channel page: which live source is on screen and in which
 * style. The member names are the ones the home fragment calls.
 */
public class LiveChatManager {
    private static final String TAG = "LiveChatManager";
    private static volatile LiveChatManager instance;

    private String activeSource;
    private boolean defaultStyle;

    /**
     * The manager.
     */
    public static LiveChatManager getInstance() {
        if (instance == null) {
            synchronized (LiveChatManager.class) {
                if (instance == null) {
                    instance = new LiveChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * The live page of sourceType came on screen; defaultStyle is its page style.
     */
    public synchronized void onLivePageShown(String sourceType, boolean defaultStyle) {
        activeSource = sourceType;
        this.defaultStyle = defaultStyle;
        Log.d(TAG, "resume " + sourceType + " defaultStyle=" + defaultStyle);
    }

    /**
     * The live page of sourceType left the screen; another source stays as it is.
     */
    public synchronized void onLivePageHidden(String sourceType) {
        if (sourceType != null && sourceType.equals(activeSource)) {
            activeSource = null;
            Log.d(TAG, "pause " + sourceType);
        }
    }
}
