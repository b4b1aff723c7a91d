/*
 * A VodProgramBean list together with a noMoreData flag, both read through getters with no
 * setters.
 */
package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

public class VodProgramListResult {

    private List<VodProgramBean> list;
    private boolean noMoreData;

    public List<VodProgramBean> getList() {
        return list;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }
}
