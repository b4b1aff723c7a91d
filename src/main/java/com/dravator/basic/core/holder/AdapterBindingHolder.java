package com.dravator.basic.core.holder;

import java.util.List;

/**
 * Binds one kind of row of a multi-type adapter. The adapter makes one such object per view type
 * and item key (see BaseMultiTypeAdapter.obtainBindingHolder), with the adapter as the one
 * constructor argument, so state a subclass keeps in its fields belongs to that item.
 *
 * @param <A>  the adapter that made it
 * @param <VH> the row holder
 * @param <T>  the item
 */
public class AdapterBindingHolder<A, VH extends XYBaseViewHolder, T> {

    private final A adapter;

    public AdapterBindingHolder(A adapter) {
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }

    /** Binds item to the row at this (data) position. */
    public void bindData(VH holder, T item, int position) {
    }

    /** Binds a partial change: payloads is not empty. */
    public void bindDataPayloads(VH holder, T item, int position, List<Object> payloads) {
    }

    /** Scrolls the row's horizontal list by dx, for rows that hold one. */
    public void setScrollHor(int dx) {
    }
}
