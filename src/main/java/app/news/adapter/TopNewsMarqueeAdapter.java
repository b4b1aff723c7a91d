/*
 * Binds headline news into a scrolling marquee row. The row's text color and indicator tint come
 * from the night theme, the app variant and the header background. Each bind sets the title,
 * starts scrolling, opens the article on tap and forwards scroll events to an outer listener.
 * Partial rebinds with integer payloads pause or resume the scroll without rebinding the row.
 */
package app.news.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.Marquee2TextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import app.config.AppFeatureConfig;
import app.config.AppVariant;
import app.util.NavigationHelper;
import util.AppVersionUtils;
import util.DensityUtil;

import java.util.List;

public class TopNewsMarqueeAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolderKt> {
    /**
     * When this is a non-white ColorDrawable, the row is assumed to sit on a colored band and is
     * drawn in white.
     */
    public final Drawable backgroundDrawable;
    /**
     * Read once in the constructor: compact variant plus night theme. A later theme change does
     * not update it unless it is set again.
     */
    public boolean darkTheme;
    /**
     * Outer listener for scroll events; it may be set or replaced after rows are bound, because
     * each callback reads this field when it fires.
     */
    public Marquee2TextView.OnMarqueeListener marqueeListener;

    public TopNewsMarqueeAdapter(int layoutResId, @Nullable Drawable backgroundDrawable, @Nullable List<NewsItemBean> data) {
        super(layoutResId, data);
        this.backgroundDrawable = backgroundDrawable;
        this.darkTheme = AppVariant.isCompactStyle() && AppThemeInstance.getInstance().isNightTheme();
    }

    @Override
    public void convert(BaseViewHolderKt helper, NewsItemBean item) {
        Marquee2TextView newTV =  (Marquee2TextView)helper.getViewOrNull(R.id.tv_top_new);
        ImageView ivTopNews =  (ImageView)helper.getViewOrNull(R.id.ivTopNews);

        // Example: day theme with a red ColorDrawable background gives white text and a white
        // icon; a white, non-color or null background gives the day/night text color and a
        // theme-colored icon.
        if (!darkTheme && backgroundDrawable != null && backgroundDrawable instanceof ColorDrawable && ((ColorDrawable) backgroundDrawable).getColor() != Color.WHITE) {
            newTV.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            ivTopNews.setColorFilter(ContextCompat.getColor(getContext(),R.color.white));
        } else {
            newTV.setTextColor(ContextCompat.getColor(getContext(),R.color.day_black_night_white));
            ivTopNews.setColorFilter(AppThemeInstance.getInstance().getThemeColor());
        }
        // Night compact mode overrides the choice above and always uses white.
        if (darkTheme) {
            newTV.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            ivTopNews.setColorFilter(ContextCompat.getColor(getContext(),R.color.white));
        }
        // Applied last so a hidden indicator always forces white text, whatever the theme.
        if (AppVariant.isIndicatorHidden()) {
            ivTopNews.setVisibility(View.GONE);
            newTV.setTextColor(Color.WHITE);
        }
        if (AppVariant.isCompactStyle()) {
            ViewGroup.LayoutParams layoutParams = ivTopNews.getLayoutParams();
            layoutParams.height = (int) AppVersionUtils.dp2px(4);
            layoutParams.width = (int) AppVersionUtils.dp2px(4);
            ivTopNews.setLayoutParams(layoutParams);
        }

        // A float passed to setTextSize is read as sp, so this is 14sp in compact style and 16sp
        // otherwise.
        float tvSize = AppVariant.isCompactStyle() ? 14 : 16;
        if (AppFeatureConfig.isFontSizeCompatibleWithTablets()) {
            tvSize = DensityUtil.getDimension(getContext(), AppVariant.isCompactStyle() ? R.dimen.sp_14 : R.dimen.sp_16);
        }
        newTV.setTextSize(tvSize);

        newTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openNews(getContext(), item);
            }
        });
        newTV.setOnMarqueeListener(new Marquee2TextView.OnMarqueeListener() {
            @Override
            public void onScrollSkipped() {
                if (marqueeListener != null) {
                    marqueeListener.onScrollSkipped();
                }
            }

            @Override
            public void onScrollFinished() {
                if (marqueeListener != null) {
                    marqueeListener.onScrollFinished();
                }
            }
        });
        // The title is set before startScroll so the marquee measures the new text rather than the
        // previous row's.
        newTV.setText(item.getTitle());
        newTV.startScroll();
    }

    /**
     * Payload bind: the NewsListAdapter collect and subscribe constants are reused here as pause
     * and resume signals for the marquee; other payloads are ignored.
     */
    @Override
    public void convert(BaseViewHolderKt helper, NewsItemBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    Marquee2TextView newTV = helper.getView(R.id.tv_top_new);
                    if (((Integer) payload) == NewsListAdapter.PAYLOAD_COLLECT) {
                        newTV.pauseMarquee();
                    } else if (((Integer) payload) == NewsListAdapter.PAYLOAD_SUBSCRIBE){
                        newTV.resumeMarquee();
                    }
                }
            }
        }
    }

    public void setMarqueeListener(Marquee2TextView.OnMarqueeListener marqueeListener) {
        this.marqueeListener = marqueeListener;
    }
}
