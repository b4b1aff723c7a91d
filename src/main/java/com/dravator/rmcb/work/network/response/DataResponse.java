package com.dravator.rmcb.work.network.response;

import com.dravator.basic.common.base.BaseResponse;

/** A server answer that carries data beside its code and message. */
public class DataResponse<T> extends BaseResponse {
    public T data;
}
