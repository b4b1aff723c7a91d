package app.news.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.dravator.basic.core.holder.AdapterBindingHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of items of several kinds. Each kind is a view type registered with
 * {@link #addItemType(int, int, Class)}: its layout and its AdapterBindingHolder class.
 * getItemType(item) picks the type of an item. Rows are bound by binding holders made with this
 * adapter as their one constructor argument: one per view type and item key (getItemKey), kept
 * and reused, so a holder's fields stay with its item.
 */
public abstract class BaseMultiTypeAdapter<T, VH extends XYBaseViewHolder> extends BaseChannelAdapter<T, VH> {

    private final SparseArray<Integer> layouts = new SparseArray<>();
    private final SparseArray<Class<? extends AdapterBindingHolder>> holderClasses = new SparseArray<>();
    private final Map<String, AdapterBindingHolder> bindingHolders = new HashMap<>();
    private String pageSource;

    public BaseMultiTypeAdapter(Context context) {
        super(context);
    }

    /** Rows of type viewType use layout and are bound by a holderClass object. */
    public void addItemType(int viewType, int layout, Class<? extends AdapterBindingHolder> holderClass) {
        layouts.put(viewType, layout);
        holderClasses.put(viewType, holderClass);
    }

    /** The view type of item. */
    public abstract int getItemType(T item);

    /** Key of item's binding holder within its view type; null: one holder for the whole type. */
    public String getItemKey(T item) {
        return null;
    }

    /** The layout registered for viewType, 0 when none is. */
    @Override
    public int getLayoutRes(int viewType) {
        Integer layout = layouts.get(viewType);
        return layout == null ? 0 : layout;
    }

    @Override
    public int getViewType(int position) {
        return getItemType(getItem(position));
    }

    /**
     * The binding holder of viewType for the item keyed tag, made on first use; null when no class
     * is registered for viewType or it has no constructor taking this adapter.
     */
    public AdapterBindingHolder obtainBindingHolder(int viewType, String tag) {
        String key = viewType + "/" + tag;
        AdapterBindingHolder holder = bindingHolders.get(key);
        if (holder == null) {
            holder = newBindingHolder(holderClasses.get(viewType));
            if (holder != null) {
                bindingHolders.put(key, holder);
            }
        }
        return holder;
    }

    private AdapterBindingHolder newBindingHolder(Class<? extends AdapterBindingHolder> holderClass) {
        if (holderClass == null) {
            return null;
        }
        for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 1 && parameters[0].isInstance(this)) {
                try {
                    constructor.setAccessible(true);
                    return (AdapterBindingHolder) constructor.newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindItem(VH holder, int position, T item) {
        AdapterBindingHolder bindingHolder = obtainBindingHolder(holder.getItemViewType(), getItemKey(item));
        if (bindingHolder != null) {
            bindingHolder.bindData(holder, item, position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || holder.getItemViewType() == HEADER_VIEW) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        AdapterBindingHolder bindingHolder = obtainBindingHolder(holder.getItemViewType(), getItemKey(item));
        if (bindingHolder != null) {
            bindingHolder.bindDataPayloads(holder, item, dataPosition, payloads);
        }
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }
}
