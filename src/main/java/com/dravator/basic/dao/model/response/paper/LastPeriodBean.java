/*
 * Carries a period's name and image across Android components as a Parcelable.
 */
package com.dravator.basic.dao.model.response.paper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报纸的一期
 */
public class LastPeriodBean implements Parcelable {
    private String name;
    private String periodImg;

    public LastPeriodBean() {
    }

    /**
     * Reads name and then periodImg, the order writeToParcel writes them; swapping either side
     * would put each value into the other's field.
     */
    public LastPeriodBean(Parcel in) {
        name = in.readString();
        periodImg = in.readString();
    }

    public static final Creator<LastPeriodBean> CREATOR = new Creator<LastPeriodBean>() {
        @Override
        public LastPeriodBean createFromParcel(Parcel in) {
            return new LastPeriodBean(in);
        }

        @Override
        public LastPeriodBean[] newArray(int size) {
            return new LastPeriodBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Either string may be null, and writeString and readString carry null through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(periodImg);
    }

    public String getName() {
        return name;
    }

    public String getPeriodImg() {
        return periodImg;
    }
}
