package app.news;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds the video row in view of a list and starts its player: between two data positions, the
 * first row whose player (view id playerId) shows at least half its height in the list. A player
 * it starts posts its play tag, so the list's rows know which video plays.
 */
public class ScrollCalculatorHelper {

    private final RecyclerView recyclerView;
    private final int playerId;

    public ScrollCalculatorHelper(RecyclerView recyclerView, int playerId) {
        this.recyclerView = recyclerView;
        this.playerId = playerId;
    }

    public void startPlay(int first, int last) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        if (layoutManager == null || adapter == null) {
            return;
        }
        for (int position = Math.max(first, 0); position <= last; position++) {
            View row = layoutManager.findViewByPosition(position + adapter.getHeaderLayoutCount());
            StandardGSYVideoPlayer player = row == null ? null : row.findViewById(playerId);
            if (player != null && isHalfInView(player)) {
                if (!player.isInPlayingState()) {
                    player.startPlayLogic();
                    EventBus.getDefault().post(player.getPlayTag());
                }
                return;
            }
        }
    }

    private boolean isHalfInView(View player) {
        Rect rect = new Rect(0, 0, player.getWidth(), player.getHeight());
        recyclerView.offsetDescendantRectToMyCoords(player, rect);
        int shown = Math.min(rect.bottom, recyclerView.getHeight()) - Math.max(rect.top, 0);
        return player.getHeight() > 0 && shown * 2 >= player.getHeight();
    }
}
