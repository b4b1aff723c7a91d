package com.dravator.carousel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live header's carousel: a CarouselView2 whose dots can be hidden.
 */
public class CarouselView3 extends CarouselView2 {

    public CarouselView3(Context context) {
        super(context);
    }

    public CarouselView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorsVisibility(int visibility) {
        indicators.setVisibility(visibility);
    }
}
