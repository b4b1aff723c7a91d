/*
 * Wraps CarouselView2 with adapter selection: each public entry point picks a CarouselBaseAdapter
 * subclass, from a style number or as a fixed choice, and hands it to show. show wires taps,
 * decides looping, attaches the adapter and starts the automatic turning. Taps are forwarded by
 * onItemClick to the enclosing fragment. The page listener set through setOnPageChangeCallback is
 * kept in a field so the next one can replace it.
 */
package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.carousel.CarouselView2;
import com.dravator.carousel.OnItemClickListener;

import java.util.List;

import app.carousel.BlurTitleCarouselAdapter;
import app.carousel.CarouselBlurAdapter;
import app.carousel.CarouselCombinationAdapter;
import app.carousel.CarouselCoverAdapter;
import app.carousel.CarouselNormalAdapter;
import app.carousel.CarouselTopImgAdapter;
import app.carousel.CarouselTopImgPzhAdapter;
import app.carousel.CarouselVideoAdapter;
import app.carousel.CarouselWindowAdapter;
import app.carousel.CornerCarouselAdapter;
import app.carousel.FlatImageCarouselAdapter;
import app.carousel.PoliticsCarouselAdapter;
import app.carousel.SevenCarouselAdapter;
import app.carousel.TopImageBottomTitleCarouselAdapter;
import app.carousel.VideoTitleCarouselAdapter;
import app.carousel.WideImageCarouselAdapter;
import banner.CarouselBaseAdapter;

/**
 * The banner of a feed or a home: its items drawn in one of the app.carousel styles, looping and
 * turning by itself. A tap goes to the fragment holding the banner when it listens for carousel
 * taps (OnItemClickListener).
 */
public class CommonCarouselView<T extends CarouselData> extends CarouselView2 {

    /**
     * Type codes for setData; any other value falls back to the normal adapter.
     */
    public static final int STYLE_SHSJ_HOME = 100;
    public static final int STYLE_JXXW_HEAD = 101;
    public static final int STYLE_JXXW_BOTTOM = 102;

    /**
     * The listener most recently set through setOnPageChangeCallback, kept so it can be
     * unregistered when replaced; null until the first call.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public CommonCarouselView(Context context) {
        super(context);
    }

    public CommonCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A channel's banner in the theme's carousel style (AppThemeInstance's carousel type).
     */
    public void initCarousel(Context context, List<T> list, int listStyleId, int carouselStyle) {
        show(createAdapter(carouselStyle, list), list);
    }

    /**
     * The first channel's banner over the colour of its page (updateBackgroundColor); the dots take
     * the theme colour.
     */
    public void bindData(Context context, List<T> list, int listStyleId, int themeColor) {
        setIndicatorColor(themeColor);
        // Fixed to CornerCarouselAdapter, the same adapter that carousel style 2 yields in
        // createAdapter.
        show(new CornerCarouselAdapter<>(list), list);
    }

    /**
     * The variant homes' banners: 100 the SHSJ home, 101 and 102 the JXXW head and bottom banners.
     */
    public void setData(Context context, List<T> list, int type) {
        // For example, type 101 shows the banner through CarouselVideoAdapter, while 5 or any
        // other unlisted value uses CarouselNormalAdapter.
        switch (type) {
            case STYLE_SHSJ_HOME:
                show(new VideoTitleCarouselAdapter<>(list), list);
                break;
            case STYLE_JXXW_HEAD:
                show(new CarouselVideoAdapter<>(list), list);
                break;
            case STYLE_JXXW_BOTTOM:
                show(new CarouselCoverAdapter<>(list), list);
                break;
            default:
                show(new CarouselNormalAdapter<>(list), list);
                break;
        }
    }

    /**
     * The one page listener of the banner; a new one replaces the last.
     */
    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        // Removes the previous listener first, so only one set through this method is registered
        // at a time; the first call finds the field null and just registers.
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = callback;
        registerOnPageChangeCallback(callback);
    }

    public void updateBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    private CarouselBaseAdapter<T> createAdapter(int carouselStyle, List<T> list) {
        // Style numbers 1 to 12 each map to one adapter; 0, negatives and anything above 12 fall
        // to CarouselNormalAdapter. Style 4 is the only one built with an extra flag, passed as
        // true.
        switch (carouselStyle) {
            case 1:
                return new CarouselTopImgAdapter<>(list);
            case 2:
                return new CornerCarouselAdapter<>(list);
            case 3:
                return new CarouselBlurAdapter<>(list);
            case 4:
                return new CarouselWindowAdapter<>(list, true);
            case 5:
                return new CarouselCombinationAdapter<>(list);
            case 6:
                return new SevenCarouselAdapter<>(list);
            case 7:
                return new TopImageBottomTitleCarouselAdapter<>(list);
            case 8:
                return new CarouselTopImgPzhAdapter<>(list);
            case 9:
                return new BlurTitleCarouselAdapter<>(list);
            case 10:
                return new PoliticsCarouselAdapter<>(list);
            case 11:
                return new FlatImageCarouselAdapter<>(list);
            case 12:
                return new WideImageCarouselAdapter<>(list);
            default:
                return new CarouselNormalAdapter<>(list);
        }
    }

    private void show(CarouselBaseAdapter<T> adapter, List<T> list) {
        adapter.setOnItemClickListener(this::onItemClick);
        // Looping is on only for two or more items: a null list or a single item gives false, and
        // three items give true.
        setInfinite(list != null && list.size() > 1);
        setAdapter(adapter);
        // Automatic turning starts on every call, including a repeat call that swaps in a new
        // adapter.
        startLoop();
    }

    /**
     * The cast cannot be checked at run time because the listener's type argument is erased.
     */
    @SuppressWarnings("unchecked")
    private void onItemClick(T item, int position) {
        Fragment host;
        try {
            // findFragment walks up from this view to the fragment whose view holds it and throws
            // IllegalStateException when there is none, for example when the banner sits directly
            // in an activity. The tap is then dropped, as it is when the host does not implement
            // OnItemClickListener.
            host = FragmentManager.findFragment(this);
        } catch (IllegalStateException notInAFragment) {
            return;
        }
        if (host instanceof OnItemClickListener) {
            ((OnItemClickListener<T>) host).onItemClick(item, position);
        }
    }
}
