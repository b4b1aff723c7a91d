/*
 * Draws a topic's news as a vertical timeline. Each row has a time, a title, a dot and connector
 * lines above and below it. The colors are picked once in the constructor from the style variant.
 * The row's position decides which connector lines show, so the line starts at the first item and
 * ends at the last.
 */
package app.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import app.config.AppVariant;
import app.util.DateUtils;

public class TopicTimelineAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    /**
     * accentColor tints the dot and both connector lines; monochrome style uses fixed gray shades,
     * and other styles use the theme color for both fields.
     */
    public int accentColor, dimColor;

    public TopicTimelineAdapter(Context context) {
        super(AppVariant.isCompactStyle() ? R.layout.news_item_topic_timeline_yw : R.layout.news_item_topic_timeline);
        if (AppVariant.isMonochromeStyle()) {
            accentColor = ContextCompat.getColor(context, R.color.black_p20);
            dimColor = ContextCompat.getColor(context, R.color.black_p50);
        } else {
            accentColor = AppThemeInstance.getInstance().getThemeColor();
            dimColor = accentColor;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_time, DateUtils.formatTimelineTime(item.getPublishTime(), true));
        holder.setText(R.id.tv_title, item.getTitle());
        ImageView ovalIv = holder.getView(R.id.v_oval);
        View dividerTopV = holder.getView(R.id.v_divider_top);
        View dividerBottomV = holder.getView(R.id.v_divider_bottom);
        ovalIv.setColorFilter(accentColor);
        dividerTopV.setBackgroundColor(accentColor);
        dividerBottomV.setBackgroundColor(accentColor);

        int position = getItemPosition(item);
        // Both lines are reset to visible first, because a recycled holder may have had one hidden
        // for an earlier end position.
        dividerTopV.setVisibility(View.VISIBLE);
        dividerBottomV.setVisibility(View.VISIBLE);
        if (position == 0) {
            dividerTopV.setVisibility(View.GONE);
        }
        // With a single item, position 0 is also the last, so both lines are hidden and only the
        // dot remains.
        if (position == getItemCount() - 1) {
            dividerBottomV.setVisibility(View.GONE);
        }
    }
}
