/*
 * Describes one program item and moves it between Android components as a Parcelable, so the
 * Parcel constructor and writeToParcel must walk the same ten fields in the same order. Title,
 * summary, shareUrl and the select flag can be changed after creation, while the other fields are
 * only read.
 */
package com.dravator.basic.dao.model.response.rtf;

import android.os.Parcel;
import android.os.Parcelable;

public class VodProgramBean implements Parcelable {

    private String id;
    private String programId;
    private int type;
    private String title;
    private String summary;
    private String coverImg;
    private String playUrl;
    private String shareUrl;
    private String createtime;
    /**
     * select is local state with a setter, and it is parceled with the other fields, so a copy
     * rebuilt from a Parcel keeps its selection.
     */
    private boolean select;

    public VodProgramBean() {
    }

    public String getId() {
        return id;
    }

    public String getProgramId() {
        return programId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads in writeToParcel's exact order: id, programId, type, then the remaining strings, with
     * select last. A mismatch on either side shifts every later value.
     */
    public VodProgramBean(Parcel in) {
        this.id = in.readString();
        this.programId = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.summary = in.readString();
        this.coverImg = in.readString();
        this.playUrl = in.readString();
        this.shareUrl = in.readString();
        this.createtime = in.readString();
        // select travels as one byte: writing gives 1 for true and 0 for false, and reading treats
        // any non-zero byte as true.
        this.select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.programId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.coverImg);
        dest.writeString(this.playUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.createtime);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public static final Creator<VodProgramBean> CREATOR = new Creator<VodProgramBean>() {
        @Override
        public VodProgramBean createFromParcel(Parcel source) {
            return new VodProgramBean(source);
        }

        @Override
        public VodProgramBean[] newArray(int size) {
            return new VodProgramBean[size];
        }
    };
}
