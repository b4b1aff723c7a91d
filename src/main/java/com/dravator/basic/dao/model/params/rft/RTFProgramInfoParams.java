/*
 * Sends one programId under that key; if unset, it follows BaseParam's null handling.
 */
package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

public class RTFProgramInfoParams extends BaseParam {
    private String programId;

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
