/*
 * One splash advert entry: id, path, url, start and end time strings, holdTime and showAdType
 * ints, and an optional AdvertBean, all passable as a Parcelable. The Parcel constructor reads
 * back exactly what writeToParcel wrote, in the same order: five strings, two ints, then the
 * advert.
 */
package com.dravator.basic.dao.model.response.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.advert.AdvertBean;

public class SplashADBean implements Parcelable {

    private String id;
    private String path;
    private String url;
    private String starttime;
    private String endtime;
    private int holdTime;
    private int showAdType;
    private AdvertBean advertBean;

    public SplashADBean() {
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public int getShowAdType() {
        return showAdType;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public SplashADBean(Parcel in) {
        this.id = in.readString();
        this.path = in.readString();
        this.url = in.readString();
        this.starttime = in.readString();
        this.endtime = in.readString();
        this.holdTime = in.readInt();
        this.showAdType = in.readInt();
        // readValue reads the type tag that writeValue put before the value and builds the value
        // with AdvertBean's class loader. A null advert comes back null. The cast holds because
        // writeValue was given an AdvertBean.
        this.advertBean = (AdvertBean) in.readValue(AdvertBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.path);
        dest.writeString(this.url);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime);
        dest.writeInt(this.holdTime);
        dest.writeInt(this.showAdType);
        // writeValue, not writeParcelable, so a null advert is allowed. The value must be of a
        // type writeValue supports, or the call throws.
        dest.writeValue(this.advertBean);
    }

    public static final Creator<SplashADBean> CREATOR = new Creator<SplashADBean>() {
        @Override
        public SplashADBean createFromParcel(Parcel source) {
            return new SplashADBean(source);
        }

        @Override
        public SplashADBean[] newArray(int size) {
            return new SplashADBean[size];
        }
    };
}
