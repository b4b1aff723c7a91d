/*
 * Checks text moderation through ContentScanner.scanText against the stub server, turning each
 * callback into one outcome string that the tests compare. A call without a token first posts a
 * token request and then sends the scan, while a token passed in is used with no new token
 * request. Empty text and scan answers that cannot be read come back as failures with a code. The
 * string-to-sign builder is checked on its own with fixed headers.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.basic.dao.model.response.alireview.AliTokenResponse;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.robolectric.StubServerRule;
import stubserver.StubServer;
import utils.PrefUtils;

/** Text moderation against the scanning service (the stub checks a word list), with the STS token. */
@RunWith(RobolectricTestRunner.class)
public class ContentScannerTest {
    /**
     * Supplies the stub server that the scanner's token and scan requests reach.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTextWithAListedWordIsRefusedWithTheWordAndACleanOnePasses() throws Exception {
        // no token yet: it is fetched first, then the scan is signed with it
        int tokens = StubServer.posts("/api/scan/token").size();
        int scans = StubServer.posts("/green/text/scan").size();
        // One listed word appears twice and another once, and the expected outcome names each word
        // once, joined by a comma.
        String refused = scan(null, "这里有赌博和诈骗，还有赌博");
        assertEquals("success 赌博,诈骗", refused);
        assertEquals(tokens + 1, StubServer.posts("/api/scan/token").size());
        // The scan request is the first post after the saved count, so it sits at index scans, and
        // its body must carry "antispam".
        assertTrue(StubServer.posts("/green/text/scan").get(scans).contains("antispam"));

        // a token in hand is used as it is
        AliTokenResponse token = new Gson().fromJson(StubServer.data("api/scan/token"), AliTokenResponse.class);
        // Clean text ends in onCancel, not in onSuccess with an empty word list, and the token
        // count stays at tokens + 1.
        assertEquals("cancel", scan(token, "今天天气很好"));
        assertEquals(tokens + 1, StubServer.posts("/api/scan/token").size());
    }

    @Test
    public void emptyTextFailsBeforeAnyRequestAndAnUnknownServerAnswerIsAFailure() throws Exception {
        // Empty text gives the failure code "检测词为空".
        assertEquals("failure 检测词为空", scan(null, ""));
        // Replaces the scan answer with non-JSON, and the finally block hands null back so later
        // calls get the normal answer again.
        StubServer.set("/green/text/scan", "not json");
        try {
            assertEquals("failure 解析错误", scan(null, "今天天气很好"));
        } finally {
            StubServer.set("/green/text/scan", null);
        }
    }

    @Test
    public void anErrorAnswerWithoutDataIsAFailure() throws Exception {
        // A JSON answer with an error code and no data gives the same failure code as an
        // unreadable one.
        StubServer.set("/green/text/scan", "{\"code\":401,\"msg\":\"token expired\"}");
        assertEquals("failure 解析错误", scan(null, "今天天气很好"));
    }

    @Test
    public void theSignedStringListsTheFixedHeadersThenTheSortedAcsHeadersThenThePath() {
        Headers headers = new Headers.Builder().add("Accept", "application/json")
                .add("Content-MD5", "md5").add("Date", "d")
                .add("X-ACS-Version", "2018-05-09").add("x-acs-signature-method", "HMAC-SHA1").build();
        // The expected text holds the method, Accept, Content-MD5, an empty line for the absent
        // Content-Type, and Date, then the x-acs headers lowercased and sorted by name, then the
        // path, which the true flag sets to the image scan path.
        assertEquals("POST\napplication/json\nmd5\n\nd\nx-acs-signature-method:HMAC-SHA1\nx-acs-version:2018-05-09\n/green/image/scan",
                ContentScanner.buildStringToSign(headers, true));
    }

    /** Runs a text scan and waits for its outcome, as "success WORDS", "failure CODE" or "cancel". */
    private static String scan(AliTokenResponse token, String text) throws InterruptedException {
        // Holds the outcome written by whichever callback fires, read later on the test thread
        // after polling.
        AtomicReference<String> outcome = new AtomicReference<>();
        ContentScanner.scanText(token, text, new ShopCallback() {
            @Override
            public void onSuccess(String words, String value) {
                outcome.set("success " + words);
            }

            @Override
            public void onFailure(String code, String value) {
                outcome.set("failure " + code);
            }

            @Override
            public void onCancel(String value) {
                outcome.set("cancel");
            }
        });
        // Polls at most 250 rounds of a 20 ms sleep plus 100 ms of main-looper time, so the
        // outcome can arrive on either thread, and returns null if none arrives.
        for (int i = 0; i < 250 && outcome.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return outcome.get();
    }
}
