/*
 * Sends a link that leaves the current page to one of three openers, checked in a fixed order. The
 * mini-program prefix goes to the WeChat SDK, the out-link marker to an ACTION_VIEW intent, and
 * the new-window marker to the in-app "/main/url" web route. Because of that order, a link
 * carrying several markers goes to the first one that matches. The boolean result tells the caller
 * whether one of the three cases took the link.
 */
package link;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.model.others.WebBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import util.ToastUtils;
import utils.WeChatApiHolder;

/**
 * Links that leave the current page: "openMini://user?path=..." opens a WeChat mini program,
 * "_xhOutLink=xh" opens the link outside the app (browser), "xhOpenNewWindow=1" opens it in a
 * new in-app web page.
 */
public class OutLinkHandler {
    public static final OutLinkHandler INSTANCE = new OutLinkHandler();

    private static final String MINI_PROGRAM = "openMini://";
    private static final String OUT_LINK = "_xhOutLink=xh";
    private static final String NEW_WINDOW = "xhOpenNewWindow=1";

    /** Whether code is such a link; if so it has been opened (or the user told why not). */
    public boolean handle(Context context, String code) {
        // Null or empty text is not one of these links.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.startsWith(MINI_PROGRAM)) {
            openMiniProgram(code);
            return true;
        }
        if (code.contains(OUT_LINK)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(code));
            // An activity started from a context that is not an Activity, such as the application,
            // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        if (code.contains(NEW_WINDOW)) {
            ARouter.getInstance().build("/main/url")
                    .withParcelable("web_bean", new WebBean(4, "", code))
                    .withBoolean("getHtmlTitle", true)
                    .navigation(context);
            return true;
        }
        return false;
    }

    private void openMiniProgram(String code) {
        IWXAPI api = WeChatApiHolder.getInstance().getApi();
        // Without an API object or an installed WeChat, the user gets a toast and no request is
        // sent, but handle still returns true.
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }
        Uri uri = Uri.parse(code);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = uri.getHost();
        req.path = uri.getQueryParameter("path");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
