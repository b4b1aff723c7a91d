/*
 * Holds the address of one uploaded file and parcels it as a single string, which the Parcel
 * constructor reads back.
 */
package com.dravator.rmcb.dao.model.response.work;

import android.os.Parcel;
import android.os.Parcelable;

/** A quick-upload picture (its address). */
public class FastFileData implements Parcelable {
    private String url;

    /**
     * The empty constructor leaves url null until setUrl is called.
     */
    public FastFileData() {
    }

    protected FastFileData(Parcel in) {
        url = in.readString();
    }

    public static final Creator<FastFileData> CREATOR = new Creator<FastFileData>() {
        @Override
        public FastFileData createFromParcel(Parcel in) {
            return new FastFileData(in);
        }

        @Override
        public FastFileData[] newArray(int size) {
            return new FastFileData[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only url is written, so a null url crosses the parcel as null.
        dest.writeString(url);
    }
}
