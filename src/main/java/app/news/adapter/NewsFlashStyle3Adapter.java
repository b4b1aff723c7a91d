/*
 * Binds each news item into a rank row: its 1-based rank, its title and its publish time formatted
 * for the news list.
 */
package app.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.util.DateUtils;

/** Rows of the hot card with an icon: the rank, the title and its time. */
public class NewsFlashStyle3Adapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public NewsFlashStyle3Adapter() {
        super(R.layout.item_news_flash_rank);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item) {
        // The rank is the item's index in the data list plus one, so the third item shows "3".
        holder.setText(R.id.tv_rank, String.valueOf(getItemPosition(item) + 1));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getPublishTime()));
    }
}
