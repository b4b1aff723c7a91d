/*
 * Carries several device file paths and their form fields between Android components as a
 * Parcelable. The path list is written with writeStringList and read back with
 * createStringArrayList, then the map follows through Java serialization. The read order in the
 * Parcel constructor must match the write order in writeToParcel.
 */
package com.dravator.rmcb.dao.model.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/** An upload of several files at once: their paths on the device and the plain fields sent beside them. */
public class UploadFileNewParams implements Parcelable {
    private final ArrayList<String> filePaths;
    private final HashMap<String, String> map;

    public UploadFileNewParams(ArrayList<String> filePaths, HashMap<String, String> map) {
        // Null arguments become empty collections, so objects built by this constructor return
        // non-null values from both getters.
        this.filePaths = filePaths == null ? new ArrayList<>() : filePaths;
        this.map = map == null ? new HashMap<>() : map;
    }

    @SuppressWarnings("unchecked")
    protected UploadFileNewParams(Parcel in) {
        // createStringArrayList is the reading half of writeStringList and keeps the paths in the
        // order they were written.
        filePaths = in.createStringArrayList();
        map = (HashMap<String, String>) in.readSerializable();
    }

    public static final Creator<UploadFileNewParams> CREATOR = new Creator<UploadFileNewParams>() {
        @Override
        public UploadFileNewParams createFromParcel(Parcel in) {
            return new UploadFileNewParams(in);
        }

        @Override
        public UploadFileNewParams[] newArray(int size) {
            return new UploadFileNewParams[size];
        }
    };

    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(filePaths);
        dest.writeSerializable(map);
    }
}
