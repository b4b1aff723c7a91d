/*
 * Opens SearchActivity through NavigationHelper.openSearch against the stub server, builds the
 * activity from the recorded intent, and keeps the controller so the After method can tear it
 * down. search types a keyword, picks a tab, taps the search button and waits on the fragment in
 * fl_search_result until its refresh layout exists and its empty view's error state is no longer
 * 2. The tests check program and news results, the empty state, the title-only news preference,
 * and opening a VOD detail that shows its comments.
 */
package com.dravator.basic.main.search;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.base.BaseBindingListFragment;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.main.R;
import com.dravator.basic.rft.activity.RftVodDetailHaveCommentActivity;
import com.dravator.basic.rft.fragment.RftVodDetailHaveCommentFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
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
import app.robolectric.Views;
import app.util.NavigationHelper;
import stubserver.StubServer;
import utils.PrefUtils;

/** The search screen: a keyword submitted shows what the server finds in the chosen tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open. It stays null if a test fails before opening, which is why close checks it.
     */
    private ActivityController<SearchActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aProgramFoundOpensItsVodDetailAndAnUnknownKeywordShowsTheEmptyState() throws Exception {
        SearchActivity screen = open();
        // Tab 1 lists programs. The single match must be a VodProgramBean with id v2.
        BaseBindingListFragment<?> page = search(screen, "第2期", 1);
        assertEquals(1, page.adapter.getData().size());
        assertEquals("v2", ((VodProgramBean) page.adapter.getData().get(0)).getId());
        // View holders exist only after a layout pass, hence layout before
        // findViewHolderForAdapterPosition.
        layout(page.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        // peek leaves the intent recorded, so the get on the next line still finds it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RftVodDetailHaveCommentActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries programId p1 and a PID equal to the found item's id, v2.
        assertEquals("p1", detail.getStringExtra("programId"));
        assertEquals("v2", detail.getStringExtra("PID"));

        // A second search on the same screen is read from the fragment now in fl_search_result. An
        // unmatched keyword leaves the list empty with the empty view visible.
        BaseBindingListFragment<?> none = search(screen, "没有这个节目", 1);
        assertEquals(0, none.adapter.getData().size());
        assertEquals(View.VISIBLE, none.emptyLoad.getVisibility());
    }

    @Test
    public void anEpisodeOpenedFromTheProgramsShowsItsComments() throws Exception {
        // Overrides the comments endpoint with one comment before the detail screen requests it.
        StubServer.set("/api/rft/vod/comments", "{\"code\":200,\"data\":[{\"nickname\":\"小周\",\"content\":\"第1期很实用\"}]}");
        BaseBindingListFragment<?> page = search(open(), "城市", 1);
        layout(page.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<RftVodDetailHaveCommentActivity> detail =
                Robolectric.buildActivity(RftVodDetailHaveCommentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RftVodDetailHaveCommentFragment vod = (RftVodDetailHaveCommentFragment) detail.get().getSupportFragmentManager().getFragments().get(0);
        // Comments are opened only after the player's tag has become v1.
        await(() -> "v1".equals(vod.getVideoPlayerTag()));
        vod.commentView.performClick();
        // The comment text must appear inside the comment fragment's view.
        await(() -> Views.find(vod.commentFragment.getView(), "第1期很实用") != null);
        detail.pause().stop().destroy();
    }

    @Test
    public void newsAreFoundByTitleOrTextOrByTitleAloneAndAnUnknownKeywordShowsTheEmptyState() throws Exception {
        SearchActivity screen = open();
        // Tab 0 lists news. By default the keyword returns these four ids.
        assertEquals(Arrays.asList("k1", "k2", "k3", "k4"), ids(search(screen, "人工智能", 0)));
        // Setting the KEY_IS_TITLE_SEARCH preference narrows the same keyword to k1 and k3.
        PrefUtils.putBoolean(app, "KEY_IS_TITLE_SEARCH", true);
        assertEquals(Arrays.asList("k1", "k3"), ids(search(screen, "人工智能", 0)));

        BaseBindingListFragment<?> none = search(screen, "没有这条新闻", 0);
        assertEquals(0, none.adapter.getData().size());
        assertEquals(View.VISIBLE, none.emptyLoad.getVisibility());
    }

    /**
     * Casts every adapter item to NewsItemBean, so it fits only the news tab's results.
     */
    private static List<String> ids(BaseBindingListFragment<?> page) {
        List<String> ids = new ArrayList<>();
        for (Object item : page.adapter.getData()) {
            ids.add(((NewsItemBean) item).getId());
        }
        return ids;
    }

    private SearchActivity open() throws Exception {
        // routeFrom must run before the navigation call, so the start is recorded on this test's
        // application.
        routeFrom(app);
        // With a null context, ARouter starts the screen from its stored context, which routeFrom
        // has just replaced.
        NavigationHelper.openSearch(null, 1, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        return controller.get();
    }

    /** Types key, submits it and waits for the page of tab to answer. */
    static BaseBindingListFragment<?> search(SearchActivity screen, String key, int tab) throws Exception {
        screen.keywordView.setText(key);
        screen.tabsView.getChildAt(tab).performClick();
        screen.findViewById(R.id.tv_search).performClick();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.fl_search_result);
        BaseBindingListFragment<?> list = (BaseBindingListFragment<?>) page;
        // The wait ends once refreshLayout is set and the empty view's error state is anything but
        // 2.
        await(() -> list.refreshLayout != null && list.emptyLoad.getErrorState() != 2);
        return list;
    }

    /**
     * ARouter starts screens without a given context from the application it was first set up
     * with, an earlier test's: point it at this test's.
     */
    static void routeFrom(Application app) throws Exception {
        // _ARouter's mContext is a static field, hence set(null, app). setAccessible is needed
        // because it is not public.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    static RecyclerView layout(RecyclerView list) {
        // measure(0, 0) passes unspecified specs. A 1000×1000 layout then creates holders for the
        // positions that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }
}
