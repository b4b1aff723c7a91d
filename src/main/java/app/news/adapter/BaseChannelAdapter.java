package app.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter whose rows choose their layout by view type: getViewType(position) gives the
 * type of the item at a data position, getLayoutRes(type) its layout, and bindItem binds it.
 * Taps on views inside a row can be handed to an {@link OnItemViewClickListener}.
 */
public abstract class BaseChannelAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /** Hears a tap on a view inside a row of adapter, at a data position. */
    public interface OnItemViewClickListener {
        void itemViewClick(BaseChannelAdapter adapter, View view, int position);
    }

    /** Hears a tap on a row: its data position, its item and the row view. */
    public interface OnItemClickCallback {
        void onItemClick(int position, Object data, View view);
    }

    protected Context context;
    private OnItemViewClickListener itemViewClickListener;

    public BaseChannelAdapter(Context context) {
        this(context, null);
    }

    public BaseChannelAdapter(Context context, List<T> data) {
        super(0, data);
        this.context = context;
    }

    /** The layout of rows of this view type. */
    public abstract int getLayoutRes(int viewType);

    /** The view type of the item at this data position. */
    public abstract int getViewType(int position);

    /** Binds item, at this data position, to its row. */
    public abstract void bindItem(VH holder, int position, T item);

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.itemViewClickListener = listener;
    }

    public OnItemViewClickListener getItemViewClickListener() {
        return itemViewClickListener;
    }

    /** A tap on a row goes to callback with the row's position and item. */
    public void setOnItemClickCallback(OnItemClickCallback callback) {
        setOnItemClickListener((adapter, view, position) -> callback.onItemClick(position, getItem(position), view));
    }

    /** Shows list: in place of the rows when refresh, else after them. */
    public void setData(boolean refresh, List<T> list) {
        if (refresh) {
            setList(list);
        } else if (list != null) {
            addData(list);
        }
    }

    /** Id of the channel the list shows; "" when the adapter has none. */
    public String getChannelId() {
        return "";
    }

    /** Name of the channel the list shows; "" when the adapter has none. */
    public String getChannelName() {
        return "";
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutRes(viewType));
    }

    @Override
    protected void convert(VH holder, T item) {
        bindItem(holder, holder.getBindingAdapterPosition() - getHeaderLayoutCount(), item);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        bindItem(holder, dataPosition, getItem(dataPosition));
    }
}
