/*
 * Starts the cloud editor with a stored permission string and waits for the stub server's current
 * lessee and its pending count. The test then follows the switch: LesseeSelectActivity is launched
 * for a result, built from the captured intent, and a row is tapped in it. The picker's result is
 * delivered back to the editor while it is paused, and the editor is resumed afterwards. The
 * header first shows the bare lessee name and changes to the prefixed form only once the server
 * has answered for the new lessee.
 */
package com.dravator.rmcb.work.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.robolectric.StubServerRule;
import utils.PrefUtils;

/** The cloud editor: the current lessee and its pending count from the server; switching lessee. */
@RunWith(RobolectricTestRunner.class)
public class CloudEditorActivityTest {
    /**
     * JUnit runs the stub server around the test; the lessee, the counts and the lessee list all
     * come from it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheCurrentLesseeAndItsPendingCountAndSwitchesLessee() throws Exception {
        // The permission string is stored before the activity is built, because the cards are
        // shown or hidden during setup.
        PrefUtils.putString(app, "KEY_CLOUD_EDIT_PERMISSION", "myManuscript,checkManuscriptEntry");
        ActivityController<CloudEditorActivity> controller = Robolectric.buildActivity(CloudEditorActivity.class).setup();
        CloudEditorActivity editor = controller.get();
        // The count arrives asynchronously, so the test waits for the text 5 before it checks the
        // lessee and the cards.
        await(() -> "5".contentEquals(editor.viewBinding.tvCount.getText()));
        assertEquals("当前租户：新闻中心", editor.viewBinding.currentChannelTv.getText().toString());
        assertEquals(View.VISIBLE, editor.viewBinding.materialCardViewWait.getVisibility());
        // no cloud-library permission: its card stays hidden
        assertEquals(View.GONE, editor.viewBinding.materialCardViewCloud.getVisibility());

        editor.viewBinding.switchChannelTv.performClick();
        // The launch for a result is posted, so the main looper is idled before the started intent
        // is read.
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(LesseeSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the very intent the editor started, then laid out so that its
        // two lessee rows exist as views.
        LesseeSelectActivity picker = Robolectric.buildActivity(LesseeSelectActivity.class, pick).setup().get();
        View root = picker.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(2, picker.recyclerView.getChildCount());
        picker.recyclerView.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertNotNull(result);

        // The editor is paused before the result arrives and resumed after it, the same order an
        // activity goes through when a picker returns on a device.
        controller.pause();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
        // Right after the result arrives the header holds only the picked name, without the 当前租户：
        // prefix that the server response adds later.
        assertEquals("融媒体中心", editor.viewBinding.currentChannelTv.getText().toString());
        controller.resume();
        // the server answers for the new lessee: it is marked current, and its count is above 99
        await(() -> "99+".contentEquals(editor.viewBinding.tvCount.getText()));
        assertEquals("当前租户：融媒体中心", editor.viewBinding.currentChannelTv.getText().toString());
    }
}
