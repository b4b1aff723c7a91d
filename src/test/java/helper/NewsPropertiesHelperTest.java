/*
 * Asks the properties helper for the counts of two items, one the stub server knows and one it
 * doesn't, and checks that the single callback answer lists only the known item with its read
 * count.
 */
package helper;

import static app.robolectric.Await.await;
import static org.junit.Assert.assertEquals;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.robolectric.StubServerRule;

/** The items' counts: those of the ids asked, none for an id the server doesn't know. */
@RunWith(RobolectricTestRunner.class)
public class NewsPropertiesHelperTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theCountsComeForTheIdsAsked() throws Exception {
        List<NewsPropertiesResult> answers = new ArrayList<>();
        // Both items are passed with 1 as their second argument; each callback answer is collected
        // into answers.
        NewsPropertiesHelper.request(Arrays.asList(new NewsItemBean("1002", 1), new NewsItemBean("nosuch", 1)), answers::add);
        // The request completes off the test thread, so the test waits until exactly one answer
        // has come.
        await(() -> answers.size() == 1);
        assertEquals(1, answers.get(0).getList().size());
        assertEquals("1002", answers.get(0).getList().get(0).getBeanId());
        // 860 is the read count the stub server holds for item 1002.
        assertEquals(860, answers.get(0).getList().get(0).getReadCount());
    }
}
