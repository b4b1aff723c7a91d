/*
 * Read-only scan result shaped like the text one but shallower: data lists DataBean entries whose
 * ResultsBean items give only a suggestion string and a label string, reached through getData()
 * then getResults().
 */
package com.dravator.basic.dao.model.response.alireview;

import java.util.List;

public class ALiScanResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String suggestion;
            private String label;

            public String getSuggestion() {
                return suggestion;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
