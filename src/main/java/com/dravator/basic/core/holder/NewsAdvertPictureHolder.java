package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.Collections;
import java.util.List;

import app.config.AdvertManager;
import app.news.adapter.BaseMultiTypeAdapter;
import app.util.NavigationHelper;
import helper.ImageRatioHelper;

/**
 * A picture advert in a news list (content type 40000; layout_advert_picture): the title, the
 * advert's 16:9 cover and the advert mark. A tap counts the click and opens the advert's address.
 */
public class NewsAdvertPictureHolder extends NewsNoPicHolder {

    public NewsAdvertPictureHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        if (holder.findViewById(R.id.iv_news_pic) != null) {
            ImageRatioHelper.getInstance().applyRatio(holder.getContext(), holder.getImageView(R.id.iv_news_pic), "16:9");
            setPictures(holder, item, R.drawable.vc_default_image_16_9, R.id.iv_news_pic);
        }
        AdvertBean advert = item.getAdvertBean();
        holder.itemView.setOnClickListener(advert == null ? null : v -> openAdvert(v, advert));
    }

    /** Counts the click and opens the advert's address, if it has one. */
    public void openAdvert(View view, AdvertBean advert) {
        AdvertManager.getInstance().reportClick(advert);
        if (!TextUtils.isEmpty(advert.getAdvertUrl())) {
            NavigationHelper.openUrl(view.getContext(), advert.getAdvertUrl());
        }
    }

    @Override
    public List<String> getPictures(NewsItemBean item) {
        AdvertBean advert = item.getAdvertBean();
        if (advert != null && !TextUtils.isEmpty(advert.getCoverPath())) {
            return Collections.singletonList(advert.getCoverPath());
        }
        return super.getPictures(item);
    }
}
