package news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;

import java.util.List;

import image.ImageLoader;

/**
 * Lives as cards: cover, title and who hosts it. This one is the single upcoming live of the live
 * page's header, full width; the other live lists extend it with their own layout.
 */
public class LiveNewPreviewAdapter extends BaseQuickAdapter<LiveNewBean, BaseViewHolder> {

    public LiveNewPreviewAdapter(List<LiveNewBean> data) {
        this(R.layout.item_live_new_row, data);
    }

    public LiveNewPreviewAdapter(int layoutId, List<LiveNewBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveNewBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_user, item.getLiveUserName());
        ImageLoader.loadWithPlaceholder(1, getContext(), helper.getView(R.id.iv_cover), item.getCoverImg(), R.drawable.vc_default_image_16_9);
    }
}
