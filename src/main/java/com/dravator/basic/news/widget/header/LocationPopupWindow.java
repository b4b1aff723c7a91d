/*
 * Shows a dropdown popup with a divided vertical list of channels under an anchor view. Picking
 * one marks that channel selected, passes it to the listener if one is set and closes the popup.
 * Tapping the back view or touching outside also closes it.
 */
package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.news.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DividerFactory;

import pk.LocationAdapter;

public class LocationPopupWindow extends PopupWindow {

    public Context context;
    public RecyclerView areaList;
    public View backView;
    public LocationAdapter adapter;
    public List<ChannelBean> channels;
    public LocationSelectListener listener;

    public LocationPopupWindow(Context context, List<ChannelBean> channels) {
        super(context);
        this.context = context;
        // A null list becomes an empty list, so the adapter always receives a list.
        this.channels = channels == null ? new ArrayList<>() : channels;
        initView();
    }

    /**
     * Inflates the content with no parent, then sets up the list, dismissal behaviour and click
     * handlers.
     */
    public final void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_location_dialog, null);
        setContentView(root);
        areaList = root.findViewById(R.id.rv_area);
        backView = root.findViewById(R.id.vBack);
        adapter = new LocationAdapter();
        adapter.setItems(channels);
        areaList.setLayoutManager(new LinearLayoutManager(context));
        areaList.addItemDecoration(DividerFactory.createThinDivider(context));
        areaList.setAdapter(adapter);

        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backView.setOnClickListener(this::onBackClick);
        adapter.setOnItemClickListener(this::onItemSelected);
    }

    private void onBackClick(View view) {
        dismiss();
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        ChannelBean channel = (ChannelBean) adapter.getItem(position);
        // Only the tapped channel's flag is set here; the others keep theirs.
        channel.setSelected(true);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onChannelSelected(channel);
        }
        dismiss();
    }

    public void setListener(LocationSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sizes the popup to the anchor's width with wrapping height, and drops it below the anchor
     * with no offset.
     */
    public void showAt(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        setWidth(anchor.getWidth());
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
    }
    /**
     * Replaces the stored list and, once the adapter exists, refreshes it. Unlike the constructor,
     * a null value is passed on as it is.
     */
    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
        if (this.adapter != null) {
            this.adapter.setItems(channels);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The method has an empty default body, so the listener may be a plain implementation that
     * overrides nothing.
     */
    public interface LocationSelectListener{
        default void onChannelSelected(ChannelBean channel) {
        }
    }
}
