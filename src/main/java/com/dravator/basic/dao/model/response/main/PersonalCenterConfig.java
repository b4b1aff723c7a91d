/*
 * Parcelable with no fields. The Parcel constructor reads nothing and writeToParcel writes
 * nothing, so an instance passed through an Intent or Bundle arrives as a new empty object built
 * by CREATOR.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalCenterConfig implements Parcelable {

    public PersonalCenterConfig() {
    }

    public PersonalCenterConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PersonalCenterConfig> CREATOR = new Creator<PersonalCenterConfig>() {
        @Override
        public PersonalCenterConfig createFromParcel(Parcel source) {
            return new PersonalCenterConfig(source);
        }

        @Override
        public PersonalCenterConfig[] newArray(int size) {
            return new PersonalCenterConfig[size];
        }
    };
}
