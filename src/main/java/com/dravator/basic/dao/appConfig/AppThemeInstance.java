/*
 * Holds the app's process-wide theme and site configuration in one shared instance, created the
 * first time the holder class is used, and answers style and mode questions from it. When a
 * context is available, construction runs init, which loads the stored colour-mode info and then
 * picks a theme. It prefers a pending stored theme whose listed files all exist, then the last
 * accepted theme, then the bundled asset apptpl.json. Colour queries derive from the theme's
 * colour code through getThemeColorType and getThemeIndex, while mode queries go through
 * resolveDarkMode. Site data arrives later through setters, and many getters fall back to defaults
 * until it does.
 */
package com.dravator.basic.dao.appConfig;

import android.app.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.R;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.main.AppExtendConfigInfo;
import com.dravator.basic.dao.model.response.main.AppMicroData;
import com.dravator.basic.dao.model.response.main.AppStyleData;
import com.dravator.basic.dao.model.response.main.ChannelJson;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.model.response.main.PersonalCenterConfig;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;

import app.config.AppFeatureConfig;
import app.config.AppVariant;

import java.io.File;
import java.util.List;

import json.JsonUtils;

import utils.ChannelUtils;
import util.AppVersionUtils;
import util.AssetUtils;
import app.common.FeatureManager;
import util.ColorUtils;
import utils.PrefUtils;
import sg.LogUtils;
import sg.AppContextProvider;

import ui.PageConstants;

import config.JsonConfig;

/**
 * Parcelable so the whole configuration can travel in a Parcel; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
public class AppThemeInstance implements Parcelable {

    private static final String TAG = "AppThemeInstance";
    /**
     * Rebuilds an instance through the Parcel constructor, which neither runs init nor touches the
     * shared context.
     */
    public static final Creator<AppThemeInstance> CREATOR = new Creator<AppThemeInstance>() {
        @Override
        public AppThemeInstance createFromParcel(Parcel source) {
            return new AppThemeInstance(source);
        }

        @Override
        public AppThemeInstance[] newArray(int size) {
            return new AppThemeInstance[size];
        }
    };
    /**
     * Preference key of a pending theme JSON; initAppTheme checks it and clears it once it is
     * accepted.
     */
    public static final String APP_THEME = "APP_THEME";
    /**
     * Preference key of the last accepted theme JSON, used whenever no pending theme is complete.
     */
    public static final String APP_THEME_LAST = "APP_THEME_LAST";

    public static final String APP_MODE = "app_mode";
    /**
     * Preference key holding the JSON of the colour-mode info, read by loadModeInfo and rewritten
     * by saveModeInfo.
     */
    public static final String APP_MODE_LAST = "app_mode_last";

    /**
     * Stays null when neither preferences nor the asset yield a theme; getters such as isOpenGuide
     * and getThemeColorType read it without a null check, so they need init to have found one.
     */
    private AppTheme mAppTheme;


    /**
     * False only when the theme came from the bundled asset; initAppTheme resets it to true on
     * every call.
     */
    private boolean hasUpdated = true;

    public static final String PRIVACY_STATEMENT_URL = "PRIVACY_STATEMENT_URL";
    public static final String AGREEMENT_URL = "agreementUrl";
    private String privacyStatementUrl;
    private String agreementUrl;
    private int isOpenPaiPai;
    /**
     * Static and set by the private constructor from AppContextProvider; when that gives null,
     * init is skipped and every field keeps its default.
     */
    private static Context mContext;
    private String securityCenter;
    private long siteStaticVersion;
    private List<ChannelJson> channelsJson;
    private int isOpenLive;
    private boolean hasSiteInfo;
    private String adJsonPath;
    private String versionJsonPath;
    private String ejectJsonPath;
    private boolean interceptNewsProperty;
    private String description;
    private String lesseeId;
    private String logo;
    private String siteInfoId;
    private String siteInfoName;
    private String siteVersion;
    private int isAndriodStoreCheck;
    private int reporterCardStyle;
    private String defaultShareDesc;
    /**
     * The colour-mode info that getDarkMode reads; loadModeInfo swaps in an empty
     * ExpandInfoResponse when nothing is stored.
     */
    private ExpandInfoResponse modeInfo;


    public static final AppThemeInstance getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Class initialisation of the holder runs the private constructor once, on the first call to
     * get.
     */
    public static class InstanceHolder {
        public static AppThemeInstance INSTANCE = new AppThemeInstance();

        public static AppThemeInstance get() {
            return INSTANCE;
        }
    }

    /**
     * Loads stored data only when a context exists, since every preference read in init needs it.
     */
    private AppThemeInstance() {
        mContext = AppContextProvider.getContext();
        if (mContext != null) {
            LogUtils.d(TAG, "initData ");
            init();
        }
    }

    /**
     * Mode info loads before the theme, then the privacy URL is read back from preferences so it
     * survives restarts.
     */
    public void init() {
        loadModeInfo();
        initAppTheme();
        privacyStatementUrl = PrefUtils.getString(mContext, PRIVACY_STATEMENT_URL);
    }

    public final void initAppTheme() {
        // A stored version code that differs from the installed one clears both theme slots and
        // stores the new code. On first run the stored value is -1, so the slots are cleared and
        // the current code saved, and a theme cached by another app version is never reused.
        if (PrefUtils.getInt(mContext, APP_VERSION_CODE, -1) != AppVersionUtils.getVersionCode(mContext)) {
            PrefUtils.putString(mContext, APP_THEME, "");
            PrefUtils.putString(mContext, APP_THEME_LAST, "");
            PrefUtils.putInt(mContext, APP_VERSION_CODE, AppVersionUtils.getVersionCode(mContext));
        }
        String appThemeStr = PrefUtils.getString(mContext, APP_THEME);
        // Reset for each call; only the asset branch below sets it to false.
        hasUpdated = true;
        boolean hasCompleteDownload = true;
        if (!TextUtils.isEmpty(appThemeStr)) {
            AppTheme appTheme = JsonUtils.fromJson(appThemeStr, AppTheme.class);

            // Each non-empty attribute path must have its file on disk; the first missing one
            // marks the download incomplete and stops the loop.
            if (null != appTheme && appTheme.getAttrList() != null) {
                for (String path : appTheme.getAttrList()) {
                    if(!TextUtils.isEmpty(path)) {
                        String target = String.format("", getNavIconPath(appTheme.getVersion()), File.separator, path.substring(path.lastIndexOf("/")));
                        if (!new File(target).exists()) {
                            hasCompleteDownload = false;
                            LogUtils.d(TAG, "initAppTheme: hasCompleteDownload=false");
                            break;
                        }
                    }
                }
            } else {
                LogUtils.d(TAG, "initAppTheme: newAppThemeStr==null");
                hasCompleteDownload = false;
            }
            // A complete theme is promoted: the pending slot is cleared so it is not checked again
            // next start, and the string moves to the last-accepted slot.
            if (hasCompleteDownload) {
                mAppTheme = appTheme;
                PrefUtils.putString(mContext, APP_THEME, "");
                PrefUtils.putString(mContext, APP_THEME_LAST, appThemeStr);
                // Pushes the theme's round-image setting to the application before returning
                // early, as the fallback path does at its end.
                BaseApplication.instance().setRoundImg(isImageRadian());
                return;
            }
        }
        String lastAppTheme = PrefUtils.getString(mContext, APP_THEME_LAST);
        // Without a last accepted theme the bundled asset is the only source; an empty asset
        // leaves mAppTheme as it was, which is null on the first run.
        if (TextUtils.isEmpty(lastAppTheme)) {

            LogUtils.d(TAG, "initAppTheme: lastAppTheme=" + lastAppTheme);
            String configStr = AssetUtils.readAsset(mContext, CONFIG_ASSET_PATH);

            if (!TextUtils.isEmpty(configStr)) {
                hasUpdated = false;
                mAppTheme = JsonUtils.fromJson(configStr, AppTheme.class);
                LogUtils.d(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
            }
        } else {
            mAppTheme = JsonUtils.fromJson(lastAppTheme, AppTheme.class);
            LogUtils.d(TAG, "initAppTheme: mAppTheme=" + mAppTheme);
        }
        // Reads mAppTheme through isImageRadian, so reaching here with no theme fails.
        BaseApplication.instance().setRoundImg(isImageRadian());
    }

    public String getNavIconPath(String version) {
        return String.format("", PageConstants.ROOT_PATH, File.separator, "NavIcon", File.separator, version);
    }

    public String getNavIconPath() {
        return String.format("", PageConstants.ROOT_PATH, File.separator, "NavIcon", File.separator, mAppTheme.getVersion());
    }

    public AppTheme getAppTheme() {
        return mAppTheme;
    }

    public PersonalCenterConfig getPersonalCenterConfig() {
        return mAppTheme.getPersonalCenterConfig();
    }

    public List<String> getGuidePageImg() {
        return mAppTheme.getGuidePageImg();
    }

    /**
     * A carouselType key in JsonConfig overrides the theme's own value.
     */
    public int getCarouselType() {
        if (JsonConfig.getInstance().getConfig().has("carouselType"))
            return JsonConfig.getInstance().getConfig().get("carouselType").getAsInt();
        else
            return mAppTheme.getCarouselType();
    }

    /**
     * The theme flags use 1 for on; any other value reads as off.
     */
    public boolean isOpenGuide() {
        return 1 == mAppTheme.getIsOpenGuide();
    }

    public boolean isImageRadian() {
        return 1 == mAppTheme.getImageRadian();
    }

    public String getDetailVoicePlay() {
        return mAppTheme.getStyle().getRft().getDetailVoicePlay();
    }

    public boolean isBannerStyleOne() {
        // False while no app style has been set.
        return appStyle != null && appStyle.getBannerShowStyle() == 1;
    }

    public boolean isWhiteTheme() {
        // Types 3 and 4 are the white variants of blue and red.
        return 3 == getThemeColorType() || 4 == getThemeColorType();
    }

    /**
     * Maps the colour code to the type constants below; an unknown code keeps the default 2, red.
     * Switching on a null code throws NullPointerException.
     */
    public int getThemeColorType() {
        int colorType = 2;
        String code = mAppTheme.getStyle().getThemeColor().getCode();
        switch (code) {
            case "bluecolor":
                colorType = 1;
                break;
            case "redcolor":
                colorType = 2;
                break;
            case "bluewhitecolor":
                colorType = 3;
                break;
            case "redwhitecolor":
                colorType = 4;
                break;
        }
        return colorType;
    }

    public String getCarouselThemeColor() {
        return carouselThemeColor;
    }

    /**
     * Solid blue and red schemes take the theme colour as a hex string; white schemes and unknown
     * codes pass the initial value to ColorUtils.toColorInt unchanged.
     */
    public int getCarouselColorInt() {
        String colorHex = "";
        String code = getAppTheme().getStyle().getThemeColor().getCode();
        switch (code) {
            case "bluecolor":
            case "redcolor":
                colorHex = getThemeColorHex();
                break;
            case "bluewhitecolor":
            case "redwhitecolor":
                colorHex = "";
                break;
        }
        return ColorUtils.toColorInt(colorHex);
    }

    public int getThemeColor() {
        // Index 0 gives the blue resource and 1 the red one; any other index also falls back to
        // blue.
        switch (getThemeIndex()) {
            case 0:
                return ContextCompat.getColor(mContext, R.color.color_theme_blue);
            case 1:
                return ContextCompat.getColor(mContext, R.color.color_theme_red);
        }
        return ContextCompat.getColor(mContext, R.color.color_theme_blue);
    }

    /**
     * The colour of items not chosen: the channel bar's default font colour, grey when the theme
     * names none.
     */
    public int getDefaultColor() {
        AppTheme.Style style = mAppTheme == null ? null : mAppTheme.getStyle();
        String color = style == null || style.getChannelNav() == null ? null : style.getChannelNav().getDefaultColor();
        // Color.parseColor throws IllegalArgumentException for text it cannot read, for example
        // "bluish", and that case also yields grey.
        try {
            return TextUtils.isEmpty(color) ? Color.GRAY : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }

    /**
     * 主题色 0：蓝色 1：红色
     */
    public int getThemeIndex() {
        // Types 1 and 3 give 0, blue; 2 and 4 give 1, red. Example: "redwhitecolor" gives type 4,
        // so index 1.
        return 1 == getThemeColorType() || 3 == getThemeColorType() ? 0 : 1;
    }

    public String getThemeColorHex() {
        // Turns the resource colour chosen by getThemeColor into the hex string form used by
        // getCarouselColorInt.
        int color = getThemeColor();
        return com.blankj.utilcode.util.ColorUtils.int2RgbString(color);
    }

    public int getTopBarTextColor() {
        // Solid schemes draw white text on a coloured bar; white schemes draw the theme colour on
        // a light bar.
        if (1 == getThemeColorType() || 2 == getThemeColorType()) {
            return ContextCompat.getColor(mContext, R.color.white);
        } else {
            return getThemeColor();
        }
    }

    public boolean isBlueOrRed() {
        // Depends on the site's colour mode, not on the theme colour: true for mode 1 or 2.
        return isBlueMode() || isRedMode();
    }

    public boolean isBlueWhiteTheme() {
        // Covers plain blue as well as blue-white, the same types that give theme index 0.
        return 3 == getThemeColorType() || 1 == getThemeColorType();
    }

    public String getSearchFontColor() {
        // The news list's match-font colour wins when set; otherwise the top navigation's search
        // font colour is used.
        if (!TextUtils.isEmpty(mAppTheme.getStyle().getNewsList().getEsMatchFont())) {
            return mAppTheme.getStyle().getNewsList().getEsMatchFont();
        } else {
            return mAppTheme.getStyle().getTopNav().getSearchFontColor();
        }
    }

    public String getSiteId() {
        return mAppTheme == null ? null : mAppTheme.getSiteId();
    }

    public String getPrivacyStatementUrl() {
        return privacyStatementUrl;
    }

    public void setPrivacyStatementUrl(String privacyStatementUrl) {
        // Null or unchanged values are ignored, so a stored URL is never overwritten with null and
        // preferences are written only on change.
        if (privacyStatementUrl != null && !privacyStatementUrl.equals(this.privacyStatementUrl)) {
            PrefUtils.putString(mContext, PRIVACY_STATEMENT_URL, privacyStatementUrl);
            this.privacyStatementUrl = privacyStatementUrl;
        }
    }

    public void setAgreementUrl(String agreementUrl) {
        // Same rule as the privacy URL: persisted only when non-null and different from the held
        // value.
        if (agreementUrl != null && !agreementUrl.equals(this.agreementUrl)) {
            PrefUtils.putString(mContext, AGREEMENT_URL, agreementUrl);
            this.agreementUrl = agreementUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mAppTheme, flags);
        dest.writeParcelable(this.extendConfigInfo, flags);
        dest.writeByte(this.hasUpdated ? (byte) 1 : (byte) 0);
        dest.writeString(this.privacyStatementUrl);
        dest.writeString(this.agreementUrl);
        dest.writeInt(this.isOpenPaiPai);
        dest.writeString(this.securityCenter);
        dest.writeLong(this.siteStaticVersion);
        dest.writeTypedList(this.channelsJson);
        dest.writeInt(this.isOpenLive);
        dest.writeByte(this.hasSiteInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.adJsonPath);
        dest.writeString(this.versionJsonPath);
        dest.writeString(this.ejectJsonPath);
        dest.writeByte(this.interceptNewsProperty ? (byte) 1 : (byte) 0);
        dest.writeString(this.logo);
        dest.writeString(this.description);
        dest.writeString(this.lesseeId);
        dest.writeString(this.siteInfoId);
        dest.writeString(this.siteInfoName);
        dest.writeString(this.siteVersion);
        dest.writeInt(this.isAndriodStoreCheck);
        dest.writeInt(this.reporterCardStyle);
        dest.writeString(this.defaultShareDesc);
    }

    public AppThemeInstance(Parcel in) {
        // The initial true is overwritten by the byte read a few steps later.
        this.hasUpdated = true;
        this.mAppTheme = in.readParcelable(AppTheme.class.getClassLoader());
        this.extendConfigInfo = in.readParcelable(AppExtendConfigInfo.class.getClassLoader());
        this.hasUpdated = in.readByte() != 0;
        this.privacyStatementUrl = in.readString();
        this.agreementUrl = in.readString();
        this.isOpenPaiPai = in.readInt();
        this.securityCenter = in.readString();
        this.siteStaticVersion = in.readLong();
        this.channelsJson = in.createTypedArrayList(ChannelJson.CREATOR);
        this.isOpenLive = in.readInt();
        this.hasSiteInfo = in.readByte() != 0;
        this.adJsonPath = in.readString();
        this.versionJsonPath = in.readString();
        this.ejectJsonPath = in.readString();
        this.interceptNewsProperty = in.readByte() != 0;
        this.logo = in.readString();
        this.description = in.readString();
        this.lesseeId = in.readString();
        this.siteInfoId = in.readString();
        this.siteInfoName = in.readString();
        this.siteVersion = in.readString();
        this.isAndriodStoreCheck = in.readInt();
        this.reporterCardStyle = in.readInt();
        this.defaultShareDesc = in.readString();
    }

    public boolean isSystemSecurityProtectionEnabled() {
        // Only the small I0 variant with top news info present can return true, and then only when
        // its flag is 1.
        if (AppVariant.isVariantSmallI0()) {
            if (topNewsInfo != null) {
                return topNewsInfo.getEnableSystemSecurityProtection() == 1;
            }
        }
        return false;
    }

    /**
     * The settings page offers no night switch while the site runs one of its colour modes
     * (solemn, festive, solemn home page): that mode sets the app's look.
     */
    public boolean isNightSwitchHidden() {
        return 0 != getDarkMode();
    }

    public boolean isRedMode() {
        // Mode 2 matches FESTIVE_MODE; getDarkMode already returns 0 for expired or unknown mode
        // info.
        return 2 == getDarkMode();
    }

    public boolean isSolemnHomeMode() {
        // Mode 3 matches SOLEMN_HOME_MODE.
        return 3 == getDarkMode();
    }

    public boolean isBlueMode() {
        // Mode 1 matches SOLEMN_MODE.
        return 1 == getDarkMode();
    }

    /**
     * 获取直播预告样式
     */
    public int getLivePreviewStyle() {
        // Variants B and small V0 always use style 3; otherwise the site style decides, or 1 while
        // no style is set.
        return AppVariant.isVariantB() || AppVariant.isVariantSmallV0() ? 3 : appStyle == null ? 1 : appStyle.getLivePreviewStyle();
    }

    /**
     * 头条频道边框样式
     */
    public int getHomeTitleChannelStyle() {
        // The listed variants always get -3; others take the site style, or 0 while none is set.
        return AppVariant.isVariantG() || AppVariant.isVariantF0() || AppVariant.isVariantD0() || AppVariant.isVariantSmallT() ? -3 : appStyle == null ? 0 : appStyle.getHomeTitleChannelStyle();
    }

    /**
     * 是否隐藏短信登录
     */
    public boolean isHideSmsLogin() {
        // Reads the mode info directly, which loadModeInfo sets during init.
        return modeInfo.isHideSmsLogin();
    }

    /**
     * Values returned by getDarkMode.
     */
    public static final int SOLEMN_MODE = 1;
    public static final int FESTIVE_MODE = 2;
    public static final int SOLEMN_HOME_MODE = 3;

    /**
     * Values returned by getThemeColorType.
     */
    public static final int BLUE = 1;
    public static final int RED = 2;
    public static final int BLUE_WHITE = 3;
    public static final int RED_WHITE = 4;
    private AppExtendConfigInfo extendConfigInfo;

    /** The site's theme style (config key "themeStyle"): 1 animates flash-card lists; 0 when unset. */
    public int getThemeStyle() {
        return configInt("themeStyle");
    }

    /** How feed lists animate changing data (config key "listAnimationType"): 1 slides rows in; 0 when unset. */
    public int getListAnimationType() {
        return configInt("listAnimationType");
    }

    /**
     * Keys missing from JsonConfig read as 0.
     */
    private int configInt(String key) {
        return JsonConfig.getInstance().getConfig().has(key) ? JsonConfig.getInstance().getConfig().get(key).getAsInt() : 0;
    }

    /**
     * 视频频道的样式
     */
    public int getHorizontalVideoChannelStyle() {
        // Like the other appStyle getters, this gives the default 0 until setAppStyle supplies a
        // style.
        return appStyle == null ? 0 : appStyle.getHorizontalVideoChannelStyle();
    }

    /**
     * app是否收费
     */
    public int getPayAbility() {
        return payAbility;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getLesseeId() {
        return lesseeId;
    }

    public String getSiteInfoId() {
        return siteInfoId;
    }

    public String getSiteInfoName() {
        return siteInfoName;
    }

    public int getReporterCardStyle() {
        return reporterCardStyle;
    }

    public String getDefaultShareDesc() {
        return defaultShareDesc;
    }

    public String getVersionJsonPath() {
        return versionJsonPath;
    }

    public boolean hasUpdated() {
        return hasUpdated;
    }

    public String getSafeCenterUrl() {
        // Appends the safe-centre page path to the theme's base URL and passes the site id as the
        // sid query parameter.
        return getAppTheme().getBaseUrl() + "/html/safeCenter/safeCenter.html?sid=" + getInstance().getAppTheme().getSiteId();
    }

    /**
     * Bundled asset read by initAppTheme when no theme is stored.
     */
    private static final String CONFIG_ASSET_PATH = "apptpl.json";

    public void setCarouselThemeColor(String carouselThemeColor) {
        this.carouselThemeColor = carouselThemeColor;
    }

    /**
     * 如果当前应用版本不匹配的情况下，清空应用内配置信息
     * <p>
     * 否则在有缓存存在并且此时应用未更新配置文件，该缓存始终生效
     */
    private static final String APP_VERSION_CODE = "app_version_code";

    private TopNewsInfo topNewsInfo;

    public int getDarkMode() {
        // Resolves against the held mode info each call, so a time window is checked against the
        // current clock every time.
        return resolveDarkMode(modeInfo);
    }

    /**
     * Parse dark mode
     *
     * @param tempModeInfo tempModeInfo
     */
    public int resolveDarkMode(ExpandInfoResponse tempModeInfo) {
        // An isExpire of 1 limits the mode to an inclusive window compared with
        // System.currentTimeMillis, so start and end are epoch milliseconds. Example: start 1000,
        // end 2000, now 1500 gives the stored mode, and now 2001 gives 0. An isExpire of 0 gives
        // the mode with no time limit, and any other value or null info gives 0.
        if (null != tempModeInfo) {
            if (1 == tempModeInfo.getIsExpire()) {
                long current = System.currentTimeMillis();
                long st = tempModeInfo.getStartTime();
                long ed = tempModeInfo.getEndTime();

                if (current >= st && current <= ed) {
                    return tempModeInfo.getDarkMode();
                }
            } else if (0 == tempModeInfo.getIsExpire()) {
                return tempModeInfo.getDarkMode();
            }
        }
        return 0;
    }

    public void loadModeInfo() {
        // An empty preference means no mode was ever saved, so a fresh ExpandInfoResponse stands
        // in.
        String modeInfoStr = PrefUtils.getString(mContext, APP_MODE_LAST);
        if (TextUtils.isEmpty(modeInfoStr)) {
            modeInfo = new ExpandInfoResponse();
        } else {
            modeInfo = JsonUtils.fromJson(modeInfoStr, ExpandInfoResponse.class);
        }
    }

    public void saveModeInfo(ExpandInfoResponse modeInfo) {
        // Writes the new info when nothing is stored, or when the stored JSON parses and differs
        // by equals; an equal value skips the write.
        if (null != modeInfo) {
            String modeInfoStr = PrefUtils.getString(mContext, APP_MODE_LAST);
            if (TextUtils.isEmpty(modeInfoStr)) {
                PrefUtils.putString(mContext, APP_MODE_LAST, JsonUtils.toJson(modeInfo));
            } else {
                ExpandInfoResponse mInfo = JsonUtils.fromJson(modeInfoStr, ExpandInfoResponse.class);
                if (null != mInfo && !modeInfo.equals(mInfo)) {
                    PrefUtils.putString(mContext, APP_MODE_LAST, JsonUtils.toJson(modeInfo));
                }
            }
        }
        // Always reloads from preferences, so modeInfo matches what is stored even when the
        // argument was null or unchanged.
        loadModeInfo();
    }

    /**
     * 是否显示区域
     */
    public boolean isShowRegion() {
        return appStyle != null && appStyle.getShowRegion() == 1;
    }

    /** The top news header spans the screen's width (no side padding of its own). */
    public boolean isTopNewsFullWidth() {
        // The value 1 turns full-width on; without a style it is off.
        return appStyle != null && appStyle.getTopNewsFullWidth() == 1;
    }

    public String getCmtContent() {
        // Falls back to an empty string while no style is set.
        return appStyle == null ? "" : appStyle.getCmtContent();
    }

    public boolean isFeatureEnabled() {
        return FeatureManager.getInstance().isFeatureEnabled();
    }

    private int payAbility;

    public void setIsAndriodStoreCheck(int isAndriodStoreCheck) {
        this.isAndriodStoreCheck = isAndriodStoreCheck;
    }

    public boolean isInOpenMarket(Context mContext) {
        // A store check value of 0 short-circuits to false before any version or channel lookup.
        boolean isOpen = false;
        if (isAndriodStoreCheck == 0) {
            return false;
        }
        String versionName = AppContextProvider.getVersionName(mContext);
        // The channel code comes from the app's manifest meta-data under this key.
        String channelCode = ChannelUtils.getMetaData("UMENG_CHANNEL");

        // True only when the site's version equals this app's version name and the open-market
        // list contains the channel code; a null list gives false.
        if (TextUtils.equals(siteVersion, versionName)) {
            if (null != openMarket && openMarket.contains(channelCode)) {
                isOpen = true;
            }
        }
        return isOpen;
    }

    /** The middle navigation of a channel header stays hidden while the store reviews this version. */
    public boolean isMiddleNavHidden(Context context) {
        return isInOpenMarket(context);
    }

    public void setObjectStorage(String objectStorage) {
        this.objectStorage = objectStorage;
    }

    public int getTfs1() {
        return appStyle == null ? 0 : appStyle.getTfs1();
    }

    public int getRadioChannelStyle() {
        return appStyle == null ? 0 : appStyle.getRadioChannelStyle();
    }

    /**
     * 区域级别
     */
    public int getRegionLevel() {
        return appStyle == null ? 0 : appStyle.getRegionLevel();
    }

    /**
     * 头条频道边框背景色
     */
    public int getHomeTitleChannelBackgroundColor() {
        // A missing style is replaced by a default AppStyleData, so the colour read below never
        // dereferences null.
        AppStyleData styleData = appStyle == null ? new AppStyleData() : appStyle;
        String color = styleData.getHomeTitleChannelBackground();
        if (!TextUtils.isEmpty(color)) {
            try {
                // Colour text that fails to parse yields 0, which Android treats as fully
                // transparent, the same as no colour.
                return Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public int getLeaderStyle() {
        return appStyle == null ? 0 : appStyle.getLeaderStyle();
    }

    public int getHomePageSpecialCarouselSetting() {
        return appStyle == null ? 0 : appStyle.getHomePageSpecialCarouselSetting();
    }

    public void setInterceptNewsProperty(boolean interceptNewsProperty) {
        this.interceptNewsProperty = interceptNewsProperty;
    }

    public int getShowNewsListReadCount() {
        return appStyle == null ? 0 : appStyle.getShowNewsListReadCount();
    }

    public boolean isOpenVideoRecommend() {
        return appStyle != null && appStyle.getOpenVideoRecommend() == 1;
    }

    /** The banner's list style: the theme's list style (0 while there is no theme). */
    public int getDefaultListStyleId() {
        // Null-checked, unlike most theme getters, so it can run before any theme loads.
        return mAppTheme == null ? 0 : mAppTheme.getListStyle();
    }

    /** Whether each banner page change restarts its loop; the theme gives no such setting. */
    public boolean isBannerPageCallbackEnabled() {
        return false;
    }

    /** Whether video channels open the short-video list; the theme gives no such setting. */
    public boolean isShortVideoStyle() {
        return false;
    }

    /** Whether a channel's child channels give way to a scan entry; the theme gives no such setting. */
    public boolean isShowScan(Activity activity) {
        return false;
    }

    /** The site's app style; one with every value at its default while the site gives none. */
    public AppStyleData getStyle() {
        // Returns a new default object on each call while no style is set, so changes to that
        // object are not kept.
        return appStyle == null ? new AppStyleData() : appStyle;
    }

    /**
     * 获取专题聚合的样式类型
     */
    public int getTopicDetailStyle() {
        return appStyle == null ? 0 : appStyle.getTopicDetailStyle();
    }

    /**
     * Channel codes for which isInOpenMarket can report the store review as running.
     */
    private List<String> openMarket;
    private AppStyleData appStyle;
    private String carouselThemeColor;

    private String darkMode;

    private String floatJsonPath;

    public String objectStorage;

    public int getObjectStorageType() {
        // A null value gives type 1; the hash comparison only pre-filters before the equals check.
        if (objectStorage != null) {
            int hashCode = objectStorage.hashCode();
            if (hashCode == 3343 && objectStorage.equals("")) {
                return 3;
            }
            if (hashCode == 3716 && objectStorage.equals("")) {
                return 2;
            }
            if (hashCode == 96670 && objectStorage.equals("")) {
                return 1;
            }
        }
        return 1;
    }

    public boolean isObjectStorageMatched() {
        return objectStorage != null && objectStorage.equals("");
    }

    private List<AppMicroData> microAppList;

    public List<AppMicroData> getMicroAppList() {
        return microAppList;
    }

    public void setMicroAppList(List<AppMicroData> microAppList) {
        this.microAppList = microAppList;
    }

    public boolean hasSyChannel() {
        // Requires the string flag "1" and a non-empty channel list; a null list counts as no
        // channel.
        if (topNewsInfo != null && TextUtils.equals(topNewsInfo.getSyIsOpen(), "1")) {
            List<TopNewsInfo.SyChannelBean> syChannel = topNewsInfo.getSyChannel();
            return syChannel != null && !syChannel.isEmpty();
        }
        return false;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    private String downloadUrl;

    public AppExtendConfigInfo getExtendConfigInfo() {
        return extendConfigInfo;
    }

    public void setExtendConfigInfo(AppExtendConfigInfo extendConfigInfo) {
        this.extendConfigInfo = extendConfigInfo;
    }

    public boolean hasSiteInfo() {
        return hasSiteInfo;
    }

    public void setHasSiteInfo(boolean hasSiteInfo) {
        this.hasSiteInfo = hasSiteInfo;
    }

    public boolean isOpenPaiPai() {
        // 1 turns the feature on; any other value reads as off.
        return isOpenPaiPai == 1;
    }

    public void setIsOpenPaiPai(int isOpenPaiPai) {
        this.isOpenPaiPai = isOpenPaiPai;
    }

    public void setAdJsonPath(String adJsonPath) {
        this.adJsonPath = adJsonPath;
    }

    public void setAppStyle(AppStyleData appStyle) {
        this.appStyle = appStyle;
    }

    public List<ChannelJson> getChannelsJson() {
        return channelsJson;
    }

    public void setChannelsJson(List<ChannelJson> channelsJson) {
        this.channelsJson = channelsJson;
    }

    public void setDefaultShareDesc(String defaultShareDesc) {
        this.defaultShareDesc = defaultShareDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEjectJsonPath(String ejectJsonPath) {
        this.ejectJsonPath = ejectJsonPath;
    }

    public void setFloatJsonPath(String floatJsonPath) {
        this.floatJsonPath = floatJsonPath;
    }

    public void setLesseeId(String lesseeId) {
        this.lesseeId = lesseeId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOpenMarket(List<String> openMarket) {
        this.openMarket = openMarket;
    }

    public void setPayAbility(int payAbility) {
        this.payAbility = payAbility;
    }

    public void setReporterCardStyle(int reporterCardStyle) {
        this.reporterCardStyle = reporterCardStyle;
    }

    public void setSiteInfoId(String siteInfoId) {
        this.siteInfoId = siteInfoId;
    }

    public void setSiteInfoName(String siteInfoName) {
        this.siteInfoName = siteInfoName;
    }

    public void setSiteStaticVersion(long siteStaticVersion) {
        this.siteStaticVersion = siteStaticVersion;
    }

    public void setSiteVersion(String siteVersion) {
        this.siteVersion = siteVersion;
    }

    public TopNewsInfo getTopNewsInfo() {
        return topNewsInfo;
    }

    public void setTopNewsInfo(TopNewsInfo topNewsInfo) {
        this.topNewsInfo = topNewsInfo;
    }

    public void setVersionJsonPath(String versionJsonPath) {
        this.versionJsonPath = versionJsonPath;
    }

    /** Set while the main screen runs; the main screen clears it when it closes. */
    private boolean appStarted;

    public void setAppStarted(boolean appStarted) {
        this.appStarted = appStarted;
    }

    /** Where the site's advert config (adjson) lies, as the site config names it. */
    public String getAdJsonPath() {
        return adJsonPath;
    }

    /**
     * 夜间主题：系统处于夜间模式
     */
    public boolean isNightTheme() {
        // Masks the system uiMode to its night bits; with no context the answer is false.
        return mContext != null && (mContext.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The navigation bar gets dark buttons on the light screens, that is outside the night theme.
     */
    public boolean isNavigationBarDark() {
        // Plain inverse of isNightTheme, so it follows the system setting, not the site colour
        // mode.
        return !isNightTheme();
    }

    /**
     * Simple mode is the basic-functions mode (privacy not agreed): no personal centre and no
     * outside links.
     */
    public boolean isSimpleMode() {
        // Delegates to the feature config's record of whether the basic-functions screen is in
        // effect.
        return AppFeatureConfig.isFirstBasicFunctionShown(mContext);
    }

    /**
     * Back to the normal word size (2) when the elder edition, which uses 4, has been left.
     */
    public void resetAgingMode() {
        PrefUtils.putInt(mContext, "WORD_SIZE", 2);
    }

    /**
     * Whether the selected footer icon sits on the round background. The theme config carries no
     * such setting, so no background is shown.
     */
    public boolean hasBackgroundImage() {
        return false;
    }

    /**
     * 红色主题（红色或红白）
     */
    public boolean isRedTheme() {
        return getThemeIndex() == 1;
    }

    /**
     * 蓝色主题（蓝色或蓝白）
     */
    public boolean isBlueTheme() {
        return getThemeIndex() == 0;
    }
}
