package app.banner;

import android.view.View;

/**
 * Draws one kind of carousel page: the layout to inflate and how to bind an item to it.
 */
public interface CarouselBannerProvider<T> {
    int getLayoutId();

    void bindView(View view, T item);
}
