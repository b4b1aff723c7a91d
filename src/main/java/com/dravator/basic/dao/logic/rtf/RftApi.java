/*
 * Declares the Retrofit endpoints for radio/TV programs. RequestRTFLiveInfoLogic unwraps
 * getProgramInfo's BaseResponse3 and treats any answer other than success as an error. Episodes
 * are paged by programId and pageNum, and comments parse into VodComment rows.
 */
package com.dravator.basic.dao.logic.rtf;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.BaseResponse3;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The radio/TV program requests of the VOD detail page: program info, the program's episodes,
 * play counts and an episode's comments.
 */
public interface RftApi {

    @GET("api/rft/program/info")
    Observable<BaseResponse3<RTFLiveInfoResult>> getProgramInfo(@QueryMap Map<String, String> params);

    @GET("api/rft/vod/list")
    Observable<BaseResponse3<VodProgramListResult>> getVodList(@Query("programId") String programId,
                                                               @Query("pageNum") int pageNum);

    /**
     * FieldMap requires FormUrlEncoded, so the map is sent as form fields in the POST body, not in
     * the URL.
     */
    @FormUrlEncoded
    @POST("api/rft/vod/playCount")
    Observable<BaseResponse> addPlayCount(@FieldMap Map<String, String> params);

    @GET("api/rft/vod/comments")
    Observable<BaseResponse3<List<VodComment>>> getComments(@Query("detailId") String detailId);

    /** A comment on an episode. */
    class VodComment {
        /**
         * Gson fills these public fields by name from each comment's JSON.
         */
        public String nickname;
        public String content;
    }
}
