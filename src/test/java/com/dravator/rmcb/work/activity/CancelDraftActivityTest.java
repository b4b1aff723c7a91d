/*
 * Opens CancelDraftActivity with a news id and three channels under Robolectric, and lays its
 * window out at 1080 by 1920 so the list has three row views. The tests tap rows to check
 * channels. recall finds the title bar's recall text and then the confirm text in the latest
 * dialog with a depth-first search over visible views, and clicks both. The tests then look at the
 * recall posts on the stub server, the latest toast, and whether the activity finishes. The After
 * method sets the recall route back to null so the refusal answer one test sets does not carry
 * over.
 */
package com.dravator.rmcb.work.activity;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.rmcb.R;
import com.dravator.rmcb.dao.model.response.work.ChannelDetailBean;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.robolectric.StubServerRule;
import stubserver.StubServer;

/** Recall: the checked channels go to the server after the confirm; the screen closes with its message. */
@RunWith(RobolectricTestRunner.class)
public class CancelDraftActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    private static final String RECALL = "/api/manuscript/oneKeyRecall";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreRecall() {
        StubServer.set(RECALL, null);
    }

    @Test
    public void recallSendsTheCheckedChannelsAndClosesWithTheServersMessage() throws Exception {
        // Posts build up across tests, so the count taken before opening lets the test check that
        // exactly one recall was sent.
        int before = StubServer.posts(RECALL).size();
        CancelDraftActivity activity = open();
        // every row shows its check state from the first bind: none checked yet
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) activity.recyclerView.getChildAt(i).findViewById(R.id.iv_check)).getDrawable());
        }
        // Rows 0 and 2 are the channels c1 and c3; c2 is left unchecked.
        activity.recyclerView.getChildAt(0).performClick();
        activity.recyclerView.getChildAt(2).performClick();

        recall(activity);
        await(activity::isFinishing);
        assertEquals("撤稿成功", ShadowToast.getTextOfLatestToast());
        List<String> posts = StubServer.posts(RECALL);
        assertEquals(before + 1, posts.size());
        // The body is URL-decoded so the commas between ids can be matched as written.
        String body = URLDecoder.decode(posts.get(posts.size() - 1), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("newsId=n1"));
        // The checked ids are joined with commas in list order.
        assertTrue(body, body.contains("channelIds=c1,c3"));
    }

    @Test
    public void aRefusedRecallShowsTheServersMessageAndStays() throws Exception {
        StubServer.set(RECALL, "{\"code\":500,\"msg\":\"稿件已撤回\"}");
        CancelDraftActivity activity = open();
        activity.recyclerView.getChildAt(1).performClick();
        recall(activity);
        await(() -> "稿件已撤回".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper by one second lets any delayed finish run; the page must still
        // be open afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
    }

    private CancelDraftActivity open() {
        ArrayList<ChannelDetailBean> channels = new ArrayList<>();
        Gson gson = new Gson();
        channels.add(gson.fromJson("{\"cid\":\"c1\",\"cname\":\"客户端\"}", ChannelDetailBean.class));
        channels.add(gson.fromJson("{\"cid\":\"c2\",\"cname\":\"网站\"}", ChannelDetailBean.class));
        channels.add(gson.fromJson("{\"cid\":\"c3\",\"cname\":\"公众号\"}", ChannelDetailBean.class));
        Intent intent = new Intent(app, CancelDraftActivity.class)
                .putExtra("newsId", "n1")
                .putParcelableArrayListExtra("disChannels", channels);
        CancelDraftActivity activity = Robolectric.buildActivity(CancelDraftActivity.class, intent).setup().get();
        // Without a measure and a layout the RecyclerView has no child views to count or click.
        layout(activity.getWindow().getDecorView());
        assertEquals(3, activity.recyclerView.getChildCount());
        return activity;
    }

    /** Taps the title bar's recall button and confirms the dialog. */
    private static void recall(CancelDraftActivity activity) {
        find(activity.titleBar, "撤稿").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the confirm dialog shows", dialog);
        View root = dialog.getWindow().getDecorView();
        // The dialog's views need a layout too, or its buttons could not be found and clicked.
        layout(root);
        find(root, "确定").performClick();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the first visible TextView, in depth-first order, whose text equals the given text,
     * or null. A hidden view hides its whole subtree, so an invisible view with the same text is
     * never picked. contentEquals compares content, so styled text still matches.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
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
