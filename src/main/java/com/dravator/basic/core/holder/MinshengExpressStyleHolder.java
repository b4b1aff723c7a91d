/*
 * Binds a style card that shows a horizontal list of MinshengBean items below the title row
 * handled by NewsStyleCardTitleHolder. In web mode, tapping an item opens a URL built from the
 * user id and the item's detail JSON URL; otherwise it opens an applet page for the item's id. A
 * title tap, a tap on the root view, or pulling past the end of the list all go through skipMore.
 * The recyclerView field keeps the last bound list so that setScrollHor can scroll it.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.refresh.CustomHorizontalStyleCardFooter;
import com.dravator.basic.dao.model.response.news.MinshengBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;

import router.SchemeRouter;

import app.config.AppVariant;
import app.config.AppFeatureConfig;

import java.util.List;

import app.util.UserLogoutManager;
import app.util.NavigationHelper;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;

import account.AccountManager;

import decoration.SpaceItemDecoration;

import app.news.adapter.NewsListAdapter;
import adapters.MinshengExpressAdapter;

public class MinshengExpressStyleHolder extends NewsStyleCardTitleHolder {

    /**
     * Set on each bind that gets past the early return; until then setScrollHor does nothing.
     */
    private RecyclerView recyclerView;

    public MinshengExpressStyleHolder(NewsListAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isHideMore(StyleCardBean styleCardBean) {
        if (AppVariant.isMinshengWebMode() || AppFeatureConfig.isDisabledFeature()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClickTitle(Context context, StyleCardBean bean) {
        // The base title handling runs first, then skipMore opens the target page.
        super.onClickTitle(context, bean);
        skipMore(context);
    }

    @Override
    public void setScrollHor(int dx) {
        if (recyclerView != null) {
            recyclerView.scrollBy(dx, 0);
        }
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, NewsItemBean itemBean, int position) {
        // The superclass binds the title first, so the title is shown even when the early return
        // below skips the list.
        super.bindData(viewHolder, itemBean, position);
        StyleCardBean bean = itemBean.getStyleCardBean();
        // Only getContentList is checked here, but the list that is shown comes from
        // getMinshengBeans.
        if (bean == null || bean.getContentList() == null) {
            return;
        }
        recyclerView = viewHolder.getView(R.id.rv_service_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.mContext, LinearLayoutManager.HORIZONTAL, false));
        // The spacing decoration is added only once, so rebinding a recycled view does not stack
        // extra spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(viewHolder.mContext));
        }
        // A new adapter is attached on every bind and then filled with this bean's items.
        MinshengExpressAdapter adapter = new MinshengExpressAdapter();
        List<MinshengBean> data = bean.getMinshengBeans();
        recyclerView.setAdapter(adapter);
        adapter.setList(data);
        // Web mode looks up the tapped item through the adapter; the applet branch reads the id
        // from the captured data list at the same position.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (AppVariant.isMinshengWebMode()) {
                MinshengBean entity = adapter.getItem(position1);
                NavigationHelper.openUrl(view.getContext(), "MediaConvergenceXinhua-MSB#/pages/detail/detail?hideTopView=1&userId=" + AccountManager.getInstance().getUserId() + "&detailJsonUrl=" + entity.getDetailJsonUrl());
            } else {
                UserLogoutManager.INSTANCE.openAppletPage(view.getContext(), "YOUR_UNIAPP_ID",
                        "pages/publishDetail/publishDetail?id=" + data.get(position1).getId());
            }
        });
        // A tap on the root view opens the same page as "more", not the tapped item.
        View vMore = viewHolder.getView(R.id.rl_item_root);
        vMore.setOnClickListener(view -> {
            skipMore(view.getContext());
        });
        HorizontalSmoothRefreshLayout refreshLayout = (HorizontalSmoothRefreshLayout) viewHolder.getView(R.id.refreshLayout);
        // Pull-to-load is enabled only when isShowTitle is 0. Pulling past the end acts like a
        // title tap, then calls refreshComplete(100L).
        if (bean.getIsShowTitle() == 0) {
            refreshLayout.setDisableLoadMore(false);
            // The footer is installed once per layout. The listener is set on every bind, so it
            // opens this bind's bean.
            if (refreshLayout.getFooterView() == null) {
                refreshLayout.setDisableLoadMoreWhenContentNotFull(true);
                refreshLayout.setFooterView(new CustomHorizontalStyleCardFooter(viewHolder.getContext()));
            }
            refreshLayout.setOnRefreshListener(new me.dkzwm.widget.srl.RefreshingListenerAdapter() {
                @Override
                public void onLoadingMore() {
                    super.onLoadingMore();
                    MinshengExpressStyleHolder.this.onClickTitle(refreshLayout.getContext(), bean);
                    refreshLayout.refreshComplete(100L);
                }
            });
        } else {
            refreshLayout.setDisableLoadMore(true);
        }
    }

    /**
     * Picks the target from the web-mode flag: the "tab-2" tab through SchemeRouter in web mode,
     * otherwise the applet's main page.
     */
    private void skipMore(Context context) {
        if (AppVariant.isMinshengWebMode()) {
            SchemeRouter.INSTANCE.openTab(context, "tab-2");
        } else {
            // 民生快递
            UserLogoutManager.INSTANCE.openApplet(context, "YOUR_UNIAPP_ID");
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.minsheng_express);
    }
}
