package com.dravator.basic.core.holder;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.news.adapter.BaseMultiTypeAdapter;
import app.util.NavigationHelper;
import image.ImageLoader;

/**
 * The "today" flash card (fast-flash style 5), on the flash layout with a logo and a flipper: the
 * card's logo, and its news titles turning one by one in the flipper; a tap on a title opens that
 * news.
 */
public class NewsFlashTodayHolder extends NewsCardViewHolder {

    public NewsFlashTodayHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        StyleCardBean styleCard = item.getStyleCardBean();
        ViewFlipper flipper = holder.getView(R.id.homepage_notice_vf);
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (styleCard == null || styleCard.getContentList() == null) {
            return;
        }
        ImageView logo = holder.getImageView(R.id.iv_news_pic);
        if (logo != null) {
            ImageLoader.load(ImageLoader.TYPE_PLAIN, holder.getContext(), logo, styleCard.getLogo());
        }
        for (NewsItemBean bean : styleCard.getContentList()) {
            TextView title = new TextView(holder.getContext());
            title.setSingleLine(true);
            title.setText(bean.getTitle());
            title.setOnClickListener(v -> NavigationHelper.openNews(v.getContext(), bean));
            flipper.addView(title);
        }
        if (flipper.getChildCount() > 1) {
            flipper.startFlipping();
        }
    }
}
