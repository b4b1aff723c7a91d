package banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of one carousel page: the adapters find their views on itemView.
 */
public class CarouselViewHolder extends RecyclerView.ViewHolder {

    public CarouselViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
