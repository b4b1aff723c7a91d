package com.dravator.basic.dao.logic.news;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

import io.reactivex.Observable;

/**
 * Loads a page of the news of one content type matching the params' keyword. Callers tell a
 * failure of this request by this class's name.
 */
public class RequestNewsListResultLogic {

    public Observable<NewsContentResult> load(ClassifySearchNewsParam params) {
        return RetrofitManager.getInstance().create(SearchApi.class).getNewsListByType(params.getMap());
    }
}
