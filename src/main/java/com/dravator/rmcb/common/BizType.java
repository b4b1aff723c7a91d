package com.dravator.rmcb.common;

/** The business a manuscript editor works for, passed as its "bizType" number. */
public enum BizType {
    NEW_MEDIA(1);

    public final int value;

    BizType(int value) {
        this.value = value;
    }
}
