/*
 * Three strings, leaderName, coverImg and channelCode, that can travel between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same order, name then
 * cover then code, because a Parcel has no field keys. Swapping two writes would not fail: the
 * reader would silently get the values in each other's places. Null strings come back as null.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaderBean implements Parcelable {

    private String leaderName;
    private String coverImg;
    private String channelCode;

    public LeaderBean() {
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public LeaderBean(Parcel in) {
        this.leaderName = in.readString();
        this.coverImg = in.readString();
        this.channelCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.leaderName);
        dest.writeString(this.coverImg);
        dest.writeString(this.channelCode);
    }

    public static final Creator<LeaderBean> CREATOR = new Creator<LeaderBean>() {
        @Override
        public LeaderBean createFromParcel(Parcel source) {
            return new LeaderBean(source);
        }

        @Override
        public LeaderBean[] newArray(int size) {
            return new LeaderBean[size];
        }
    };
}
