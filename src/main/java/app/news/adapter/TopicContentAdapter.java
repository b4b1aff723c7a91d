package app.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.util.DateUtils;

/** The cells of a topic card without pictures: title and time; a tap hands the item to the OnNewsClickListener. */
public class TopicContentAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public interface OnNewsClickListener {
        void onNewsClick(NewsItemBean item);
    }

    public TopicContentAdapter(List<NewsItemBean> data) {
        super(R.layout.item_topic_content, data);
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> listener.onNewsClick(getItem(position)));
    }

    /** Shows list: in place of the cells when refresh, else after them. */
    public void setData(boolean refresh, List<NewsItemBean> list) {
        if (refresh) {
            setList(list);
        } else if (list != null) {
            addData(list);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getPublishTime()));
    }
}
