package api;

import com.dravator.basic.dao.model.params.main.ReportResourceAccessParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.integral.IntegralTaskResponse;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Site-level calls: the site config and other static JSON by full URL, channel lookups, the
 * live list, and the visit/access/daily-living reports.
 */
public interface SiteInfoApi {

    /** The site config JSON (site.sitejson), read raw so the caller can keep the text. */
    @GET
    Observable<Response<ResponseBody>> getSiteConfig(@Url String url);

    /** Any JSON file by its full URL, read raw. */
    @GET
    Observable<Response<ResponseBody>> getByUrl(@Url String url);

    /** The points rules (tasks and their limits), a static JSON file. */
    @GET
    Observable<IntegralTaskResponse> getIntegralRule(@Url String url);

    /** A channel's own JSON file (.channeljson). */
    @GET
    Observable<ChannelBean> getChannelJson(@Url String url);

    /** A channel by its code (ChannelListParams: code). */
    @GET("api/channel/getByCode")
    Observable<ChannelBean> getChannelByCode(@QueryMap Map<String, String> params);

    /** A channel by its id (ChannelInfoParams: id). */
    @GET("api/channel/info")
    Observable<ChannelBean> getChannelInfo(@QueryMap Map<String, String> params);

    /** One page of a column's lives (ChannelLiveListparams). */
    @GET("api/live/list")
    Observable<NewsLiveContentResult> getLiveList(@QueryMap Map<String, String> params);

    /** Records a visit to a service entry (ServiceVisitRecordParams). */
    @FormUrlEncoded
    @POST("api/service/visit")
    Observable<Void> reportVisit(@FieldMap Map<String, String> params);

    /** Records that a content's resource was opened. */
    @POST("api/resource/access")
    Observable<Void> reportAccess(@Body ReportResourceAccessParams params);

    /** Records the user's daily activity event (DailyLivingParams). */
    @FormUrlEncoded
    @POST("api/daily/living")
    Observable<Void> reportDailyLiving(@FieldMap Map<String, String> params);
}
