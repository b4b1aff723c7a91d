package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.rtf.RftActivityListResult;

import app.news.adapter.ActivityPopAdapter;

/** A radio and TV activity in the activity pop list (item_pop_activity): its cover and title. */
public class ActivityRftHolder extends AdapterBindingHolder<ActivityPopAdapter<RftActivityListResult>, XYBaseViewHolder, RftActivityListResult> {

    public ActivityRftHolder(ActivityPopAdapter<RftActivityListResult> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, RftActivityListResult item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setImgView(R.id.iv_cover, item.getCoverImg(), R.drawable.vc_default_image_16_9);
    }
}
