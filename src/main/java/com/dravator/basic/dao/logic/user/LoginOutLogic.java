package com.dravator.basic.dao.logic.user;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Ends the signed-in user's session on the server. Callers tell a failure of this request by
 * this class's name.
 */
public class LoginOutLogic {

    public interface LoginOutApi {
        @FormUrlEncoded
        @POST("api/user/loginOut")
        Observable<CommonResponse> loginOut(@FieldMap Map<String, String> params);
    }

    /** Emits the server's answer; an answer other than success is an error. */
    public Observable<CommonResponse> load() {
        Map<String, String> params = new HashMap<>();
        AccountManager account = AccountManager.getInstance();
        if (account.getUserId() != null) {
            params.put("userId", account.getUserId());
        }
        if (account.getToken() != null) {
            params.put("token", account.getToken());
        }
        return RetrofitManager.getInstance().create(LoginOutApi.class)
                .loginOut(params)
                .map(response -> {
                    if (!response.isSuccess()) {
                        throw new IllegalStateException("logout: " + response.code + " " + response.msg);
                    }
                    return response;
                });
    }
}
