/*
 * Lists hot flash news titles, marks the first five entries with numbered rank icons and hides the
 * icon on the rest.
 */
package app.news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewsFlashHotAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public NewsFlashHotAdapter() {
        super(R.layout.item_news_flash_hot);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        // Visibility is reset on each bind because a recycled view may have been hidden by the
        // default branch.
        ivImg.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_title, item.getTitle());
        int imgRes = 0;
        // Only the first five items get a rank badge
        int position = getData().indexOf(item);
        switch (position) {
            case 0:
                imgRes = R.drawable.icon_flash_hot_1;
                break;
            case 1:
                imgRes = R.drawable.icon_flash_hot_2;
                break;
            case 2:
                imgRes = R.drawable.icon_flash_hot_3;
                break;
            case 3:
                imgRes = R.drawable.icon_flash_hot_4;
                break;
            case 4:
                imgRes = R.drawable.icon_flash_hot_5;
                break;
            default:
                ivImg.setVisibility(View.INVISIBLE);
                break;
        }
        if (imgRes != 0) {
            ivImg.setImageResource(imgRes);
        }
    }
}
