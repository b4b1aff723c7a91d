/*
 * Channel id and program name, plus a list of entries of this same type, so responses can nest.
 */
package com.dravator.basic.dao.model.response.practice;

import java.util.List;

public class NewsLiveProgramResponse {
    private String channelId;
    private String liveProgramName;
    private List<NewsLiveProgramResponse> list;

    public String getChannelId() {
        return channelId;
    }

    public String getLiveProgramName() {
        return liveProgramName;
    }

    public List<NewsLiveProgramResponse> getList() {
        return list;
    }
}
