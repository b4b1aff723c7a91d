/*
 * Holds an int source and three channel strings, carried between components as a Parcelable. In
 * the parcel the int comes first, then channelId, channelCode and code. Unset strings travel as
 * null and come back as null.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaderDetailBean implements Parcelable {

    private int source;
    private String channelId;
    private String channelCode;
    private String code;

    public LeaderDetailBean() {
    }

    public int getSource() {
        return source;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * Must mirror writeToParcel: one readInt first, then three readString calls. Reading a string
     * where the int was written would throw every later read out of line, which is worse than
     * mixing up two strings.
     */
    public LeaderDetailBean(Parcel in) {
        this.source = in.readInt();
        this.channelId = in.readString();
        this.channelCode = in.readString();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.source);
        dest.writeString(this.channelId);
        dest.writeString(this.channelCode);
        dest.writeString(this.code);
    }

    public static final Creator<LeaderDetailBean> CREATOR = new Creator<LeaderDetailBean>() {
        @Override
        public LeaderDetailBean createFromParcel(Parcel source) {
            return new LeaderDetailBean(source);
        }

        @Override
        public LeaderDetailBean[] newArray(int size) {
            return new LeaderDetailBean[size];
        }
    };
}
