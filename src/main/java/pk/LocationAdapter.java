/*
 * Lists each district's name in one text view. An item marked selected is drawn in the app's theme
 * colour, and the others in dark grey.
 */
package pk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

/** The district list of the district picker: the names, the selected one in the theme colour. */
public class LocationAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public LocationAdapter() {
        super(R.layout.item_location_area);
    }

    public void setItems(List<ChannelBean> items) {
        // The given list becomes the adapter's data and replaces what it showed before.
        setNewInstance(items);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelBean item) {
        holder.setText(R.id.tv_area, item.getName());
        // The colour comes from each item's own selected flag, so every marked item is
        // highlighted, however many there are.
        holder.setTextColor(R.id.tv_area, item.isSelected() ? AppThemeInstance.getInstance().getThemeColor() : 0xFF333333);
    }
}
