/*
 * Binds live-stream entries to list items that show an avatar and a short name. Entries with live
 * state 2 get a highlighted ring background and a visible state badge. The name prefers the
 * streamer's user name over the item title and is cut to three characters plus an ellipsis.
 */
package app.main;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import image.ImageLoader;

public class LiveShopAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {
    public LiveShopAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_exploration_shop, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveNewBean item) {
        RCImageView imageView = helper.getView(R.id.iv_pic);
        // A null icon is passed to the loader as an empty string.
        String icon = item.getLiveIcon() == null ? "" : item.getLiveIcon();
        ImageLoader.loadImage(1, this.getContext(), imageView, icon, R.drawable.ic_anchor_avatar,
                R.drawable.ic_anchor_avatar);
        imageView.setBackground(item.getLiveState() == 2 ?
                ContextCompat.getDrawable(this.getContext(), R.drawable.shape_live_head_bg) : null);
        // The badge image is set on every bind and only its visibility changes, so a recycled view
        // never keeps the badge state of its previous item.
        ImageLoader.showResource(this.getContext(), helper.getView(R.id.iv_state), R.drawable.ic_live_exploration, -1);
        helper.setVisible(R.id.iv_state, item.getLiveState() == 2);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A null user name falls back to the title. Example: "ABCDE" becomes "ABC…"; names of
        // three or fewer characters, and empty ones, are shown unchanged.
        String name = item.getLiveUserName() == null ? item.getTitle() : item.getLiveUserName();
        //最多显示三个字
        if (!TextUtils.isEmpty(name) && name.length() > 3) {
            name = name.substring(0, 3) + "…";
        }
        tvTitle.setText(name);
    }
}
