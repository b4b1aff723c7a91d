/*
 * A lessee picker that shows only the list the caller passes in. Refresh and load-more are both
 * turned off, so the list is set once in onCreate from the "lesseeList" extra and never reloaded.
 * A tap returns the chosen bean with RESULT_OK and closes the screen.
 */
package com.dravator.rmcb.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.base.BaseRecyclerViewActivity;
import com.dravator.rmcb.R;
import com.dravator.rmcb.work.network.response.LesseeBean;
import com.dravator.xinhuasdk.databinding.ActivityBaseRecyclerViewBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.LesseeSelectAdapter;

/**
 * The lessee picker: lists the "lesseeList" extra; the tapped lessee goes back to the caller as
 * CloudEditorActivity.LESSEE_DATA_KEY with RESULT_OK.
 */
public class LesseeSelectActivity extends BaseRecyclerViewActivity<ActivityBaseRecyclerViewBinding> {

    @Override
    public String getTitleText() {
        return getString(R.string.rmcb_select_lessee);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftImageButton(0, R.drawable.ic_back_black, v -> finish());
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The extra must be a Serializable List of LesseeBean. The cast is unchecked, so a wrong
        // element type fails only later, when an item is cast in onItemClick.
        List<LesseeBean> list = (List<LesseeBean>) getIntent().getSerializableExtra("lesseeList");
        // A missing extra shows an empty list instead of failing.
        recyclerAdapter.setList(list == null ? new ArrayList<>() : list);
    }

    @Override
    protected BaseQuickAdapter<?, ?> createAdapter() {
        return new LesseeSelectAdapter();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // adapter is the LesseeSelectAdapter from createAdapter, so position maps straight to a
        // LesseeBean.
        LesseeBean bean = (LesseeBean) adapter.getItem(position);
        // The bean is put in as a Parcelable, so LesseeBean must implement Parcelable or this cast
        // throws. The key comes from CloudEditorActivity so both sides use the same name.
        setResult(Activity.RESULT_OK, new Intent().putExtra(CloudEditorActivity.Companion.getLESSEE_DATA_KEY(), (Parcelable) bean));
        finish();
    }
}
