/*
 * Shows one home header's channels as icon-and-name cells. setData copies the channel list out of
 * the header data into the adapter's own list and refreshes the whole list. Each bind reads that
 * list by position, loads the thumbnail through ImageLoader and sets a tap to open that channel.
 */
package channeladapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.List;

import app.util.NavigationHelper;
import image.ImageLoader;

/**
 * A home header row of channels (the header data's item data, a channel list): each channel's
 * icon and name; a tap opens the channel.
 */
public class ChannelHeaderAdapter extends RecyclerView.Adapter<ChannelHeaderAdapter.Holder> {
    private final List<ChannelBean> channels = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void setData(ChannelHeaderData data) {
        // Cleared first, so null data or non-list item data leaves the list empty instead of
        // keeping the old channels.
        channels.clear();
        // Only the List type is checked. Its elements must be ChannelBean, or the cast fails later
        // when a row is bound.
        if (data != null && data.getItemData() instanceof List) {
            channels.addAll((List<ChannelBean>) data.getItemData());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChannelBean channel = channels.get(position);
        // The same default drawable is passed for both drawable arguments.
        ImageLoader.loadImage(1, holder.itemView.getContext(), holder.icon, channel.getThumb(),
                R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
        holder.name.setText(channel.getName());
        holder.itemView.setOnClickListener(v -> NavigationHelper.openChannel(v.getContext(), channel));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        /**
         * Views are looked up once here, so binding only needs to set them.
         */
        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
