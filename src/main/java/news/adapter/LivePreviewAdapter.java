/*
 * A carousel adapter that shows each live item's title and its begin time as a relative date and
 * time.
 */
package news.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;

import java.util.List;

import app.util.DateUtils;
import banner.CarouselBaseAdapter;
import banner.CarouselViewHolder;

public class LivePreviewAdapter extends CarouselBaseAdapter<NewsItemBean> {

    public LivePreviewAdapter(List<NewsItemBean> data) {
        super(R.layout.item_live_preview, data);
    }

    @Override
    public void convert(CarouselViewHolder helper, NewsItemBean item) {
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_live_title);
        // An empty title leaves the view's current text in place.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        }
        TextView tvTime = helper.itemView.findViewById(R.id.tv_time);
        NewsLiveBean bean = item.getLiveBean();
        // The time is set only when the item carries a live bean.
        if (bean != null) {
            tvTime.setText(DateUtils.formatRelativeDateTime(bean.getBegintime()));
        }
    }
}
