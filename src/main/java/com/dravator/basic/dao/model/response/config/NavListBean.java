/*
 * Top-nav entry with a tool type name, a display name, an out-link code, a channelType string and
 * an icon; of these, only icon can change after construction. It is written to a Parcel field by
 * field in a fixed order and read back in the same order. TopNav rebuilds lists of it through
 * CREATOR.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

public class NavListBean implements Parcelable {

    private String toolType;
    private String name;
    private String outLinkCode;
    private String channelType;
    private String icon;

    public NavListBean() {
    }

    /**
     * Creates an entry with only toolType set, leaving name, outLinkCode, channelType and icon
     * null.
     */
    public NavListBean(String toolType) {
        this.toolType = toolType;
    }

    public String getToolType() {
        return toolType;
    }

    public String getName() {
        return name;
    }

    public String getOutLinkCode() {
        return outLinkCode;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Reads five strings in write order. Since all are strings, a swapped read would go unnoticed
     * and mix up their values.
     */
    public NavListBean(Parcel in) {
        this.toolType = in.readString();
        this.name = in.readString();
        this.outLinkCode = in.readString();
        this.channelType = in.readString();
        this.icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toolType);
        dest.writeString(this.name);
        dest.writeString(this.outLinkCode);
        dest.writeString(this.channelType);
        dest.writeString(this.icon);
    }

    public static final Creator<NavListBean> CREATOR = new Creator<NavListBean>() {
        @Override
        public NavListBean createFromParcel(Parcel source) {
            return new NavListBean(source);
        }

        @Override
        public NavListBean[] newArray(int size) {
            return new NavListBean[size];
        }
    };

    /**
     * Values of channelType, read with valueOf.
     */
    public enum ChannelType {
        /**
         * valueOf throws IllegalArgumentException for any string other than these three names, and
         * NullPointerException for null.
         */
        title,
        level,
        pull
    }
}
