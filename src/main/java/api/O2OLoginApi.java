package api;

import com.dravator.basic.dao.model.others.O2OLoginExchangeResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Exchanges the app login for a partner service's login (O2OLoginParams). */
public interface O2OLoginApi {

    @FormUrlEncoded
    @POST("api/o2o/login/exchange")
    Observable<O2OLoginExchangeResponse> exchangeLogin(@FieldMap Map<String, String> params);
}
