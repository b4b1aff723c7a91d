/*
 * Checks page records through the log. The report calls write lines under the StatisticsReporter
 * tag, and reports() reads them back from ShadowLog. The tests cover how fromNewsArticle maps a
 * news item, the elapsed seconds from reportDuration, and which pages reportPending lets through.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Page records for the user-behaviour reports: built from a news item, reported when shown and left. */
@RunWith(RobolectricTestRunner.class)
public class PageInfoFactoryTest {

    @Before
    public void clearLog() {
        // Cleared so that reports() counts only the lines this test produces.
        ShadowLog.clear();
    }

    @Test
    public void aNewsPageIsReportedWithItsChannelThePlainTitleAndTheAppSource() {
        NewsArticleBean news = new com.google.gson.Gson().fromJson(
                "{\"id\":\"n1\",\"title\":\"<b>Rain</b> today\",\"channelId\":\"c9\",\"channelName\":\"Home\",\"contentType\":1}",
                NewsArticleBean.class);
        // The channel name argument, Local, replaces the article's own Home. The check below also
        // shows the HTML tags stripped from the title and the source set to android.
        PageInfoBean page = PageInfoFactory.fromNewsArticle("", "Local", news);
        PageInfoFactory.reportView(page);
        List<String> reports = reports();
        assertEquals(1, reports.size());
        String line = reports.get(0);
        assertTrue(line, line.startsWith("view contentId=n1 contentType=1 title=Rain today"));
        assertTrue(line, line.contains("channelId=c9 channelName=Local source=android"));
    }

    @Test
    public void leavingAPageReportsTheSecondsSinceItOpened() {
        PageInfoBean page = new PageInfoBean();
        page.setContentId("n2");
        // The page opened 1500 ms before the call, so the report shows seconds=1.5. startsWith
        // ignores whatever follows in the line.
        PageInfoFactory.reportDuration(page, 1.0, System.currentTimeMillis() - 1500);
        String line = reports().get(0);
        assertTrue(line, line.startsWith("duration index=1.0 seconds=1.5"));
    }

    @Test
    public void aPendingPageWithoutAContentTypeIsNotReportedButAMissingPageIs() {
        // A page with no content type is dropped without any log line, yet a null page is still
        // logged as page=null.
        PageInfoFactory.reportPending(new PageInfoBean());
        assertEquals(0, reports().size());
        PageInfoFactory.reportPending(null);
        assertTrue(reports().get(0).startsWith("pending page=null"));
    }

    private static List<String> reports() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatisticsReporter")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
