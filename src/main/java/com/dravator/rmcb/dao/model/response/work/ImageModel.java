/*
 * Holds one picture address for display and parcels it as a single string, which the Parcel
 * constructor reads back.
 */
package com.dravator.rmcb.dao.model.response.work;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture shown in the picture viewer (its address). */
public class ImageModel implements Parcelable {
    private String url;

    /**
     * The empty constructor leaves url null until setUrl assigns it.
     */
    public ImageModel() {
    }

    protected ImageModel(Parcel in) {
        url = in.readString();
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 means no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // url is the whole parcel, so writing and reading stay one string each, and null survives
        // as null.
        dest.writeString(url);
    }
}
