package filepicker;

/** A tap on a row of the file picker's list. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
