package api;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.user.UploadTaskRateParam;
import com.dravator.basic.dao.model.response.alireview.AliTokenResponse;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.BindRankModilarConfig;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * User-side calls: sign-in activity, task progress, the content-scan token, the service list,
 * the binding guide and the recommendation switch.
 */
public interface CommentService {

    /** The user's sign-in state in one sign-in activity. */
    @GET
    Observable<SignInActivityResponse> getSignInInfo(@Url String url, @Query("userId") String userId, @Query("id") String id);

    /** The published sign-in activities (a static JSON list). */
    @GET
    Observable<List<ActivitySignInRuleBean>> getSignInRules(@Url String url);

    /** Reports progress of a task (read, share, ...) for a content. */
    @POST("api/task/rate")
    Observable<BaseResponse> uploadTaskRate(@Body UploadTaskRateParam param);

    /** A short-lived token for the content-scan service (CommentParams). */
    @FormUrlEncoded
    @POST("api/scan/token")
    Call<AliTokenResponse> getAliToken(@FieldMap Map<String, String> params);

    /** The service groups of the app (ServiceParams). */
    @GET("api/app/service/list")
    Observable<AppServiceResult> getAppServiceList(@QueryMap Map<String, String> params);

    /** The binding-guide config (a static JSON file). */
    @GET
    Observable<BindRankModilarConfig> getBindConfig(@Url String url);

    /** Turns personalised recommendation on or off (RecommendSwitchParam). */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> setRecommendSwitch(@Url String url, @FieldMap Map<String, String> params);

    /** Reports the reporter's device and place (ReporterUploadParams). */
    @FormUrlEncoded
    @POST("api/reporter/upload")
    Observable<CommonResponse> reporterUpload(@FieldMap Map<String, String> params);

    /** The same report to the lessee's service (with address and lessee id). */
    @FormUrlEncoded
    @POST("api/reporter/lessee/upload")
    Observable<CommonResponse> reporterUploadLessee(@FieldMap Map<String, String> params);
}
