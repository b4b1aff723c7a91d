/*
 * Each dot is a plain View built in code with a rounded GradientDrawable background, so no layout
 * resource is needed; onBindViewHolder restyles it from selectedPosition. Because selectedPosition
 * starts at 0, the first dot is highlighted before any call to setSelectedPosition.
 */
package app.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The page dots under the splash ad carousel: one dot per ad, the selected one white and wider,
 * the others half transparent. The caller spaces them with an item decoration and calls
 * setSelectedPosition + notifyDataSetChanged when the page changes.
 */
public class SplashIndicatorAdapter extends RecyclerView.Adapter<SplashIndicatorAdapter.DotHolder> {

    private final Context context;
    private final int count;
    /**
     * A value outside 0..count-1 leaves every dot in the unselected style.
     */
    private int selectedPosition;

    public SplashIndicatorAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public DotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dot = new View(context);
        // Only the width changes on bind; the height stays 6dp.
        dot.setLayoutParams(new RecyclerView.LayoutParams(dp(6), dp(6)));
        return new DotHolder(dot);
    }

    @Override
    public void onBindViewHolder(@NonNull DotHolder holder, int position) {
        boolean selected = position == selectedPosition;
        // A fresh drawable per bind keeps rows from sharing one background's colour.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(3));
        shape.setColor(selected ? Color.WHITE : 0x80FFFFFF);
        holder.itemView.setBackground(shape);
        // Reusing the holder's params lets a recycled wide dot shrink back to 6dp when it is
        // rebound unselected.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = dp(selected ? 14 : 6);
        holder.itemView.setLayoutParams(params);
        holder.itemView.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return count;
    }

    private int dp(float value) {
        // For example, at density 2.0, dp(14) is 28 px; dp(3) is half the 6dp height, giving the
        // dots fully rounded ends.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static class DotHolder extends RecyclerView.ViewHolder {
        DotHolder(View itemView) {
            super(itemView);
        }
    }
}
