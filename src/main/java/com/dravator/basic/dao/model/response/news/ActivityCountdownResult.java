package com.dravator.basic.dao.model.response.news;

import java.util.List;

/** The notice countdown (json/notice/data.json): the activities counted down to. */
public class ActivityCountdownResult {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String title;
        /** The day counted down to, yyyy-MM-dd. */
        private String endTime;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
