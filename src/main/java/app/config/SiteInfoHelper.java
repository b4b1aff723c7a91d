/*
 * Puts a fetched site config into effect on the AppThemeInstance singleton that the rest of the
 * app reads. applySiteInfo first stores the config's JSON paths through saveSiteInfo. It then
 * reads the raw config text last saved by HomeDataHelper and copies each known key onto the theme.
 * Next it marks the theme as having site info. Last, it hands the float and pop-up paths to
 * PopDataManager.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.main.AppExtendConfigInfo;
import com.dravator.basic.dao.model.response.main.AppMicroData;
import com.dravator.basic.dao.model.response.main.AppStyleData;
import com.dravator.basic.dao.model.response.main.ChannelJson;
import com.dravator.basic.dao.model.response.main.ExpandInfoResponse;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.data.HomeDataHelper;
import config.PopDataManager;

/**
 * Puts a site config (site.sitejson) into effect: its JSON paths, the site settings the theme
 * singleton keeps (privacy and agreement pages, store-review data, styles, dark mode, micro apps,
 * ...) and the channels' float and pop-up data.
 */
public class SiteInfoHelper {

    /**
     * Keeps the JSON paths of the site config (version, pop-up and float files) in the theme
     * singleton. A null config or an empty path leaves what was there.
     */
    public static void saveSiteInfo(RequestSiteInfoResult result) {
        if (result == null) {
            return;
        }
        AppThemeInstance theme = AppThemeInstance.getInstance();
        // Each path is copied only when non-empty, so a config that sends an empty path keeps the
        // path an earlier config stored.
        if (!TextUtils.isEmpty(result.getVersionJsonPath())) {
            theme.setVersionJsonPath(result.getVersionJsonPath());
        }
        if (!TextUtils.isEmpty(result.getEjectJsonPath())) {
            theme.setEjectJsonPath(result.getEjectJsonPath());
        }
        if (!TextUtils.isEmpty(result.getFloatJsonPath())) {
            theme.setFloatJsonPath(result.getFloatJsonPath());
        }
    }

    /**
     * Applies a site config to the app. The settings the model doesn't hold are read from the
     * config text as the server sent it (HomeDataHelper.getSiteJson), by the names of the theme
     * singleton's fields. Nothing happens without a config.
     */
    public static void applySiteInfo(Context context, RequestSiteInfoResult result) {
        if (result == null) {
            return;
        }
        saveSiteInfo(result);
        AppThemeInstance theme = AppThemeInstance.getInstance();
        // The text comes from preferences, not from result, and is not checked against it; with
        // none saved, parse gives null and only the paths set by saveSiteInfo apply.
        JsonObject site = parse(new HomeDataHelper(context).getSiteJson());
        if (site != null) {
            applySiteJson(theme, site);
        }
        // This is set even when no raw text could be read.
        theme.setHasSiteInfo(true);
        // These are result's own paths, which may be empty even when the theme still holds earlier
        // ones kept by saveSiteInfo.
        PopDataManager.getInstance().load(result.getFloatJsonPath(), result.getEjectJsonPath());
    }

    /**
     * Keys are applied one by one in this order, and an absent key leaves the theme's current
     * value. A value of the wrong JSON kind makes its getter throw; the exception leaves
     * applySiteInfo, so later keys, the site-info flag and the pop-up load are skipped.
     */
    private static void applySiteJson(AppThemeInstance theme, JsonObject site) {
        Gson gson = new Gson();
        if (has(site, "adJsonPath")) {
            theme.setAdJsonPath(site.get("adJsonPath").getAsString());
        }
        if (has(site, "privacyStatementUrl")) {
            theme.setPrivacyStatementUrl(site.get("privacyStatementUrl").getAsString());
        }
        if (has(site, "agreementUrl")) {
            theme.setAgreementUrl(site.get("agreementUrl").getAsString());
        }
        if (has(site, "logo")) {
            theme.setLogo(site.get("logo").getAsString());
        }
        if (has(site, "description")) {
            theme.setDescription(site.get("description").getAsString());
        }
        if (has(site, "lesseeId")) {
            theme.setLesseeId(site.get("lesseeId").getAsString());
        }
        if (has(site, "siteInfoId")) {
            theme.setSiteInfoId(site.get("siteInfoId").getAsString());
        }
        if (has(site, "siteInfoName")) {
            theme.setSiteInfoName(site.get("siteInfoName").getAsString());
        }
        if (has(site, "defaultShareDesc")) {
            theme.setDefaultShareDesc(site.get("defaultShareDesc").getAsString());
        }
        if (has(site, "objectStorage")) {
            theme.setObjectStorage(site.get("objectStorage").getAsString());
        }
        if (has(site, "downloadUrl")) {
            theme.setDownloadUrl(site.get("downloadUrl").getAsString());
        }
        if (has(site, "carouselThemeColor")) {
            theme.setCarouselThemeColor(site.get("carouselThemeColor").getAsString());
        }
        if (has(site, "siteStaticVersion")) {
            // A JSON number or a numeric string both work here: "12" and 12 each give 12L.
            theme.setSiteStaticVersion(site.get("siteStaticVersion").getAsLong());
        }
        if (has(site, "isOpenPaiPai")) {
            theme.setIsOpenPaiPai(site.get("isOpenPaiPai").getAsInt());
        }
        if (has(site, "payAbility")) {
            theme.setPayAbility(site.get("payAbility").getAsInt());
        }
        if (has(site, "reporterCardStyle")) {
            theme.setReporterCardStyle(site.get("reporterCardStyle").getAsInt());
        }
        if (has(site, "interceptNewsProperty")) {
            // A string value is parsed with Boolean.parseBoolean: "true" gives true, while "1" or
            // 1 gives false.
            theme.setInterceptNewsProperty(site.get("interceptNewsProperty").getAsBoolean());
        }
        // Store review: the review switch, the version under review and the markets reviewing it.
        if (has(site, "isAndriodStoreCheck")) {
            theme.setIsAndriodStoreCheck(site.get("isAndriodStoreCheck").getAsInt());
        }
        if (has(site, "siteVersion")) {
            theme.setSiteVersion(site.get("siteVersion").getAsString());
        }
        if (has(site, "openMarket")) {
            Type type = new TypeToken<List<String>>() { }.getType();
            theme.setOpenMarket(gson.fromJson(site.get("openMarket"), type));
        }
        if (has(site, "appStyle")) {
            theme.setAppStyle(gson.fromJson(site.get("appStyle"), AppStyleData.class));
        }
        if (has(site, "topNewsInfo")) {
            theme.setTopNewsInfo(gson.fromJson(site.get("topNewsInfo"), TopNewsInfo.class));
        }
        if (has(site, "extendConfigInfo")) {
            theme.setExtendConfigInfo(gson.fromJson(site.get("extendConfigInfo"), AppExtendConfigInfo.class));
        }
        if (has(site, "microAppList")) {
            // The TypeToken keeps the element type, so Gson builds AppMicroData objects rather
            // than generic maps.
            Type type = new TypeToken<List<AppMicroData>>() { }.getType();
            theme.setMicroAppList(gson.fromJson(site.get("microAppList"), type));
        }
        if (has(site, "channelsJson")) {
            Type type = new TypeToken<List<ChannelJson>>() { }.getType();
            theme.setChannelsJson(gson.fromJson(site.get("channelsJson"), type));
        }
        // The dark (festive / solemn) mode with its time window.
        if (has(site, "modeInfo")) {
            theme.saveModeInfo(gson.fromJson(site.get("modeInfo"), ExpandInfoResponse.class));
        }
    }

    /**
     * An explicit null such as {"logo": null} counts as absent, which keeps getAsString from
     * throwing on JsonNull.
     */
    private static boolean has(JsonObject site, String key) {
        return site.has(key) && !site.get(key).isJsonNull();
    }

    /**
     * An empty text, malformed JSON, or a top-level value that isn't an object (e.g. "[1]") all
     * give null. JsonParser reports malformed text with a RuntimeException, which is caught below.
     */
    private static JsonObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
