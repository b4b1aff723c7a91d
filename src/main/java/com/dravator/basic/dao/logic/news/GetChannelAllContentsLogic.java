package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

import io.reactivex.Observable;

/**
 * Loads a page of a channel's contents (all channels' for a virtual one) matching the params'
 * keyword. Callers tell a failure of this request by this class's name.
 */
public class GetChannelAllContentsLogic {

    public Observable<NewsContentResult> load(GetChannelAllContentsParams params) {
        return RetrofitManager.getInstance().create(SearchApi.class).getChannelAllContents(params.getMap());
    }
}
