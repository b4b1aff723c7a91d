/*
 * Binds one reporter live entry from the item's media bean and does nothing when that bean is
 * missing. bindData finds the row's views, caches them in fields, then fills the name, the praise
 * icon and count, the HTML title, the time, the avatar and a cover picked by fallback. The cast
 * state chooses the live or finished badge. For the adapter's own live list (isSelf), states 1, 3
 * and 4 also show a forbid or pause notice.
 */
package com.dravator.basic.core.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import app.util.DateUtils;

import image.ImageLoader;

import app.news.adapter.ReporterLiveAdapter;

public class NewsReporterLiveHolder extends AdapterBindingHolder<ReporterLiveAdapter, XYBaseViewHolder, NewsItemBean> {

    private ImageView ivPic;
    private ImageView ivStatus;
    private TextView tvStatus;
    private TextView tvCount;
    private ImageView ivAvatar;
    private TextView tvException;
    private TextView tvName;
    private ImageView ivLike;
    private TextView tvLike;
    private TextView tvTitle;
    private TextView tvTime;
    /**
     * Copied from the media bean on each bind and read only by the switch below.
     */
    private int castState;
    /**
     * Read once in the constructor from the adapter's isLiveEnabled, so it does not follow later
     * changes to that flag.
     */
    private boolean isSelf;
    private ReporterLiveAdapter adapter;

    public NewsReporterLiveHolder(ReporterLiveAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
        isSelf = adapter.isLiveEnabled();
    }

    private String getString(XYBaseViewHolder holder, int resId) {
        return holder.getContext().getResources().getString(resId);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean data, int position) {
        MediaBean dataMediaBean = data.getMediaBean();
        // A row without a media bean is left as its recycled views last showed it.
        if (dataMediaBean != null) {
            castState = dataMediaBean.getCastState();
            ivPic = (ImageView) holder.getView(R.id.iv_pic);
            ivStatus = holder.getImageView(R.id.iv_status);
            tvStatus = holder.getTextView(R.id.tv_status);
            tvCount = holder.getTextView(R.id.tv_count);
            ivAvatar = holder.getImageView(R.id.iv_avatar);
            tvException = holder.getTextView(R.id.tv_exception);
            tvName = holder.getTextView(R.id.tv_name);
            ivLike = holder.getImageView(R.id.iv_like);
            tvLike = holder.getTextView(R.id.tv_like);
            tvTitle = holder.getTextView(R.id.tv_title);
            tvTime = holder.getTextView(R.id.tv_time);

            tvName.setText(dataMediaBean.getMediaName());
            // Only isPraise == 1 shows the selected heart; any other value shows the white icon.
            ivLike.setImageResource(dataMediaBean.getIsPraise() == 1 ? R.drawable.ic_live_like_selected : R.drawable.ic_white_praise);
            tvLike.setText(String.valueOf(dataMediaBean.getPraiseCount()));
            // An empty title leaves tvTitle's previous text in place.
            if (!TextUtils.isEmpty(dataMediaBean.getTitle())) {
                if (dataMediaBean.getTitle().contains("red")) {
                    // replace changes every occurrence of the text "red" before the HTML is
                    // parsed, so a red font color renders as "#4385F4" instead.
                    tvTitle.setText(Html.fromHtml(dataMediaBean.getTitle().replace("red", "#4385F4")));
                } else {
                    tvTitle.setText(Html.fromHtml(dataMediaBean.getTitle()));
                }
            }
            tvTime.setText(DateUtils.formatDate(dataMediaBean.getLastpublishTime(), false));
            ImageLoader.loadAvatar(3, holder.getContext(), ivAvatar, dataMediaBean.getMediaHeadImg());
            // Cover precedence is the small cover, then the full cover. The avatar is hidden
            // whenever a cover loads, and is shown over the placeholder only when neither image
            // exists.
            if (!TextUtils.isEmpty(dataMediaBean.getCoverImg_s())) {
                ImageLoader.loadImage(7, holder.getContext(), ivPic, dataMediaBean.getCoverImg_s(), R.drawable.vc_default_image_9_16, R.drawable.vc_default_image_9_16);
                ivAvatar.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(dataMediaBean.getCoverImg())) {
                ImageLoader.loadImage(7, holder.getContext(), ivPic, dataMediaBean.getCoverImg(), R.drawable.vc_default_image_9_16, R.drawable.vc_default_image_9_16);
                ivAvatar.setVisibility(View.GONE);
            } else {
                holder.setImgViewResource(R.id.iv_pic, R.drawable.vc_default_image_9_16);
                ivAvatar.setVisibility(View.VISIBLE);
            }
            // States 0, 1, 3 and 4 show the live badge and the viewer count; 2 and 5 show the
            // finished badge and hide the count. Any other value leaves the badge views as they
            // were.
            switch (castState) {
                case 0:
                case 1:
                case 3:
                case 4:
                    tvException.setVisibility(View.INVISIBLE);
                    ivStatus.setImageResource(R.drawable.ic_live_living);
                    tvStatus.setText(R.string.live_living);
                    tvCount.setVisibility(View.VISIBLE);
                    if (isSelf) {
                        // The notice appears only in the adapter's own list: state 1 shows the
                        // forbid text, while 3 and 4 show the pause text.
                        if (castState == 1 || castState == 3 || castState == 4) {
                            tvException.setVisibility(View.VISIBLE);
                            tvException.setText(castState == 1 ? R.string.live_forbid : R.string.live_pause);
                        }
                    }
                    break;
                case 2:
                case 5:
                    tvException.setVisibility(View.INVISIBLE);
                    ivStatus.setImageResource(R.drawable.ic_live_finished);
                    tvStatus.setText(R.string.live_finished);
                    tvCount.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
