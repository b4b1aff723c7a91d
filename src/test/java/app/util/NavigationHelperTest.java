/*
 * Follows a news item from the feed into the in-app page. openNews starts a UrlActivity, and the
 * test builds that activity from the recorded intent. It then finds the UrlFragment and checks the
 * WebView address, the title text and the left button. StubServerRule serves the page locally, and
 * url() gives its base address.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.UrlFragment;
import com.dravator.basic.main.guide.UrlActivity;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.robolectric.StubServerRule;

/** A tapped news item opens its page in the in-app web page; back returns to the feed. */
@RunWith(RobolectricTestRunner.class)
public class NavigationHelperTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aNewsItemOpensItsPageUnderItsTitleAndBackReturns() throws Exception {
        // The address comes from the stub server, so both the loaded URL and the served page can
        // be checked against a known document.
        String url = server.url() + "/html/news/1001.html";
        // Parsed from JSON so the bean gets its id, title and url through its serialised field
        // names.
        NewsItemBean item = new Gson().fromJson("{\"id\":\"1001\",\"title\":\"全市新建口袋公园二十处\",\"url\":\"" + url + "\"}", NewsItemBean.class);
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.openNews(feed, item);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back here and the next activity is built from it by hand.
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<UrlActivity> page = Robolectric.buildActivity(UrlActivity.class, next).setup();
        // The activity's first fragment is expected to be the UrlFragment that holds the web view.
        UrlFragment fragment = (UrlFragment) page.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(url, fragment.webView.getUrl());
        assertEquals(item.getTitle(), ((TextView) page.get().findViewById(R.id.title_tv)).getText().toString());
        // Fetches the page directly to confirm that the stub server's document contains the item's
        // title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(item.getTitle()));
        }
        page.get().findViewById(R.id.left_btn).performClick();
        // Tapping the left title-bar button finishes the activity, which is how back returns to
        // the feed.
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void anItemWithAnAppAddressOpensInTheAppThatHandlesIt() {
        NewsItemBean item = new Gson().fromJson("{\"id\":\"1002\",\"url\":\"myapp://video/7\"}", NewsItemBean.class);
        // No activity is passed here, so the started intent is read from the application's shadow.
        NavigationHelper.openNewsDetail(new ArrayList<>(List.of(item)), 0, "", "");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A non-web scheme is passed on as the intent's data for another app to handle, not loaded
        // into the web page.
        assertEquals(Uri.parse("myapp://video/7"), next.getData());
    }
}
