/*
 * Holds the address of one attached picture and parcels it as a single string, which the Parcel
 * constructor reads back.
 */
package com.dravator.rmcb.dao.model.response.work;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture attached to a manuscript (its address). */
public class PhotoBean implements Parcelable {
    private String url;

    /**
     * The empty constructor leaves url null until setUrl assigns it.
     */
    public PhotoBean() {
    }

    protected PhotoBean(Parcel in) {
        url = in.readString();
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url is written, and a null url reads back as null.
        dest.writeString(url);
    }
}
