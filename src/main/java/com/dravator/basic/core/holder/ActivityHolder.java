/*
 * Shows a live activity's title and cover image in a row of the activity pop list.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.live.LiveActivityListResult;

import app.news.adapter.ActivityPopAdapter;

/** A live activity in the activity pop list (item_pop_activity): its cover and title. */
public class ActivityHolder extends AdapterBindingHolder<ActivityPopAdapter<LiveActivityListResult>, XYBaseViewHolder, LiveActivityListResult> {

    public ActivityHolder(ActivityPopAdapter<LiveActivityListResult> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, LiveActivityListResult item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        // The 16:9 default drawable goes along as the fallback for the cover image. Title and
        // cover are written on every bind, so a reused row never keeps a previous activity's
        // values.
        holder.setImgView(R.id.iv_cover, item.getCoverImg(), R.drawable.vc_default_image_16_9);
    }
}
