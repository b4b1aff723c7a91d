package app.robolectric;

import com.dravator.basic.common.http.RetrofitManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import utils.PrefUtils;

/** Starts the stub server for a test and points the app's HTTP client at it; stops it afterwards. */
public class StubServerRule extends ExternalResource {
    private String url;

    @Override
    protected void before() throws Throwable {
        url = StubServer.start();
        PrefUtils.putString(RuntimeEnvironment.getApplication(), RetrofitManager.KEY_DEBUG_SERVER, url);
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
