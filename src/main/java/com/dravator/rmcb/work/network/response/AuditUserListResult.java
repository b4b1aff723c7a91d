package com.dravator.rmcb.work.network.response;

import java.util.List;

/**
 * The lessee's reviewers: the common groups (commAuditList, each with comma-separated ids and
 * names) and every reviewer one by one (userList).
 */
public class AuditUserListResult {
    private List<CommonCheckerBean> commAuditList;
    private List<CheckerBean> userList;

    public List<CommonCheckerBean> getCommAuditList() {
        return commAuditList;
    }

    public List<CheckerBean> getUserList() {
        return userList;
    }
}
