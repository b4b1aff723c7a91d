package ui;

import android.os.Environment;

import java.io.File;

/**
 * Constants shared by pages and their statistics, and the topic last opened from a list.
 */
public class PageConstants {

    /** Source reported with every page/content statistic of this app. */
    public static final String SOURCE = "android";

    /** Page source of pages opened inside this app. */
    public static final String PAGE_SOURCE = "app";

    /** Root folder of the app's downloaded files (navigation icons, ...). */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "dravator";

    /** A life-edition user's profile page; %s is the user id. */
    public static final String MAPPS_URL_XA_LIFE_USER_DETAIL =
            "https://media.example/statics/h5-smart-information/index.html#/pages/personal/userDetail?userId=%s";

    /** Id of the topic whose page was opened last from a topic card. */
    public static String topicId;
}
