/*
 * Holds one channel's identity, links and type codes as fifteen strings, seven ints and two
 * booleans, and moves between components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the fields in one shared order: strings, then ints, then the two flags as single bytes.
 * Only fields declared in this class go into the parcel. pid, description, linkUrl and several
 * others have no setter here, so they change only through a constructor or the parcel.
 */
package com.dravator.basic.dao.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;

/**
 * 频道
 */
public class ChannelBean extends BaseResponse implements Parcelable {
    private String id;
    private String pid;
    private String name;
    private String alias;
    private String description;
    private String thumb;
    private String logoTwo;
    private String linkUrl;
    private String jsonPath;
    private String channelInfoJsonPath;
    private String longCode;
    private String sourceType;
    private String otherChannelId;
    private String otherChannel;
    private String otherSite;
    private int channelType;
    private int contentType;
    private int rftType;
    private int isFixed;
    private int isDefaultSub;
    private int isShowSub;
    /**
     * The only field with a non-zero default. A bean from either plain constructor reports -1
     * until setIndex runs, while the parcel constructor restores whatever was written.
     */
    private int index = -1;
    /**
     * Plain boolean flags; the parcel stores each as one byte, 1 for true and 0 for false.
     */
    private boolean selected;
    private boolean virtual;

    public ChannelBean() {
    }

    /**
     * Fills only linkUrl; the rest keep Java defaults and index keeps -1.
     */
    public ChannelBean(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Must mirror writeToParcel field for field; reading an int where a string was written would
     * shift every later value.
     */
    public ChannelBean(Parcel in) {
        id = in.readString();
        pid = in.readString();
        name = in.readString();
        alias = in.readString();
        description = in.readString();
        thumb = in.readString();
        logoTwo = in.readString();
        linkUrl = in.readString();
        jsonPath = in.readString();
        channelInfoJsonPath = in.readString();
        longCode = in.readString();
        sourceType = in.readString();
        otherChannelId = in.readString();
        otherChannel = in.readString();
        otherSite = in.readString();
        channelType = in.readInt();
        contentType = in.readInt();
        rftType = in.readInt();
        isFixed = in.readInt();
        isDefaultSub = in.readInt();
        isShowSub = in.readInt();
        // Replaces the -1 field default with the value that was sent.
        index = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        selected = in.readByte() != 0;
        virtual = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by name to rebuild ChannelBean objects and arrays
     * from a Parcel.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero since no field is a file descriptor.
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor. This method writes none of BaseResponse's state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(description);
        dest.writeString(thumb);
        dest.writeString(logoTwo);
        dest.writeString(linkUrl);
        dest.writeString(jsonPath);
        dest.writeString(channelInfoJsonPath);
        dest.writeString(longCode);
        dest.writeString(sourceType);
        dest.writeString(otherChannelId);
        dest.writeString(otherChannel);
        dest.writeString(otherSite);
        dest.writeInt(channelType);
        dest.writeInt(contentType);
        dest.writeInt(rftType);
        dest.writeInt(isFixed);
        dest.writeInt(isDefaultSub);
        dest.writeInt(isShowSub);
        // index goes last among the ints, after the six type and flag codes.
        dest.writeInt(index);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (virtual ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLogoTwo() {
        return logoTwo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getChannelInfoJsonPath() {
        return channelInfoJsonPath;
    }

    public String getLongCode() {
        return longCode;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getOtherChannelId() {
        return otherChannelId;
    }

    public String getOtherChannel() {
        return otherChannel;
    }

    public String getOtherSite() {
        return otherSite;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getRftType() {
        return rftType;
    }

    public void setRftType(int rftType) {
        this.rftType = rftType;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public int getIsDefaultSub() {
        return isDefaultSub;
    }

    public void setIsDefaultSub(int isDefaultSub) {
        this.isDefaultSub = isDefaultSub;
    }

    public int getIsShowSub() {
        return isShowSub;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Changes the flag in this bean only; it travels in the parcel, but nothing in this class
     * reacts to it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }
}
