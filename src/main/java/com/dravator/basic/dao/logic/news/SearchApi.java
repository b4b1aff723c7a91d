/*
 * Retrofit turns each method into a GET whose query string is built from the given map. The two
 * news requests share the NewsContentResult answer, while the program search wraps its answer in
 * BaseResponse3.
 */
package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The search requests: news of a channel (or all) by keyword, news by type, programs, media accounts. */
public interface SearchApi {

    /**
     * Called by GetChannelAllContentsLogic with its params' map.
     */
    @GET("api/channel/allContents")
    Observable<NewsContentResult> getChannelAllContents(@QueryMap Map<String, String> params);

    /**
     * Called by RequestNewsListResultLogic with its params' map.
     */
    @GET("api/news/classifySearch")
    Observable<NewsContentResult> getNewsListByType(@QueryMap Map<String, String> params);

    @GET("api/rft/vod/search")
    Observable<BaseResponse3<VodProgramListResult>> searchVod(@QueryMap Map<String, String> params);

    @GET("api/subscribe/search")
    Observable<SubscribeRecommendListResult> searchMedia(@QueryMap Map<String, String> params);
}
