/*
 * Name, id and code strings for a leader-list channel, passable as a Parcelable. The fields get
 * values only from a Parcel or from reflective filling, since no setter exists.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaderChannelBean implements Parcelable {

    private String name;
    /** The channel of the tab's leader list (its id and code, the alias its lists go by). */
    private String id;
    private String code;

    public LeaderChannelBean() {
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: name, id, code. All three are Strings, so a
     * mismatch would raise no error; id would just receive the name's value.
     */
    public LeaderChannelBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.code);
    }

    public static final Creator<LeaderChannelBean> CREATOR = new Creator<LeaderChannelBean>() {
        @Override
        public LeaderChannelBean createFromParcel(Parcel source) {
            return new LeaderChannelBean(source);
        }

        @Override
        public LeaderChannelBean[] newArray(int size) {
            return new LeaderChannelBean[size];
        }
    };
}
