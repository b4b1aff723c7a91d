package com.dravator.rmcb.work.network.response;

import java.util.List;

/**
 * A manuscript of the lists: type 1 text and pictures, 2/3 pictures, 4 video, 5 audio; state 1-2
 * awaiting review, 3 final review, with the reviewers in auditflowList (entries of comma-joined
 * names); its channel and times.
 */
public class ManuscriptBean {
    private String title;
    private int type;
    private int state;
    private List<String> auditflowList;
    private String channelName;
    private String committime;
    private String publishtime;
    private String submittime;
    private String createtime;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public List<String> getAuditflowList() {
        return auditflowList;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCommittime() {
        return committime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getSubmittime() {
        return submittime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public boolean getChecked() {
        return checked;
    }
}
