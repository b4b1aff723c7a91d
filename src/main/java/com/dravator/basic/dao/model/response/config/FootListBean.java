/*
 * Footer tab config: a tool type as a string, a display name, channel settings, an out-link code,
 * icon and iconActive strings, and an optional TopNav whose navList holds NavListBean items. It is
 * Parcelable, so it can travel inside AppTheme's footList. Its Parcel constructor and
 * writeToParcel share one field order, and TopNav nests the same way. Only toolType and TopNav's
 * navList have setters.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FootListBean implements Parcelable {

    /**
     * Holds a ToolType constant's name as text; setToolType accepts any string without checking it
     * against the enum.
     */
    private String toolType;
    private String name;
    private String channelId;
    private int channelShow;
    private int footType;
    private String outLinkCode;
    private TopNav topNav;
    private List<String> tplAndTop;
    private int wemediaType;
    private String icon;
    private String iconActive;

    public FootListBean() {
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public String getName() {
        return name;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChannelShow() {
        return channelShow;
    }

    public int getFootType() {
        return footType;
    }

    public String getOutLinkCode() {
        return outLinkCode;
    }

    public TopNav getTopNav() {
        return topNav;
    }

    public List<String> getTplAndTop() {
        return tplAndTop;
    }

    public int getWemediaType() {
        return wemediaType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconActive() {
        return iconActive;
    }

    /**
     * Reads fields in the order writeToParcel writes them. topNav comes back through
     * readParcelable, so its class name is stored in the stream. The navList inside TopNav is a
     * typed list, so its items carry no class names.
     */
    public FootListBean(Parcel in) {
        this.toolType = in.readString();
        this.name = in.readString();
        this.channelId = in.readString();
        this.channelShow = in.readInt();
        this.footType = in.readInt();
        this.outLinkCode = in.readString();
        this.topNav = in.readParcelable(TopNav.class.getClassLoader());
        this.tplAndTop = in.createStringArrayList();
        this.wemediaType = in.readInt();
        this.icon = in.readString();
        this.iconActive = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toolType);
        dest.writeString(this.name);
        dest.writeString(this.channelId);
        dest.writeInt(this.channelShow);
        dest.writeInt(this.footType);
        dest.writeString(this.outLinkCode);
        dest.writeParcelable(this.topNav, flags);
        dest.writeStringList(this.tplAndTop);
        dest.writeInt(this.wemediaType);
        dest.writeString(this.icon);
        dest.writeString(this.iconActive);
    }

    /**
     * AppTheme passes this CREATOR to createTypedArrayList, which rebuilds each footer item
     * without looking up a class name.
     */
    public static final Creator<FootListBean> CREATOR = new Creator<FootListBean>() {
        @Override
        public FootListBean createFromParcel(Parcel source) {
            return new FootListBean(source);
        }

        @Override
        public FootListBean[] newArray(int size) {
            return new FootListBean[size];
        }
    };

    /**
     * Wraps the top-nav entry list; setNavList stores the given list reference rather than a copy.
     */
    public static class TopNav implements Parcelable {

        private List<NavListBean> navList;

        public TopNav() {
        }

        public List<NavListBean> getNavList() {
            return navList;
        }

        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        public TopNav(Parcel in) {
            // Pairs with writeTypedList below, rebuilding each entry through NavListBean.CREATOR.
            this.navList = in.createTypedArrayList(NavListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.navList);
        }

        public static final Creator<TopNav> CREATOR = new Creator<TopNav>() {
            @Override
            public TopNav createFromParcel(Parcel source) {
                return new TopNav(source);
            }

            @Override
            public TopNav[] newArray(int size) {
                return new TopNav[size];
            }
        };
    }
}
