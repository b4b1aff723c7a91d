package com.dravator.basic.dao.model.notification;

/**
 * Custom part of a push message.
 */
public class PushCustomBean {
    /**
     * Content id
     */
    private String id;
    /**
     * Content type (30000 opens url)
     */
    private int contentType;
    /**
     * List pattern
     */
    private String mListpattern;
    /**
     * Link of content type 30000
     */
    private String url;
    /**
     * Link of the content
     */
    private String pubUrl;
    /**
     * 1 for a child content
     */
    private String isChild;
    /**
     * Message code
     */
    private String msgCode;
    /**
     * Message type
     */
    private String msgType;
    /**
     * Message id
     */
    private String messageId;
    /**
     * Type
     */
    private String type;
    /**
     * Creation time
     */
    private String createTime;
    /**
     * Push id
     */
    private String pushId;
    /**
     * Push type (301 rejoin, 302 invite)
     */
    private int pushType;
    /**
     * Reporter connection id
     */
    private String connectionId;
    /**
     * Reporter phone
     */
    private String phone;
    /**
     * True for a video-call push
     */
    private boolean isXWMRTCPush;
    /**
     * True for a reporter connection push
     */
    private boolean isReporterConnection;
    /**
     * True for a push that is forwarded as it came
     */
    private boolean isSpecial;

    public String getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public String getmListpattern() {
        return mListpattern;
    }

    public String getUrl() {
        return url;
    }

    public String getPubUrl() {
        return pubUrl;
    }

    public String getIsChild() {
        return isChild;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPushId() {
        return pushId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isXWMRTCPush() {
        return isXWMRTCPush;
    }

    public boolean isReporterConnection() {
        return isReporterConnection;
    }

    public boolean isSpecial() {
        return isSpecial;
    }
}
