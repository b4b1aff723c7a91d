package eh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import app.util.QrScanDispatcher;
import link.OutLinkHandler;
import sg.LogUtils;
import util.ToastUtils;

/**
 * Opens the app's built-in modules from "innerModule:ID[?name=value&...]" links. The query's
 * parameters go to the module as string extras (e.g. module 46 takes channelCode).
 */
public class ModuleRouter {
    public static final ModuleRouter instance = new ModuleRouter();

    private static final String TAG = "ModuleRouter";
    private static final String PREFIX = "innerModule:";
    /** Module 7: the QR-code scanner. */
    private static final String MODULE_SCAN = "7";
    /** Module 46: a channel's child channels as tabs. */
    private static final String MODULE_CHANNEL_TABS = "46";

    /** Opens the module an "innerModule:" link names. */
    public void openModule(Context context, String link) {
        open(context, link, null);
    }

    /**
     * Opens link when it is a module link or an out-link (OutLinkHandler); false when it is
     * neither, so the caller opens it itself.
     */
    public boolean openLink(Context context, String link, NavigationCallback callback) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        if (link.startsWith(PREFIX)) {
            return open(context, link, callback);
        }
        return OutLinkHandler.INSTANCE.handle(context, link);
    }

    private boolean open(Context context, String link, NavigationCallback callback) {
        if (TextUtils.isEmpty(link) || !link.startsWith(PREFIX)) {
            return false;
        }
        String rest = link.substring(PREFIX.length());
        int query = rest.indexOf('?');
        String id = (query < 0 ? rest : rest.substring(0, query)).trim();
        Postcard postcard;
        if (MODULE_SCAN.equals(id)) {
            QrScanDispatcher.helper.startScan(context);
            return true;
        } else if (MODULE_CHANNEL_TABS.equals(id)) {
            postcard = ARouter.getInstance().build("/main/InnerModule46ChannelActivity");
        } else {
            LogUtils.log(TAG, "unknown module " + link);
            ToastUtils.show("暂不支持该功能");
            return false;
        }
        if (query >= 0) {
            for (String pair : rest.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    postcard.withString(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        postcard.navigation(context, callback);
        return true;
    }
}
