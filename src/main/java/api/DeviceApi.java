/*
 * Posts the params as form fields to the device report endpoint and returns the raw response body
 * unparsed.
 */
package api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Reports this install's device id. */
public interface DeviceApi {

    @FormUrlEncoded
    @POST("api/device/report")
    Observable<ResponseBody> reportDevice(@FieldMap Map<String, String> params);
}
