package app.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

import java.util.List;

/**
 * The photo carousel card's strip, which CarouselAutoScroller fills and scrolls. Its cards carry
 * nothing to bind here; no caller in this source creates one.
 */
public class PhotoCarouselAdapter extends BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolder> {

    public PhotoCarouselAdapter(int layoutResId) {
        super(layoutResId);
    }

    /** Shows list in place of the cards. */
    public void setData(List<PhotoCarouselCardBean> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoCarouselCardBean item) {
    }
}
