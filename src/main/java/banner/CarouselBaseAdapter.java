package banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a carousel: one layout per page, bound by convert. When the carousel loops
 * (setInfinite), the pages are the data with a copy of the last item before it and of the first
 * after it, so the carousel can swipe on from either end and then jump to the real page.
 */
public abstract class CarouselBaseAdapter<T> extends RecyclerView.Adapter<CarouselViewHolder> {

    private final int layoutId;
    private final List<T> data = new ArrayList<>();
    private boolean infinite;
    private OnItemClickListener<T> onItemClickListener;

    public CarouselBaseAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void convert(CarouselViewHolder holder, T item);

    /**
     * A partial rebind with the payloads notifyItemChanged was given.
     */
    public void convert(CarouselViewHolder holder, T item, List<Object> payloads) {
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The item at this index of the data (see getRealPosition). */
    public T getItem(int realPosition) {
        return data.get(realPosition);
    }

    public int getRealCount() {
        return data.size();
    }

    /**
     * The index in the data of the page at this adapter position.
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count == 0) {
            return 0;
        }
        return isLooping() ? (position - 1 + count) % count : position;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setInfinite(boolean infinite) {
        if (this.infinite != infinite) {
            this.infinite = infinite;
            notifyDataSetChanged();
        }
    }

    /**
     * Looping needs two pages at least.
     */
    public boolean isLooping() {
        return infinite && data.size() > 1;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() + 2 : data.size();
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // ViewPager2 pages fill the pager
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new CarouselViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        int realPosition = getRealPosition(position);
        T item = data.get(realPosition);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, realPosition);
            }
        });
        convert(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            convert(holder, data.get(getRealPosition(position)), payloads);
        }
    }
}
