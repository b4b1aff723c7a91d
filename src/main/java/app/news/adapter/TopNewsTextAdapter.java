/*
 * Binds headline news into a text row with a title, a publish time and a small indicator icon.
 * Each optional view is found with getViewOrNull, so layouts that lack the time or icon still
 * bind. Text size, color and icon look come from the AppVariant style checks, and the monochrome
 * style, applied last, overrides them. Integer payloads pause or resume a Marquee3TextView title
 * on partial rebinds.
 */
package app.news.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee3TextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import app.config.AppVariant;
import app.util.DateUtils;
import util.AppVersionUtils;

import java.util.List;

/**
 * @Description: 头条新闻使用的广播 adapter
 */

public class TopNewsTextAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolderKt> {
    /**
     * Only the monochrome branch reads it: a non-white ColorDrawable switches the row to white;
     * null, as the short constructor passes, keeps the default colors.
     */
    public final Drawable backgroundDrawable;

    public TopNewsTextAdapter(int layoutResId, @Nullable List<NewsItemBean> data) {
        this(layoutResId, null, data);
    }

    public TopNewsTextAdapter(int layoutResId, @Nullable Drawable backgroundDrawable, @Nullable List<NewsItemBean> data) {
        super(layoutResId, data);
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public void convert(BaseViewHolderKt helper, NewsItemBean item) {
        TextView newTV = (TextView) helper.getViewOrNull(R.id.tv_top_new);
        if (newTV != null) {
            // The title is parsed as HTML, so markup in it is rendered, not shown as text.
            newTV.setText(Html.fromHtml(item.getTitle()));
            // These checks are not exclusive, and a later match overrides an earlier one; large
            // plus black style, for example, ends at 16sp black.
            if (AppVariant.isLargeTitleStyle()) {
                newTV.setTextSize(18);
            }
            if (AppVariant.isMediumTitleStyle() || AppVariant.isGreenStyle()) {
                newTV.setTextSize(16);
            }
            if (AppVariant.isBlackTitleStyle()) {
                newTV.setTextSize(16);
                newTV.setTextColor(Color.BLACK);
            }
            if (AppVariant.isWhiteTitleStyle()) {
                newTV.setTextSize(16);
                newTV.setTextColor(Color.WHITE);
            }
        }
        TextView timeTV = (TextView) helper.getViewOrNull(R.id.tv_news_time);
        if (timeTV != null) {
            timeTV.setText(DateUtils.formatNewsTime(item.getPublishTime()));
        }
        ImageView ivTopNews = (ImageView) helper.getViewOrNull(R.id.ivTopNews);
        if (ivTopNews != null) {
            // Unlike the text checks, only the first matching style changes the icon, in this
            // order of precedence.
            if (AppVariant.isTintedIndicatorStyle() || AppVariant.isBlackTitleStyle()) {
                ivTopNews.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
            } else if (AppVariant.isGreenStyle()) {
                ivTopNews.setImageResource(R.drawable.shape_circular_green);
            } else if (AppVariant.isLargeTitleStyle()) {
                ivTopNews.setImageResource(R.drawable.shape_circular_theme_blue);
            } else if (AppVariant.isWhiteTitleStyle()) {
                ivTopNews.setImageResource(R.drawable.shape_circular_white_corner1);
            } else if (AppVariant.isIndicatorHidden()) {
                ivTopNews.setVisibility(View.GONE);
            } else {
                // Default look: a GradientDrawable icon gets a 2dp stroke in the theme color;
                // other drawable types are left unchanged.
                Drawable drawable = ivTopNews.getDrawable();
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setStroke(com.blankj.utilcode.util.SizeUtils.dp2px(2.0F), AppThemeInstance.getInstance().getThemeColor());
                }
            }
        }
        // Needs both views, and runs after the style rules so its 4dp white dot and colors replace
        // theirs.
        if (AppVariant.isMonochromeStyle() && ivTopNews != null && newTV != null) {
            ViewGroup.LayoutParams layoutParams = ivTopNews.getLayoutParams();
            layoutParams.height = (int) AppVersionUtils.dp2px(getContext(), 4);
            layoutParams.width = (int) AppVersionUtils.dp2px(getContext(), 4);
            ivTopNews.setImageResource(R.drawable.shape_circular_white);
            if (backgroundDrawable != null && backgroundDrawable instanceof ColorDrawable && ((ColorDrawable) backgroundDrawable).getColor() != Color.WHITE) {
                newTV.setTextColor(Color.WHITE);
                ivTopNews.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                newTV.setTextColor(ContextCompat.getColor(getContext(), R.color.day_black_night_white));
                ivTopNews.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
            }
        }

    }

    @Override
    public void convert(BaseViewHolderKt helper, NewsItemBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    // The title view must be a Marquee3TextView for payload rebinds, even though
                    // the full bind only treats it as a TextView.
                    Marquee3TextView newTV = helper.getView(R.id.tv_top_new);
                    if (((Integer) payload) == NewsListAdapter.PAYLOAD_COLLECT) {
                        newTV.pauseMarquee();
                    } else if (((Integer) payload) == NewsListAdapter.PAYLOAD_SUBSCRIBE){
                        newTV.resumeMarquee();
                    }
                }
            }
        }
    }
}
