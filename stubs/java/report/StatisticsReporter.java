package report;

// Stand-in for the user-behaviour analytics SDK, which can't run here: reports are kept in memory.

import android.util.Log;

import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * User-behaviour analytics: sessions, pushes, searches, events and the user and channel they
 * belong to. Each report is kept in the order it was made.
 */
public class StatisticsReporter {
    private static final String TAG = "StatisticsReporter";
    private static final int MAX_REPORTS = 500;

    private static final List<String> reports = new ArrayList<>();
    private static String channel = "";
    private static String userId = "";

    /** The distribution channel the reports carry. */
    public static synchronized void setChannel(String channel) {
        StatisticsReporter.channel = channel == null ? "" : channel;
    }

    public static synchronized void setUserInfo(String id, String name, String phone, String sex) {
        userId = id == null ? "" : id;
        report("user id=" + id + " name=" + name + " phone=" + phone + " sex=" + sex);
    }

    public static void startSession() {
        report("session_start");
    }

    public static void endSession() {
        report("session_end");
    }

    /**
     * A push received (false) or opened (true).
     */
    public static void reportPush(boolean opened, String id, String title) {
        report((opened ? "push_open" : "push_receive") + " id=" + id + " title=" + title);
    }

    public static void reportSearch(String content) {
        report("search content=" + content);
    }

    public static void reportEvent(boolean start, int id, String name) {
        report("event " + (start ? "start" : "end") + " id=" + id + " name=" + name);
    }

    /** A page shown. */
    public static void reportView(PageInfoBean page) {
        report("view " + describe(page));
    }

    /** A page's video switched to (true) or from (false) full screen. */
    public static void reportStatus(boolean fullScreen, PageInfoBean page) {
        report("status fullScreen=" + fullScreen + " " + describe(page));
    }

    /** A page's content played or read to the end. */
    public static void reportCompletion(PageInfoBean page) {
        report("completion " + describe(page));
    }

    /** A page left: how far it was read (index) and how many seconds it stayed on screen. */
    public static void reportDuration(PageInfoBean page, double index, double seconds) {
        report("duration index=" + index + " seconds=" + seconds + " " + describe(page));
    }

    /** A page opened that is still loading. */
    public static void reportPending(PageInfoBean page) {
        report("pending " + describe(page));
    }

    /** The user went from one page to another. */
    public static void reportTransition(PageInfoBean from, PageInfoBean to) {
        report("transition from[" + describe(from) + "] to[" + describe(to) + "]");
    }

    private static String describe(PageInfoBean page) {
        if (page == null) {
            return "page=null";
        }
        return "contentId=" + page.getContentId() + " contentType=" + page.getContentType() + " title=" + page.getTitle()
                + " url=" + page.getUrl() + " channelId=" + page.getChannelId() + " channelName=" + page.getChannelName()
                + " source=" + page.getSource();
    }

    private static synchronized void report(String event) {
        String line = event + " userId=" + userId + " channel=" + channel;
        if (reports.size() == MAX_REPORTS) {
            reports.remove(0);
        }
        reports.add(line);
        Log.d(TAG, line);
    }
}
