package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dravator.carousel.CarouselView2;

/**
 * The feed cards' carousel: the neighbouring pages show at the sides (setPagePadding) and move
 * through a page transformer.
 */
public class CarouselView4 extends CarouselView2 {

    public CarouselView4(Context context) {
        super(context);
    }

    public CarouselView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagePadding(int left, int right) {
        View pages = viewPager.getChildAt(0);
        pages.setPadding(left, 0, right, 0);
        ((ViewGroup) pages).setClipToPadding(false);
    }

    public void setPageTransformers(ViewPager2.PageTransformer transformer) {
        viewPager.setPageTransformer(transformer);
    }
}
