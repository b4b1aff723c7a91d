/*
 * Describes a points award with five string fields. Any field left unset is sent empty by getMap
 * and dropped by getMapNotNull.
 */
package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

public class AddIntegralParam extends BaseParam {
    private String userId;
    private String contentId;
    private String code;
    private String tally;
    private String commentUserId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only contentId and code can be read back; userId, tally and commentUserId are write-only
     * here.
     */
    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTally(String tally) {
        this.tally = tally;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }
}
