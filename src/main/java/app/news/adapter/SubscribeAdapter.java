/*
 * Shows subscribable media accounts as cards with a logo, name, description, verified badge and
 * follow button, in one of two layouts chosen by style. Taps on a card or on its follow button are
 * forwarded to a SubscribeListener set from outside. Follow taps are throttled, and the view from
 * the last accepted tap is kept. updateItems either replaces or appends to the list and then
 * refreshes everything. style should be set before views are created, because it picks the
 * inflated layout as well as the bind-time visibilities.
 */
package app.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;

import java.util.List;

import account.AccountManager;
import app.config.AppVariant;
import app.util.ClickUtils;
import util.AppVersionUtils;
import image.ImageLoader;
import app.common.NumberFormatter;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.SubscribeViewHolder> {

    public final Context context;
    public SubscribeListener listener;
    public List<NewsItemBean> items;
    /**
     * A value of 1 selects the compact layout and hides the follow button and description; any
     * other value uses the full card.
     */
    public int style;
    /**
     * Holds the view from the most recent follow tap that passed the fast-click check.
     */
    public View lastFollowView;

    public SubscribeAdapter(Context context, List<NewsItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * When refreshOrLoadMore is true, the passed list becomes the adapter's list. When it is
     * false, the new entries are appended to the current list, which is changed in place. Either
     * way the whole list is redrawn.
     */
    public void updateItems(boolean refreshOrLoadMore, List<NewsItemBean> items) {
        if (refreshOrLoadMore) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<NewsItemBean> getItems() {
        return items;
    }

    public SubscribeListener getListener() {
        return listener;
    }

    public final void handleContentClick(SubscribeBean subscribeBean, View view) {
        if (listener != null) {
            listener.onContentClick(subscribeBean);
        }
    }

    public final void handleFollowClick(SubscribeBean subscribeBean, View view) {
        // Rapid repeat taps return here, before lastFollowView is updated or the listener is
        // called.
        if (ClickUtils.isFastClick()) return;
        lastFollowView = view;
        if (listener != null) {
            listener.onFollowClick(subscribeBean, view);
        }
    }

    @Override
    public void onBindViewHolder(SubscribeViewHolder holder, int position) {
        // Every item must carry a subscribe bean, which is read from the news item at this
        // position.
        SubscribeBean subscribeBean = items.get(position).getSubscribeBean();
        holder.rootView.setOnClickListener(view -> handleContentClick(subscribeBean, view));
        holder.followButton.setOnClickListener(view -> handleFollowClick(subscribeBean, view));
        holder.followButton.setFollowed(subscribeBean.getIsSubscribe() == 1);

        // This is true when the account is the current user's own. The follow button then becomes
        // INVISIBLE, keeping its space, unless style 1 has already removed it with GONE.
        boolean isLogin = AccountManager.getInstance().isOwnAccount(subscribeBean.getId());
        if (style == 1) {
            holder.followButton.setVisibility(View.GONE);
        } else if (isLogin) {
            holder.followButton.setVisibility(View.INVISIBLE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(subscribeBean.getName());

        // An empty description falls back to the account name, so the line is not blank as long as
        // a name is set.
        String desc = TextUtils.isEmpty(subscribeBean.getDescription()) ? subscribeBean.getName() : subscribeBean.getDescription();
        holder.descView.setText(NumberFormatter.formatText(desc));
        holder.descView.setVisibility(style == 1 ? View.GONE : View.VISIBLE);
        holder.verifiedIcon.setVisibility(subscribeBean.getIsVipAuthentication() == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(3, context, holder.logoView, subscribeBean.getLogo(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams();
        // List style 2 drops the bottom margin, and other styles use the card's vertical margin
        // dimension. The margin is set on every bind, so recycled cards follow the current theme.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        // The width is forced to 96 dp only for this variant; otherwise the layout's width is left
        // as it is.
        if (AppVariant.isFixedMediaCardWidth()) {
            layoutParams.width = (int) AppVersionUtils.dp2px(96.0F);
        }
        holder.rootView.setLayoutParams(layoutParams);
    }

    @Override
    public SubscribeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // style is read only at creation time here, so changing it later does not re-inflate
        // holders that already exist.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(style == 1 ? R.layout.item_news_style_card_media_type_one : R.layout.item_news_style_card_media, viewGroup, false);
        view.setBackgroundResource(R.drawable.shape_horizontal_video_bg);
        return new SubscribeViewHolder(view);
    }

    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }

    public void setStyle(int style) {
        this.style = style;
    }


    public static class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView logoView;
        public ImageView verifiedIcon;
        public TextView nameView;
        public TextView descView;
        public FollowButton followButton;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            logoView = itemView.findViewById(R.id.img_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            followButton = itemView.findViewById(R.id.follow_btn);
            descView = itemView.findViewById(R.id.tv_desc);
            verifiedIcon = itemView.findViewById(R.id.iv_v);
        }
    }

    public interface SubscribeListener {
        void onContentClick(SubscribeBean subscribeBean);

        void onFollowClick(SubscribeBean subscribeBean, View view);
    }
}
