/*
 * Holds the list of lessees that CentralViewModel.getAllLessee answers.
 */
package com.dravator.rmcb.work.network.response;

import java.util.List;

/** The user's lessees. */
public class LesseeListResult {
    private List<LesseeBean> list;

    public List<LesseeBean> getList() {
        return list;
    }
}
