package app.news.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A news list shown in groups, after its header rows; dividers skip the headers. */
public abstract class NewsGroupAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** How many header rows come before the groups. */
    public abstract int getHeaderCount();
}
