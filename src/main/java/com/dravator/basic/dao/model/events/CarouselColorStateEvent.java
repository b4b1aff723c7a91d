package com.dravator.basic.dao.model.events;

/**
 * Colour state of the home banner carousel.
 */
public class CarouselColorStateEvent {
    /**
     * True when there is no carousel colour, so the default is used
     */
    private boolean isDefault;
    /**
     * Colour of the current carousel page
     */
    private int color;

    public CarouselColorStateEvent(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public CarouselColorStateEvent(int color) {
        this.color = color;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getColor() {
        return color;
    }
}
