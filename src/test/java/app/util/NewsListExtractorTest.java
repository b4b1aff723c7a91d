/*
 * Checks two extractors on a result parsed from JSON. Titles skip null items, while the carousel
 * list keeps a null where an item has no image URL.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;

public class NewsListExtractorTest {

    @Test
    public void titlesSkipMissingItemsAndCarouselUrlsKeepTheirPlaces() {
        NewsContentResult result = new Gson().fromJson(
                "{\"list\":[{\"title\":\"a\",\"carouselImgUrl\":\"u1\"},null,{\"title\":\"b\"}]}", NewsContentResult.class);
        assertEquals(Arrays.asList("a", "b"), NewsListExtractor.extractTitles(result));
        // The null item is removed first, so the carousel check covers only an item that lacks a
        // URL, not a missing item.
        result.getList().remove(1);
        assertEquals(Arrays.asList("u1", null), NewsListExtractor.extractCarouselImageUrls(result));
    }
}
