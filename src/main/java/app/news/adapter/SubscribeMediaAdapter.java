/*
 * Binds each item of a media channel to a row built from the item's attached media account. When
 * the item has no account, the row falls back to the item itself.
 */
package app.news.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;

import image.ImageLoader;

/** The media accounts of a media channel's items: logo, name and description. */
public class SubscribeMediaAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public SubscribeMediaAdapter(Context context) {
        super(R.layout.item_subscribe_media);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item) {
        // With no account, the row shows the item's title and an empty description, and the logo
        // address passed is null.
        SubscribeBean media = item.getSubscribeBean();
        holder.setText(R.id.tv_name, media == null ? item.getTitle() : media.getName());
        holder.setText(R.id.tv_desc, media == null ? "" : media.getDescription());
        ImageLoader.load(ImageLoader.TYPE_CIRCLE, getContext(), holder.getView(R.id.img_icon), media == null ? null : media.getLogo());
    }
}
