package app.config;

import androidx.fragment.app.Fragment;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.news.NewsContentResult;

import fj.JsonService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Loads the news of a channel given by its code (the channel's list.json). */
public class ChannelLoader {

    public static final String CHANNEL_NEWS_URL = "https://news.example/json/channel/%s/list.json";

    public static Observable<NewsContentResult> loadChannelContent(String code) {
        return RetrofitManager.getInstance().create(JsonService.class)
                .getJson(String.format(CHANNEL_NEWS_URL, code))
                .map(ResponseParser::parseNewsContent);
    }

    /** Hands the channel's news to callback on the main thread while fragment lives; a failure hands nothing. */
    public static void loadChannelNews(Fragment fragment, String code, Function1<NewsContentResult, Unit> callback) {
        loadChannelContent(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleBinder.bind(fragment))
                .subscribe(callback::invoke, throwable -> { });
    }
}
