/*
 * Binds each picture-topic item's title and crops its small cover image (getMCoverImg_s) into the
 * wide image view.
 */
package app.news.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import image.ImageLoader;

/** Picture topics ("topic_image" channel): a wide picture over the title. */
public class TopicImageAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public TopicImageAdapter(Context context) {
        super(R.layout.item_topic_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        ImageLoader.load(ImageLoader.TYPE_CROP, getContext(), holder.getView(R.id.iv_img), item.getMCoverImg_s());
    }
}
