package ecard;

import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.dao.model.params.hz.ECardParam;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The e-card (payment card) calls, created by RetrofitManager.create.
 */
public interface ECardApi {

    /** Whether the user has opened the e-card payment: data true or false. */
    @GET("api/ecard/payStatus")
    Observable<BaseResponse3<Boolean>> checkPayStatus(@Query("userId") String userId);

    /** The logged-in user's e-card, its fields as name to value. */
    @POST("api/ecard/info")
    Observable<BaseResponse3<HashMap<String, String>>> getECard(@Body ECardParam param);
}
