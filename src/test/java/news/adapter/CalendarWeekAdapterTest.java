/*
 * Checks the week strip adapter. Built from a date, it holds the seven days ending on that date,
 * each with its day of month, month, weekday and lunar day, plus a selected position. The first
 * test lays the strip out in an activity and taps a day. The second uses the adapter without a
 * context to test a week that crosses February's end, and selectDate with dates inside and outside
 * the week.
 */
package news.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarWeekAdapterTest {

    /** A date strip: the seven days up to the date with weekday and lunar day; a tap selects that day and reports it. */
    @Test
    public void showsTheWeekEndingAtTheDateAndSelectsATappedDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The 18:30 time of day does not move the days; the week runs from Sunday 4 February to
        // Saturday 10 February 2024.
        CalendarWeekAdapter adapter = new CalendarWeekAdapter(new GregorianCalendar(2024, Calendar.FEBRUARY, 10, 18, 30), activity);
        List<CalendarWeekAdapter.DayItem> tapped = new ArrayList<>();
        // The listener gets the tapped day and its position; only the day is kept.
        adapter.setOnDayClickListener((day, position) -> tapped.add(day));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -2));
        // The width is measured at exactly 800 px so all seven day views are laid out as children
        // 0 to 6.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);

        View last = list.getChildAt(6);
        assertEquals("六", ((TextView) last.findViewById(R.id.tvWeek)).getText().toString());
        assertEquals("10", ((TextView) last.findViewById(R.id.tvDay)).getText().toString());
        // 10 February 2024 was the first day of a lunar month and 9 February the thirtieth of the
        // month before; 4 February, six days earlier, was the twenty-fifth.
        assertEquals("初一", ((TextView) last.findViewById(R.id.tvLunar)).getText().toString());
        assertEquals("三十", ((TextView) list.getChildAt(5).findViewById(R.id.tvLunar)).getText().toString());
        assertEquals("廿五", ((TextView) list.getChildAt(0).findViewById(R.id.tvLunar)).getText().toString());

        // Child 2 is the third day of the week, 6 February.
        list.getChildAt(2).performClick();
        assertEquals(2, adapter.selectedPosition);
        assertSame(adapter.days.get(2), tapped.get(0));
        assertEquals(6, tapped.get(0).day);
    }

    /** The week runs across a month end (leap February), and a date outside the shown week leaves the selection. */
    @Test
    public void weekCrossesMonthEndAndOutsideDatesKeepTheSelection() {
        // Built with a null context, since computing the days needs none.
        CalendarWeekAdapter adapter = new CalendarWeekAdapter(new GregorianCalendar(2024, Calendar.MARCH, 2), null);
        // Counting back six days from 2 March 2024 crosses the leap day: 25 to 29 February, then 1
        // and 2 March.
        assertEquals(25, adapter.days.get(0).day);
        assertEquals(Calendar.FEBRUARY, adapter.days.get(0).month);
        assertEquals(29, adapter.days.get(4).day);
        adapter.selectDate(new GregorianCalendar(2024, Calendar.FEBRUARY, 29));
        assertEquals(4, adapter.selectedPosition);
        // 3 March falls after the last day shown, so the selection stays on 4.
        adapter.selectDate(new GregorianCalendar(2024, Calendar.MARCH, 3));
        assertEquals(4, adapter.selectedPosition);
    }
}
