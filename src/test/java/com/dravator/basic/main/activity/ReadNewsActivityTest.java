/*
 * Hands ReadNewsActivity an issue parsed from JSON with a name and an empty image. It then
 * collects every TextView in the window to find the issue's name and the back control, drawn as
 * the text "<". Tapping that control must finish the activity, which must still hold the issue it
 * was given.
 */
package com.dravator.basic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.paper.LastPeriodBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import json.JsonUtils;

/** The e-paper host: shows the reader of the issue it is handed, with its back button. */
@RunWith(RobolectricTestRunner.class)
public class ReadNewsActivityTest {

    @Test
    public void showsTheHandedIssueInTheReaderAndItsBackLeaves() {
        LastPeriodBean period = JsonUtils.fromJson("{\"name\":\"第1版 要闻\",\"periodImg\":\"\"}", LastPeriodBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadNewsActivity.class).putExtra("lastPeriod", period);
        ReadNewsActivity activity = Robolectric.buildActivity(ReadNewsActivity.class, intent).setup().get();
        // One idle lets posted work fill the reader before its texts are collected.
        ShadowLooper.idleMainLooper();
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        List<String> shown = new ArrayList<>();
        for (TextView t : texts) shown.add(t.getText().toString());
        // The collected texts serve as the failure message, so a miss lists what was on screen.
        assertTrue(shown.toString(), shown.contains("第1版 要闻"));
        // indexOf gives -1 when no "<" text exists, and get(-1) then throws instead of tapping.
        texts.get(shown.indexOf("<")).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(period.getName(), activity.lastPeriodBean.getName());
    }

    /**
     * Depth-first walk; subclasses of TextView, such as buttons, are collected too.
     */
    private static void collect(View v, List<TextView> texts) {
        if (v instanceof TextView) texts.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
