/*
 * Tests the referrer picker against a stubbed server. Each test first loads the referrer list
 * through the view model, then hands it and an optional comma-separated preselection to the
 * activity, lays the window out and taps rows. With nothing preselected, a single check tap
 * finishes the screen with that referrer. With a preselection, unchecking keeps the screen open,
 * and the confirm button returns what is still checked as ids and names.
 */
package com.dravator.rmcb.work.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.rmcb.R;
import com.dravator.rmcb.work.network.Result;
import com.dravator.rmcb.work.network.response.CommonCheckerBean;
import com.dravator.rmcb.work.network.response.ReferrerListResult;
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.robolectric.StubServerRule;

/** The referrer picker: the server's referrers handed over, a tap that checks one returns it. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerListSelectActivityTest {
    /**
     * Supplies the stub server that the view model's request goes to; the referrer list each test
     * uses comes from its canned answer.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void picksAServerReferrerAndReturnsIt() throws Exception {
        // A null preselection means nothing is checked at start.
        ReferrerListSelectActivity picker = start(null);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The stub server's list holds three referrers, and the 1080x1920 layout in start is tall
        // enough to create a row for each.
        assertEquals(3, list.getChildCount());
        // With nothing preselected, tapping the second row's check icon finishes the screen at
        // once with that referrer's id and name.
        list.getChildAt(1).findViewById(R.id.checkIv).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("r2", shadowOf(picker).getResultIntent().getStringExtra("ids"));
        assertEquals("李华", shadowOf(picker).getResultIntent().getStringExtra("names"));
    }

    @Test
    public void uncheckingAPreselectedReferrerStaysAndConfirmReturnsTheCheckedOnes() throws Exception {
        // r1 and r3 start checked; the picker gets them as one comma-separated string.
        ReferrerListSelectActivity picker = start("r1,r3");
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The avatar shows the last two characters of a longer name.
        TextView head = list.getChildAt(2).findViewById(R.id.headView);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals("三丰", head.getText().toString());

        // Unchecking r1 leaves only r3 checked, so the screen stays open and the count in the
        // confirm label drops from 2 to 1.
        list.getChildAt(0).findViewById(R.id.checkIv).performClick();
        assertFalse(picker.isFinishing());
        TextView confirm = picker.findViewById(R.id.confirmTv);
        assertEquals("确定(1)", confirm.getText().toString());

        confirm.performClick();
        // Drains the work queued on the main looper after the confirm click before the finish and
        // the result are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
        assertEquals("r3", shadowOf(picker).getResultIntent().getStringExtra("ids"));
        assertEquals("张三丰", shadowOf(picker).getResultIntent().getStringExtra("names"));
    }

    @Test
    public void preselectedReferrersShowInTheSelectedStrip() throws Exception {
        ReferrerListSelectActivity picker = start("r1,r3");
        RecyclerView selected = picker.findViewById(R.id.selectRecyclerView);
        // The strip of selected referrers gets one view per preselected id, two here.
        assertEquals(2, selected.getChildCount());
    }

    /**
     * Loads the referrers as the app would, waits for the first answer and opens the picker with
     * them; checkerIds may be null.
     */
    private ReferrerListSelectActivity start(String checkerIds) throws Exception {
        List<Result<ReferrerListResult>> answers = new ArrayList<>();
        new CentralViewModel().queryReferrerList().observeForever(answers::add);
        await(() -> !answers.isEmpty());
        // The cast expects the first answer to be a success; an error answer fails the test with a
        // ClassCastException.
        List<CommonCheckerBean> referrers = ((Result.Success<ReferrerListResult>) answers.get(0)).getData().getList();
        Intent intent = new Intent(app, ReferrerListSelectActivity.class)
                .putParcelableArrayListExtra("ReferrerList", new ArrayList<>(referrers))
                .putExtra("checkerIds", checkerIds);
        ReferrerListSelectActivity picker = Robolectric.buildActivity(ReferrerListSelectActivity.class, intent).setup().get();
        // RecyclerView creates its row views only during layout, so the window is measured and
        // laid out at a fixed 1080x1920 before any rows are looked up.
        View root = picker.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return picker;
    }
}
