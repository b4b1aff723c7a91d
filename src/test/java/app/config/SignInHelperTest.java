/*
 * Checks SignInHelper's daily check-in support. fetchSignInRules answers its callback with the
 * user's check-in info response and the rule chosen for the scene, and it still answers when the
 * info request fails, with a null response. matchRule and getActivityUrlWithType are pure, so they
 * are checked directly on data the stub also serves.
 */
package app.config;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.robolectric.StubServerRule;
import stubserver.StubServer;
import utils.PrefUtils;

/** The daily check-in: its rules, the user's check-in info and the check-in page address. */
@RunWith(RobolectricTestRunner.class)
public class SignInHelperTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRulesOfAPlaceLeadToTheUsersCheckInInfo() throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The callback's two values are kept as one array, so the test can wait for a single
        // non-null reference and then read both.
        SignInHelper.fetchSignInRules(app, "u1", "video", (response, rule) -> result.set(new Object[]{response, rule}));
        await(() -> result.get() != null);
        assertNotNull(result.get());
        assertNotNull(result.get()[0]);
        // The rule id comes from the stub's rule data for the video scene.
        assertEquals("sign-video", ((ActivitySignInRuleBean) result.get()[1]).getId());
    }

    @Test
    public void aFailedCheckInInfoRequestStillAnswers() throws Exception {
        // The check-in info answer is made unreadable while the rules request is left as it is.
        StubServer.set("/signapi/sign/getSimpleInfoById", "not json");
        AtomicReference<Object[]> result = new AtomicReference<>();
        SignInHelper.fetchSignInRules(app, "u1", "video", (response, rule) -> result.set(new Object[]{response, rule}));
        await(() -> result.get() != null);
        // Only the response is null, and the callback still fires, so callers are never left
        // waiting.
        assertNull(result.get()[0]);
    }

    @Test
    public void aRuleMatchesItsSceneAndOnlyThePersonalCenterFallsBackToTheFirst() throws Exception {
        // Loads the same rule list the stub serves, so the identity checks compare the exact list
        // elements.
        List<ActivitySignInRuleBean> rules = new Gson().fromJson(
                StubServer.data("sign/activity/c67acdb52b1d470497b4c53699f606d3/publish/index.json"),
                new TypeToken<List<ActivitySignInRuleBean>>() { }.getType());
        // A scene picks the rule made for it, here the second element.
        assertSame(rules.get(1), SignInHelper.matchRule("video", rules));
        List<ActivitySignInRuleBean> videoOnly = Arrays.asList(rules.get(1));
        // With no rule of its own, the personal center takes the first rule of the list.
        assertSame(rules.get(1), SignInHelper.matchRule("personalCenter", videoOnly));
        // Any other unmatched scene, and the empty scene, give null instead of a fallback.
        assertNull(SignInHelper.matchRule("search", rules));
        assertNull(SignInHelper.matchRule("", rules));
    }

    @Test
    public void theCheckInPageAddressCarriesTheTypeItIsOpenedFor() {
        String base = "https://activity.vendor.example/statics/cloud-signIn-h5/index.html#/?";
        String cid = "c67acdb52b1d470497b4c53699f606d3";
        // cid is always appended. typeNone adds no type, typeCheckIn adds type=1, and typeRepair
        // adds type=2 with repairDate, while type 3 drops activityId and adds showOutlinkMenu=0.
        assertEquals(base + "activityId=a1&cid=" + cid, SignInHelper.getActivityUrlWithType(SignInHelper.typeNone, "a1", null));
        assertEquals(base + "activityId=a1&cid=" + cid + "&type=1", SignInHelper.getActivityUrlWithType(SignInHelper.typeCheckIn, "a1", null));
        assertEquals(base + "activityId=a1&cid=" + cid + "&type=2&repairDate=2026-01-02",
                SignInHelper.getActivityUrlWithType(SignInHelper.typeRepair, "a1", "2026-01-02"));
        assertEquals(base + "cid=" + cid + "&type=3&showOutlinkMenu=0", SignInHelper.getActivityUrlWithType(3, "a1", null));
    }
}
