package fj;

import com.dravator.basic.dao.model.response.news.ActivityCountdownResult;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Static JSON files by their full URL: a channel's news list read raw (ResponseParser turns it into
 * a NewsContentResult) and the notice countdown.
 */
public interface JsonService {

    @GET
    Observable<ResponseBody> getJson(@Url String url);

    @GET
    Observable<ActivityCountdownResult> getActivityCountdown(@Url String url);
}
