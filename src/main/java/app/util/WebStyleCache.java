/*
 * Holds the storage paths used for cached and temporary web templates, HTML and style files.
 */
package app.util;

import android.os.Environment;

import sg.AppContextProvider;

public class WebStyleCache {
    /**
     * 缓存模板
     */
    public final static String webTemplateCachePath = Environment.getExternalStorageDirectory()
            + "/webStyleFile/webTemplateCache";
    /**
     * 临时模板
     */
    public final static String webTemplateTemporaryPath = Environment.getExternalStorageDirectory()
            + "/webStyleFile/webTemplateTemporary";
    /**
     * 缓存html
     */
    public final static String webHtmlCachePath = Environment.getExternalStorageDirectory()
            + "/webStyleFile/webHtmlCache";
    /**
     * 临时html
     */
    public final static String webHtmlTemporaryPath = Environment.getExternalStorageDirectory()
            + "/webStyleFile/webHtmlTemporary";

    /**
     * The five constant paths sit under the external storage root and are fixed when the class is
     * first loaded; this one is the parent of the other four.
     */
    public final static String webStyleFilePath = Environment.getExternalStorageDirectory()
            + "/webStyleFile";

    public static String getWebStyleCachePath() {
        // Built on each call inside the app's own directory on external storage, using the current
        // package name, so AppContextProvider must already hold a context.
        return Environment.getExternalStorageDirectory() + "/Android/data/" + AppContextProvider.getContext().getPackageName() + "/cache/webStyleFile/webStyleCache";
    }

    public static String getWebStyleTemporaryPath() {
        return Environment.getExternalStorageDirectory() + "/Android/data/" + AppContextProvider.getContext().getPackageName() + "/cache/webStyleFile/webStyleTemporary";
    }

}
