/*
 * Holds one int pattern value under the getter getmListpattern.
 */
package com.dravator.basic.dao.model.response.news;

public class UarDataBean {
    private int mListpattern;

    public int getmListpattern() {
        return mListpattern;
    }
}
