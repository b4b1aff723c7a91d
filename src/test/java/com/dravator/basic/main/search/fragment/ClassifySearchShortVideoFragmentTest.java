/*
 * Drives a ClassifySearchShortVideoFragment inside a real SearchActivity under Robolectric against
 * the stub server, with the page size cut to two so that the first page holds two items and a
 * further page can follow. openFirstPage builds the activity, puts the fragment into the result
 * container and returns once the adapter holds two items. Both tests start from that state and
 * then add one more page, either by scrolling or by handing the fragment a parsed result directly.
 */
package com.dravator.basic.main.search.fragment;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.search.SearchActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.robolectric.StubServerRule;

/** The short-video results of a keyword, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class ClassifySearchShortVideoFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theResultsPageOnToTheNextPageAtTheEndOfTheList() throws Exception {
        // The helper returns only after the first page of two items is in the adapter, so the
        // count checks below start from 2.
        ClassifySearchShortVideoFragment page = openFirstPage();

        // The list gets a size and child views before the idle scroll event, so the end-of-list
        // check has laid-out rows to look at.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1000, 1000);
        page.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> page.adapter.getItemCount() > 2);
        List<String> ids = new ArrayList<>();
        for (Object item : page.adapter.getData()) {
            ids.add(((NewsItemBean) item).getId());
        }
        // The expected ids are the first page followed by the next one, in that order.
        assertEquals(Arrays.asList("s1", "s2", "s3"), ids);
    }

    @Test
    public void aNextPageWhoseItemsHaveNoIdsShowsEachItemOnce() throws Exception {
        ClassifySearchShortVideoFragment page = openFirstPage();

        // A one-item page whose item has no id arrives with total 3 over 2 pages; the two shown
        // items plus this one make 3, so it is added once, neither dropped nor doubled.
        page.handleChannelAllContentsResult(new Gson().fromJson(
                "{\"total\":3,\"pages\":2,\"list\":[{\"title\":\"无编号的短视频\"}]}", NewsContentResult.class));
        assertEquals(3, page.adapter.getItemCount());
    }

    /** The results of 机器人, two a page, with the first page shown. */
    private static ClassifySearchShortVideoFragment openFirstPage() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ClassifySearchShortVideoFragment page = ClassifySearchShortVideoFragment.newInstance("机器人");
        // The page size is set before the fragment is attached, so the very first load already
        // asks for two items.
        page.pageSize = 2;
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, page).commitNow();
        await(() -> page.adapter.getItemCount() == 2);
        return page;
    }
}
