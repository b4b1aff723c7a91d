package com.dravator.basic.dao.logic.rtf;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;

import io.reactivex.Observable;

/**
 * Loads a radio/TV program's info. Callers tell a failure of this request by this class's name.
 */
public class RequestRTFLiveInfoLogic {

    /** Emits the program's info; an answer other than success is an error. */
    public Observable<RTFLiveInfoResult> load(RTFProgramInfoParams params) {
        return RetrofitManager.getInstance().create(RftApi.class)
                .getProgramInfo(params.getMap())
                .map(response -> {
                    if (!response.isSuccess() || response.getData() == null) {
                        throw new IllegalStateException("program info: " + response.code + " " + response.msg);
                    }
                    return response.getData();
                });
    }
}
