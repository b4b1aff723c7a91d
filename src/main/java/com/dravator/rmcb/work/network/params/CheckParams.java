package com.dravator.rmcb.work.network.params;

/**
 * A manuscript check as posted: the manuscript, the kind of reviewer pick (checkType: 1 a common
 * group, 2 reviewers picked one by one, 0 none), the reviewer ids and channel ids (comma-separated),
 * the operation (2 transfer review, 6 three-transfer) and the opinion.
 */
public class CheckParams {
    private final String manuscriptId;
    private final int checkType;
    private final String checkerIds;
    private final String channelIds;
    private final int operation;
    private final String reason;

    public CheckParams(String manuscriptId, int checkType, String checkerIds, String channelIds, int operation,
                       String reason) {
        this.manuscriptId = manuscriptId;
        this.checkType = checkType;
        this.checkerIds = checkerIds;
        this.channelIds = channelIds;
        this.operation = operation;
        this.reason = reason;
    }
}
