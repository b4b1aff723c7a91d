package app.config;

/**
 * Build settings of the home channel screen. The member names are the ones the home fragment
 * calls.
 */
public class AppConfig {

    /**
     * Style of the interaction (bbs) tab: 1 is the strait layout (side, question and follow
     * tabs), 0 the topic list.
     */
    public static int getInteractionStyle() {
        return 0;
    }

    /**
     * The leader-message (qmp) tab reads the site's own message channel instead of the shared
     * one; this build uses the shared channel.
     */
    public static boolean usesSiteMessageChannel() {
        return false;
    }

    /**
     * Client (mini-app) links open inside the tab through the mini-app runtime. This build has no
     * mini-app runtime, so such links open as web pages.
     */
    public static boolean opensClientLinksInMiniApp() {
        return false;
    }

    /**
     * The home footer's channel tabs show a selection indicator (line, or the theme's dot and
     * radian marks).
     */
    public static boolean showsHomeChannelIndicator() {
        return true;
    }

    /**
     * The channel list shows the grey static loading view instead of the animated one.
     */
    public static boolean usesStaticLoadingView() {
        return false;
    }

    /**
     * The weather service the weather button needs; empty when the site has none, and then the
     * button opens nothing.
     */
    public static String getWeatherServiceUrl() {
        return "";
    }
}
