package app.config;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import utils.PrefUtils;

/**
 * The feature settings of this build: which site-group features, keys and styles it has. The
 * larger program sets them per site; this build is a plain site of no group, so group and site
 * flags are off, the analytics keys are unset and the styles are the default ones.
 */
public class AppFeatureConfig {

    /**
     * Preference that is true while the app runs in basic-functions mode (privacy not agreed, only
     * the functions that need no personal data). The basic-functions page sets it.
     */
    public static final String KEY_BASIC_FUNCTION_MODE = "KEY_BASIC_FUNCTION_MODE";

    /**
     * Whether the start goes straight to the basic-functions page instead of the privacy prompt.
     */
    public static boolean isFirstBasicFunctionShown(Context context) {
        return PrefUtils.getBoolean(context, KEY_BASIC_FUNCTION_MODE, false);
    }

    /**
     * The elder edition (larger fonts, elder home) is offered by the variants that have an elder
     * home: the JYQH edition and the opera edition.
     */
    public static boolean isNeedElderMode() {
        return AppVariant.isJyqh() || AppVariant.isOperaEdition();
    }

    /** Only the primary site of a site group plays the start video. */
    public static boolean isPrimarySite() {
        return false;
    }

    /** Declining the privacy prompt offers the privacy dialog and basic functions (special channels). */
    public static boolean hasSpecialChannelFeatures() {
        return false;
    }

    public static boolean isSiteGroupG() {
        return false;
    }

    /** Seconds the splash waits before reading its ad. */
    public static int getSiteGFlag() {
        return 0;
    }

    public static boolean isSiteK() {
        return false;
    }

    public static boolean isSiteGroupRFlags() {
        return false;
    }

    public static boolean isNotSiteTOrC() {
        return true;
    }

    public static boolean isNotSiteT() {
        return true;
    }

    public static boolean isSpecialSiteOne() {
        return false;
    }

    public static boolean isCoinsSiteGroup() {
        return false;
    }

    public static boolean isAppInHaiNan() {
        return false;
    }

    public static boolean isFetchAppSiteType() {
        return false;
    }

    /** The QinLai navigation page is skipped at start. */
    public static boolean shouldSkipNavPage() {
        return false;
    }

    /** The footer index preselected on the first-page choice. */
    public static int getHomePageDefaultIndex() {
        return 0;
    }

    public static boolean isTabbarMiddleGifPlayForever() {
        return false;
    }

    /** Footer bar style: 2 and 4 are the special bars, 0 the plain one. */
    public static int getFootStyle() {
        return 0;
    }

    public static boolean isStackCardsEnabled() {
        return false;
    }

    public static boolean shouldForceBindPhone() {
        return false;
    }

    public static int getRftTelevisionVodDetailStyle() {
        return 0;
    }

    public static int getRftRadioVodDetailStyle() {
        return 0;
    }

    /** The cloud-count (points shop analytics) keys and hosts: not set in this build. */
    public static String getCloudCountAppKey() {
        return "";
    }

    public static String getCloudCountTransferKey() {
        return "";
    }

    public static String getCloudRyBaseUrl() {
        return "";
    }

    public static String getCloudMkBaseUrl() {
        return "";
    }

    public static String getCoinsUrl() {
        return "";
    }

    /** Alpha of the dark mask over covers, also the scale of the cover blur. */
    public static float getDefaultMaskAlpha() {
        return 0.3f;
    }

    /** How far a carousel page colour is darkened towards black (0 keeps it). */
    public static float getMaskTransparency() {
        return 0f;
    }

    /** The header type of the first page's service navigation: the service row (20004). */
    public static int getServiceNavigationType() {
        return 20004;
    }

    /** The first page's middle navigation is the service row (channel "service"), not child channels. */
    public static boolean isServiceMiddleNavigation() {
        return true;
    }

    public static int getDefaultZero() {
        return 0;
    }

    /** At most this many pinned items move from a feed into its top-news header. */
    public static int getTopNewsNum() {
        return 3;
    }

    public static int getTopNewsStyle() {
        return 0;
    }

    public static boolean shouldShowShortVideoBlackList() {
        return false;
    }

    public static boolean shouldShowVideoBlackList() {
        return false;
    }

    /** Corner radius (dp) of list covers. */
    public static int getTabColumnCount() {
        return 0;
    }

    public static int getFastFlashStyle() {
        return 0;
    }

    public static int getHorizontalTopicStyle() {
        return 0;
    }

    public static int getYwHVideoStyle() {
        return 0;
    }

    public static boolean isNewsListEnabled() {
        return false;
    }

    public static boolean isFontSizeCompatibleWithTablets() {
        return false;
    }

    public static boolean shouldInjectFontToH5() {
        return false;
    }

    /** Service navigation grid: items per line. */
    public static int getCenterNavLineItemNum() {
        return 4;
    }

    /** Service navigation grid: lines per page. */
    public static int getCenterNavLineNum() {
        return 2;
    }

    public static boolean isDisabledFeature() {
        return false;
    }

    public static boolean shouldShowTopicTime() {
        return false;
    }

    /** Whether the page at url supplies its own share data (getShareParams): none does here. */
    public static boolean containsShareWebPageInfo(String url) {
        return false;
    }

    public static boolean isTopNavRightCapsuleShown() {
        return false;
    }

    public static boolean isSmallVideoAvailable() {
        return false;
    }

    /** The sliding-verification page (it reports success through the page bridge's slidingVerifySuccess). */
    public static String getSlidingVerifyUrl() {
        return "https://app.news-portal.example/html/slidingVerify.html";
    }

    /** Spacing of the short-video search grid: 3 dp around each item. */
    public static RecyclerView.ItemDecoration createItemDecoration() {
        final int space = SizeUtils.dp2px(3);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(space, space, space, space);
            }
        };
    }
}
