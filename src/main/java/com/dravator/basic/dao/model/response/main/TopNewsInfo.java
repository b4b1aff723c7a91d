/*
 * Top news settings: a security protection int, an open flag and a position held as Strings, a
 * news count, and a list of channels. Each SyChannelBean names a channel by id and code. Its news
 * items can be attached later through setNewsItemBeans, and until then getNewsItemBeans returns
 * null.
 */
package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

public class TopNewsInfo {

    private int enableSystemSecurityProtection;
    private List<SyChannelBean> syChannel;
    private String syIsOpen;
    private int syNewsNumber;
    private String syPosition;

    public int getEnableSystemSecurityProtection() {
        return enableSystemSecurityProtection;
    }

    public List<SyChannelBean> getSyChannel() {
        return syChannel;
    }

    public String getSyIsOpen() {
        return syIsOpen;
    }

    public int getSyNewsNumber() {
        return syNewsNumber;
    }

    public String getSyPosition() {
        return syPosition;
    }

    /**
     * Static nested class, so it holds no reference to a TopNewsInfo and can be built or filled on
     * its own.
     */
    public static class SyChannelBean {

        private String channelId;
        private String channelCode;
        private List<NewsItemBean> newsItemBeans;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public List<NewsItemBean> getNewsItemBeans() {
            return newsItemBeans;
        }

        public void setNewsItemBeans(List<NewsItemBean> newsItemBeans) {
            this.newsItemBeans = newsItemBeans;
        }
    }
}
