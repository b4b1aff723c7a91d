/*
 * Opens the checker picker with two ids already held, waits for the stub server's reviewers to
 * appear as four rows, flips two checks and confirms. The activity's result intent then carries
 * the ids, the names and the type.
 */
package com.dravator.rmcb.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.rmcb.R;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.robolectric.StubServerRule;

/** The checker picker: the server's reviewers, the held ids preselected, confirm returns the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class CheckerSelectActivityTest {
    /**
     * JUnit runs the stub server around the test; the reviewer list comes from it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void returnsTheCheckedReviewers() throws Exception {
        // The held ids are passed as one comma-separated string, and both of them start out
        // checked.
        Intent intent = new Intent(app, CheckerSelectActivity.class).putExtra("checkerIds", "u1,u12");
        CheckerSelectActivity picker = Robolectric.buildActivity(CheckerSelectActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the loop polls for at most 250 rounds, which is about
        // five seconds of sleeping plus idling. Each round runs the main looper for 100 ms and
        // lays the window out again, because rows only become children after a layout.
        for (int i = 0; i < 250 && list.getChildCount() < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View root = picker.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        assertEquals(4, list.getChildCount());
        assertEquals("小三", ((TextView) list.getChildAt(3).findViewById(R.id.headView)).getText().toString());
        TextView confirm = picker.findViewById(R.id.confirmTv);
        // The two preselected ids give the count of 2 on the confirm button before any tap.
        assertEquals("确定(2)", confirm.getText().toString());

        // The held set starts as u1 and u12 and the result is u12 and u3, so the tap on row 0
        // unchecks u1 and the tap on row 3 checks u3.
        list.getChildAt(0).findViewById(R.id.checkIv).performClick();
        list.getChildAt(3).findViewById(R.id.checkIv).performClick();
        confirm.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The ids are joined with commas, while the names are joined with semicolons and use the
        // full name 欧阳小三, not the 小三 shown in the head view.
        assertEquals("u12,u3", result.getStringExtra("ids"));
        assertEquals("赵十二;欧阳小三", result.getStringExtra("names"));
        assertEquals(2, result.getIntExtra("type", 0));
    }
}
