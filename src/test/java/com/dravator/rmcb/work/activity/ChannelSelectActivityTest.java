/*
 * Walks the channel picker for a transfer review through three pages of the stub server's channel
 * tree. channelTree fetches that tree through CentralViewModel and hands its top level to the
 * first page. Each deeper page is a fresh activity built by drill from the intent the previous
 * page started, so the chosen chips travel between pages only inside that intent; the ids grow
 * from four on the second page to five on the third. Rows must be laid out before any getChildAt
 * call, so open lays out each page and the test lays out again before reaching into the chip row.
 */
package com.dravator.rmcb.work.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.rmcb.R;
import com.dravator.rmcb.work.network.Result;
import com.dravator.rmcb.work.network.response.ChannelBean;
import com.dravator.rmcb.work.network.response.ChannelListResult;
import com.dravator.rmcb.work.network.viewmodel.CentralViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.robolectric.StubServerRule;

/**
 * The channel picker for a transfer review (bizType 3) over the server's channel tree: drilling
 * down with the breadcrumb, choosing up to five channels across the pages, refusing a level-0
 * channel, a sixth and a repeat, dropping a chip, confirming with the chosen channels.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSelectActivityTest {
    /**
     * JUnit runs the stub server around the test; the channel list read by channelTree comes from
     * it.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drillsDownPicksUpToFiveChannelsAndConfirms() throws Exception {
        ArrayList<ChannelBean> tree = new ArrayList<>(channelTree().getList());
        // The root page gets the whole top level of the tree, and an empty checkChannels list so
        // that no chip is chosen at the start.
        Intent start = new Intent(app, ChannelSelectActivity.class)
                .putExtra("channelList", tree)
                .putExtra("bizType", 3)
                .putExtra("checkChannels", new ArrayList<ChannelBean>());
        ChannelSelectActivity root = open(start);
        // The breadcrumb row stays hidden on the root page and appears only once a page has been
        // drilled into.
        assertEquals(View.GONE, root.viewBinding.stepRecyclerView.getVisibility());
        assertEquals(List.of("要闻", "地方"), names(root.viewBinding.recyclerView, R.id.channelNameTv));

        // a level-0 channel can't be chosen
        root.viewBinding.recyclerView.getChildAt(0).performClick();
        // The refusal shows only the toast: the chip list stays empty, so a level-0 row never
        // counts against the limit of five.
        assertEquals("当前频道不可选", ShadowToast.getTextOfLatestToast());
        assertEquals(0, root.getCheckChannelAdapter().getData().size());

        // Row 0 is 要闻, so the second page lists its children and the breadcrumb holds only that
        // one level.
        ChannelSelectActivity second = drill(root, 0);
        assertEquals(List.of("要闻"), names(second.viewBinding.stepRecyclerView, R.id.orgNameTv));
        RecyclerView list = second.viewBinding.recyclerView;
        assertEquals(List.of("时政", "财经", "体育", "文化", "科技"), names(list, R.id.channelNameTv));
        // The first four rows are 时政, 财经, 体育 and 文化, which fill four of the five chip slots.
        for (int i = 0; i < 4; i++) {
            list.getChildAt(i).performClick();
        }
        // 科技 is closed to the user: greyed and ignored
        ShadowToast.reset();
        // The toast was reset just before, so a null latest toast proves that the tap on 科技 raised
        // no message of any kind.
        list.getChildAt(4).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(app.getColor(R.color.black_40),
                ((TextView) list.getChildAt(4).findViewById(R.id.channelNameTv)).getCurrentTextColor());
        // 财经 is already a chip, so this tap gives the repeat toast and the chips stay at four.
        list.getChildAt(1).performClick();
        assertEquals("频道已选择，请选择其他频道~", ShadowToast.getTextOfLatestToast());
        // The ids come out in the same order as the taps, 101 to 104.
        assertEquals(List.of("101", "102", "103", "104"), ids(second));

        // Drilling into row 0, 时政, gives a third page whose breadcrumb lists both ancestors.
        ChannelSelectActivity third = drill(second, 0);
        RecyclerView steps = third.viewBinding.stepRecyclerView;
        assertEquals(List.of("要闻", "时政"), names(steps, R.id.orgNameTv));
        // Only the first crumb shows the arrow after it; the last crumb has none.
        assertEquals(View.VISIBLE, steps.getChildAt(0).findViewById(R.id.rightIv).getVisibility());
        assertEquals(View.GONE, steps.getChildAt(1).findViewById(R.id.rightIv).getVisibility());
        // the chips carried over, the fifth is taken and a sixth refused
        third.viewBinding.recyclerView.getChildAt(0).performClick();
        third.viewBinding.recyclerView.getChildAt(1).performClick();
        assertEquals("频道最多选择五个~", ShadowToast.getTextOfLatestToast());
        // Chip 1011 filled the fifth slot, so 1012 was refused and the list is still the four
        // carried chips plus 1011.
        assertEquals(List.of("101", "102", "103", "104", "1011"), ids(third));

        // dropping a chip makes room again
        layout(third);
        third.viewBinding.selectRecyclerView.getChildAt(1).findViewById(R.id.deleteIv).performClick();
        third.viewBinding.recyclerView.getChildAt(1).performClick();
        // With 102 gone there are four chips again, so 1012 is accepted and added at the end.
        assertEquals(List.of("101", "103", "104", "1011", "1012"), ids(third));

        third.viewBinding.confirmTv.performClick();
        // The looper runs the work that the confirm posted, so the static getCheckChannels holds
        // the final five ids before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("101", "103", "104", "1011", "1012"),
                ChannelSelectActivity.getCheckChannels().stream().map(ChannelBean::getId).collect(Collectors.toList()));
    }

    /**
     * Observes the channel list forever and waits until a value arrives. The cast then assumes a
     * Success result: an error result would fail the test with a ClassCastException instead of an
     * assertion message.
     */
    private ChannelListResult channelTree() throws InterruptedException {
        AtomicReference<Result<ChannelListResult>> result = new AtomicReference<>();
        new CentralViewModel().getChannelList().observeForever(result::set);
        await(() -> result.get() != null);
        assertNotNull(result.get());
        return ((Result.Success<ChannelListResult>) result.get()).getData();
    }

    /** Taps the drill-down arrow of row position and opens the page it starts (its intent as a device passes it). */
    private ChannelSelectActivity drill(ChannelSelectActivity page, int position) {
        // The moreIv arrow opens the next page, while a tap on the row itself toggles the chip, so
        // the arrow has to be the view that gets the click.
        page.viewBinding.recyclerView.getChildAt(position).findViewById(R.id.moreIv).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ChannelSelectActivity.class.getName(), next.getComponent().getClassName());
        // The intent is written to a Parcel, the read position is rewound to 0 and the intent is
        // read back. The new page therefore receives copies of the extras instead of the objects
        // the previous page still holds; the Parcel is recycled after that.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent passed = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return open(passed);
    }

    /**
     * setup carries the activity to resumed, and layout then makes the RecyclerView create its row
     * views so that getChildAt can return them.
     */
    private static ChannelSelectActivity open(Intent intent) {
        ChannelSelectActivity activity = Robolectric.buildActivity(ChannelSelectActivity.class, intent).setup().get();
        layout(activity);
        return activity;
    }

    /**
     * Measures and lays out the whole window at an exact 1080 by 1920 size; the chip and channel
     * lists have no child views until this runs.
     */
    private static void layout(ChannelSelectActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads the text of the view with textId from each laid-out child, in child order, so only
     * rows that are currently laid out are counted.
     */
    private static List<String> names(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the ids of the page's current chips, in the adapter's order.
     */
    private static List<String> ids(ChannelSelectActivity page) {
        return page.getCheckChannelAdapter().getData().stream().map(ChannelBean::getId).collect(Collectors.toList());
    }
}
