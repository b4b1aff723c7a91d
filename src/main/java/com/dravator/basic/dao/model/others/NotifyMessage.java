/*
 * Holds a push message as ten strings and three ints, and travels between components as a
 * Parcelable. Senders fill it through the no-argument constructor and setters. Receivers get it
 * back through CREATOR, which calls the Parcel constructor. writeToParcel and that constructor
 * must list the fields in the same order and with the same types, or every value after the first
 * mismatch lands in the wrong field.
 */
package com.dravator.basic.dao.model.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message unpacked for opening, handed from the splash screen to the main screen.
 */
public class NotifyMessage implements Parcelable {
    /**
     * Content id
     */
    private String id;
    /**
     * Content type
     */
    private int contentType;
    /**
     * List pattern
     */
    private int listpattern;
    /**
     * 1 for a child content
     */
    private int isChild;
    /**
     * Title
     */
    private String title;
    /**
     * Link of the content
     */
    private String pubUrl;
    /**
     * Message type
     */
    private String msgType;
    /**
     * Message code
     */
    private String msgCode;
    /**
     * Message id
     */
    private String messageId;
    /**
     * Text
     */
    private String content;
    /**
     * Type
     */
    private String type;
    /**
     * Creation time
     */
    private String createtime;
    /**
     * Push id
     */
    private String pushId;

    /**
     * Used by senders; every string starts null and every int 0 until a setter runs.
     */
    public NotifyMessage() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected NotifyMessage(Parcel in) {
        // The order is id, then the three ints, then nine strings; a null written by writeString
        // comes back as null from readString.
        id = in.readString();
        contentType = in.readInt();
        listpattern = in.readInt();
        isChild = in.readInt();
        title = in.readString();
        pubUrl = in.readString();
        msgType = in.readString();
        msgCode = in.readString();
        messageId = in.readString();
        content = in.readString();
        type = in.readString();
        createtime = in.readString();
        pushId = in.readString();
    }

    /**
     * Android looks up this static field by name when it unmarshals a NotifyMessage, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            // Gives back an array of the requested length with every slot null.
            return new NotifyMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class needs a write here and a matching read at the same position
        // in the Parcel constructor.
        dest.writeString(id);
        // The three ints go right after id; swapping one with a string would misalign every later
        // read.
        dest.writeInt(contentType);
        dest.writeInt(listpattern);
        dest.writeInt(isChild);
        dest.writeString(title);
        dest.writeString(pubUrl);
        dest.writeString(msgType);
        dest.writeString(msgCode);
        dest.writeString(messageId);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeString(createtime);
        dest.writeString(pushId);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setListpattern(int listpattern) {
        this.listpattern = listpattern;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPubUrl(String pubUrl) {
        this.pubUrl = pubUrl;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
