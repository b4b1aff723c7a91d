package app.robolectric;

import com.dravator.basic.common.http.RetrofitManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import utils.PrefUtils;

/**
 * Starts the stub server for a test and points the app's HTTP client at it; stops it afterwards.
 * ARouter keeps the Application of its first start in the test JVM, and a navigation without a
 * context starts the screen from it: it is pointed at this test's application.
 */
public class StubServerRule extends ExternalResource {
    private String url;

    @Override
    protected void before() throws Throwable {
        url = StubServer.start();
        PrefUtils.putString(RuntimeEnvironment.getApplication(), RetrofitManager.KEY_DEBUG_SERVER, url);
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        StubServer.stop();
    }

    /** The server's base URL. */
    public String url() {
        return url;
    }
}
