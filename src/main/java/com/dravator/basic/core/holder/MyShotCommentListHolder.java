/*
 * Binds one comment row: a date whose format depends on whether the comment was made this year,
 * the comment text in a FolderTextView, and a source-title line. That line is shown only when the
 * adapter's showShootTitle flag is set.
 */
package com.dravator.basic.core.holder;

import android.view.View;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FolderTextView;
import com.dravator.basic.dao.model.response.shot.CommentBean;

import app.util.DateUtils;

import adapters.ShotCommentAdapter;

/**
 * 我的
 */
public class MyShotCommentListHolder <T> extends AdapterBindingHolder<ShotCommentAdapter, XYBaseViewHolder, T> {

    public MyShotCommentListHolder(ShotCommentAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder baseViewHolder, T item, int position) {
        // The item must be a CommentBean, or this cast throws ClassCastException.
        CommentBean entity = (CommentBean) item;
        // 今年：MM-dd HH:mm 跨年：yyyy-MM-dd HH:mm

        String pattern = DateUtils.isCurrentYear(entity.getCreatetime()) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        baseViewHolder.setText(R.id.tv_date, DateUtils.formatMillis(entity.getCreatetime(), pattern));
        FolderTextView folderTextView = baseViewHolder.itemView.findViewById(R.id.tv_end_content);
        folderTextView.setText(entity.getContent());
        baseViewHolder.setText(R.id.tv_link,"原文: " + entity.getShootTitle());
        // The flag is read from the adapter on every bind, so changing it takes effect when rows
        // are next rebound.
        baseViewHolder.setVisibility(R.id.tv_link, getAdapter().showShootTitle ? View.VISIBLE : View.GONE);
    }

}
