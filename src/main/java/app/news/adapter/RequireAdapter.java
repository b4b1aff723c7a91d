/*
 * Shows each requirement string as a single text row. The base adapter manages the list, and
 * convert only sets the text on the row.
 */
package app.news.adapter;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RequireAdapter extends BaseQuickAdapter<String, XYBaseViewHolder> {

    public RequireAdapter() {
        super(R.layout.item_rct_require);
    }

    @Override
    public void convert(XYBaseViewHolder helper, String item) {

        helper.setText(R.id.tv_require, item);
    }
}
