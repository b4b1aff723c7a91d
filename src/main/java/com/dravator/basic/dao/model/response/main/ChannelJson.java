/*
 * Parcelable with no state. The Parcel constructor reads nothing and writeToParcel writes nothing,
 * so describeContents' 0 and the CREATOR are all it needs to be passed in a Bundle or Intent.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelJson implements Parcelable {

    public ChannelJson() {
    }

    public ChannelJson(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ChannelJson> CREATOR = new Creator<ChannelJson>() {
        @Override
        public ChannelJson createFromParcel(Parcel source) {
            return new ChannelJson(source);
        }

        @Override
        public ChannelJson[] newArray(int size) {
            return new ChannelJson[size];
        }
    };
}
