/*
 * Shows each user as an avatar with a circular placeholder and the user name; null entries are
 * left unbound.
 */
package app.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.LifeCircleUserBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

public class LifeCircleUserAdapter extends BaseQuickAdapter<LifeCircleUserBean, BaseViewHolder> {

    public LifeCircleUserAdapter(List<LifeCircleUserBean> dataList) {
        super(R.layout.news_item_life_circle_user_list, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, LifeCircleUserBean item) {
        if (item == null)
            return;
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadWithPlaceholder(3, ivAvatar.getContext(), ivAvatar, item.getHeadimg(), R.drawable.ic_circle_replace);

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getUsername());
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position and is never shared between different rows.
        return position;
    }
}
