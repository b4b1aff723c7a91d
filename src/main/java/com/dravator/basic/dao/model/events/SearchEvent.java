package com.dravator.basic.dao.model.events;

import java.io.Serializable;

/**
 * Date range of a search.
 */
public class SearchEvent implements Serializable {
    /**
     * Start date
     */
    private String startDate;
    /**
     * End date
     */
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
