/*
 * Holds one news list entry and lets it cross Android component boundaries as a Parcelable. Flat
 * fields go straight into the parcel: strings, ints, and booleans as one byte each. Nested beans
 * go in as Parcelables (LiveNewBean, StyleCardBean), and every other nested bean goes in as a JSON
 * string made by one shared Gson through writeJson and readJson. writeToParcel and the Parcel
 * constructor walk the fields in the same order, so a change to one must be made at the same place
 * in the other. The carousel getters fulfil CarouselData, and a few setters let list code adjust
 * an entry after it is loaded.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * One entry of a news list. contentType tells what it carries (for example 6 topic, 20 style card,
 * 21 service, 30 statistics card, 40000 advert, 53 live, 999 recommendation, 6000 leader card); the
 * matching nested bean holds that content.
 */
public class NewsItemBean implements CarouselData, Parcelable {
    private String id;
    private String contentId;
    private int contentType;
    private String title;
    private String url;
    private String channelId;
    private String channelName;
    private String publishTime;
    private String sourceName;
    private String tally;
    private int isTop;
    /**
     * List pattern: the layout the news list uses for this item.
     */
    private int mListpattern;
    private String mCoverImg_s;
    private String carouselImg;
    private String carouselImgUrl;
    private String carouselTitle;
    private String carouselDesc;
    private String carouselColor;
    private boolean notShowCarouseTitle;
    private boolean videoNews;
    /**
     * Cover images by the key getChannelCoverImg is asked with (a channel id or a cover field).
     */
    private Map<String, String> channelCoverImg;
    private int liveCount;
    private int visitCount;
    private int praiseCount;
    private int mediaDetailPraiseCount;
    private boolean mediaNewsIsPraise;
    private int signType;
    private boolean select;
    private boolean article;
    private boolean nRR;
    private boolean activity;
    private boolean activityArticle;
    private boolean newLiveLink;
    private boolean combinationNews;
    private boolean radioAndTelevisionProgram;
    private boolean recommend;
    private boolean fixed;
    private boolean subscribe;
    private boolean subscribeQA;
    /**
     * Nested beans default to null and stay null through a parcel round trip, since writeJson and
     * writeParcelable both pass null through and the matching reads return null.
     */
    private AdvertBean advertBean;
    private NewsArticleBean articleBean;
    private NewsLiveBean liveBean;
    private MediaBean mediaBean;
    private LiveNewBean newLiveBean;
    private NewsRecommBean newsRecommBean;
    private TelevisionRadioProgramBean radioTelevisionBean;
    /**
     * This field and radioTelevisionBean share a type, so the parcel keeps them apart only by
     * order. Swapping their reads would swap the two values without any error.
     */
    private TelevisionRadioProgramBean tvRadioProgramBean;
    private ServiceBean serviceBean;
    private StyleCardBean styleCardBean;
    private SubscribeBean subscribeBean;
    private NewsTopicBean topicBean;
    private UarDataBean uarDataBean;
    private List<LeaderBean> leaderCardBeans;

    /**
     * One Gson serves all instances. Gson is thread-safe, so parcel work on any thread can share
     * it, and being static it is not part of an item's state.
     */
    private static final Gson GSON = new Gson();

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public NewsItemBean() {
    }

    /**
     * Builds a bare item from an id and a content type only. Every other field keeps its default,
     * so the nested-bean getters return null.
     */
    public NewsItemBean(String id, int contentType) {
        this.id = id;
        this.contentType = contentType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel has no field
     * names. One missing or extra read shifts every later value. For example, if isTop's readInt
     * were dropped, mListpattern would take isTop's value and each read after it would land one
     * slot off.
     */
    protected NewsItemBean(Parcel in) {
        id = in.readString();
        contentId = in.readString();
        contentType = in.readInt();
        title = in.readString();
        url = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        publishTime = in.readString();
        sourceName = in.readString();
        tally = in.readString();
        isTop = in.readInt();
        mListpattern = in.readInt();
        mCoverImg_s = in.readString();
        carouselImg = in.readString();
        carouselImgUrl = in.readString();
        carouselTitle = in.readString();
        carouselDesc = in.readString();
        carouselColor = in.readString();
        // Booleans travel as one byte, written as 1 or 0, and any nonzero byte reads back as true.
        notShowCarouseTitle = in.readByte() != 0;
        videoNews = in.readByte() != 0;
        // The anonymous TypeToken subclass keeps the generic type Map<String, String>, which
        // erasure would strip from a class literal, so Gson parses with the declared key and value
        // types.
        channelCoverImg = readJson(in, new TypeToken<Map<String, String>>() {
        }.getType());
        liveCount = in.readInt();
        visitCount = in.readInt();
        praiseCount = in.readInt();
        mediaDetailPraiseCount = in.readInt();
        mediaNewsIsPraise = in.readByte() != 0;
        signType = in.readInt();
        select = in.readByte() != 0;
        article = in.readByte() != 0;
        nRR = in.readByte() != 0;
        activity = in.readByte() != 0;
        activityArticle = in.readByte() != 0;
        newLiveLink = in.readByte() != 0;
        combinationNews = in.readByte() != 0;
        radioAndTelevisionProgram = in.readByte() != 0;
        recommend = in.readByte() != 0;
        fixed = in.readByte() != 0;
        subscribe = in.readByte() != 0;
        subscribeQA = in.readByte() != 0;
        advertBean = readJson(in, AdvertBean.class);
        articleBean = readJson(in, NewsArticleBean.class);
        liveBean = readJson(in, NewsLiveBean.class);
        mediaBean = readJson(in, MediaBean.class);
        // LiveNewBean is Parcelable, so it is rebuilt by its own CREATOR, found through this class
        // loader, rather than from JSON. A null written by writeParcelable reads back as null.
        newLiveBean = in.readParcelable(LiveNewBean.class.getClassLoader());
        newsRecommBean = readJson(in, NewsRecommBean.class);
        radioTelevisionBean = readJson(in, TelevisionRadioProgramBean.class);
        tvRadioProgramBean = readJson(in, TelevisionRadioProgramBean.class);
        serviceBean = readJson(in, ServiceBean.class);
        // StyleCardBean also travels as a Parcelable and sits between serviceBean and
        // subscribeBean in both methods.
        styleCardBean = in.readParcelable(StyleCardBean.class.getClassLoader());
        subscribeBean = readJson(in, SubscribeBean.class);
        topicBean = readJson(in, NewsTopicBean.class);
        uarDataBean = readJson(in, UarDataBean.class);
        // Needs a TypeToken for the same reason as channelCoverImg. Without the LeaderBean element
        // type, Gson would fill the list with generic maps instead of LeaderBean objects.
        leaderCardBeans = readJson(in, new TypeToken<List<LeaderBean>>() {
        }.getType());
    }

    /**
     * Android calls this to rebuild items and arrays of items from a parcel; createFromParcel
     * hands the work to the protected constructor.
     */
    public static final Creator<NewsItemBean> CREATOR = new Creator<NewsItemBean>() {
        @Override
        public NewsItemBean createFromParcel(Parcel in) {
            return new NewsItemBean(in);
        }

        @Override
        public NewsItemBean[] newArray(int size) {
            return new NewsItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every instance field, each into the slot the Parcel constructor reads it from.
        // flags is passed on only to the two nested Parcelables.
        dest.writeString(id);
        dest.writeString(contentId);
        dest.writeInt(contentType);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(publishTime);
        dest.writeString(sourceName);
        dest.writeString(tally);
        dest.writeInt(isTop);
        dest.writeInt(mListpattern);
        dest.writeString(mCoverImg_s);
        dest.writeString(carouselImg);
        dest.writeString(carouselImgUrl);
        dest.writeString(carouselTitle);
        dest.writeString(carouselDesc);
        dest.writeString(carouselColor);
        // true becomes byte 1 and false byte 0, which matches the != 0 test on read.
        dest.writeByte((byte) (notShowCarouseTitle ? 1 : 0));
        dest.writeByte((byte) (videoNews ? 1 : 0));
        writeJson(dest, channelCoverImg);
        dest.writeInt(liveCount);
        dest.writeInt(visitCount);
        dest.writeInt(praiseCount);
        dest.writeInt(mediaDetailPraiseCount);
        dest.writeByte((byte) (mediaNewsIsPraise ? 1 : 0));
        dest.writeInt(signType);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (article ? 1 : 0));
        dest.writeByte((byte) (nRR ? 1 : 0));
        dest.writeByte((byte) (activity ? 1 : 0));
        dest.writeByte((byte) (activityArticle ? 1 : 0));
        dest.writeByte((byte) (newLiveLink ? 1 : 0));
        dest.writeByte((byte) (combinationNews ? 1 : 0));
        dest.writeByte((byte) (radioAndTelevisionProgram ? 1 : 0));
        dest.writeByte((byte) (recommend ? 1 : 0));
        dest.writeByte((byte) (fixed ? 1 : 0));
        dest.writeByte((byte) (subscribe ? 1 : 0));
        dest.writeByte((byte) (subscribeQA ? 1 : 0));
        // Each writeJson puts exactly one string, possibly null, into the parcel, so every
        // readJson call lines up one for one. A change inside a bean class alters the JSON text
        // but not the slot order.
        writeJson(dest, advertBean);
        writeJson(dest, articleBean);
        writeJson(dest, liveBean);
        writeJson(dest, mediaBean);
        dest.writeParcelable(newLiveBean, flags);
        writeJson(dest, newsRecommBean);
        writeJson(dest, radioTelevisionBean);
        writeJson(dest, tvRadioProgramBean);
        writeJson(dest, serviceBean);
        dest.writeParcelable(styleCardBean, flags);
        writeJson(dest, subscribeBean);
        writeJson(dest, topicBean);
        writeJson(dest, uarDataBean);
        writeJson(dest, leaderCardBeans);
    }

    /**
     * Nested beans that are not Parcelable travel through a parcel as their JSON, the form in
     * which the server sends them, so a parcel copy carries them whole. Null stays null.
     */
    static void writeJson(Parcel dest, Object value) {
        // A null value is written as a null string rather than the JSON text null, so readJson can
        // spot it without parsing.
        dest.writeString(value == null ? null : GSON.toJson(value));
    }

    /**
     * Reads one string slot and parses it as the given type. T comes from the assignment target,
     * so the Type passed must describe that same field type, or a ClassCastException follows at
     * the assignment. For example, readJson(in, NewsArticleBean.class) on {"title":"a"} gives a
     * NewsArticleBean with only title set.
     */
    static <T> T readJson(Parcel in, Type type) {
        String json = in.readString();
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    /**
     * The title as shown in the flash lists and marquees. The flag is accepted as the callers pass
     * it; the title is returned as held.
     */
    public String getTitle(boolean plain) {
        return title;
    }

    /**
     * Looks a cover image up by key: FirstNewsFragment passes a channel id, NewsFlashPicAdapter
     * its cover field. No entry gives null.
     */
    public String getChannelCoverImg(String key) {
        // A null map, as on an item built without covers, also gives null instead of throwing.
        return channelCoverImg == null ? null : channelCoverImg.get(key);
    }

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Changes only the number that tells what the item carries; the nested beans stay as they are.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTally() {
        return tally;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getMListpattern() {
        return mListpattern;
    }

    public String getMCoverImg_s() {
        return mCoverImg_s;
    }

    public void setMCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    /**
     * This getter and the carousel title, description, not-show and video getters fulfil
     * CarouselData. carouselImgUrl and carouselColor sit outside that interface.
     */
    public String getCarouselImg() {
        return carouselImg;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public String getCarouselImgUrl() {
        return carouselImgUrl;
    }

    public String getCarouselTitle() {
        return carouselTitle;
    }

    public String getCarouselDesc() {
        return carouselDesc;
    }

    public String getCarouselColor() {
        return carouselColor;
    }

    public boolean isNotShowCarouseTitle() {
        return notShowCarouseTitle;
    }

    public boolean isVideoNews() {
        return videoNews;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getMediaDetailPraiseCount() {
        return mediaDetailPraiseCount;
    }

    public boolean mediaNewsIsPraise() {
        return mediaNewsIsPraise;
    }

    /**
     * Changes only this object. A copy already passed through a parcel is independent and keeps
     * the old count and flag.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setMediaNewsIsPraise(boolean mediaNewsIsPraise) {
        this.mediaNewsIsPraise = mediaNewsIsPraise;
    }

    /**
     * signType has no getter; it leaves the object only through the parcel.
     */
    public void setSignType(int signType) {
        this.signType = signType;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * select is parceled with the item, so the selection mark goes along when the item is passed
     * to another component.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isArticle() {
        return article;
    }

    public boolean isNRR() {
        return nRR;
    }

    public boolean isActivity() {
        return activity;
    }

    public boolean isActivityArticle() {
        return activityArticle;
    }

    public boolean isNewLiveLink() {
        return newLiveLink;
    }

    public boolean isCombinationNews() {
        return combinationNews;
    }

    public boolean isRadioAndTelevisionProgram() {
        return radioAndTelevisionProgram;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isSubscribeQA() {
        return subscribeQA;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public NewsArticleBean getArticleBean() {
        return articleBean;
    }

    public NewsLiveBean getLiveBean() {
        return liveBean;
    }

    public MediaBean getMediaBean() {
        return mediaBean;
    }

    public LiveNewBean getNewLiveBean() {
        return newLiveBean;
    }

    public NewsRecommBean getNewsRecommBean() {
        return newsRecommBean;
    }

    public TelevisionRadioProgramBean getRadioTelevisionBean() {
        return radioTelevisionBean;
    }

    public TelevisionRadioProgramBean getTvRadioProgramBean() {
        return tvRadioProgramBean;
    }

    public ServiceBean getServiceBean() {
        return serviceBean;
    }

    /**
     * Replaces the nested service bean. A null here is parceled as null and read back as null.
     */
    public void setServiceBean(ServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }

    public StyleCardBean getStyleCardBean() {
        return styleCardBean;
    }

    public SubscribeBean getSubscribeBean() {
        return subscribeBean;
    }

    public NewsTopicBean getTopicBean() {
        return topicBean;
    }

    public UarDataBean getUarDataBean() {
        return uarDataBean;
    }

    /**
     * Returns the held list, not a copy, so changes made by the caller show in this item.
     */
    public List<LeaderBean> getLeaderCardBeans() {
        return leaderCardBeans;
    }

    /**
     * Stores the given reference. A later writeToParcel serializes whatever the list holds at that
     * moment.
     */
    public void setLeaderCardBeans(List<LeaderBean> leaderCardBeans) {
        this.leaderCardBeans = leaderCardBeans;
    }
}
