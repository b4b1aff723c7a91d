/*
 * Binds each column title string to the item_elder_edition tile, setting only its tv_title text.
 * JYQHElderEditionAdapter reuses the same tile and binding.
 */
package adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.main.R;

/** The elder edition's grid: one large tile per column title. */
public class ElderEditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ElderEditionAdapter(Context context) {
        super(R.layout.item_elder_edition);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
    }
}
