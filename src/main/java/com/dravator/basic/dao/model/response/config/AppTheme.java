/*
 * App-wide theme and layout config: list, carousel, guide-page and image settings, a
 * personal-center block, a nested Style of per-area font and color groups, and footer tabs as
 * FootListBean items. It implements Parcelable, and the Parcel constructor reads every field in
 * exactly the order writeToParcel writes them. Each nested group follows the same pattern. Only
 * hasUpdate can be changed from outside; every other field has a getter alone. ToolType names the
 * tool kinds that footer and top-nav entries refer to by string.
 */
package com.dravator.basic.dao.model.response.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;

import java.util.List;

public class AppTheme implements Parcelable {

    private List<String> attrList;
    private String version;
    private String baseUrl;
    private String siteId;
    private int carouselType;
    /** The news list's look; 2 is the flat list without title backgrounds. */
    private int listStyle;
    /** 1: news rows are split by a thick line instead of the thin one. */
    private int splitLine;
    private List<String> guidePageImg;
    private int isOpenGuide;
    private int imageRadian;
    /**
     * Parceled as a nested Parcelable, so PersonalCenterConfig's own write and read order must
     * also agree for this object to decode.
     */
    private PersonalCenterConfig personalCenterConfig;
    private Style style;
    private int footAcr;
    /**
     * Parceled with writeTypedList and rebuilt through FootListBean.CREATOR, so no class name is
     * stored per item and every item must be a FootListBean.
     */
    private List<FootListBean> footList;
    private String hpbUrl;
    /** Width:height of list pictures, e.g. "16:9"; null keeps each layout's own. */
    private String listviewRatio;
    /**
     * Set until MainActivity has requested the app config once after its version check; MainActivity
     * clears it.
     */
    public boolean hasUpdate = true;

    /**
     * Leaves every field at its default except hasUpdate, which its initializer sets to true.
     */
    public AppTheme() {
    }

    public List<String> getAttrList() {
        return attrList;
    }

    public String getVersion() {
        return version;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getCarouselType() {
        return carouselType;
    }

    public int getListStyle() {
        return listStyle;
    }

    public int getSplitLine() {
        return splitLine;
    }

    public List<String> getGuidePageImg() {
        return guidePageImg;
    }

    public int getIsOpenGuide() {
        return isOpenGuide;
    }

    public int getImageRadian() {
        return imageRadian;
    }

    public PersonalCenterConfig getPersonalCenterConfig() {
        return personalCenterConfig;
    }

    public Style getStyle() {
        return style;
    }

    public int getFootAcr() {
        return footAcr;
    }

    public List<FootListBean> getFootList() {
        return footList;
    }

    public String getListviewRatio() {
        return listviewRatio;
    }

    public String getHpbUrl() {
        return hpbUrl;
    }

    /**
     * Rebuilds a theme from a parcel made by writeToParcel. A Parcel stores no field names, so
     * reads must follow the write order exactly. For example, swapping the readInt calls for
     * carouselType and listStyle would silently swap their values.
     */
    public AppTheme(Parcel in) {
        this.attrList = in.createStringArrayList();
        this.version = in.readString();
        this.baseUrl = in.readString();
        this.siteId = in.readString();
        this.carouselType = in.readInt();
        this.listStyle = in.readInt();
        this.splitLine = in.readInt();
        this.guidePageImg = in.createStringArrayList();
        this.isOpenGuide = in.readInt();
        this.imageRadian = in.readInt();
        // readParcelable reads the class name that writeParcelable stored, loads it with the given
        // class loader, and builds the object through that class's CREATOR.
        this.personalCenterConfig = in.readParcelable(PersonalCenterConfig.class.getClassLoader());
        this.style = in.readParcelable(Style.class.getClassLoader());
        this.footAcr = in.readInt();
        // Pairs with writeTypedList: items come straight from FootListBean.CREATOR, with no class
        // name in the stream.
        this.footList = in.createTypedArrayList(FootListBean.CREATOR);
        this.hpbUrl = in.readString();
        this.listviewRatio = in.readString();
        // Stored as one byte, 1 for true and 0 for false, and any nonzero byte reads back as true.
        // The field initializer has already set true, so this line is what carries a cleared flag
        // over to the copy.
        this.hasUpdate = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.attrList);
        dest.writeString(this.version);
        dest.writeString(this.baseUrl);
        dest.writeString(this.siteId);
        dest.writeInt(this.carouselType);
        dest.writeInt(this.listStyle);
        dest.writeInt(this.splitLine);
        dest.writeStringList(this.guidePageImg);
        dest.writeInt(this.isOpenGuide);
        dest.writeInt(this.imageRadian);
        dest.writeParcelable(this.personalCenterConfig, flags);
        dest.writeParcelable(this.style, flags);
        dest.writeInt(this.footAcr);
        dest.writeTypedList(this.footList);
        dest.writeString(this.hpbUrl);
        dest.writeString(this.listviewRatio);
        dest.writeByte(this.hasUpdate ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcelable requires this public static CREATOR; Creator resolves to Parcelable.Creator
     * through the implemented interface. createFromParcel delegates to the Parcel constructor, and
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<AppTheme> CREATOR = new Creator<AppTheme>() {
        @Override
        public AppTheme createFromParcel(Parcel source) {
            return new AppTheme(source);
        }

        @Override
        public AppTheme[] newArray(int size) {
            return new AppTheme[size];
        }
    };

    /**
     * Tool type of a footer tab or a top-nav item; JSON carries the constant's name and callers use
     * valueOf/name(). MainFragment.onTopNavItemClick dispatches on ordinal(), so these positions are
     * fixed: 1 and 16 add channel, 3 personal, 4 burst, 5 epaper, 6 search, 7 channel (channel
     * select), 24 scan, 26 weather, 29 outlink. unused27 and unused28 only hold their places.
     */
    public enum ToolType {
        /**
         * Inserting a constant before search would move search from 6 to 7, where ordinal-based
         * dispatch would treat it as channel. Renaming a constant breaks valueOf on the name
         * carried in JSON, and valueOf throws IllegalArgumentException for an unknown name.
         */
        news,
        addChannel,
        video,
        personal,
        burst,
        epaper,
        search,
        channel,
        scene,
        showlive,
        wemedia,
        rft,
        serve,
        paipai,
        bbs,
        topic,
        editChannel,
        lighthouse,
        community,
        qmp,
        livehood,
        wish,
        politic,
        navCenter,
        scan,
        logo,
        weather,
        /**
         * Removing this or unused28 would move outlink from 29 to 28, so it would no longer match
         * its ordinal-based dispatch.
         */
        unused27,
        unused28,
        outlink
    }

    /**
     * Groups the per-area font and color settings. Each group is its own Parcelable, so Style
     * writes them one after another with writeParcelable and reads them back in that order. The
     * serve group uses the top-level ServeFont class of this package, while the other groups are
     * nested in AppTheme.
     */
    public static class Style implements Parcelable {

        private FootNavFont footNav;
        private ThemeColor themeColor;
        private NewsListFont newsList;
        private TopNavFont topNav;
        private RftFont rft;
        private WemediaFont wemedia;
        private PoliticFont politic;
        private ChannelNavFont channelNav;
        private ServeFont serve;

        public Style() {
        }

        public FootNavFont getFootNav() {
            return footNav;
        }

        public ThemeColor getThemeColor() {
            return themeColor;
        }

        public NewsListFont getNewsList() {
            return newsList;
        }

        public TopNavFont getTopNav() {
            return topNav;
        }

        public RftFont getRft() {
            return rft;
        }

        public WemediaFont getWemedia() {
            return wemedia;
        }

        public PoliticFont getPolitic() {
            return politic;
        }

        public ChannelNavFont getChannelNav() {
            return channelNav;
        }

        public ServeFont getServe() {
            return serve;
        }

        /**
         * Reads the nine groups in write order: footNav, themeColor, newsList, topNav, rft,
         * wemedia, politic, channelNav, serve.
         */
        public Style(Parcel in) {
            this.footNav = in.readParcelable(FootNavFont.class.getClassLoader());
            this.themeColor = in.readParcelable(ThemeColor.class.getClassLoader());
            this.newsList = in.readParcelable(NewsListFont.class.getClassLoader());
            this.topNav = in.readParcelable(TopNavFont.class.getClassLoader());
            this.rft = in.readParcelable(RftFont.class.getClassLoader());
            this.wemedia = in.readParcelable(WemediaFont.class.getClassLoader());
            this.politic = in.readParcelable(PoliticFont.class.getClassLoader());
            this.channelNav = in.readParcelable(ChannelNavFont.class.getClassLoader());
            this.serve = in.readParcelable(ServeFont.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.footNav, flags);
            dest.writeParcelable(this.themeColor, flags);
            dest.writeParcelable(this.newsList, flags);
            dest.writeParcelable(this.topNav, flags);
            dest.writeParcelable(this.rft, flags);
            dest.writeParcelable(this.wemedia, flags);
            dest.writeParcelable(this.politic, flags);
            dest.writeParcelable(this.channelNav, flags);
            dest.writeParcelable(this.serve, flags);
        }

        /**
         * Reached by AppTheme's readParcelable, which finds this CREATOR on the Style class it
         * loads by name.
         */
        public static final Creator<Style> CREATOR = new Creator<Style>() {
            @Override
            public Style createFromParcel(Parcel source) {
                return new Style(source);
            }

            @Override
            public Style[] newArray(int size) {
                return new Style[size];
            }
        };
    }

    /**
     * Footer-nav group holding one defaultFont string, written to the parcel and read back as a
     * single string.
     */
    public static class FootNavFont implements Parcelable {

        private String defaultFont;

        public FootNavFont() {
        }

        public String getDefaultFont() {
            return defaultFont;
        }

        public FootNavFont(Parcel in) {
            this.defaultFont = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.defaultFont);
        }

        public static final Creator<FootNavFont> CREATOR = new Creator<FootNavFont>() {
            @Override
            public FootNavFont createFromParcel(Parcel source) {
                return new FootNavFont(source);
            }

            @Override
            public FootNavFont[] newArray(int size) {
                return new FootNavFont[size];
            }
        };
    }

    /**
     * Holds the theme color code as a string; it is stored and parceled as given, with no format
     * check here.
     */
    public static class ThemeColor implements Parcelable {

        private String code;

        public ThemeColor() {
        }

        public String getCode() {
            return code;
        }

        public ThemeColor(Parcel in) {
            this.code = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
        }

        public static final Creator<ThemeColor> CREATOR = new Creator<ThemeColor>() {
            @Override
            public ThemeColor createFromParcel(Parcel source) {
                return new ThemeColor(source);
            }

            @Override
            public ThemeColor[] newArray(int size) {
                return new ThemeColor[size];
            }
        };
    }

    /**
     * News-list group with the single esMatchFont string, parceled alone.
     */
    public static class NewsListFont implements Parcelable {

        private String esMatchFont;

        public NewsListFont() {
        }

        public String getEsMatchFont() {
            return esMatchFont;
        }

        public NewsListFont(Parcel in) {
            this.esMatchFont = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.esMatchFont);
        }

        public static final Creator<NewsListFont> CREATOR = new Creator<NewsListFont>() {
            @Override
            public NewsListFont createFromParcel(Parcel source) {
                return new NewsListFont(source);
            }

            @Override
            public NewsListFont[] newArray(int size) {
                return new NewsListFont[size];
            }
        };
    }

    /**
     * Top-nav group with a search font color and a default color. The Parcel constructor reads
     * searchFontColor first to match writeToParcel; swapping the two reads would exchange the
     * colors without any error.
     */
    public static class TopNavFont implements Parcelable {

        private String searchFontColor;
        private String defaultColor;

        public TopNavFont() {
        }

        public String getSearchFontColor() {
            return searchFontColor;
        }

        public String getDefaultColor() {
            return defaultColor;
        }

        public TopNavFont(Parcel in) {
            this.searchFontColor = in.readString();
            this.defaultColor = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.searchFontColor);
            dest.writeString(this.defaultColor);
        }

        public static final Creator<TopNavFont> CREATOR = new Creator<TopNavFont>() {
            @Override
            public TopNavFont createFromParcel(Parcel source) {
                return new TopNavFont(source);
            }

            @Override
            public TopNavFont[] newArray(int size) {
                return new TopNavFont[size];
            }
        };
    }

    /**
     * Group of two strings, detailVoicePlay then tabDefaultColor. Since both are strings, a
     * mismatched read order would not fail; it would swap their values.
     */
    public static class RftFont implements Parcelable {

        private String detailVoicePlay;
        private String tabDefaultColor;

        public RftFont() {
        }

        public String getDetailVoicePlay() {
            return detailVoicePlay;
        }

        public String getTabDefaultColor() {
            return tabDefaultColor;
        }

        public RftFont(Parcel in) {
            this.detailVoicePlay = in.readString();
            this.tabDefaultColor = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.detailVoicePlay);
            dest.writeString(this.tabDefaultColor);
        }

        public static final Creator<RftFont> CREATOR = new Creator<RftFont>() {
            @Override
            public RftFont createFromParcel(Parcel source) {
                return new RftFont(source);
            }

            @Override
            public RftFont[] newArray(int size) {
                return new RftFont[size];
            }
        };
    }

    /**
     * Group with a single tabDefaultColor string. It has the same shape as PoliticFont but is a
     * separate class, so each area's CREATOR rebuilds its own type.
     */
    public static class WemediaFont implements Parcelable {

        private String tabDefaultColor;

        public WemediaFont() {
        }

        public String getTabDefaultColor() {
            return tabDefaultColor;
        }

        public WemediaFont(Parcel in) {
            this.tabDefaultColor = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tabDefaultColor);
        }

        public static final Creator<WemediaFont> CREATOR = new Creator<WemediaFont>() {
            @Override
            public WemediaFont createFromParcel(Parcel source) {
                return new WemediaFont(source);
            }

            @Override
            public WemediaFont[] newArray(int size) {
                return new WemediaFont[size];
            }
        };
    }

    /**
     * Group with one tabDefaultColor string, parceled on its own.
     */
    public static class PoliticFont implements Parcelable {

        private String tabDefaultColor;

        public PoliticFont() {
        }

        public String getTabDefaultColor() {
            return tabDefaultColor;
        }

        public PoliticFont(Parcel in) {
            this.tabDefaultColor = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tabDefaultColor);
        }

        public static final Creator<PoliticFont> CREATOR = new Creator<PoliticFont>() {
            @Override
            public PoliticFont createFromParcel(Parcel source) {
                return new PoliticFont(source);
            }

            @Override
            public PoliticFont[] newArray(int size) {
                return new PoliticFont[size];
            }
        };
    }

    /**
     * Channel-nav group with one defaultColor string; it is the last group Style writes before the
     * top-level ServeFont.
     */
    public static class ChannelNavFont implements Parcelable {

        private String defaultColor;

        public ChannelNavFont() {
        }

        public String getDefaultColor() {
            return defaultColor;
        }

        public ChannelNavFont(Parcel in) {
            this.defaultColor = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.defaultColor);
        }

        public static final Creator<ChannelNavFont> CREATOR = new Creator<ChannelNavFont>() {
            @Override
            public ChannelNavFont createFromParcel(Parcel source) {
                return new ChannelNavFont(source);
            }

            @Override
            public ChannelNavFont[] newArray(int size) {
                return new ChannelNavFont[size];
            }
        };
    }
}
