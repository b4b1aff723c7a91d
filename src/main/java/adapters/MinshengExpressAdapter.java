package adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.MinshengBean;

/** The cells of the Minsheng express card: the title of each post. */
public class MinshengExpressAdapter extends BaseQuickAdapter<MinshengBean, BaseViewHolder> {

    public MinshengExpressAdapter() {
        super(R.layout.item_minsheng_express);
    }

    @Override
    protected void convert(BaseViewHolder holder, MinshengBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
