/*
 * Shows each OrganBean as a list item holding only its name. A null item returns early, so the
 * recycled view keeps the text it had before.
 */
package app.main;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.others.OrganBean;
import com.dravator.basic.main.R;

public class OrganAdapter extends BaseQuickAdapter<OrganBean, XYBaseViewHolder> {
    public OrganAdapter() {
        super(R.layout.item_service_theme_more_right);
    }

    @Override
    public void convert(XYBaseViewHolder helper, OrganBean item) {
        if (item == null) return;
        TextView txt_title = helper.getTextView(R.id.tv_title);
        txt_title.setText(item.getName());
    }
}
