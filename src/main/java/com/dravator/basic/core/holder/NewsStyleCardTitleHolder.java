package com.dravator.basic.core.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A style-card row with a title line above its content (layout_style_card_title: the label,
 * the card's title and "more"). The line shows when the card's isShowTitle is 1; a tap on it goes
 * to {@link #onClickTitle(Context, StyleCardBean)}, which subclasses use to open the card's page.
 */
public class NewsStyleCardTitleHolder extends NewsCardViewHolder {

    public NewsStyleCardTitleHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    /** The label before the card's title; none by default. */
    public String getLabel(Context context) {
        return "";
    }

    /** Whether "more" stays hidden for this card. */
    public boolean isHideMore(StyleCardBean styleCardBean) {
        return false;
    }

    /** The title line was tapped. */
    public void onClickTitle(Context context, StyleCardBean styleCardBean) {
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        View titleRow = holder.getViewOrNull(R.id.ll_card_title);
        StyleCardBean styleCard = item == null ? null : item.getStyleCardBean();
        if (titleRow == null) {
            return;
        }
        if (styleCard == null || styleCard.getIsShowTitle() != 1) {
            titleRow.setVisibility(View.GONE);
            return;
        }
        titleRow.setVisibility(View.VISIBLE);
        String label = getLabel(holder.getContext());
        TextView tvLabel = holder.getTextView(R.id.tv_card_label);
        tvLabel.setText(label);
        tvLabel.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_card_title, styleCard.getTitle());
        holder.setVisibility(R.id.tv_card_more, isHideMore(styleCard) ? View.GONE : View.VISIBLE);
        titleRow.setOnClickListener(v -> onClickTitle(v.getContext(), styleCard));
    }
}
