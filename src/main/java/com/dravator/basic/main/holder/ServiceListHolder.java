/*
 * Binds one service group row: a grid of the group's services, a themed left line and an optional
 * group title header. The parent adapter calls bindData for each row; every call replaces the
 * inner layout manager and item adapter, and tapping an item opens that service through
 * NavigationHelper unless the tap follows the previous one too quickly. The fields live on the
 * holder object and persist across binds, which is why isFirst can guard one-time setup.
 */
package com.dravator.basic.main.holder;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.core.holder.AdapterBindingHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.ServeFont;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.main.R;
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.dravator.luck.picture.lib.tools.ScreenUtils;

import app.config.AppVariant;

import app.util.NavigationHelper;

import mainadapter.ServiceGroupAdapter;
import mainadapter.ServiceItemAdapter;

import recycler.WrapperAdapter;

import app.util.ClickUtils;
import util.ColorUtils;

public class ServiceListHolder extends AdapterBindingHolder<ServiceGroupAdapter, XYBaseViewHolder, ServiceGroupBean> {

    /**
     * Reassigned from the row's view on every bind.
     */
    LRecyclerView recyclerView;
    /**
     * Set to false after the first bind, so the spacing decoration is added once per holder
     * object; decorations stack on a RecyclerView, and adding one on every bind would widen the
     * spacing each time.
     */
    boolean isFirst = true;
    /**
     * Replaced on every bind, so no item state carries over from the previous group.
     */
    ServiceItemAdapter adapter;

    public ServiceListHolder(ServiceGroupAdapter adapter) {
        super(adapter);
    }


    @Override
    public void bindData(XYBaseViewHolder holder, ServiceGroupBean data, int position) {
        recyclerView = holder.getView(R.id.recyclerview_comment);
        setThemeColor(holder);
        // 5 columns in the five-column flavor, otherwise 4. GridLayoutManager extends
        // LinearLayoutManager, so it can be typed that way and given a vertical orientation.
        LinearLayoutManager manager = new GridLayoutManager(holder.getContext(), AppVariant.isFiveColumnFlavor() ? 5 : 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        if (isFirst) {
            // 添加分割线
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 0, true));
            isFirst = false;
        }
        adapter = new ServiceItemAdapter(holder.getContext());
        recyclerView.setAdapter(new WrapperAdapter(adapter));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Repeated taps are dropped by the fast-click guard; the clicked object is cast to
        // ServiceBean, so the item adapter must supply those.
        adapter.setOnItemClickListener((i, obj, extraData) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            ServiceBean serviceBean = (ServiceBean) obj;
            NavigationHelper.openService(holder.getActivity(), serviceBean);
        });
        // An empty service list hides the grid and leaves the new adapter empty; getServiceList
        // must not return null here.
        if (data.getServiceList().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(true, data.getServiceList());
        }
        // The cast requires the recycler's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The margin is set in both branches because a reused row view may still carry the value
        // from an earlier bind: no group name hides the header and gives a 10dp top margin
        // converted to pixels, while a name shows the header with a zero margin.
        if (TextUtils.isEmpty(data.getGroupname())) {
            holder.getView(R.id.ll_live_hood_view).setVisibility(View.GONE);
            params.topMargin = ScreenUtils.dip2px(holder.getContext(), 10);
            recyclerView.setLayoutParams(params);
        } else {
            holder.getView(R.id.ll_live_hood_view).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_name, data.getGroupname());
            params.topMargin = 0;
            recyclerView.setLayoutParams(params);
        }
    }

    /**
     * Tints view_line with the theme's list left-line color. When the serve style or its color is
     * missing, the background is left untouched, keeping the layout's default or a colour set by
     * an earlier bind.
     */
    private void setThemeColor(XYBaseViewHolder holder) {
        ServeFont serve = AppThemeInstance.getInstance().getAppTheme().getStyle().getServe();
        if (serve != null && !TextUtils.isEmpty(serve.getListLeftLine())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(ColorUtils.parseColor(serve.getListLeftLine()));
            holder.getView(R.id.view_line).setBackground(gradientDrawable);
        }
    }
}
