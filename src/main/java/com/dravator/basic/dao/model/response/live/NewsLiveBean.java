/*
 * Parcelable live item holding a begin time string, the mCoverImg_s string and an int state. The
 * fields are readable through getters and copied through a Parcel in a fixed order.
 */
package com.dravator.basic.dao.model.response.live;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsLiveBean implements Parcelable {

    private String begintime;
    private String mCoverImg_s;
    private int state;

    public NewsLiveBean() {
    }

    public String getBegintime() {
        return begintime;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public int getState() {
        return state;
    }

    /**
     * Reads begintime, mCoverImg_s, then state, matching writeToParcel. Since the first two are
     * both strings, swapping their reads would exchange them silently.
     */
    public NewsLiveBean(Parcel in) {
        this.begintime = in.readString();
        this.mCoverImg_s = in.readString();
        this.state = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.begintime);
        dest.writeString(this.mCoverImg_s);
        dest.writeInt(this.state);
    }

    /**
     * Rebuilds items through the Parcel constructor; newArray only allocates an array of the
     * requested size.
     */
    public static final Creator<NewsLiveBean> CREATOR = new Creator<NewsLiveBean>() {
        @Override
        public NewsLiveBean createFromParcel(Parcel source) {
            return new NewsLiveBean(source);
        }

        @Override
        public NewsLiveBean[] newArray(int size) {
            return new NewsLiveBean[size];
        }
    };
}
