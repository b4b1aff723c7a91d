/*
 * Fills a header row with one clickable text line per activity in the header data. Each line shows
 * the activity's title and the whole days left until its end date, as computed by daysLeft.
 */
package com.dravator.basic.core.holder;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ActivityCountdownResult;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.news.adapter.NewsStyleConfig;
import app.util.NavigationHelper;

/**
 * The notice countdown (header type 20020): each activity with the days left to its day; a tap
 * opens its page.
 */
public class ActivityCountdownHolder extends AdapterBindingHolder<NewsStyleConfig, XYBaseViewHolder, ChannelHeaderData> {

    public ActivityCountdownHolder(NewsStyleConfig adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, ChannelHeaderData item, int position) {
        LinearLayout lines = holder.findViewById(R.id.ll_header_items);
        // Rows are reused, so earlier lines are cleared before this item's are added; otherwise
        // they would pile up.
        lines.removeAllViews();
        for (ActivityCountdownResult.Item activity : (List<ActivityCountdownResult.Item>) item.getItemData()) {
            TextView line = new TextView(holder.getContext());
            line.setText(activity.getTitle() + "  还有" + daysLeft(activity.getEndTime(), System.currentTimeMillis()) + "天");
            line.setTextColor(Color.BLACK);
            line.setTextSize(16);
            line.setOnClickListener(v -> NavigationHelper.openUrl(v.getContext(), activity.getUrl()));
            lines.addView(line);
        }
    }

    /** Whole days from now to the day (yyyy-MM-dd), 0 once it has come or when it can't be read. */
    public static long daysLeft(String day, long now) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day).getTime();
            // Rounds the gap up to whole days: with the end 36 hours away, 1.5 days becomes 2,
            // while a past date gives a negative count that max turns into 0. The date is read as
            // midnight in the default time zone.
            return Math.max(0, (long) Math.ceil((end - now) / (double) TimeUnit.DAYS.toMillis(1)));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
