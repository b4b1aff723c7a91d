package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The district header of a same-city channel: it shows the current district; a tap drops down the
 * district picker (LocationPopupWindow), and a pick is reported to the listener.
 */
public class AreaHeader extends FrameLayout {

    public interface LocationSelectListener {
        void onChannelSelected(ChannelBean channel);
    }

    private final TextView areaName;
    private List<ChannelBean> areas = new ArrayList<>();
    private LocationSelectListener listener;
    private RecyclerView recyclerView;

    public AreaHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_header_area, this, true);
        areaName = findViewById(R.id.tv_area_name);
        setOnClickListener(v -> showPicker());
    }

    public void setAreaData(List<ChannelBean> areas) {
        this.areas = areas == null ? new ArrayList<>() : areas;
    }

    /** Shows area as the current district, the only one marked selected. */
    public void setCurrentAreaData(ChannelBean area) {
        for (ChannelBean channel : areas) {
            channel.setSelected(channel == area);
        }
        if (area != null) {
            area.setSelected(true);
            areaName.setText(area.getName() + " ▼");
        }
    }

    public void setListener(LocationSelectListener listener) {
        this.listener = listener;
    }

    /** The list the header heads: it goes back to the top when another district is picked. */
    public void setRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void showPicker() {
        if (areas.isEmpty()) {
            return;
        }
        LocationPopupWindow popup = new LocationPopupWindow(getContext(), areas);
        popup.setListener(new LocationPopupWindow.LocationSelectListener() {
            @Override
            public void onChannelSelected(ChannelBean channel) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                if (listener != null) {
                    listener.onChannelSelected(channel);
                }
            }
        });
        popup.showAt(this);
    }
}
