package app.util;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment module's service and order pages: that module is not in this build, so the calls end quietly. */
@RunWith(RobolectricTestRunner.class)
public class PayRouterTest {

    @Test
    public void withoutThePaymentModuleServiceAndOrderOpenNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PayRouter.INSTANCE.openService(app, new JSONObject("{\"id\":\"1\"}"));
        PayRouter.INSTANCE.openOrder(app, new JSONObject("{\"codeType\":\"2\",\"orderNum\":\"N1\"}"));
        PayRouter.INSTANCE.openOrder(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
