/*
 * Holds an int fromType that can be set but has no getter here.
 */
package com.dravator.basic.dao.model.response.subscribe;

public class AudioBean {
    private int fromType;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
