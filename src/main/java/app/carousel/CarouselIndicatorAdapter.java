/*
 * Drives a row of thumbnail indicators for a carousel, one image URL per item, with the item at
 * selectedPosition highlighted. A full bind loads the thumbnail and sets only the white corner
 * background. setSelectedPosition refreshes every item with a payload, and that payload bind also
 * enlarges the selected thumbnail by 25% and adjusts its margins.
 */
package app.carousel;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageLoader;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;

import java.util.List;

/**
 * 自定义轮播指示器适配器
 */

public class CarouselIndicatorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index into getData() of the highlighted thumbnail. Change it through setSelectedPosition so
     * the row is redrawn.
     */
    public int selectedPosition;

    public CarouselIndicatorAdapter() {
        super(R.layout.layout_image_indicator);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.with(getContext()).placeholder(R.drawable.vc_default_image_4_3).radius(4).load(item).into(imageView);
        // Selection is found with indexOf, so if the same URL appears twice, only its first
        // position can match.
        if (selectedPosition == getData().indexOf(item)) {// 选中指示器
            helper.setBackgroundResource(R.id.fl_container, R.drawable.shape_corner_4_white);
        } else {
            helper.setBackgroundResource(R.id.fl_container, 0);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, String item, List<?> payloads) {
        super.convert(helper, item, payloads);
        int position = getData().indexOf(item);
        FrameLayout container = helper.getView(R.id.fl_container);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        if (selectedPosition == position) {// 选中指示器
            container.setScaleX(1.25f);
            container.setScaleY(1.25f);
            container.setBackgroundResource(R.drawable.shape_corner_4_white);
            // Scaling does not change the layout size, so margins make room. An 80 px wide
            // container grows by 20 px and gets 10 px margins on each side.
            int margin = (int) (container.getWidth() * 0.25f / 2);
            layoutParams.setMargins(margin, margin, margin, margin);
        } else {
            container.setScaleX(1f);
            container.setScaleY(1f);
            container.setBackgroundResource(0);
            // Unselected items return to normal size and keep only a top margin of dimen7.
            layoutParams.setMargins(0, (int) getContext().getResources().getDimension(R.dimen.dimen7), 0, 0);
        }
        container.setLayoutParams(layoutParams);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Payload 1 sends every item through convert with payloads, which redoes scale, background
        // and margins.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }
}
