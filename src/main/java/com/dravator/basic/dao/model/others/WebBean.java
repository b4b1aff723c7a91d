package com.dravator.basic.dao.model.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page opened in UrlFragment: its type (which title bar it gets), title and URL.
 */
public class WebBean implements Parcelable {
    /**
     * Page type; UrlFragment picks the title bar buttons by it
     */
    private int type;
    /**
     * Page title
     */
    private String title;
    /**
     * URL to load
     */
    private String url;
    /**
     * URL before any rewriting
     */
    private String originalUrl;

    public WebBean(int type, String title, String url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected WebBean(Parcel in) {
        type = in.readInt();
        title = in.readString();
        url = in.readString();
        originalUrl = in.readString();
    }

    public static final Creator<WebBean> CREATOR = new Creator<WebBean>() {
        @Override
        public WebBean createFromParcel(Parcel in) {
            return new WebBean(in);
        }

        @Override
        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(originalUrl);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }
}
