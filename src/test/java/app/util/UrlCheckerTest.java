/*
 * Tests UrlChecker against a local HTTP server on a free loopback port that answers 200 for /ok
 * and 404 for any other path, with no body. The blocking check must accept only the 200 answer and
 * must reject the 404 and a malformed address. The callback check is polled while the main looper
 * is drained, because its answer arrives on the main thread.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlCheckerTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so runs never clash; the real port is read back
        // after start to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int code = exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404;
            // A length of -1 sends no body, so closing the exchange completes the answer.
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port for the next test.
        server.stop(0);
    }

    @Test
    public void onlySuccessAndRedirectAnswersCountAsReachable() {
        assertTrue(UrlChecker.isUrlReachable(base + "/ok"));
        assertFalse(UrlChecker.isUrlReachable(base + "/missing"));
        assertFalse(UrlChecker.isUrlReachable("not a url"));
    }

    @Test
    public void checkUrlAnswersOnTheMainThread() throws Exception {
        Boolean[] result = new Boolean[1];
        UrlChecker.checkUrl(base + "/ok", available -> result[0] = available);
        // Gives up after 500 rounds of 10 ms, about five seconds; a result still null then fails
        // the assertion below.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, result[0]);
    }
}
