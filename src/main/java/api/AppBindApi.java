package api;

import com.dravator.basic.common.base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Binds a store app id to the signed-in user. */
public interface AppBindApi {

    @FormUrlEncoded
    @POST("api/app/bind")
    Observable<BaseResponse> bindApp(@FieldMap Map<String, String> params);
}
