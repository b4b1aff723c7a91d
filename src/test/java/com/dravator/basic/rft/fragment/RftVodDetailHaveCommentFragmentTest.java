/*
 * Opens RftVodDetailHaveCommentActivity through its ARouter route with a program id and a type,
 * builds the started intent under Robolectric, and takes its first fragment once the player
 * carries the first episode's tag. From there the tests tap episodes in the list fragment, open
 * and close the comment panel, and watch the stub server's play-count posts. items reads the
 * adapter data of a child fragment's rv_list, and tap lays that list out and clicks a row. The
 * controller field lets the After method pause, stop and destroy the activity a test opened. One
 * test calls appendDetailId on a bare fragment without any screen.
 */
package com.dravator.basic.rft.fragment;

import static app.robolectric.Await.await;
import static app.robolectric.Await.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.dao.logic.rtf.RftApi;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.activity.RftVodDetailHaveCommentActivity;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.robolectric.StubServerRule;
import stubserver.StubServer;

/** A program's VOD detail: its episodes, the chosen one playing with its comments, play counts, share links. */
@RunWith(RobolectricTestRunner.class)
public class RftVodDetailHaveCommentFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<RftVodDetailHaveCommentActivity> controller;

    /**
     * The teardown runs only when a test opened a screen; detailIdJoinsTheShareQueryOfTypeOneOnly
     * never does, so controller stays null there.
     */
    @After
    public void closeThePage() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theRouteShowsTheFirstEpisodePlayingWithItsListCommentsAndPlayCount() throws Exception {
        RftVodDetailHaveCommentFragment page = open();
        assertEquals("城市早新闻 第1期", page.videoPlayer.getTitleTextView().getText().toString());
        assertEquals("简介：本期聚焦早高峰出行与天气变化。", page.summaryView.getText().toString());
        assertTrue(page.videoPlayer.isPlaying());
        // The episode list holds the program's two episodes.
        assertEquals(2, items(page.listFragment).size());
        // Opening the page posts a play count for the first episode without any tap.
        await(() -> StubServer.posts("/api/rft/vod/playCount").contains("vodId=v1"));

        page.commentView.performClick();
        assertEquals(View.VISIBLE, page.commentListLayout.getVisibility());
        // Comments load after the panel opens, so the test waits for the two comments of the first
        // episode.
        await(() -> items(page.commentFragment).size() == 2);
        assertEquals("每天早上都听，路况播报很实用。", ((RftApi.VodComment) items(page.commentFragment).get(0)).content);
        page.cancelButton.performClick();
        assertEquals(View.GONE, page.commentListLayout.getVisibility());
    }

    @Test
    public void tappingAnotherEpisodePlaysItAndTappingThePlayingOnePausesAndResumes() throws Exception {
        RftVodDetailHaveCommentFragment page = open();
        VodProgramBean second = (VodProgramBean) items(page.listFragment).get(1);
        // Tapping another row moves the player's tag, the title and the selection flags to that
        // episode; only one episode stays selected.
        tap(page, 1);
        assertEquals("v2", page.videoPlayer.getPlayTag());
        assertEquals("城市早新闻 第2期", page.videoPlayer.getTitleTextView().getText().toString());
        assertTrue(page.videoPlayer.isPlaying());
        assertTrue(second.isSelect());
        assertFalse(((VodProgramBean) items(page.listFragment).get(0)).isSelect());
        await(() -> StubServer.posts("/api/rft/vod/playCount").contains("vodId=v2"));

        // Tapping the row that is already playing toggles between pause and play instead of
        // restarting it.
        tap(page, 1);
        assertFalse(page.videoPlayer.isPlaying());
        tap(page, 1);
        assertTrue(page.videoPlayer.isPlaying());
    }

    @Test
    public void anEpisodeWithoutCommentsShowsNone() throws Exception {
        RftVodDetailHaveCommentFragment page = open();
        page.commentView.performClick();
        await(() -> items(page.commentFragment).size() == 2);
        // Switching to the second episode reloads the open comment list, which comes back empty
        // and shows the empty text.
        tap(page, 1);
        settle();
        assertEquals(0, items(page.commentFragment).size());
        assertEquals("暂无评论", ((TextView) page.commentFragment.getView().findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void detailIdJoinsTheShareQueryOfTypeOneOnly() {
        RftVodDetailHaveCommentFragment page = new RftVodDetailHaveCommentFragment();
        page.type = 1;
        // For type 1 the id is joined with & when the URL already has a query and with ? when it
        // has none; for type 0 the URL comes back unchanged.
        assertEquals("https://s.example/v?x=1&detailId=7", page.appendDetailId("https://s.example/v?x=1", "7"));
        assertEquals("https://s.example/v?detailId=7", page.appendDetailId("https://s.example/v", "7"));
        page.type = 0;
        assertEquals("https://s.example/v", page.appendDetailId("https://s.example/v", "7"));
    }

    private RftVodDetailHaveCommentFragment open() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("programId", "p1");
        extras.putInt("type", 0);
        // The intent comes from the router, so the route has to resolve to the activity;
        // Robolectric records the started intent, and the activity is built from it.
        ARouter.getInstance().build("/rft/RftVodDetailHaveCommentActivity").with(extras).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RftVodDetailHaveCommentActivity.class, intent).setup();
        RftVodDetailHaveCommentActivity screen = controller.get();
        RftVodDetailHaveCommentFragment page = (RftVodDetailHaveCommentFragment)
                screen.getSupportFragmentManager().getFragments().get(0);
        // The fragment is returned only after the player carries the first episode's tag, so every
        // test starts with v1 loaded.
        await(() -> "v1".equals(page.getVideoPlayerTag()));
        return page;
    }

    private static void tap(RftVodDetailHaveCommentFragment page, int position) {
        RecyclerView list = page.listFragment.getView().findViewById(R.id.rv_list);
        // Giving the list a size creates the row views; without layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<?> items(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        // Both child fragments use a BaseQuickAdapter on rv_list, and getData gives its backing
        // list.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
