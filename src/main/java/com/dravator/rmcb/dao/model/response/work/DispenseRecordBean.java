package com.dravator.rmcb.dao.model.response.work;

/** A sign-in record of a manuscript: status 0 signed in, 1 failed, 2 recalled; by creator at time into name (and column). */
public class DispenseRecordBean {
    private int status;
    private String creator;
    private String time;
    private String name;
    private String columnName;

    public int getStatus() {
        return status;
    }

    public String getCreator() {
        return creator;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getColumnName() {
        return columnName;
    }
}
