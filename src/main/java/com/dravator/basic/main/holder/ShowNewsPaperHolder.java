/*
 * Binds one newspaper period item by loading its cover image into iv_read_pic and setting its name
 * text.
 */
package com.dravator.basic.main.holder;

import com.dravator.basic.core.holder.AdapterBindingHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.paper.LastPeriodBean;
import com.dravator.basic.main.R;

import mainadapter.NewsPaperAdapter;

import helper.ImageViewHelper;

import image.ImageLoader;

public class ShowNewsPaperHolder extends AdapterBindingHolder<NewsPaperAdapter, XYBaseViewHolder, LastPeriodBean> {

    public ShowNewsPaperHolder(NewsPaperAdapter parentAdapter) {
        super(parentAdapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, LastPeriodBean data, int position) {
        ImageViewHelper.getInstance().prepare(holder.getContext(), holder.getImageView(R.id.iv_read_pic));
        // The 4:3 default image is passed twice, so it is shown both while the period image loads
        // and when it fails.
        ImageLoader.loadImage(5, holder.getContext(),
                holder.getImageView(R.id.iv_read_pic), data.getPeriodImg(), R.drawable.vc_default_image_4_3,
                R.drawable.vc_default_image_4_3);
        holder.setText(R.id.tv_name, data.getName());
    }
}
