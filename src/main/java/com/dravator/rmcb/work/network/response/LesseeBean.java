package com.dravator.rmcb.work.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A lessee (the newsroom the user works in); isSelected is 1 for the user's current one. It is
 * Serializable too because the editor hands the picker the whole list as one extra.
 */
public class LesseeBean implements Parcelable, Serializable {
    private String id;
    private String name;
    private int isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    protected LesseeBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        isSelected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(isSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LesseeBean> CREATOR = new Creator<LesseeBean>() {
        @Override
        public LesseeBean createFromParcel(Parcel in) {
            return new LesseeBean(in);
        }

        @Override
        public LesseeBean[] newArray(int size) {
            return new LesseeBean[size];
        }
    };
}
