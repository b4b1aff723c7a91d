package com.dravator.basic.common.base;

/**
 * An answer that carries no data beyond the status code and message (logout, follow, ...).
 */
public class CommonResponse extends BaseResponse {
}
