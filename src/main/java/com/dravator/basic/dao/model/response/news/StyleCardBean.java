/*
 * Describes one style card and carries it between Android components as a Parcelable, so the
 * Parcel constructor and writeToParcel must walk the same fields in the same order: six strings,
 * nine ints, then three lists. contentList uses typed-list parceling with NewsItemBean.CREATOR,
 * while minshengBeans and StyleCardActivityBean, which is not Parcelable, both go through
 * NewsItemBean.writeJson and readJson. Fields have getters only, so values arrive through the
 * constructors, and the no-argument one leaves them at null or 0.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A style card: a block of the news list (content type 20) that groups other content. NewsListAdapter
 * picks its layout from cardType, showType, newsType, typographyStyles and combinationType.
 */
public class StyleCardBean implements Parcelable {
    private String id;
    private String title;
    private String logo;
    private String channelId;
    private String channelCode;
    private String fromChannelName;
    private int cardType;
    private int showType;
    private int newsType;
    private int styleType;
    private int combinationType;
    private int typographyStyles;
    /**
     * 1 shows the card title.
     */
    private int isShowTitle;
    /**
     * 1 scrolls the card.
     */
    private int roll;
    /**
     * 1 shows the "more" entry.
     */
    private int showMore;
    private List<NewsItemBean> contentList;
    private List<MinshengBean> minshengBeans;
    private List<StyleCardActivityBean> activityList;

    public StyleCardBean() {
    }

    /**
     * Reads back exactly what writeToParcel wrote. Adding, removing or reordering a field on only
     * one side shifts every later read, so strings land in the wrong fields and ints read the
     * wrong values.
     */
    protected StyleCardBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        logo = in.readString();
        channelId = in.readString();
        channelCode = in.readString();
        fromChannelName = in.readString();
        cardType = in.readInt();
        showType = in.readInt();
        newsType = in.readInt();
        styleType = in.readInt();
        combinationType = in.readInt();
        typographyStyles = in.readInt();
        isShowTitle = in.readInt();
        roll = in.readInt();
        showMore = in.readInt();
        // Pairs with writeTypedList: a null contentList is written as a -1 length and comes back
        // null rather than empty.
        contentList = in.createTypedArrayList(NewsItemBean.CREATOR);
        // The anonymous TypeToken subclass keeps the full List<MinshengBean> type, which a plain
        // List.class would lose to erasure. The read order, minshengBeans then activityList,
        // matches the write order.
        minshengBeans = NewsItemBean.readJson(in, new TypeToken<List<MinshengBean>>() {
        }.getType());
        activityList = NewsItemBean.readJson(in, new TypeToken<List<StyleCardActivityBean>>() {
        }.getType());
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel; newArray only sizes
     * an empty array.
     */
    public static final Creator<StyleCardBean> CREATOR = new Creator<StyleCardBean>() {
        @Override
        public StyleCardBean createFromParcel(Parcel in) {
            return new StyleCardBean(in);
        }

        @Override
        public StyleCardBean[] newArray(int size) {
            return new StyleCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(channelId);
        dest.writeString(channelCode);
        dest.writeString(fromChannelName);
        dest.writeInt(cardType);
        dest.writeInt(showType);
        dest.writeInt(newsType);
        dest.writeInt(styleType);
        dest.writeInt(combinationType);
        dest.writeInt(typographyStyles);
        dest.writeInt(isShowTitle);
        dest.writeInt(roll);
        dest.writeInt(showMore);
        dest.writeTypedList(contentList);
        NewsItemBean.writeJson(dest, minshengBeans);
        NewsItemBean.writeJson(dest, activityList);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getFromChannelName() {
        return fromChannelName;
    }

    public int getCardType() {
        return cardType;
    }

    public int getShowType() {
        return showType;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public int getTypographyStyles() {
        return typographyStyles;
    }

    public int getIsShowTitle() {
        return isShowTitle;
    }

    public int getRoll() {
        return roll;
    }

    public int getShowMore() {
        return showMore;
    }

    public List<NewsItemBean> getContentList() {
        return contentList;
    }

    public List<MinshengBean> getMinshengBeans() {
        return minshengBeans;
    }

    public List<StyleCardActivityBean> getActivityList() {
        return activityList;
    }
}
