/*
 * Builds MainActivity against the stub server, then obtains MainJXXWFragment through its ARouter
 * route path rather than through the activity's variant choice. It attaches the fragment to the
 * activity's content view and settles. The single test reads the header the fragment fills from
 * the server's data: the head banner, a two-entry top flipper, the top news row, both service
 * grids and the channel container. It then taps the last common-service tile and expects a toast.
 */
package com.dravator.basic.main.fragment;

import static app.robolectric.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.main.R;
import com.dravator.basic.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.robolectric.StubServerRule;

/** The JXXW home, reached by its route: its header from the server's jiaxiu_home_* channels. */
@RunWith(RobolectricTestRunner.class)
public class MainJXXWFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theHomeShowsBannersTopNewsAndServiceGrids() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MainJXXWFragment home = (MainJXXWFragment) ARouter.getInstance().build("/main/MainJXXWFragment")
                .with(new Bundle()).navigation();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        settle();

        View root = home.rootView;
        assertEquals(View.VISIBLE, home.headBanner.getVisibility());
        // The flipper must hold exactly two children, and the service grid exactly two items.
        assertEquals(2, ((ViewFlipper) root.findViewById(R.id.top_vf)).getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_top_news).getVisibility());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rv_service)).getAdapter().getItemCount());
        RecyclerView common = root.findViewById(R.id.rv_common_service);
        // the two services of the service channel and the "more" tile
        assertEquals(3, common.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlChannelContainer).getVisibility());

        // "more" opens the all-services mini program, which this build can't run
        common.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        common.layout(0, 0, 1080, common.getMeasuredHeight());
        common.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("暂不支持打开该应用", ShadowToast.getTextOfLatestToast());
        // isReady is checked last, after the header is filled and the click has been handled.
        assertTrue(home.isReady());
    }
}
