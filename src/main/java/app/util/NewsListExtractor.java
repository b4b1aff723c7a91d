/*
 * Pulls one field out of each item of a news result into a new list, for titles and for carousel
 * image URLs.
 */
package app.util;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从新闻列表抽取数据或者抽取某种数据列表
 */
public class NewsListExtractor {

    public static List<String> extractTitles(NewsContentResult newsContentResult) {
        List<String> stringList = new ArrayList<>();
        for (NewsItemBean bean : newsContentResult.getList()) {
            if (bean != null) {
                stringList.add(bean.getTitle());
            }
        }
        return stringList;
    }


    public static List<String> extractCarouselImageUrls(NewsContentResult newsResult) {
        List<String> resultList = new ArrayList<>();
        for (NewsItemBean bean : newsResult.getList()) {
            // Null items stay as null entries, so each URL keeps the index of its item;
            // extractTitles skips them instead.
            resultList.add(bean == null ? null : bean.getCarouselImgUrl());
        }
        return resultList;
    }

}
