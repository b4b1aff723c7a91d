package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.model.others.FileBean;
import com.dravator.rmcb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The upload screen's local files: a thumbnail (pictures and videos), the name and a check mark; a
 * tap picks or drops the file. The list is the caller's own, so files it adds show after a notify.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {
    private final Context context;
    private final List<FileBean> files;
    private final List<FileBean> selected = new ArrayList<>();

    public FileListAdapter(Context context, List<FileBean> files) {
        this.context = context;
        this.files = files;
    }

    /** The picked files, in the order they were picked. */
    public List<FileBean> getSelected() {
        return selected;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.rmcb_item_upload_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FileBean file = files.get(position);
        holder.name.setText(file.getName());
        holder.check.setChecked(selected.contains(file));
        Glide.with(context).load(new File(file.getPath())).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            if (!selected.remove(file)) {
                selected.add(file);
            }
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_file_thumb);
            name = itemView.findViewById(R.id.tv_file_name);
            check = itemView.findViewById(R.id.cb_file_check);
        }
    }
}
