/*
 * Stores drafts for two users in Room, opens the drafts box as user u1, checks which titles are
 * listed and deletes one through its confirm popup. A second visit then shows that the deletion
 * reached the table. Helpers walk the visible view trees: texts collects on-screen text from the
 * list, and find searches every window, because the confirm popup is a window of its own.
 */
package com.dravator.rmcb.work.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.rmcb.dao.db.AppDatabase;
import com.dravator.rmcb.dao.db.dao.ManuscriptDraftDao;
import com.dravator.rmcb.dao.db.model.ManuscriptDraftEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import account.AccountManager;

/** The drafts box: the user's drafts stored in Room are listed; one is deleted after the confirm. */
@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {

    @Test
    public void listsTheUsersDraftsAndDeletesOneAfterTheConfirm() throws Exception {
        // The signed-in user is set first, because the activity lists only that user's drafts.
        AccountManager.getInstance().setUserInfo(new Gson().fromJson("{\"id\":\"u1\"}", UserInfoBean.class));
        ManuscriptDraftDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).manuscriptDraftDao();
        // Room refuses queries on the main thread unless configured otherwise, so the inserts run
        // on a single-thread executor and get() blocks until all three are stored.
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> {
            dao.insert(draft("u1", "第一篇"));
            dao.insert(draft("u1", "第二篇"));
            // This draft belongs to u2, so it must never reach u1's list.
            dao.insert(draft("u2", "别人的稿"));
        }).get();

        ActivityController<DraftsActivity> controller = Robolectric.buildActivity(DraftsActivity.class).setup();
        DraftsActivity activity = controller.get();
        // The drafts load asynchronously, so the test waits for both of u1's drafts before laying
        // out the list and reading its text.
        await(() -> activity.recyclerAdapter.getItemCount() == 2);
        RecyclerView list = activity.recyclerView;
        layout(activity.getWindow().getDecorView());
        List<String> shown = texts(list);
        // newest first, only this user's
        assertEquals(List.of("第二篇", "第一篇"), titles(shown));

        // Row 0 holds 第二篇, so that is the draft that the confirm removes.
        list.getChildAt(0).findViewById(com.dravator.rmcb.R.id.btnDelete).performClick();
        // The confirm button lives in a popup window, so it is searched across all windows and not
        // inside the activity's own view tree.
        View confirm = find("确定");
        assertNotNull("the confirm popup shows", confirm);
        confirm.performClick();
        await(() -> activity.recyclerAdapter.getItemCount() == 1);
        assertEquals("第一篇", ((ManuscriptDraftEntity) activity.recyclerAdapter.getData().get(0)).getTitle());

        // the row is gone from the table too: a second visit lists only the other draft
        controller.pause().stop().destroy();
        DraftsActivity again = Robolectric.buildActivity(DraftsActivity.class).setup().get();
        await(() -> again.recyclerAdapter.getItemCount() == 1);
        assertEquals("第一篇", ((ManuscriptDraftEntity) again.recyclerAdapter.getData().get(0)).getTitle());
        io.shutdown();
    }

    /**
     * Every draft gets the same create time, so the newest-first order checked above cannot come
     * from differing times.
     */
    private static ManuscriptDraftEntity draft(String userId, String title) {
        ManuscriptDraftEntity draft = new ManuscriptDraftEntity();
        draft.setUserId(userId);
        draft.setTitle(title);
        draft.setCreateTime("2024-05-01 10:00:00");
        return draft;
    }

    /**
     * Keeps only texts starting with 第, which drops the other texts of each row that are not
     * titles.
     */
    private static List<String> titles(List<String> texts) {
        List<String> titles = new ArrayList<>();
        for (String t : texts) {
            if (t.startsWith("第")) titles.add(t);
        }
        return titles;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        return texts;
    }

    /**
     * A view that is not VISIBLE is skipped together with all of its children; texts are collected
     * depth-first in child order.
     */
    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /**
     * Each window root is laid out and then searched depth-first, and the first match in any
     * window is returned; null means no visible view carries the text.
     */
    private static View find(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            layout(root);
            View found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters, so styled text still matches the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
