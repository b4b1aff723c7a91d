package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.rmcb.work.adapter.VBViewHolder;

import java.util.List;

/**
 * A list adapter whose rows are view bindings: createBinding makes a row, convert binds an item
 * to it, convertPayloads binds a partial change.
 */
public abstract class BaseBindingAdapter<T, VB> extends BaseQuickAdapter<T, VBViewHolder<VB>> {

    public BaseBindingAdapter() {
        super(0);
    }

    public BaseBindingAdapter(List<T> data) {
        super(0, data);
    }

    protected abstract VB createBinding(LayoutInflater inflater, ViewGroup parent);

    /** A partial change (payloads not empty). Does nothing unless overridden. */
    protected void convertPayloads(VBViewHolder<VB> holder, T item, List<Object> payloads) {
    }

    @Override
    protected VBViewHolder<VB> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        VB binding = createBinding(LayoutInflater.from(parent.getContext()), parent);
        try {
            return new VBViewHolder<>(binding, (View) binding.getClass().getMethod("getRoot").invoke(binding));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(VBViewHolder<VB> holder, T item, List<?> payloads) {
        convertPayloads(holder, item, (List<Object>) payloads);
    }
}
