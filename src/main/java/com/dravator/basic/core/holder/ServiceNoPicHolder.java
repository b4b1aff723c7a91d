package com.dravator.basic.core.holder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;

import app.news.adapter.BaseMultiTypeAdapter;

/**
 * A service entry of the list (content types 21 and 55): its title, or the service's name when it
 * has none, and, where the layout holds a picture, the cover or else the service's icon. A tap
 * goes to the adapter's item click, as for a news row.
 */
public class ServiceNoPicHolder extends NewsCardViewHolder {

    public ServiceNoPicHolder(BaseMultiTypeAdapter<NewsItemBean, XYBaseViewHolder> adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean item, int position) {
        super.bindData(holder, item, position);
        ServiceBean service = item.getServiceBean();
        String title = item.getTitle();
        if (TextUtils.isEmpty(title) && service != null) {
            title = service.getServicename();
        }
        holder.setText(R.id.tv_title, title);
        ImageView pic = holder.getImageView(R.id.iv_pic);
        if (pic != null) {
            String url = item.getMCoverImg_s();
            if (TextUtils.isEmpty(url) && service != null) {
                url = service.getIcon();
            }
            holder.setImgView(R.id.iv_pic, url);
        }
    }
}
