/*
 * Holds a department's id and name and lets Android carry it between components as a Parcelable.
 * The parcel constructor and writeToParcel handle the fields in the same order, and CREATOR
 * rebuilds the bean from a parcel.
 */
package com.dravator.rmcb.work.network.response;

import android.os.Parcel;
import android.os.Parcelable;

/** A department (picked in DepartmentSelectActivity from the list its caller hands over). */
public class DepartmentBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DepartmentBean() {
    }

    /**
     * Reads id, then name. This must match the order writeToParcel uses, or each value lands in
     * the other's field.
     */
    protected DepartmentBean(Parcel in) {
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
    public static final Creator<DepartmentBean> CREATOR = new Creator<DepartmentBean>() {
        @Override
        public DepartmentBean createFromParcel(Parcel in) {
            return new DepartmentBean(in);
        }

        @Override
        public DepartmentBean[] newArray(int size) {
            return new DepartmentBean[size];
        }
    };
}
