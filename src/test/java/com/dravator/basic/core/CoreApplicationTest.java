/*
 * Verifies that the application Robolectric creates is the CoreApplication singleton and that its
 * startup initialized ARouter with its route tables. It then checks the activity list kept by
 * BaseApplication. An activity brought up through a controller is registered, and removing it by
 * class both drops it from the list and finishes it.
 */
package com.dravator.basic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoreApplicationTest {

    @Test
    public void startsTheRouterWithItsGeneratedTables() {
        // assertSame demands the very object Robolectric built, not an equal one.
        assertSame(RuntimeEnvironment.getApplication(), CoreApplication.getGsInstance());
        // ARouter's own interceptor service is found only if init loaded the route tables
        Object service = ARouter.getInstance().build("/arouter/service/interceptor").navigation();
        assertTrue(service instanceof InterceptorService);
    }

    @Test
    public void keepsTheOpenActivitiesUntilTheyAreRemoved() {
        // setup drives the activity through create, start and resume before the list is inspected.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        BaseApplication app = BaseApplication.instance();
        assertTrue(app.isContains(Activity.class));
        // Exactly one entry: the application's own launch must not add anything to the list.
        assertEquals(1, app.getActivityList().size());
        app.removeActivityByName(Activity.class);
        assertFalse(app.isContains(Activity.class));
        // Removal by class must finish the activity as well as forget it.
        assertTrue(controller.get().isFinishing());
        // The list stays non-null even once emptied.
        assertNotNull(app.getActivityList());
    }
}
