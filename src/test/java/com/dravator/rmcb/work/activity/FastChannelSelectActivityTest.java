/*
 * Opens the fast-upload channel picker, waits for the stub server's three channels, taps the
 * second row and checks the bean returned with the result.
 */
package com.dravator.rmcb.work.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.dravator.rmcb.work.network.response.FastChannelBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.robolectric.StubServerRule;

/** The fast-upload channel picker: the server's channels, the tapped one goes back. */
@RunWith(RobolectricTestRunner.class)
public class FastChannelSelectActivityTest {
    /**
     * JUnit runs the stub server around the test; the three channels come from it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheServersChannelsAndReturnsTheTappedOne() throws Exception {
        FastChannelSelectActivity picker = Robolectric.buildActivity(FastChannelSelectActivity.class).setup().get();
        // The wait ends at three or more items and the next assertion demands exactly three, so an
        // extra channel fails the test at once instead of after a timeout.
        await(() -> picker.recyclerAdapter.getItemCount() >= 3);
        assertEquals(3, picker.recyclerAdapter.getItemCount());
        // The window is laid out so that row views exist for the tap.
        View root = picker.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Row 1 is the channel f2 named 图片.
        picker.recyclerView.getChildAt(1).performClick();

        // A single tap both sets RESULT_OK with the channel extra and finishes the picker.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        FastChannelBean channel = shadowOf(picker).getResultIntent().getParcelableExtra("channel");
        assertEquals("f2", channel.getId());
        assertEquals("图片", channel.getName());
    }
}
