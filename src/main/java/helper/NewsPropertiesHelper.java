package helper;

import android.text.TextUtils;
import android.util.Log;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The read, visit, praise, comment and share counts of news items, asked for by their ids
 * (api/news/properties); the answer comes on the main thread, a failed call gives none.
 */
public class NewsPropertiesHelper {

    private static final String TAG = "NewsPropertiesHelper";

    public interface PropertiesApi {
        /** Counts of the items whose ids the body lists ("ids": comma separated). */
        @POST("api/news/properties")
        Observable<NewsPropertiesResult> getProperties(@Body Map<String, String> body);
    }

    public static void requestProperties(List<NewsItemBean> items, Function1<NewsPropertiesResult, Unit> callback) {
        request(items, callback::invoke);
    }

    public static void request(List<NewsItemBean> items, Consumer<NewsPropertiesResult> callback) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (NewsItemBean item : items) {
            ids.add(item.getId());
        }
        Map<String, String> body = new HashMap<>();
        body.put("ids", TextUtils.join(",", ids));
        RetrofitManager.getInstance().create(PropertiesApi.class)
                .getProperties(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, throwable -> Log.w(TAG, "request", throwable));
    }
}
