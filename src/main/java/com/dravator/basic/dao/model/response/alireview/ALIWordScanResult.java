/*
 * Read-only tree for a text scan result. data holds DataBean items, and each pairs a content
 * string with ResultsBean entries. Each entry gives a suggestion and a details list; details hold
 * contexts, and contexts hold PositionsBean start and end offsets. Reaching an offset takes
 * getData(), getResults(), getDetails(), getContexts() and getPositions() in turn. Nothing in
 * these classes sets the lists, so each stays null unless it is filled from outside.
 */
package com.dravator.basic.dao.model.response.alireview;

import java.util.List;

public class ALIWordScanResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private List<ResultsBean> results;

        public String getContent() {
            return content;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String suggestion;
            private List<DetailsBean> details;

            public String getSuggestion() {
                return suggestion;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public static class DetailsBean {
                private List<ContextsBean> contexts;

                public List<ContextsBean> getContexts() {
                    return contexts;
                }

                public static class ContextsBean {
                    private List<PositionsBean> positions;

                    public List<PositionsBean> getPositions() {
                        return positions;
                    }

                    /**
                     * One start and end offset pair; a single context may list several of these.
                     */
                    public static class PositionsBean {
                        private int startPos;
                        private int endPos;

                        public int getStartPos() {
                            return startPos;
                        }

                        public int getEndPos() {
                            return endPos;
                        }
                    }
                }
            }
        }
    }
}
