/*
 * Picture entry with thumbnail and original strings and a selected flag, all of them readable
 * only.
 */
package com.dravator.basic.dao.model.response.live;

public class LiveReportPictureBean {

    private String thumbnail;
    private String original;
    private boolean selected;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getOriginal() {
        return original;
    }

    public boolean isSelected() {
        return selected;
    }
}
