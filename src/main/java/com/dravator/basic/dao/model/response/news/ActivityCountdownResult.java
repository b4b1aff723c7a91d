package com.dravator.basic.dao.model.response.news;

import java.util.List;

public class ActivityCountdownResult {
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
