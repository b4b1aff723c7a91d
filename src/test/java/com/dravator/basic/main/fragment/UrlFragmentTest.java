/*
 * Opens UrlFragment through UrlActivity, passing a WebBean in the "web_bean" extra with the stub
 * server as host, and takes the first fragment the activity attached. The tests cover several
 * behaviours: how the bean's type and the URL's query parameters set the title bar buttons and
 * progress bar, and that the privacy page's disagree button clears the stored consent and restarts
 * the splash. They also check that a newspaper URL reports one article read to a proxy statistics
 * service, that an unknown share target leaves the activity running, and that a URL posted by
 * LoadUrlEvent loads on the next resume but not on later ones.
 */
package com.dravator.basic.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dravator.basic.common.service.BaseStatisticsService;
import com.dravator.basic.dao.model.events.LoadUrlEvent;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.guide.SplashActivity;
import com.dravator.basic.main.guide.UrlActivity;
import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import account.AccountManager;
import app.robolectric.StubServerRule;
import app.util.StatisticsDispatcher;
import sg.AppContextProvider;
import utils.PrefUtils;

/** The web page: its title bar by the web bean's type and the URL's parameters, and its notices. */
@RunWith(RobolectricTestRunner.class)
public class UrlFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    /**
     * Robolectric's application for this test. Preferences and started-activity records are read
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void urlParametersOverrideTheTypesTitleBar() {
        // type 4: back, share and close
        UrlFragment page = open(new WebBean(4, "Rain", server.url() + "/html/news/1001.html"));
        assertEquals(View.VISIBLE, page.topTitleLayout.getVisibility());
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
                visibility(page.leftBtn, page.shareBtn, page.rightBtn, page.progressBar));
        assertEquals("Rain", page.titleTv.getText().toString());
        // a share menu only when showOutlinkMenu is exactly 1; close and progress hidden on request
        page = open(new WebBean(4, "Rain", server.url() + "/html/news/1001.html?hideCloseButton=1&showOutlinkMenu=0&hideProgressBar=1"));
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE, View.GONE),
                visibility(page.leftBtn, page.shareBtn, page.rightBtn, page.progressBar));
        // hideTopView=1 drops the bar, also behind a "#/" route; type 1 has no close button
        page = open(new WebBean(1, "Rain", server.url() + "/html/news/1001.html#/a?hideTopView=%201"));
        // The parameter value is URL-encoded with a leading space, and it still hides the bar.
        assertEquals(View.GONE, page.topTitleLayout.getVisibility());
        assertEquals(View.GONE, page.rightBtn.getVisibility());
    }

    @Test
    public void disagreeingOnThePrivacyPageResetsTheConsentTheSplashAsksFor() {
        // The consent key is a fixed prefix plus the version tag, the same key SplashActivityTest
        // sets. Consent is therefore stored per version tag.
        String consent = "FIRST_INSTALL_PRIVACY" + AppContextProvider.getVersionTag(app);
        PrefUtils.putBoolean(app, consent, true);
        // Type 13 with a null title opens the privacy page, which must show the right-hand text
        // button.
        UrlFragment page = open(new WebBean(13, null, server.url() + "/html/privacyStatement.html"));
        assertEquals(View.VISIBLE, page.rightTv.getVisibility());
        page.rightTv.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button confirms the disagreement.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default passed here is true, so the assertion passes only if the key was written as
        // false, not merely removed.
        assertFalse(PrefUtils.getBoolean(app, consent, true));
        // The splash is expected only after 300 ms of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The restarted splash is asked to skip the advert.
        assertTrue(splash.getBooleanExtra("KEY_SKIP_ADVERT", false));
    }

    @Test
    public void theNewspaperPageCountsAsAnArticleRead() {
        List<String> calls = new ArrayList<>();
        // The proxy answers isEnabled with true, so the dispatcher passes events to it. It records
        // every other call as the method name plus its arguments and returns null.
        BaseStatisticsService service = (BaseStatisticsService) Proxy.newProxyInstance(BaseStatisticsService.class.getClassLoader(),
                new Class<?>[]{BaseStatisticsService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("isEnabled")) {
                        return true;
                    }
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        List<BaseStatisticsService> services = StatisticsDispatcher.getInstance().services;
        // This adds to the dispatcher's shared singleton list. The finally removes the last entry
        // so later tests don't see the proxy, which relies on nothing else being appended in
        // between.
        services.add(service);
        try {
            // With the bhrbbaozhi=1 parameter, opening the page must produce exactly one
            // trackArticleRead call. That call carries a fixed source string, the bean's title,
            // the full URL and a fixed label.
            String url = server.url() + "/html/news/1001.html?bhrbbaozhi=1";
            open(new WebBean(4, "日报", url));
            assertEquals(List.of("trackArticleRead[beihaidubaozhi, 日报, " + url + ", 读报纸]"), calls);
        } finally {
            services.remove(services.size() - 1);
        }
    }

    @Test
    public void aShareToATargetTheAppDoesNotKnowIsIgnored() {
        UrlFragment page = open(new WebBean(4, "Rain", server.url() + "/html/news/1001.html"));
        // shareSingle is called directly on the JS bridge with a target name. The test expects
        // this to be ignored, with the activity not finishing.
        page.jsBridge.shareSingle("{\"shareTitle\":\"Rain\"}", "wechat");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.requireActivity().isFinishing());
    }

    @Test
    public void aUrlAskedForByEventLoadsOnceAndNotAgainOnTheNextResume() {
        // A user with an id and token is set from JSON. The finally clears it so other tests run
        // logged out.
        AccountManager.getInstance().setUserInfo(new Gson().fromJson("{\"id\":\"u7\",\"tokenInfo\":{\"token\":\"t7\"}}", UserInfoBean.class));
        try {
            Intent intent = new Intent(app, UrlActivity.class).putExtra("web_bean", new WebBean(4, "Rain", server.url() + "/html/news/1001.html"));
            ActivityController<UrlActivity> host = Robolectric.buildActivity(UrlActivity.class, intent).setup();
            UrlFragment page = (UrlFragment) host.get().getSupportFragmentManager().getFragments().get(0);
            String asked = server.url() + "/html/news/1002.html";
            // The event is posted while the page is resumed. The pause and resume that follow are
            // the point where the asked-for URL must be loaded.
            EventBus.getDefault().post(new Gson().fromJson("{\"url\":\"" + asked + "\"}", LoadUrlEvent.class));
            host.pause().resume();
            assertEquals(asked, page.webView.getUrl());
            // the user goes on to another page, leaves and comes back
            String visited = server.url() + "/html/news/1003.html";
            // After the user loads another page, a second pause and resume must keep that page. So
            // the event's URL is applied once, not re-applied on every resume.
            page.webView.loadUrl(visited);
            host.pause().resume();
            assertEquals(visited, page.webView.getUrl());
        } finally {
            AccountManager.getInstance().setUserInfo(null);
        }
    }

    /**
     * Package-private so other tests in this package can reuse it. setup runs through resume, so
     * the fragment is attached and its views exist.
     */
    static UrlFragment open(WebBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlActivity.class).putExtra("web_bean", bean);
        UrlActivity host = Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
        return (UrlFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Collects getVisibility for each view in argument order, for comparison with List.of.
     */
    private static List<Integer> visibility(View... views) {
        List<Integer> result = new ArrayList<>();
        for (View view : views) {
            result.add(view.getVisibility());
        }
        return result;
    }
}
