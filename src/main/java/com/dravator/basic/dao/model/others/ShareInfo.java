package com.dravator.basic.dao.model.others;

import com.dravator.basic.dao.model.response.news.NewsArticleBean;

/**
 * What a share shows: link, title, summary and picture, plus the mini-program extras.
 */
public class ShareInfo {
    /**
     * Link that is shared
     */
    public String shareUrl;
    /**
     * Title
     */
    public String shareTitle;
    /**
     * Summary
     */
    public String shareSummary;
    /**
     * Picture
     */
    public String sharePic;
    /**
     * Content type of the shared item (55 for a mini program)
     */
    public int type;
    /**
     * Id of the shared item
     */
    public String id;
    /**
     * Mini-program icon
     */
    public String miniIcon;
    /**
     * Mini-program introduction
     */
    public String miniIntroduction;

    /**
     * Share info of an article: its id, title and cover picture.
     */
    public static ShareInfo getShareInfo(NewsArticleBean articleBean) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = articleBean.getId();
        shareInfo.shareTitle = articleBean.getTitle();
        shareInfo.sharePic = articleBean.getCoverImg();
        return shareInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }
}
