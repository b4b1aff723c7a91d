/*
 * Serve-area style group holding one listLeftLine string. It writes that string to a Parcel and
 * reads it back, and AppTheme.Style parcels it as its last group.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ServeFont implements Parcelable {

    private String listLeftLine;

    public ServeFont() {
    }

    public String getListLeftLine() {
        return listLeftLine;
    }

    public ServeFont(Parcel in) {
        this.listLeftLine = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.listLeftLine);
    }

    /**
     * Found by readParcelable in AppTheme.Style through the ServeFont class loader;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates.
     */
    public static final Creator<ServeFont> CREATOR = new Creator<ServeFont>() {
        @Override
        public ServeFont createFromParcel(Parcel source) {
            return new ServeFont(source);
        }

        @Override
        public ServeFont[] newArray(int size) {
            return new ServeFont[size];
        }
    };
}
