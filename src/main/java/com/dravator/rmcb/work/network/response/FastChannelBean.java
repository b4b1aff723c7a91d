/*
 * Holds a fast-upload channel's id and name and lets Android carry it between components as a
 * Parcelable. The parcel constructor and writeToParcel handle the fields in the same order, and
 * CREATOR rebuilds the bean from a parcel.
 */
package com.dravator.rmcb.work.network.response;

import android.os.Parcel;
import android.os.Parcelable;

/** A channel of the fast-upload list (picked in FastChannelSelectActivity). */
public class FastChannelBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public FastChannelBean() {
    }

    /**
     * Reads id, then name. This must match the order writeToParcel uses, or each value lands in
     * the other's field.
     */
    protected FastChannelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild single beans, and arrays of them, from a parcel.
     */
    public static final Creator<FastChannelBean> CREATOR = new Creator<FastChannelBean>() {
        @Override
        public FastChannelBean createFromParcel(Parcel in) {
            return new FastChannelBean(in);
        }

        @Override
        public FastChannelBean[] newArray(int size) {
            return new FastChannelBean[size];
        }
    };
}
