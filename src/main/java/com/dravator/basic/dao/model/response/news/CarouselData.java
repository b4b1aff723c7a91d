package com.dravator.basic.dao.model.response.news;

/**
 * An item the carousel adapters can show: image, title, description and two display flags.
 */
public interface CarouselData {
    String getCarouselImg();

    String getCarouselTitle();

    String getCarouselDesc();

    boolean isNotShowCarouseTitle();

    boolean isVideoNews();
}
