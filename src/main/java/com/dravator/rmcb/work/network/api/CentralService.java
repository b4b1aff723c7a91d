package com.dravator.rmcb.work.network.api;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.response.user.NumResponse;
import com.dravator.rmcb.work.network.params.CheckParams;
import com.dravator.rmcb.work.network.response.AuditUserListResult;
import com.dravator.rmcb.work.network.response.ChannelListResult;
import com.dravator.rmcb.work.network.response.DataResponse;
import com.dravator.rmcb.work.network.response.FastChannelListResult;
import com.dravator.rmcb.work.network.response.LesseeListResult;
import com.dravator.rmcb.work.network.response.ReferrerListResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The work module's central manuscript API; each call names the user's current lessee. */
public interface CentralService {

    @GET("api/lessee/all")
    Observable<DataResponse<LesseeListResult>> allLessee(@Header("lesseeId") String lesseeId);

    @GET("api/manuscript/unAuditNum")
    Observable<DataResponse<NumResponse>> userUnAuditNum(@Header("lesseeId") String lesseeId);

    /** The lessee's channel tree. */
    @GET("api/manuscript/channelList")
    Observable<DataResponse<ChannelListResult>> channelList(@Header("lesseeId") String lesseeId);

    /** The channels a fast upload can go to. */
    @GET("api/manuscript/fastChannelList")
    Observable<DataResponse<FastChannelListResult>> fastChannelList(@Header("lesseeId") String lesseeId);

    /** The referrers a manuscript can be handed to for review. */
    @GET("api/manuscript/referrerList")
    Observable<DataResponse<ReferrerListResult>> referrerList(@Header("lesseeId") String lesseeId);

    @FormUrlEncoded
    @POST("api/manuscript/oneKeyRecall")
    Observable<BaseResponse> oneKeyRecall(@Header("lesseeId") String lesseeId, @Field("newsId") String newsId,
                                          @Field("channelIds") String channelIds);

    /** The lessee's reviewers: common groups and each reviewer. */
    @GET("api/manuscript/auditUserList")
    Observable<DataResponse<AuditUserListResult>> auditUserList(@Header("lesseeId") String lesseeId);

    /** Carries out a manuscript check (transfer review). */
    @POST("api/manuscript/check")
    Observable<BaseResponse> manuscriptCheck(@Header("lesseeId") String lesseeId, @Body CheckParams params);
}
