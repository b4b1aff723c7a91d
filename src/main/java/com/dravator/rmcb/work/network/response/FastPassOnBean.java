package com.dravator.rmcb.work.network.response;

/** A step of a fast manuscript's hand-on record: the operation, who did it and when, an opinion. */
public class FastPassOnBean {
    private String operation;
    private String operator;
    private String operationTime;
    private String opinion;

    public String getOperation() {
        return operation;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getOpinion() {
        return opinion;
    }
}
