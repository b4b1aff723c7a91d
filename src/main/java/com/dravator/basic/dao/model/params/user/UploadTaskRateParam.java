/*
 * actionType is an int and always sent, "0" by default; contentId may be omitted by getMapNotNull.
 */
package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

public class UploadTaskRateParam extends BaseParam {
    private int actionType;
    private String contentId;

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
