package com.dravator.rmcb.work.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the work module's channel tree: level 0 is a top node, children are the channels
 * below it; checkedStatus 0 or -1 marks a channel the user can't pick. It is Serializable too
 * because the pickers hand lists of it over as one extra.
 */
public class ChannelBean implements Parcelable, Serializable {
    private String id;
    private String name;
    private int level;
    private int checkedStatus;
    private ArrayList<ChannelBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getCheckedStatus() {
        return checkedStatus;
    }

    /** The channels below this one (empty for a leaf). */
    public ArrayList<ChannelBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    /** A copy of this channel with its own list of children. */
    public ChannelBean copy() {
        ChannelBean copy = new ChannelBean();
        copy.id = id;
        copy.name = name;
        copy.level = level;
        copy.checkedStatus = checkedStatus;
        copy.children = new ArrayList<>(getChildren());
        return copy;
    }

    public ChannelBean() {
    }

    protected ChannelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        level = in.readInt();
        checkedStatus = in.readInt();
        children = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(checkedStatus);
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
