/*
 * Binds a list of FileEntity items to picker rows. Folders show only their name; files also show
 * their formatted size and a check box that reflects isSelected. A tap is passed to
 * OnItemClickListener as the row's current adapter position, and the adapter itself changes no
 * selection.
 */
package filepicker;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.rmcb.R;
import com.dravator.rmcb.core.filechoose.FileEntity;

import java.util.List;

/** The file picker's rows: name, and for a file its size and a check mark showing whether it is selected. */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {
    private final Context context;
    private List<FileEntity> data;
    private OnItemClickListener listener;

    public FileAdapter(Context context, List<FileEntity> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method afterwards for the
     * rows to redraw.
     */
    public void updateData(List<FileEntity> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.rmcb_item_file_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FileEntity entity = data.get(position);
        boolean folder = entity.getFile().isDirectory();
        holder.name.setText(entity.getFile().getName());
        holder.detail.setText(folder ? "" : Formatter.formatFileSize(context, entity.getFile().length()));
        holder.check.setVisibility(folder ? View.GONE : View.VISIBLE);
        // Set for folders too, so a recycled holder that last showed a checked file does not carry
        // that state over, even though the box is hidden.
        holder.check.setChecked(entity.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than captured at bind, so the index stays right after rows
            // move. NO_POSITION means the row is being removed, and the tap is ignored.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_file_name);
            detail = itemView.findViewById(R.id.tv_file_detail);
            check = itemView.findViewById(R.id.cb_file_check);
        }
    }
}
