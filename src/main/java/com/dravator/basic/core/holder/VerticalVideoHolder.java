/*
 * Binds a vertical-video news card. It shows up to three tag labels from a comma-separated tally
 * string, the subscribe header, the title, the bottom info and a 9:16 cover, and it routes item
 * clicks to the adapter's item-view listener. bindData calls the parent's setters in order and
 * finishes with the share, comment, praise and collect controls.
 */
package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.common.NumberFormatter;

import app.news.adapter.BaseChannelAdapter;
import app.news.adapter.NewsListAdapter;

public class VerticalVideoHolder extends NewsCardViewHolder{

    public VerticalVideoHolder(NewsListAdapter mAdapter) {
        super(mAdapter);
    }

    @Override
    public void bindTagView(XYBaseViewHolder holder, NewsItemBean newsItemBean) {
        TextView tv_news_special1 = (TextView) holder.getView(R.id.tv_news_special1);
        TextView tv_news_special2 = (TextView) holder.getView(R.id.tv_news_special2);
        TextView tv_news_special3 = (TextView) holder.getView(R.id.tv_news_special3);

        // Tags map by position: the tally "hot,new" shows "hot" and "new" in the first two labels
        // and hides the third. String.split drops trailing empty parts, so "," yields no parts and
        // the checks below hide all three labels.
        String tally = newsItemBean.getTally();
        if(TextUtils.isEmpty(tally)){
            tv_news_special1.setVisibility(View.GONE);
            tv_news_special2.setVisibility(View.GONE);
            tv_news_special3.setVisibility(View.GONE);
        }else{
            String[] tagArray = tally.split(",");
            if(tagArray.length > 2){
                tv_news_special3.setVisibility(View.VISIBLE);
                tv_news_special3.setText(tagArray[2]);
            }else {
                tv_news_special3.setVisibility(View.GONE);
            }

            if(tagArray.length > 1){
                tv_news_special2.setVisibility(View.VISIBLE);
                tv_news_special2.setText(tagArray[1]);
            }else {
                tv_news_special2.setVisibility(View.GONE);
            }

            if(tagArray.length > 0){
                tv_news_special1.setVisibility(View.VISIBLE);
                tv_news_special1.setText(tagArray[0]);
            }else {
                tv_news_special1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnItemViewClickListener(View itemView, final int position){
        // The position is captured when the listener is set. A click does nothing if the adapter
        // has no item-view listener, and the cast assumes the adapter is a BaseChannelAdapter.
        itemView.setOnClickListener(view -> {
            if (getAdapter().getItemViewClickListener() != null) {
                getAdapter().getItemViewClickListener().itemViewClick((BaseChannelAdapter) getAdapter(), view, position);
            }
        });
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean newsItemBean, int position) {
        super.bindData(holder, newsItemBean, position);
        setSubscribeHeader(holder, newsItemBean, position);
        setTitle(holder, newsItemBean, position);

        setVideoPlayBtnPosition(holder);

        setBottomInfo(holder, newsItemBean, position);

        NewsArticleBean articleBean = newsItemBean.getArticleBean();
        if(articleBean != null) {
            // With an article present, news_layout is hidden and the cover uses the small cover
            // image, falling back to the full one when it is empty. The same 9:16 placeholder is
            // passed for both drawable arguments.
            holder.setVisibility(R.id.news_layout, View.GONE);
            String url = !TextUtils.isEmpty(articleBean.getCoverImg_s()) ? articleBean.getCoverImg_s() : articleBean.getCoverImg();
            holder.setImgView(R.id.iv_pic, url, R.drawable.vc_default_image_9_16, R.drawable.vc_default_image_9_16);
            holder.setText(R.id.tv_praise_count, NumberFormatter.formatCount(newsItemBean.getPraiseCount()));
        }

        //竖向视频不需要抬头上的点赞数量
        holder.setVisibility(R.id.tv_praise_count, View.GONE);

        // 处理 点赞 分享 评论 收藏
        setBottomShareCommentPraise(holder,newsItemBean,position);
    }
}
