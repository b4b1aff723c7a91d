/*
 * Binds flash news items into cards laid out two per row. Each card has a cover image whose aspect
 * ratio and corner radius follow the app theme, plus a title and a publish time. Every bind
 * recomputes the card width from the screen width, so each card takes half the screen minus side
 * margins.
 */
package app.news.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.config.AppFeatureConfig;
import helper.ImageRatioHelper;
import util.AppVersionUtils;

public class NewsFlashListAdapter extends BaseChannelAdapter<NewsItemBean, XYBaseViewHolder> {

    public NewsFlashListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_flash_list;
    }

    @Override
    public void bindItem(XYBaseViewHolder holder, int position, NewsItemBean item) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The width is half the screen after 10 dp is taken off each side. On a 1080 px screen
        // where 10 dp is 30 px, the width is (1080 - 60) / 2 = 510.
        lp.width = (AppVersionUtils.getScreenWidth(holder.getContext()) - (int) AppVersionUtils.dp2px(holder.getContext(), 10.0F) * 2) / 2;
        holder.itemView.setLayoutParams(lp);
        RCImageView ivPic = holder.getView(R.id.iv_pic);
        String ratio = AppThemeInstance.getInstance().getAppTheme().getListviewRatio();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.dimensionRatio = ratio;
        ivPic.setLayoutParams(layoutParams);
        // The radius stays 0 unless the theme enables rounded images. It is set on every bind, so
        // a recycled view never keeps an earlier radius.
        int radius = 0;
        if (AppThemeInstance.getInstance().isImageRadian()) {
            radius = SizeUtils.dp2px(AppFeatureConfig.getTabColumnCount());
        }
        ivPic.setRadius(radius);
        holder.setImgView(R.id.iv_pic, item.getMCoverImg_s(), ImageRatioHelper.getInstance().getPlaceholder(ratio));
        holder.setText(R.id.tv_title, item.getTitle(true));
        holder.setText(R.id.tv_time, item.getPublishTime());
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }
}
