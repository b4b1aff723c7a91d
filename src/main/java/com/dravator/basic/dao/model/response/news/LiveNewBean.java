/*
 * One live entry (title, cover, icon, user name, state, list pattern, and channel id and name)
 * that can be passed as a Parcelable. writeToParcel and the protected Parcel constructor move all
 * eight fields in one fixed order: four strings, two ints, two strings. Both methods must change
 * together. Only channelId and channelName have setters, so callers can tag an entry with its
 * channel after it is filled, and the tag travels along in a parcel.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveNewBean implements Parcelable {
    private String title;
    private String coverImg;
    private String liveIcon;
    private String liveUserName;
    /**
     * 2 gets the live badge and ring in LiveShopAdapter.
     */
    private int liveState;
    /**
     * List pattern; NewsListAdapter takes it as the view type of a content type 53 item.
     */
    private int mListpattern;
    private String channelId;
    private String channelName;

    public LiveNewBean() {
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR rather than calling this
     * constructor, while subclasses can still chain to it.
     */
    protected LiveNewBean(Parcel in) {
        title = in.readString();
        coverImg = in.readString();
        liveIcon = in.readString();
        liveUserName = in.readString();
        liveState = in.readInt();
        mListpattern = in.readInt();
        channelId = in.readString();
        channelName = in.readString();
    }

    public static final Creator<LiveNewBean> CREATOR = new Creator<LiveNewBean>() {
        @Override
        public LiveNewBean createFromParcel(Parcel in) {
            return new LiveNewBean(in);
        }

        @Override
        public LiveNewBean[] newArray(int size) {
            return new LiveNewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(coverImg);
        dest.writeString(liveIcon);
        dest.writeString(liveUserName);
        dest.writeInt(liveState);
        dest.writeInt(mListpattern);
        dest.writeString(channelId);
        dest.writeString(channelName);
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getLiveIcon() {
        return liveIcon;
    }

    public String getLiveUserName() {
        return liveUserName;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getmListpattern() {
        return mListpattern;
    }

    /**
     * No getter returns channelId or channelName; they leave the object only through
     * writeToParcel.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
