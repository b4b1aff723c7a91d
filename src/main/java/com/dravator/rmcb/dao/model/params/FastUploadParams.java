/*
 * Carries one device file path and its form fields between Android components as a Parcelable.
 * writeToParcel writes the path and then the map, and the Parcel constructor reads them back in
 * that same order, so the two methods must change together.
 */
package com.dravator.rmcb.dao.model.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** A quick upload of one file: its path on the device and the plain fields sent beside it. */
public class FastUploadParams implements Parcelable {
    private final String filePath;
    private final HashMap<String, String> map;

    public FastUploadParams(String filePath, HashMap<String, String> map) {
        this.filePath = filePath;
        // A null map is replaced by an empty one, so getMap never returns null for objects built
        // by this constructor.
        this.map = map == null ? new HashMap<>() : map;
    }

    @SuppressWarnings("unchecked")
    protected FastUploadParams(Parcel in) {
        filePath = in.readString();
        // The map travels through Java serialization, so the cast back to HashMap is unchecked.
        map = (HashMap<String, String>) in.readSerializable();
    }

    public static final Creator<FastUploadParams> CREATOR = new Creator<FastUploadParams>() {
        @Override
        public FastUploadParams createFromParcel(Parcel in) {
            return new FastUploadParams(in);
        }

        @Override
        public FastUploadParams[] newArray(int size) {
            return new FastUploadParams[size];
        }
    };

    public String getFilePath() {
        return filePath;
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
        dest.writeString(filePath);
        dest.writeSerializable(map);
    }
}
