/*
 * Builds PageInfoBean records for the statistics reporter from several response beans and forwards
 * view, status, duration and other events to StatisticsReporter. Each from* method returns a new
 * bean, left empty when its input is null, and fills the source with PageConstants.SOURCE. Most
 * report methods first pass the bean through applyDefaults so the source and formatted title are
 * set before StatisticsReporter receives it.
 */
package app.util;

import android.os.Handler;
import android.text.TextUtils;

import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.module_uar.bean.param.PageInfoBean;

import report.StatisticsReporter;

import pl.UserTracker;

import account.AccountManager;

import ui.PageConstants;

import app.common.NumberFormatter;

public class PageInfoFactory {

    public static PageInfoBean fromPopData(PopDataBean bean) {
        PageInfoBean pageInfo = new PageInfoBean();
        if (bean != null) {
            pageInfo.setContentId(bean.getContentId());
            pageInfo.setTitle(bean.getTitle());
            pageInfo.setUrl(bean.getOutUrl());
            // The start time in milliseconds is turned into a "yyyy-MM-dd HH:mm:ss" string; the
            // cover is only set when an advert bean is present.
            pageInfo.setPublishTime(DateUtils.formatMillis(bean.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
            pageInfo.setContentType(bean.getContentType());
            pageInfo.setSource(PageConstants.SOURCE);
            if (bean.getAdvertBean() != null) {
                pageInfo.setCoverUrl(bean.getAdvertBean().getCoverPath());
            }
        }
        return pageInfo;
    }

    public static PageInfoBean fromNewsArticle(String channelId, String channelName, NewsArticleBean bean) {
        PageInfoBean pageInfo = new PageInfoBean();
        if (bean != null) {
            // A null or empty channel argument falls back to the bean's own channel id and name.
            pageInfo.setChannelId(TextUtils.isEmpty(channelId) ? bean.getChannelId() : channelId);
            pageInfo.setChannelName(TextUtils.isEmpty(channelName) ? bean.getChannelName() : channelName);
            pageInfo.setContentId(bean.getId());
            pageInfo.setTitle(bean.getTitle());
            pageInfo.setUrl(bean.getUrl());
            pageInfo.setPublishTime(bean.getPublishTime());
            pageInfo.setContentType(bean.getContentType());
            pageInfo.setSource(PageConstants.SOURCE);
            pageInfo.setCoverUrl(bean.getMCoverImg_s());
        }
        return pageInfo;
    }


    public static PageInfoBean fromMedia(String channelId, String channelName, MediaBean bean) {
        PageInfoBean pageInfo = new PageInfoBean();
        if (bean != null) {
            pageInfo.setChannelId(TextUtils.isEmpty(channelId) ? bean.getChannelId() : channelId);
            pageInfo.setChannelName(TextUtils.isEmpty(channelName) ? bean.getChannelName() : channelName);
            pageInfo.setContentId(bean.getId());
            pageInfo.setContentType(bean.getContentType());
            pageInfo.setTitle(bean.getTitle());
            pageInfo.setUrl(bean.getUrl());
            pageInfo.setPublishTime(bean.getPublishTime());
            pageInfo.setMediaId(bean.getMediaId());
            pageInfo.setSource(PageConstants.SOURCE);
            pageInfo.setCoverUrl(bean.getCoverImg_s());
        }
        return pageInfo;
    }

    public static PageInfoBean fromNewsTopic(String channelId, String channelName, NewsTopicBean bean) {
        PageInfoBean pageInfo = new PageInfoBean();
        if (bean != null) {
            pageInfo.setChannelId(TextUtils.isEmpty(channelId) ? bean.getChannelId() : channelId);
            // Unlike the other builders, the channel name is taken from the argument as is, with
            // no fallback to the bean.
            pageInfo.setChannelName(channelName);
            pageInfo.setContentId(bean.getId());
            pageInfo.setContentType(6);
            pageInfo.setTitle(bean.getTitle());
            pageInfo.setUrl(bean.getUrl());
            pageInfo.setPublishTime(bean.getPublishTime());
            pageInfo.setSource(PageConstants.SOURCE);
            pageInfo.setCoverUrl(bean.getMCoverImg_s());
        }
        return pageInfo;
    }


    /**
     * Mutates the bean in place and does nothing on null.
     */
    public static void applyDefaults(PageInfoBean bean){
        if(bean != null){
            bean.setSource(PageConstants.SOURCE);
            bean.setTitle(NumberFormatter.format(bean.getTitle()));
        }
    }


    public static void reportView(PageInfoBean bean) {
        applyDefaults(bean);
        StatisticsReporter.reportView(bean);
    }

    public static void reportStatus(boolean isFullScreen, PageInfoBean bean) {
        applyDefaults(bean);
        StatisticsReporter.reportStatus(isFullScreen, bean);
    }


    public static void reserved(PageInfoBean pageInfo) {
    }

    public static void reportCompletion(PageInfoBean bean) {
        applyDefaults(bean);
        StatisticsReporter.reportCompletion(bean);
    }

    public static void startSession() {
        StatisticsReporter.startSession();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one.
     */
    public static void endSession() {
        StatisticsReporter.endSession();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                placeholder();
            }
        },500);

    }

    public static void placeholder(){

    }


    /**
     * The second is the absolute difference from time in milliseconds, divided by 1000.0; for
     * example, a start 2500 ms ago reports 2.5.
     */
    public static void reportDuration(PageInfoBean bean, double index, long time) {
        applyDefaults(bean);
        StatisticsReporter.reportDuration(bean, index, Math.abs(System.currentTimeMillis() - time) / 1000.0);
    }

    /**
     * Applies the same defaults as applyDefaults but skips the report when contentType is 0. A
     * null bean is still passed to StatisticsReporter.
     */
    public static void reportPending(PageInfoBean bean){
        if (bean != null) {
            bean.setSource(PageConstants.SOURCE);
            bean.setTitle(NumberFormatter.format(bean.getTitle()));
            if (bean.getContentType() != 0) {
                StatisticsReporter.reportPending(bean);
            }
        } else {
            StatisticsReporter.reportPending(bean);
        }
    }

    /**
     * Only the source bean gets defaults; the target is forwarded unchanged.
     */
    public static void reportTransition(PageInfoBean source, PageInfoBean target) {
        applyDefaults(source);
        StatisticsReporter.reportTransition(source, target);
    }

    public static void reportEvent(boolean b, int id, String name) {
        StatisticsReporter.reportEvent(b, id, name);
    }



    public static void reportSearch(String content) {
        StatisticsReporter.reportSearch(content);
    }




    /**
     * Does nothing when AccountManager has no user. Otherwise the user id goes to UserTracker, and
     * the id, name, phone and sex go to StatisticsReporter.
     */
    public static void reportUserLogin() {
        UserInfoBean user = AccountManager.getInstance().getUserInfo();
        if (user != null) {
            UserTracker.setUserId(user.getId());
            StatisticsReporter.setUserInfo(user.getId(), user.getUsername(), user.getPhone(), user.getSex());
        }
    }


}
