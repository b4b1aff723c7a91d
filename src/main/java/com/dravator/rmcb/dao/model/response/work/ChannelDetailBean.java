/*
 * Holds one channel's id, name and checked flag, and moves them between Android components as a
 * Parcelable. Only the checked flag has a setter, so no method here changes cid or cname after
 * they are read. The fields go into a parcel as cid, cname and then a flag byte, and the Parcel
 * constructor reads them in that order.
 */
package com.dravator.rmcb.dao.model.response.work;

import android.os.Parcel;
import android.os.Parcelable;

/** A channel a manuscript went out on: its id, its name, and whether the user checked it. */
public class ChannelDetailBean implements Parcelable {
    private String cid;
    private String cname;
    private boolean isCheck;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    protected ChannelDetailBean(Parcel in) {
        cid = in.readString();
        cname = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as checked.
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(cname);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelDetailBean> CREATOR = new Creator<ChannelDetailBean>() {
        @Override
        public ChannelDetailBean createFromParcel(Parcel in) {
            return new ChannelDetailBean(in);
        }

        @Override
        public ChannelDetailBean[] newArray(int size) {
            return new ChannelDetailBean[size];
        }
    };
}
