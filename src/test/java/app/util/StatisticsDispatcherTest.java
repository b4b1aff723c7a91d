/*
 * StatisticsDispatcher sends each call on to the entries in its services list. The tests fill that
 * list with dynamic proxies of BaseStatisticsService. Each proxy answers isEnabled from a flag and
 * records every other call as a string, so the arguments and order of every forwarded call can be
 * compared exactly. The tests cover routing by the enabled flag, the order of arguments taken from
 * the field map, and the session bookkeeping in startTime.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravator.basic.common.service.BaseStatisticsService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every statistics call goes to each registered service that is switched on. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsDispatcherTest {

    @Test
    public void anArticleReadReachesEachEnabledServiceWithItsFields() {
        StatisticsDispatcher dispatcher = new StatisticsDispatcher();
        List<String> on = new ArrayList<>();
        List<String> off = new ArrayList<>();
        // One service is switched on and one off, so the off list shows which calls skip the
        // enabled check.
        dispatcher.services.add(service(true, on));
        dispatcher.services.add(service(false, off));
        HashMap<String, String> read = new HashMap<>();
        read.put("id", "a1");
        read.put("title", "Rain");
        read.put("url", "https://news.example/a1.html");
        read.put("channel_name", "Home");
        dispatcher.trackArticleRead(read);
        // The map's values go out as separate arguments in the order id, title, url, channel name,
        // whatever order the HashMap iterates in.
        assertEquals(List.of("trackArticleRead[a1, Rain, https://news.example/a1.html, Home]"), on);
        assertEquals(List.of(), off);
        // initialisation alone reaches a service that is switched off
        dispatcher.initStatistics(RuntimeEnvironment.getApplication(), new HashMap<>());
        assertEquals(1, off.size());
        assertTrue(off.get(0).startsWith("initStatistics"));
    }

    @Test
    public void anArticleDetailPassesThePublishDateThird() {
        StatisticsDispatcher dispatcher = new StatisticsDispatcher();
        List<String> calls = new ArrayList<>();
        dispatcher.services.add(service(true, calls));
        HashMap<String, String> detail = new HashMap<>();
        detail.put("id", "a1");
        detail.put("title", "Rain");
        detail.put("channel_name", "Home");
        detail.put("thumbnail", "t.png");
        detail.put("tag", "weather");
        detail.put("publish_date", "2026-01-02");
        dispatcher.trackArticleDetail(detail);
        // The detail order is id, title, publish date, thumbnail, channel name, tag, which differs
        // from the read call's order.
        assertEquals(List.of("trackArticleDetail[a1, Rain, 2026-01-02, t.png, Home, weather]"), calls);
    }

    @Test
    public void aSessionReportsItsDurationOnceWhenStoppedAndNothingWhenNeverStarted() {
        StatisticsDispatcher dispatcher = new StatisticsDispatcher();
        List<String> calls = new ArrayList<>();
        dispatcher.services.add(service(true, calls));
        // A stop before any start forwards nothing.
        dispatcher.stopSession();
        assertEquals(List.of(), calls);
        dispatcher.startSession();
        dispatcher.stopSession();
        // The second stop adds no call, because the first stop reset startTime to 0, the same
        // value as never started.
        dispatcher.stopSession();
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("startSession"));
        assertTrue(calls.get(1), calls.get(1).startsWith("recordDuration"));
        assertEquals(0, dispatcher.startTime);
    }

    /** A statistics service that notes each call as "method[args]". */
    private static BaseStatisticsService service(boolean enabled, List<String> calls) {
        // isEnabled answers with the flag. Every other method is recorded and returns null, which
        // suits void methods.
        return (BaseStatisticsService) Proxy.newProxyInstance(BaseStatisticsService.class.getClassLoader(),
                new Class<?>[]{BaseStatisticsService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("isEnabled")) {
                        return enabled;
                    }
                    // Arrays.toString renders arguments as "[a, b]". For a method without
                    // arguments, the proxy gets a null array and the call is recorded as its name
                    // followed by null, which is why some checks only use startsWith.
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
    }
}
