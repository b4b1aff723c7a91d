package com.dravator.basic.common.base;

/**
 * A server answer that carries its payload under "data".
 */
public class BaseResponse3<T> extends BaseResponse {
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
