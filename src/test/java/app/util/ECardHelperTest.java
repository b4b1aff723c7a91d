/*
 * Drives the e-card helper against the stub server. Opening payment first asks the server whether
 * the user has the card. It then starts the web screen at a URL under the configured H5 base,
 * sometimes after a dialog. Requests finish off the main thread, so the helpers below sleep and
 * idle the main looper until a screen, dialog or event appears. Loading the card posts a sticky
 * ECardData event, which the tests read back from EventBus.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.hz.ECardData;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import account.AccountManager;
import ecard.ECardConfig;
import app.robolectric.StubServerRule;
import stubserver.StubServer;
import utils.PrefUtils;

/** The e-card: paying through its H5 pages after the server says whether the user has opened it, and loading the card. */
@RunWith(RobolectricTestRunner.class)
public class ECardHelperTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final String h5 = ECardConfig.instance.getH5Url();

    @Before
    public void pointAtServer() {
        // Clearing the stubbed payStatus reply and the sticky events keeps one test's reply and
        // loaded card from leaking into the next test.
        StubServer.set("/api/ecard/payStatus", null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aUserWithTheCardOpenGoesToItsPayPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 with a code opens the pay page with the code as qrCode. Type 2 with an empty code
        // opens the root page with payCode=1.
        ECardHelper.INSTANCE.openPay(activity, 1, "u1", "abc");
        assertEquals(h5 + "#/pay?qrCode=abc", openedUrl());
        ECardHelper.INSTANCE.openPay(activity, 2, "u1", "");
        assertEquals(h5 + "#/?payCode=1", openedUrl());
    }

    @Test
    public void withoutTheCardADialogLeadsToItsRootPageAsDoesAFailedCheck() throws Exception {
        // A data value of false means the card is not opened, so a dialog must appear before any
        // screen starts.
        StubServer.set("/api/ecard/payStatus", "{\"code\":200,\"msg\":\"success\",\"data\":false}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ECardHelper.INSTANCE.openPay(activity, 1, "u1", "abc");
        Dialog dialog = awaitDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "您暂未开通星河支付"));
        // Confirming the dialog opens the bare H5 base.
        find(dialog.getWindow().getDecorView(), "确认").performClick();
        assertEquals(h5, openedUrl());

        // A failed status check with code 500 also ends on the bare H5 base.
        StubServer.set("/api/ecard/payStatus", "{\"code\":500,\"msg\":\"error\"}");
        ECardHelper.INSTANCE.openPay(activity, 1, "u1", "abc");
        assertEquals(h5, openedUrl());
    }

    @Test
    public void theCardIsLoadedForALoggedInUserOnly() throws Exception {
        // With no user, a card event is still posted but no info request is sent.
        AccountManager.getInstance().setUserInfo(null);
        ECardHelper.INSTANCE.loadECard();
        assertNotNull(EventBus.getDefault().getStickyEvent(ECardData.class));
        assertTrue(StubServer.posts("/api/ecard/info").isEmpty());

        EventBus.getDefault().removeAllStickyEvents();
        AccountManager.getInstance().setUserInfo(new Gson().fromJson("{\"id\":\"u1\"}", UserInfoBean.class));
        try {
            ECardHelper.INSTANCE.loadECard();
            // Waits up to 250 rounds of 20 ms for the request thread, idling the main looper so
            // that the event can be posted on it.
            for (int i = 0; i < 250 && EventBus.getDefault().getStickyEvent(ECardData.class) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(EventBus.getDefault().getStickyEvent(ECardData.class));
            // The logged-in user causes exactly one info POST.
            assertEquals(1, StubServer.posts("/api/ecard/info").size());
        } finally {
            // The account is a shared singleton, so the user is cleared even when an assertion
            // fails.
            AccountManager.getInstance().setUserInfo(null);
        }
    }

    /** Lets the request and the main thread run until a screen is started; the web page's URL. */
    private String openedUrl() throws InterruptedException {
        // Runs up to 250 rounds of 20 ms. Sleeping lets the request thread run, and idling
        // delivers its callbacks. getNextStartedActivity hands out each started intent once, so
        // successive calls see successive screens. The URL comes from the web_bean extra, and the
        // result is null if no screen starts in time.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                WebBean bean = next.getParcelableExtra("web_bean");
                return bean.getUrl();
            }
        }
        return null;
    }

    private static Dialog awaitDialog() throws InterruptedException {
        // Polls until the latest dialog exists and is showing. After the last round the returned
        // dialog may still be null or hidden.
        for (int i = 0; i < 250 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Searches depth-first for the first TextView, including the view itself, whose text equals
     * the string. FileChooserTest uses it too.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
