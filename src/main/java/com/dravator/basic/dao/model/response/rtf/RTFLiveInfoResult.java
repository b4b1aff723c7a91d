/*
 * Holds one share link string, read through its only getter.
 */
package com.dravator.basic.dao.model.response.rtf;

public class RTFLiveInfoResult {

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
