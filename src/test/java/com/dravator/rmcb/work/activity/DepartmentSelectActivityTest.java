/*
 * Builds the department picker from a Parcelable list of departments, lays it out and taps a row,
 * then reads the department the activity returned. A second case starts the picker with no list at
 * all.
 */
package com.dravator.rmcb.work.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dravator.rmcb.work.network.response.DepartmentBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The department picker: the caller's departments, the tapped one goes back; no list, no rows. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentSelectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsTheCallersDepartmentsAndReturnsTheTappedOne() {
        // Gson builds the two beans from JSON; d2 is the second row.
        DepartmentBean[] departments = new Gson().fromJson(
                "[{\"id\":\"d1\",\"name\":\"采访部\"},{\"id\":\"d2\",\"name\":\"编辑部\"}]", DepartmentBean[].class);
        Intent start = new Intent(app, DepartmentSelectActivity.class)
                .putParcelableArrayListExtra("depList", new ArrayList<>(Arrays.asList(departments)));
        DepartmentSelectActivity picker = Robolectric.buildActivity(DepartmentSelectActivity.class, start).setup().get();
        View root = picker.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The window was laid out at a fixed size just before, so both rows exist as child views.
        assertEquals(2, picker.recyclerView.getChildCount());
        picker.recyclerView.getChildAt(1).performClick();

        // The tap both sets RESULT_OK and puts the tapped bean under the department key; row 1
        // gives d2.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        DepartmentBean department = shadowOf(picker).getResultIntent().getParcelableExtra("department");
        assertEquals("d2", department.getId());
    }

    @Test
    public void startedWithoutAListShowsNoRows() {
        // There is no depList extra, so the adapter has nothing to show; the adapter count is read
        // directly because no layout has run.
        DepartmentSelectActivity picker = Robolectric.buildActivity(DepartmentSelectActivity.class).setup().get();
        assertEquals(0, picker.recyclerAdapter.getItemCount());
    }
}
