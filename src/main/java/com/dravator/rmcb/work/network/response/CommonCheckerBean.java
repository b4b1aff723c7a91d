/*
 * Makes a reviewer entry a Parcelable, checked flag included, so it can travel in an Intent or
 * Bundle with its selection state. The Parcel constructor must read id, username and checked in
 * exactly the order writeToParcel writes them. Changing one order without the other scrambles the
 * fields.
 */
package com.dravator.rmcb.work.network.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reviewer (or a group of them: then id and username hold comma-separated lists); checked marks
 * it chosen in a picker.
 */
public class CommonCheckerBean implements Parcelable {
    private String id;
    private String username;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public CommonCheckerBean() {
    }

    protected CommonCheckerBean(Parcel in) {
        id = in.readString();
        username = in.readString();
        // checked is stored as one byte. writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel. newArray gives an array of nulls of the requested size.
     */
    public static final Creator<CommonCheckerBean> CREATOR = new Creator<CommonCheckerBean>() {
        @Override
        public CommonCheckerBean createFromParcel(Parcel in) {
            return new CommonCheckerBean(in);
        }

        @Override
        public CommonCheckerBean[] newArray(int size) {
            return new CommonCheckerBean[size];
        }
    };
}
