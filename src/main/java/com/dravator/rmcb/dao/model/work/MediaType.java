package com.dravator.rmcb.dao.model.work;

/** The kind of a manuscript, stored as its type number. */
public enum MediaType {
    ARTICLE(1), SINGLE_PICTURE(2), VIDEO(3), AUDIO(4);

    public final int type;

    MediaType(int type) {
        this.type = type;
    }
}
