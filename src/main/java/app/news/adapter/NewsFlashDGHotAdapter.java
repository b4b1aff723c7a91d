package app.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/** Rows of the hot-list card: the rank (1, 2, ...) in the theme colour's tone and the title. */
public class NewsFlashDGHotAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public NewsFlashDGHotAdapter() {
        super(R.layout.item_news_flash_rank);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_rank, String.valueOf(getItemPosition(item) + 1));
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
