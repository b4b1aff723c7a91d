/*
 * Binds a short-video article row. The cover is fixed to 16:9. A close button is shown for
 * non-fixed items in channel pattern 107, and its clicks go to the adapter's item listener.
 * Article items get their cover, title, time, source and up to three tags taken from a
 * comma-separated tally. Pattern 111 adds a praise counter with a state icon. Theme colors are
 * applied last on every bind.
 */
package com.dravator.basic.core.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.config.AppFeatureConfig;
import app.config.ArticleIdBinder;
import app.util.DateUtils;

import helper.ImageRatioHelper;

import util.ColorUtils;
import app.common.NumberFormatter;

import app.news.adapter.NewsListAdapter;
import app.news.adapter.BaseChannelAdapter;

public class NewsShortVideoHolder extends AdapterBindingHolder<NewsListAdapter, XYBaseViewHolder, NewsItemBean> {

    ImageView iv;

    public NewsShortVideoHolder(NewsListAdapter adapter) {
        super(adapter);
    }

    /**
     * Tints all three tag views and the top label with the theme color. The label also gets a
     * rounded background built from that color, a copy at 0.06 alpha, and sizes of 0.5dp and 1dp.
     */
    private void setTheme(XYBaseViewHolder holder) {
        int themeColor = AppThemeInstance.getInstance().getThemeColor();
        holder.setTextColor(R.id.tv_news_special1, themeColor);
        holder.setTextColor(R.id.tv_news_special2, themeColor);
        holder.setTextColor(R.id.tv_news_special3, themeColor);
        TextView tvTop = holder.getTextView(R.id.tv_top);
        // The top label may be absent from the layout, so it is styled only when it is found.
        if (tvTop != null) {
            tvTop.setTextColor(themeColor);
            tvTop.setBackground(ColorUtils.createRoundDrawable(SizeUtils.dp2px(0.5f), themeColor, com.blankj.utilcode.util.ColorUtils.setAlphaComponent(themeColor, 0.06f), SizeUtils.dp2px(1f)));
        }
    }

    public void bindTagView(XYBaseViewHolder holder, NewsItemBean data) {
        TextView tvTag1 = (TextView) holder.getView(R.id.tv_news_special1);
        TextView tvTag2 = (TextView) holder.getView(R.id.tv_news_special2);
        TextView tvTag3 = (TextView) holder.getView(R.id.tv_news_special3);
        String tally = data.getTally();
        if (TextUtils.isEmpty(tally)) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            tvTag3.setVisibility(View.GONE);
        } else {
            // split drops trailing empty parts. "a,b,c,d" shows a, b and c; "a,," gives one part
            // and shows only the first tag; ",b" shows an empty first tag and then b.
            String[] strings = tally.split(",");
            if (strings.length > 2) {
                tvTag3.setVisibility(View.VISIBLE);
                tvTag3.setText(strings[2]);
            } else {
                tvTag3.setVisibility(View.GONE);
            }
            if (strings.length > 1) {
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(strings[1]);
            } else {
                tvTag2.setVisibility(View.GONE);
            }
            // A tally made only of commas, such as ",,", splits to zero parts, which is the one
            // case that reaches the else branch.
            if (strings.length > 0) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(strings[0]);
            } else {
                tvTag1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        // Set 16:9 ratio for the news image
        iv = holder.getImageView(R.id.iv_news_pic);
        // The ratio is applied on every bind, before any item-specific content.
        ImageRatioHelper.getInstance().applyRatio(holder.getContext(), iv, "16:9");

        // Show/hide close button based on channel pattern and fixed state
        holder.setVisibility(R.id.iv_news_close,
            getAdapter().channelPattern == 107 && !data.isFixed() ? View.VISIBLE : View.GONE);
        // The listener captures the bind-time position and passes it on with the adapter to the
        // item click listener, if one is set.
        holder.getView(R.id.iv_news_close).setOnClickListener(view -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseChannelAdapter) getAdapter(), view, position);
            }
        });

        // Non-article items keep whatever their recycled views showed for these fields.
        if (data.isArticle()) {
            TextView tvTitle = holder.getTextView(R.id.tv_news_title);
            holder.handleNewsTitleLines(tvTitle);
            NewsArticleBean news = data.getArticleBean();
            holder.setRadius(AppFeatureConfig.getTabColumnCount());
            holder.setImgView(R.id.iv_news_pic, news.getMCoverImg_s());
            // The short title is preferred, and the full title is used only when it is empty.
            holder.setText(R.id.tv_news_title, TextUtils.isEmpty(news.getShorttitle()) ? news.getTitle() : news.getShorttitle());
            ArticleIdBinder.bind(tvTitle, news.getId());
            holder.setText(R.id.tv_news_time, DateUtils.formatDateTime(news.getPublishTime(), false, false));
            holder.setText(R.id.tv_news_source, news.getSourceName());
            bindTagView(holder, data);
        }

        // Show/hide praise count based on channel pattern
        if (getAdapter().channelPattern == 111) {
            TextView tvPraiseCount = holder.getTextView(R.id.tv_praise_count);
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText(NumberFormatter.formatCount(data.getMediaDetailPraiseCount()));
            Drawable rightAction = null;
            if (data.mediaNewsIsPraise()) {
                rightAction = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_praise);
            } else {
                rightAction = ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_un_praise);
            }
            // setCompoundDrawables needs explicit bounds
            rightAction.setBounds(0, 0, rightAction.getMinimumWidth(), rightAction.getMinimumHeight());
            // The icon goes on the left of the count; without the bounds set above it would not be
            // drawn.
            tvPraiseCount.setCompoundDrawables(rightAction, null, null, null);

        } else {
            holder.setVisibility(R.id.tv_praise_count, View.GONE);
        }

        // Theming runs for every item, including non-articles and rows whose tag views are hidden.
        setTheme(holder);
    }
}
