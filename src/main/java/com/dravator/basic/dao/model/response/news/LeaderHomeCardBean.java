/*
 * A leader list with an int position, both read-only; the list is null if not filled.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.main.LeaderBean;

import java.util.List;

public class LeaderHomeCardBean {
    private List<LeaderBean> list;
    private int position;

    public List<LeaderBean> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }
}
